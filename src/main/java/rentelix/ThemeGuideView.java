/*
 * Shows a theme guide board with a grid of the built-in themes other than Default and Galaxy,
 * where a tap applies a theme. createView inflates the layout, sets up a GridLayoutManager and
 * defers item sizing to a layout-time runnable. The adapter marks the current theme and gives each
 * cell a click listener, and the decoration spaces the cells with the sizes that runnable
 * computed. Closing by button or back press goes through dismissGuide, and events are logged
 * through trackEvent under theme_guide.
 */
package rentelix;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;

import app.startup.AppContext;

import app.keyboard.support.KeyboardBoards;

import component.BoardComponent;

import app.event.EventMsg;

import inputview.InputView;

import app.theme.InnerTheme;

import app.panel.PanelType;

import settings.DictStore;

import core.AppFilter;
import app.theme.AppInfoProvider;

import analytics3.AnalyticsTracker;

import viewtree.ViewLayoutListener;

import viewutil.EventBusPoster;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class ThemeGuideView extends BoardComponent {
    public View guideView;

    @Override
    public final View createView(final ViewGroup container) {
        final List<InnerTheme> list = AppFilter.Blocklist.instance.getInnerThemes();
        final List<InnerTheme> themes = new ArrayList<>();
        for(int i = 0; i < list.size(); ++i) {
            final InnerTheme theme = list.get(i);
            // Skips the themes named Default and Galaxy, keeping the others in order.
            if ("Default".equals(theme.name) || "Galaxy".equals(theme.name)) continue;
            themes.add(theme);
        }
        final Context context = container.getContext();
        guideView = LayoutInflater.from(context).inflate(R.layout.layout_theme_guide, container, false);
        final int themeCount = themes.size();
        // With no themes left, the inflated layout is returned without the icon, grid setup or
        // layout listener.
        if (themeCount <= 0) return guideView;
        final Resources res      = context.getResources();
        final Drawable drawable  = ContextCompat.getDrawable(context, R.drawable.ic_icon);
        if (drawable != null) {
            final int iconSize = res.getDimensionPixelSize(R.dimen.theme_guide_icon_size);
            // Bounds must be set before setCompoundDrawablesRelative, which draws the drawable at
            // its current bounds.
            drawable.setBounds(0, 0, iconSize, iconSize);
            final TextView tv = guideView.findViewById(R.id.hintTV);
            tv.setCompoundDrawablesRelative(drawable, null, null, null);
        }
		final RecyclerView themeRV = guideView.findViewById(R.id.themeRV);
        final boolean isTablet = DictStore.isTablet();
        final int spanCount = isTablet ? 4 : 2;
        // Ceiling division: five themes in two columns give (5 + 1) / 2 = 3 rows.
        final int rowsCount = (themeCount + spanCount - 1) / spanCount;
        final RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        themeRV.setLayoutManager(layoutManager);
        // On phones the list is placed below the hint text; on tablets its layout rule is left as
        // inflated.
        if (!isTablet) {
            final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) themeRV.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.hintTV);
        }
		
		final ThemeGuideLayoutRunnable action = new ThemeGuideLayoutRunnable(this, themeRV, res, rowsCount, spanCount, themes);
		
        // The runnable needs the list's measured size, which exists only after layout, so it is
        // handed with the list to a global layout listener.
        final ViewLayoutListener listener = new ViewLayoutListener(themeRV, action);
        final ViewTreeObserver viewTreeObserver = themeRV.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(listener);
		
        guideView.findViewById(R.id.closeIV).setOnClickListener(v -> dismissGuide());
        return guideView;
    }

    @Override
    public final void onResume() {
        // Each resume posts an EventMsg on the default EventBus and logs a show event.
        final EventMsg msg = new EventMsg(29, null);
        EventBus.getDefault().post(msg);
        trackEvent("show", null);
    }

    @Override
    public final boolean onBackPressed() {
        // Back is always consumed: it closes the guide instead of passing on.
        dismissGuide();
        return true;
    }

    public final void dismissGuide() {
        KeyboardBoards.closeBoard(PanelType.BOARD_THEME_GUIDE);
        trackEvent("close", null);
        // The close event is logged before the input board lookup, so it is logged even when no
        // input board exists.
        final InputBoardModule contentPc = (InputBoardModule) KeyboardBoards.getBoard(PanelType.BOARD_INPUT);
        if (contentPc == null) return;
        final InputView iv = contentPc.inputView;
        if (iv != null) iv.dismiss();
    }

    @Override
    public final boolean isShowing() {
        // isShown is true only while the view is attached and it and all its ancestors are
        // visible; the layout runnable checks this before sizing.
        return guideView != null && guideView.isShown();
    }

    public static final class ThemeGuideAdapter extends RecyclerView.Adapter {
        public List<InnerTheme> themes;
        public int selectedIndex;
        public int itemHeight;

        /**
         * The selected index is computed here from the current theme; a tap later updates it
         * through selectTheme.
         */
        public ThemeGuideAdapter(final List<InnerTheme> themes, final int itemHeight) {
            this.themes = themes;
            this.itemHeight = itemHeight;
            final AppFilter isp = AppFilter.Blocklist.instance;
            final AppInfoProvider theme = isp.currentTheme;
            selectTheme(themes, theme);
        }

        @Override
        public final void onBindViewHolder(
                @NonNull RecyclerView.ViewHolder holder, final int position) {
            final ThemePreviewHolder themeHolder = (ThemePreviewHolder) holder;
            final InnerTheme theme = themes.get(position);
            themeHolder.previewView.setImageDrawable(theme.getIcon());
            themeHolder.itemView.setOnClickListener(new ThemeActionClickListener(this, theme, 0));
            // Only the row at selectedIndex shows the status view.
            themeHolder.statusView.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(
                @NonNull ViewGroup parent, final int viewType) {
            final View view = EventBusPoster.inflate(parent, R.layout.item_theme_guide, parent, false);
            final ThemePreviewHolder holder = new ThemePreviewHolder(view);
            // Every cell's preview takes the height computed by the layout runnable.
            holder.previewView.getLayoutParams().height = itemHeight;
            holder.previewView.requestLayout();
            return holder;
        }

        @Override
        public final int getItemCount() {
            // A null list counts as empty.
            return themes != null ? themes.size() : 0;
        }

        /**
         * Counts the non-null entries before the first theme whose name equals the target's; with
         * no match and no null entries it ends at the list size, which matches no row. A null
         * theme, a null name or an empty list leaves the previous index.
         */
        public final void selectTheme(List<InnerTheme> themes, AppInfoProvider theme) {
            if (themes == null || themes.isEmpty()) return;
            final String selectTargetId = (theme == null ? null : theme.name);
            if (selectTargetId == null) return;
            int index = 0;
            for (InnerTheme t : themes) {
                if (t == null) continue;
                if (selectTargetId.equals(t.name)) break;
                ++index;
            }
            selectedIndex = index;
        }
    }

    public static final class ThemePreviewHolder extends RecyclerView.ViewHolder {
        public ImageView previewView;
        public View statusView;

        public ThemePreviewHolder(@NonNull final View itemView) {
            super(itemView);
            previewView = itemView.findViewById(R.id.themePreviewIV);
            statusView  = itemView.findViewById(R.id.statusView);
        }
    }

    public static final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spanCount;
        public int spacing;
        public int edgeSpacing;
        public int verticalSpacing;
        public boolean includeEdge;

        public GridSpacingItemDecoration(final int spanCount, final int spacing, final int verticalSpacing, final int edgeSpacing) {
            this.spanCount = spanCount;
            this.spacing   = spacing;
            this.edgeSpacing = edgeSpacing;
            this.verticalSpacing = verticalSpacing;
            // includeEdge starts true; only the edge branch uses edgeSpacing and gives the first
            // row a top offset.
            includeEdge = true;
        }

        @Override
        public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            final int position = parent.getChildAdapterPosition(view);
            final int column = position % spanCount;

            if (includeEdge) {
                final int edgeH = column == 0 ? edgeSpacing : 0;
                final int edgeS = column == spanCount - 1 ? edgeSpacing : 0;
                // Splits spacing between neighbouring columns so each inner gap totals spacing,
                // and adds edgeSpacing on the outer sides. With two columns, spacing 10 and edge
                // 33, column 0 gets left 43 and right 5, column 1 left 5 and right 43.
                outRect.left = spacing - column * spacing / spanCount + edgeH;
                outRect.right = (column + 1) * spacing / spanCount + edgeS;
                // Only the first row gets a top offset and every row a bottom one, so each gap
                // between rows is one verticalSpacing.
                if (position < spanCount) outRect.top = verticalSpacing;
                outRect.bottom = verticalSpacing;
            } else {
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) outRect.top = verticalSpacing;
            }
        }
    }

    public static void trackEvent(final String action, final EventLogger.EventParams params) {
        AppContext.getInstance();
        final String key = "theme_guide";
        // Logs to EventLogger with category theme_guide, the action and a fixed show label, and to
        // AnalyticsTracker under a name joined from theme_guide, an underscore and the action,
        // passing the params' bundle when params are given.
        EventLogger.logEvent(key, action, "show", params);
        AnalyticsTracker.getInstance().logEvent(app.util.ThreePartJoin.join(key, "_", action), params == null ? null : params.bundle);
    }
}
