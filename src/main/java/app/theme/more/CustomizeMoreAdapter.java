/*
 * Supplies the rows of the top list. Each row is inflated from the more_apps_item layout, and its
 * label and preview image are looked up. The three are wrapped in a TextImageBinding and handed to
 * a CustomizeThemeViewHolder along with the click callback kept by ThemeItemAdapter. Storing,
 * counting and binding items stays in the base adapter.
 */
package app.theme.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.data.model.ThemeItem;

import app.ui.binding.TextImageBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class CustomizeMoreAdapter extends ThemeItemAdapter {
    /**
     * The superclass stores the callback. The null check can only run after super returns, because
     * Java requires the super call to come first.
     */
    public CustomizeMoreAdapter(final Function1<? super ThemeItem, Unit> itemClick) {
        super((Function1) itemClick);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemClick, "itemClick");
    }

    @Override
    public final CustomizeThemeViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        final CustomizeThemeViewHolder.Companion companion = CustomizeThemeViewHolder.companion;
        final Function1<ThemeItem, Unit> itemClick = this.itemClick;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        // attachToRoot is false so that RecyclerView can add the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.more_apps_item, viewGroup, false);
        // id follows the view being looked up. If either lookup returns null, the exception below
        // names the view that is missing.
        int id = R.id.nameTV;
        final TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.nameTV);
        if (textView != null) {
            id = R.id.previewIV;
            final ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.previewIV);
            if (imageView != null) {
                final TextImageBinding textImageBinding = new TextImageBinding((FrameLayout) inflate, textView, imageView);
                return new CustomizeThemeViewHolder(textImageBinding, itemClick);
            }
        }
        final String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
