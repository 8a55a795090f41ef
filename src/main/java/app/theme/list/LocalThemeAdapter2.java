/*
 * Builds an expandable RecyclerView of locally available themes from the lists held by
 * AppFilter.Blocklist.instance. reloadThemes copies those lists into this adapter and records in
 * groupIndexes which section each visible group shows. getGroupIndex turns a group position into
 * that section index, and getChildCount, onBindChildViewHolder and getChildItemViewType all switch
 * on it. Section 1 joins localThemes and then preInstalledThemes, so child positions past the
 * first list are shifted into the second. Each bound child gets a ChildClickListener whose delete
 * and edit actions change the stored themes or open the editor, and most delete paths end in
 * refresh, which reloads, notifies and re-expands every group.
 */
package app.theme.list;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.tortaren.TortaRenActivity;
import com.bralerix.widget.SingleThemeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.event.EventMsg;
import app.io.ThemeResourceProvider;
import app.theme.InnerTheme;
import customtheme.CustomTheme;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import core.AppFilter;
import app.theme.AppInfoProvider;
import themelist.HeaderViewHolder;
import themelist.LocalThemeViewHolder;
import app.theme.custom.CustomThemeState;
import app.theme.data.ThemeEntry;
import themesync.ThemeSyncManager;
import util.ErrorLogger;
import utils.PackageUtils;
import viewutil.EventBusPoster;

/**
 * Local theme adapter
 */
public final class LocalThemeAdapter2 extends ThemeGroupAdapter {
    /**
     * the callback
     */
    public Callback callback;
    /**
     * local theme list
     */
    public final ArrayList<AppInfoProvider> localThemes = new ArrayList<>();
    /**
     * downloaded theme list
     */
    public ArrayList<InnerTheme> downloadedThemes = new ArrayList<>();
    /**
     * pre installed theme list
     */
    public ArrayList<AppInfoProvider> preInstalledThemes = new ArrayList<>();
    /**
     * custom theme list
     */
    public ArrayList<CustomTheme> customThemes = new ArrayList<>();
    /**
     * true editable, false not editable
     */
    public boolean editable = false;
    /**
     * the group title
     */
    public final String[] sectionTitles = new String[]{"Custom", "downloaded", "Pre-installed"};
    /**
     * expandable item manager
     */
    public RecyclerViewExpandableItemManager expandableManager;

    /**
     * construction
     *
     * @param titles group titles
     * @param expMgr expandable item manager
     */
    public LocalThemeAdapter2(final String[] titles, RecyclerViewExpandableItemManager expMgr) {
        // The titles go to the superclass; getGroupIndex clamps against the separate three-entry
        // sectionTitles array, not against these.
        super(titles);
        // The sync manager is loaded before the first reload; the type 5 delete path later calls
        // remove on this same singleton.
        ThemeSyncManager.getInstance().load();
        this.expandableManager = expMgr;
        // Set in the constructor, before any observer is registered; RecyclerView.Adapter throws
        // IllegalStateException if stable ids are changed while observers are attached.
        setHasStableIds(true);
        // Fills the lists and groupIndexes so the group and child counts are ready before the
        // first layout.
        reloadThemes();
    }

    /**
     * reload theme lists from the theme manager
     */
    public final void reloadThemes() {
        // Every list and the group map are cleared first, so repeated reloads never duplicate
        // entries.
        groupIndexes.clear();
        localThemes.clear();
        downloadedThemes.clear();
        preInstalledThemes.clear();
        customThemes.clear();

        // localThemes comes from the blocklist's installedThemes, while preInstalledThemes is
        // filled from its downloadedThemes list.
        localThemes.addAll(AppFilter.Blocklist.instance.installedThemes);
        preInstalledThemes.addAll(AppFilter.Blocklist.instance.downloadedThemes);

        // Section 1 is added if either list has items; for example 0 local and 2 pre-installed
        // entries still give group 1 with 2 children.
        if (localThemes.size() + preInstalledThemes.size() > 0) {
            groupIndexes.add(1);
        }
        // Section 2 is appended after section 1, so when section 1 is absent it becomes group
        // position 0.
        List<InnerTheme> temp = AppFilter.Blocklist.instance.getInnerThemes();
        downloadedThemes.addAll(temp);
        if (downloadedThemes.size() > 0) {
            groupIndexes.add(2);
        }
    }

