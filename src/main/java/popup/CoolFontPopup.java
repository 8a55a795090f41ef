package popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import popupbase.BasePopup;
import zallerio.ZalleRioMenuAdapter;

/** Popup of the keyboard menu listing my cool fonts (the plain one, the added ones, the way to the store); a tap on one applies it. */
public final class CoolFontPopup extends BasePopup {
    @Override
    public View createContentView(Context context) {
        // This list is the contentView that BasePopup builds once, so the cast in onAttachView
        // holds.
        RecyclerView list = new RecyclerView(context);
        // Three fonts per row.
        list.setLayoutManager(new GridLayoutManager(context, 3));
        return list;
    }

    /** The list is made each time it shows, so fonts added in the app since are in it. */
    @Override
    public void onAttachView(String popupId) {
        ((RecyclerView) contentView).setAdapter(ZalleRioMenuAdapter.create("mine"));
    }
}
