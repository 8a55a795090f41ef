/*
 * Shows the list held in the static items field as a two-column grid, built in code with no layout
 * file. Tapping a card opens PromotionBottomSheetFragment's more-apps sheet for that card's theme.
 * items must be set before the activity is created, because onCreate reads it only once.
 */
package com.bralerix.ui.similar;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.Theme;
import com.bralerix.data.model.ThemeItem;
import com.ikeyboard.theme.red.heartbeat.live.R;

import java.util.List;

import app.install.dialog.PromotionBottomSheetFragment;
import app.themestore.ThemeListAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The install sheet pulled fully open: all the themes it listed; a tap opens the install sheet of
 * that theme.
 */
public final class SimilarAppsActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance and outlives the activity that filled it.
     */
    public static List<? extends Item> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        // An id lets the framework save and restore the list's state, such as its scroll position.
        list.setId(R.id.appsRV);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        // With no items the grid is shown empty, with no adapter at all.
        if (items != null) {
            list.setAdapter(new ThemeListAdapter(items, new InstallClick()));
        }
        setContentView(list);
    }

    final class InstallClick implements Function1<ThemeItem, Unit> {
        @Override
        public Unit invoke(ThemeItem item) {
            // Package name, name, preview and icon come from the tapped item's theme, while the
            // description is a fixed string resource; Unit is returned as Function1 requires.
            Theme theme = item.getTheme();
            PromotionBottomSheetFragment.Companion.showMoreApps(getSupportFragmentManager(), theme.getPackageName(),
                    theme.getName(), getString(R.string.install_theme_desc), theme.getPreview(), theme.getIcon());
            return Unit.INSTANCE;
        }
    }
}
