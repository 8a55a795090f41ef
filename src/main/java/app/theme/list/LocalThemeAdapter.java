/*
 * Lists the user's local themes in an expandable RecyclerView with one group whose children are
 * all loaded themes, and adds per-row delete and edit actions and tap-to-apply. loadThemes
 * rebuilds themes from AppFilter.Blocklist.instance.customThemes, always placing a new type-6
 * entry first, and records group index 0 in the groupIndexes inherited from ThemeGroupAdapter.
 * refreshThemes reloads, notifies and re-expands every group; the delete actions call it after
 * removing a type-3 or type-5 theme. Each child bind attaches a ThemeActionClickListener for the
 * action buttons and a LocalThemeApplyListener for taps.
 */
package app.theme.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.tortaren.TortaRenActivity;
import com.bralerix.widget.SingleThemeView;

import java.util.ArrayList;
import java.util.ListIterator;

import app.theme.custom.CustomThemeState;
import customtheme.CustomTheme;
import viewutil.EventBusPoster;
import app.io.ThemeResourceProvider;
import themelist.HeaderViewHolder;
import themelist.LocalThemeViewHolder;
import app.theme.AppInfoProvider;
import core.AppFilter;
import util.ErrorLogger;
import utils.PackageUtils;

public final class LocalThemeAdapter extends ThemeGroupAdapter<HeaderViewHolder, AbstractExpandableItemViewHolder> {
    /**
     * refreshThemes uses this to expand every group after each reload.
     */
    public final RecyclerViewExpandableItemManager expandManager;
    public ArrayList<CustomTheme> themes = new ArrayList<>();
    /**
     * Passed to bindTheme for each child; while it is true, LocalThemeApplyListener ignores taps.
     */
    public boolean isEditMode;
    /**
     * Only its StoreFragmentCallback implementation is used, by LocalThemeApplyListener, to open
     * the try-keyboard screen after a theme is applied.
     */
    public Listener listener;

    /**
     * Handles the delete and edit buttons of one child row, using the theme and child position
     * captured at bind time.
     */
    public final class ThemeActionClickListener implements SingleThemeView.OnActionClickListener {
        public AppInfoProvider theme;
        public int position;

        public ThemeActionClickListener(AppInfoProvider theme, int position) {
            this.theme = theme;
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            AppInfoProvider theTheme = this.theme;
            if (theTheme == null) {
                return;
            }
            // Type-6 entries have no actions; loadThemes adds one such entry at the top of every
            // list.
            if (6 == theTheme.type) {
                return;
            }

            final Context context = v.getContext();

            int id = v.getId();
            if (id == R.id.delete_button_action) {
                // Types 1 and 2 only log the deletion, and type 2 first calls
                // PackageUtils.uninstall with its package name; neither reloads the list here.
                // Types 3 and 5 are removed from the blocklist and the list is reloaded in
                // finally, so the reload happens even if removal throws. Other types do nothing.
                switch (theTheme.type) {
                    case 1:
                    case 2: {
                        if (theTheme.type == 2) {
                            PackageUtils.uninstall(context, ((CustomThemeState) theTheme).packageName);
                        }

                        EventLogger.EventParams params = new EventLogger.EventParams();
                        params.put("i", String.valueOf(position));
                        params.put("n", this.theme.name);
                        EventLogger.logEvent("theme_local", "local_delete", "item", params);
                        break;
                    }

                    case 3:
                        try {
                            AppFilter.Blocklist.instance.removeCustomTheme((CustomTheme) theTheme);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } finally {
                            refreshThemes();
                        }
                        break;
                    // local theme
                    case 5:
                        try {
                            AppFilter.Blocklist.instance.removeSyncTheme((ThemeResourceProvider) theTheme);

                            EventLogger.EventParams params = new EventLogger.EventParams();
                            params.put("i", String.valueOf(this.position));
                            params.put("n", theme.name);
                            EventLogger.logEvent("theme_local", "local_delete", "item", params);
                        } catch (Exception e) {
                            // Any exception from removing a type-5 theme or from logging goes to
                            // ErrorLogger; the delete event is logged only when removal succeeds.
                            ErrorLogger.log(e);
                        } finally {
                            refreshThemes();
                        }
                        break;
                }
            } else if (id == R.id.edit_button_action) {
                // Only type-3 themes are editable; the editor opens on the theme's path with
                // FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an existing editor
                // instance in the task.
                if (theTheme.type == 3) {
                    final Intent intent = TortaRenActivity.newIntent(v.getContext(), ((CustomTheme) theTheme).themePath);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    v.getContext().startActivity(intent);
                    EventLogger.logEvent("theme_local", "customized_edit", "item", "i", String.valueOf(position));
                }
            }
        }
    }