    /**
     * Groups are expanded by position 0 to size-1 after the full data change, so every current
     * group shows its children.
     */
    public final void refresh() {
        reloadThemes();
        notifyDataSetChanged();
        for (int i = 0; i < groupIndexes.size(); i++) {
            expandableManager.expandGroup(i);
        }
    }

    @Override
    public final int getGroupIndex(int groupPos) {
        // Positions past groupIndexes fall back to section 0, and stored values are clamped to
        // 0..2. Example: groupIndexes = [2] gives 2 for position 0 and 0 for position 1.
        return groupPos < groupIndexes.size() ? Math.max(0, Math.min((int) groupIndexes.get(groupPos), sectionTitles.length - 1)) : 0;
    }

    @Override
    public final int getChildCount(int groupPos) {
        switch (getGroupIndex(groupPos)) {
            case 0:
                return customThemes.size();
            case 1:
                // Section 1's count is the sum of both lists, matching the split done in
                // onBindChildViewHolder.
                return localThemes.size() + preInstalledThemes.size();
            case 2:
                return downloadedThemes.size();
            default:
                return 0;
        }
    }

    @Override
    public final void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPos, int childPos, int viewType) {
        // onCreateChildViewHolder always builds a LocalThemeViewHolder, so this cast holds for
        // both view types.
        LocalThemeViewHolder localHolder = (LocalThemeViewHolder) holder;
        // index stays equal to childPos except in section 1's second half.
        int index = childPos;
        AppInfoProvider theme = null;
        switch (getGroupIndex(groupPos)) {
            case 0:
                theme = customThemes.get(childPos);
                break;
            case 1:
                // Example: 3 local and 2 pre-installed themes, childPos 4, so index is 4 - 3 = 1
                // and preInstalledThemes.get(1) is bound.
                if (childPos < localThemes.size()) {
                    theme = localThemes.get(childPos);
                } else {
                    index = childPos - localThemes.size();
                }
                if (theme == null) {
                    theme = preInstalledThemes.get(index);
                }
                break;
            case 2:
                theme = downloadedThemes.get(childPos);
                break;
        }
        // A null list slot returns here without binding, leaving the holder's earlier content in
        // place.
        if (null == theme) {
            return;
        }
        if (7 == theme.type) {
            boolean isLightingTheme = theme instanceof ThemeEntry;
        }

        // The hint resource is set to 0 on every bind before bindTheme, so a recycled holder does
        // not keep a previous item's hint.
        localHolder.themeView.setPreviewHintImageRes(0);
        localHolder.bindTheme(theme, editable, childPos);
        // A new listener is made on each bind; the position it captures is the child position
        // inside the group, not the adapter position.
        localHolder.themeView.setOnActionClickListener(new ChildClickListener(theme, childPos));
        localHolder.clickListener = new LocalThemeClickListener(this, groupPos, childPos);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View rootView = EventBusPoster.inflate(parent, R.layout.theme_local_lits_child_item, parent, false);
        return new LocalThemeViewHolder(rootView);
    }

    @Override
    public final void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int position, int groupPos) {
        // Group holders are taken to be HeaderViewHolder; any other holder type throws
        // ClassCastException here.
        bindThemeViewHolder((HeaderViewHolder) holder, position, groupPos);
    }

    @Override
    public final int getChildItemViewType(int groupPosition, int childPosition) {
        // Section 0 uses view type 0 and every other section uses 1; onCreateChildViewHolder
        // ignores the type and inflates the same layout.
        if (getGroupIndex(groupPosition) == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public final void onReset() {

    }

    @Override
    public final boolean onCheckCanExpandOrCollapseGroup(RecyclerView.ViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // A group expands or collapses only when its header view is both enabled and clickable.
        return isChildEnabled((AbstractExpandableItemViewHolder) holder);
    }

    @Override
    public final void bindThemeViewHolder(AbstractExpandableItemViewHolder holder, int position, int groupPos) {
        // Forwards the abstract holder to the HeaderViewHolder overload, which does the restyling.
        bindThemeViewHolder((HeaderViewHolder) holder, position, groupPos);
    }

    @Override
    public final boolean isChildEnabled(AbstractExpandableItemViewHolder holder) {
        RecyclerView.ViewHolder headerHolder = (HeaderViewHolder) holder;
        return headerHolder.itemView.isEnabled() && headerHolder.itemView.isClickable();
    }

    /*******************************************theme item************************************************/
    public final class ChildClickListener implements SingleThemeView.OnActionClickListener {
        public AppInfoProvider theme;
        public int position;

        public ChildClickListener(AppInfoProvider theme, int position) {
            this.theme = theme;
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            // A listener built with a null theme ignores every click.
            if (null == theme) {
                return;
            }
            int id = v.getId();

            if (id == R.id.delete_button_action) {
                int type = theme.type;
                switch (type) {
                    // Type 3 is cast to CustomTheme and removed; a NullPointerException is only
                    // printed, and refresh runs in finally whether or not removal succeeded.
                    case 3:
                        try {
                            AppFilter.Blocklist.instance.removeCustomTheme((CustomTheme) theme);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } finally {
                            refresh();
                        }
                        break;
                    // Types 1 and 2 share logging, but only type 2 starts an uninstall of the
                    // CustomThemeState package; this branch does not call refresh.
                    case 1:
                    case 2:
                        if (type == 2) {
                            PackageUtils.uninstall(v.getContext(), ((CustomThemeState) theme).packageName);
                        }
                        // Params carry the child position under "i" and the theme name under "n".
                        EventLogger.EventParams extra = new EventLogger.EventParams();
                        extra.put("i", String.valueOf(position));
                        extra.put("n", theme.name);
                        EventLogger.logEvent("theme_local", "local_delete", "item", extra);
                        break;
                    // For type 5 the theme leaves both the blocklist and the sync manager, then
                    // EventMsg 47 is posted on the default EventBus. Any exception stops the
                    // remaining steps and goes to ErrorLogger, but refresh still runs in finally.
                    case 5:
                        try {
                            AppFilter.Blocklist.instance.removeSyncTheme((ThemeResourceProvider) theme);
                            ThemeSyncManager.getInstance().remove(((ThemeResourceProvider) theme).packageName);
                            EventBus.getDefault().post(new EventMsg(47, null));
                            EventLogger.EventParams extra2 = new EventLogger.EventParams();
                            extra2.put("i", String.valueOf(position));
                            extra2.put("n", theme.name);
                            EventLogger.logEvent("theme_local", "local_delete", "item", extra2);
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        } finally {
                            refresh();
                        }
                        break;
                }
                if (7 == type) {
                    if (theme instanceof ThemeEntry) {
                        if (TextUtils.isEmpty(null)) {
                            return;
                        }
                        refresh();
                        EventLogger.EventParams extra = new EventLogger.EventParams();
                        extra.put("i", String.valueOf(position));
                        extra.put("n", theme.name);
                        EventLogger.logEvent("theme_local", "local_delete", "item", extra);
                    }
                }
            } else if (id == R.id.edit_button_action && theme.type == 3) {
                CustomTheme customTheme = (CustomTheme) theme;
                Intent intent = TortaRenActivity.newIntent(v.getContext(), customTheme.key);
                // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of the
                // target in the task and brings that instance forward.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                v.getContext().startActivity(intent);
                EventLogger.logEvent("theme_local", "customized_edit", "item", "i", String.valueOf(position));
            }

        }
    }

    /**************************************GroupViewHolder**************************************/
    public final void bindThemeViewHolder(HeaderViewHolder holder, int position, int groupPos) {
        // The existing params object has its margins zeroed and is set back after the superclass
        // bind, so the container ends with zero margins and gets a layout request.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.container.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        // Views are reset on every bind because header holders are recycled: sync views and the
        // divider are hidden and the indicator is shown.
        holder.syncIcon.setVisibility(View.GONE);
        holder.syncText.setVisibility(View.GONE);
        holder.divider.setVisibility(View.GONE);
        holder.indicator.setVisibility(View.VISIBLE);
        holder.container.setBackgroundColor(Color.TRANSPARENT);
        holder.title.setTextColor(holder.title.getResources().getColor(R.color.white));
        holder.llContainer.setOnClickListener(null);
        // TextView.setTextSize(float) takes scaled pixels, so the title is 16sp.
        holder.title.setTextSize(16);
        super.bindThemeViewHolder(holder, position, groupPos);
        holder.container.setLayoutParams(layoutParams);
    }


    public interface Callback {
    }

}
