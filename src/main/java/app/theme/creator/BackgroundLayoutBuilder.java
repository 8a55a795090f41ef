/*
 * Flattens background groups into one list of typed items for a grid. Type 2 wraps a group, type 3
 * wraps one of the BACKGROUNDS entries, and type 1 wraps a single Background. The fixed entries
 * appear only after the first group's item. With no groups, a "Hot" group over the fixed entries
 * and ten blank backgrounds is built instead.
 */
package app.theme.creator;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.tortaren.model.Background;
import com.bralerix.tortaren.model.BackgroundGroup;
import com.bralerix.tortaren.model.BackgroundLayoutItem;

import java.util.ArrayList;
import java.util.List;

public final class BackgroundLayoutBuilder {
    /**
     * Two shared entries built once from drawables. The list is static and mutable, so any change
     * to it shows up in every later call.
     */
    public static ArrayList BACKGROUNDS = new ArrayList<Background>();

    static {
        Background backgroundA = new Background(null, null, R.drawable.ic_custom_theme_gallery, 2);
        BACKGROUNDS.add(backgroundA);
        Background backgroundB = new Background(null, null, R.drawable.ic_custom_theme_camera, 1);
        BACKGROUNDS.add(backgroundB);
    }

    public static List buildLayoutItems(List list) {
        ArrayList arrayList = new ArrayList();
        // Null and empty lists are treated alike.
        if (list == null || list.size() == 0) {
            // Placeholder layout when no groups are available
            BackgroundGroup backgroundGroup = new BackgroundGroup("Hot", BACKGROUNDS);
            arrayList.add(new BackgroundLayoutItem(2, backgroundGroup));
            for (int i = 0; i < BACKGROUNDS.size(); i++) {
                arrayList.add(new BackgroundLayoutItem(3, (Background) BACKGROUNDS.get(i)));
            }
            // Ten blank type-1 items with no paths and resource 0.
            for (int i = 0; i < 10; i++) {
                Background background = new Background(null, null, 0);
                arrayList.add(new BackgroundLayoutItem(1, background));
            }
        } else {
            for (int j = 0; j < list.size(); j++) {
                BackgroundGroup backgroundGroup2 = (BackgroundGroup) list.get(j);
                arrayList.add(new BackgroundLayoutItem(2, backgroundGroup2));
                // Only after the first group's item: the fixed entries plus one asset background,
                // then that group's own resources. For example, group A with 3 items and group B
                // with 2 give A, 2 fixed, asset, 3 items, B, 2 items, for 10 entries.
                if (j == 0) {
                    for (int i = 0; i < BACKGROUNDS.size(); i++) {
                        arrayList.add(new BackgroundLayoutItem(3, (Background) BACKGROUNDS.get(i)));
                    }
                    arrayList.add(new BackgroundLayoutItem(1, new Background("file:///android_asset/images/theme/custom_background_1.webp", "file:///android_asset/images/theme/custom_background_1.webp", 0)));
                }
                int size = backgroundGroup2.resources.size();
                for (int i11 = 0; i11 < size; i11++) {
                    BackgroundLayoutItem backgroundLayoutItem = new BackgroundLayoutItem(1, backgroundGroup2.resources.get(i11));
                    arrayList.add(backgroundLayoutItem);
                }
            }
        }
        return arrayList;
    }
}