    @Override
    public final void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int viewType) {
        LocalThemeViewHolder viewHolder = (LocalThemeViewHolder) holder;
        // Children index straight into themes without regard to group, because getChildCount
        // returns the full list size.
        final AppInfoProvider theme = themes.get(childPosition);
        if (theme != null) {
            viewHolder.bindTheme(theme, isEditMode, childPosition);
        } else {
            return;
        }

        // Listeners are rebuilt on every bind so the captured position matches the row after a
        // reload.
        viewHolder.themeView.setOnActionClickListener(new ThemeActionClickListener(theme, childPosition));
        viewHolder.clickListener = new LocalThemeApplyListener(this, childPosition);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        final View view = EventBusPoster.inflate(parent, R.layout.theme_local_lits_child_item, parent, false);
        return new LocalThemeViewHolder(view);
    }

    /**
     * Rebuilds themes and groupIndexes from scratch; call refreshThemes instead when the view must
     * update. Given a source of [A, B, C], type-6 entries are removed and the rest are inserted at
     * the front of tmp, giving [C, B, A], so themes becomes [header, C, B, A]. With zero or one
     * source entries, the source is copied unfiltered and in order.
     */
    public final void loadThemes() {
        groupIndexes.clear();
        this.themes.clear();

        // This is the blocklist's own list object, so iterator.remove below removes type-6 entries
        // from it as well.
        ArrayList<CustomTheme> customThemes = (ArrayList) AppFilter.Blocklist.instance.customThemes;

        CustomTheme header = new CustomTheme();
        header.type = 6;
        ArrayList<CustomTheme> tmp = new ArrayList<>();
        themes.add(header);

        if (customThemes.size() > 1) {
            for (ListIterator<CustomTheme> iterator = customThemes.listIterator(); iterator.hasNext(); ) {
                CustomTheme next = iterator.next();
                if (6 == next.type) {
                    iterator.remove();
                } else {
                    tmp.add(0, next);
                }
            }
            themes.addAll(tmp);
        } else {
            themes.addAll(customThemes);
        }
        // themes always holds at least the type-6 entry at this point, so group 0 is always
        // registered and getGroupCount returns 1.
        if (themes.size() > 0) {
            groupIndexes.add(0);
        }
    }

    /**
     * Synchronized on the adapter so two reloads cannot interleave their clear and add steps;
     * expansion runs after notifyDataSetChanged so the rebuilt group shows open.
     */
    public final synchronized void refreshThemes() {
        loadThemes();
        notifyDataSetChanged();
        for (int i = 0; i < this.groupIndexes.size(); ++i) {
            this.expandManager.expandGroup(i);
        }
    }

    @Override
    public final int getChildCount(int groupPosition) {
        // Every group reports the whole list, which with one group is the number of rows.
        return themes.size();
    }

    public LocalThemeAdapter(String[] titles, RecyclerViewExpandableItemManager expandManager) {
        super(titles);
        this.expandManager = expandManager;
        // Stable ids come from ThemeGroupAdapter's getGroupId and getChildId.
        setHasStableIds(true);
        // The list is filled during construction, so the adapter has group 0 and its rows from the
        // start.
        loadThemes();
    }

    /**
     * Has no members; LocalThemeApplyListener casts it to StoreFragmentCallback.
     */
    public interface Listener {}
}
