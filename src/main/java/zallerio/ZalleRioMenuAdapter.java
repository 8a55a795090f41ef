package zallerio;

import com.bralerix.menu.model.Item;
import com.bralerix.zallerio.model.ZalleRioActionItem;
import com.bralerix.zallerio.model.ZalleRioItem;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.ikeyboard.theme.red.heartbeat.live.R;

import java.util.ArrayList;
import java.util.List;

import app.lanberen.ZalleRioManager;
import tracking.UsageTracker;

/** The in-keyboard cool font menu: the plain font, the added fonts and an entry to the font store. */
public final class ZalleRioMenuAdapter extends MenuAdapter {

    public ZalleRioMenuAdapter(List<Item> items, String category) {
        super(items, category);
    }

    /** The "mine" menu lists the plain and added fonts; "popular" lists the preset fonts, picked in the app. */
    public static ZalleRioMenuAdapter create(String category) {
        ZalleRioManager manager = ZalleRioManager.getInstance();
        List<Item> items = new ArrayList<>();
        // Any category other than "popular" builds the "mine" menu.
        if ("popular".equals(category)) {
            for (ZalleRioResouce font : manager.getNonDefaultFonts()) {
                items.add(new ZalleRioItem(font));
            }
        } else {
            // This font is always listed first, before the added fonts.
            items.add(new ZalleRioItem(manager.getFontByKey("")));
            for (ZalleRioResouce font : manager.getAddedFonts()) {
                items.add(new ZalleRioItem(font));
            }
            // The store entry is always last, so it keeps its place at the end as fonts are added.
            items.add(new ZalleRioActionItem(R.drawable.zallerio_menu_more, "kb_cool_font_my"));
        }
        return new ZalleRioMenuAdapter(items, category);
    }

    @Override
    public void onItemActionDone() {
        // The whole list refreshes because an action may add, remove or reorder items.
        notifyDataSetChanged();
    }

    @Override
    public void onZalleRioApplied(ZalleRioResouce resource) {
        // Each applied font adds one to the usage count.
        UsageTracker.getInstance().onEvent();
    }
}
