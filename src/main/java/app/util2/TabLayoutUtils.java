/*
 * Styles TabLayout tabs whose custom views hold an indicator view and a text1 TextView. initTabs
 * installs that custom view on each tab and then calls setTabClickListener, which wires clicks and
 * applies the first styling. updateTabStyles and updateIndicators restyle the tabs after the
 * selection changes, and setTabsEnabled toggles whether tabs can be clicked. Tabs without a custom
 * view are skipped everywhere.
 */
package app.util2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.red.heartbeat.live.R;

public final class TabLayoutUtils
{

    /**
     * Both color parameters are color resource ids, resolved through getResources().getColor. The
     * selected tab gets the first color, 14sp text and a visible indicator; the others get the
     * second color, 12sp text and an invisible indicator that still keeps its space.
     */
    public static void updateTabStyles(@NonNull TabLayout tabLayout, int tab_selected_textcolor, int textCorlor)
    {
        int tabCount = tabLayout.getTabCount();
        for (int index = 0; index < tabCount; index++) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab == null || tab.getCustomView() == null) {
                continue;
            }

            // A custom view lacking either id makes these lookups return null, and the calls below
            // then throw.
            View indicator = tab.getCustomView().findViewById(R.id.indicator);
            TextView tabTextView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);

            if (tab.isSelected()) {
                tabTextView.setTextColor(tabLayout.getContext().getResources().getColor(tab_selected_textcolor));
                tabTextView.setTextSize(14f);
                indicator.setVisibility(View.VISIBLE);
            } else {
                tabTextView.setTextColor(tabLayout.getContext().getResources().getColor(textCorlor));
                tabTextView.setTextSize(12f);
                indicator.setVisibility(View.INVISIBLE);
            }
        }
    }


    public static void setTabClickListener(@NonNull TabLayout tabLayout,View.OnClickListener clickListener){
        int tabCount = tabLayout.getTabCount();
        for (int index = 0; index < tabCount; index ++){
            final  TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab == null || tab.getCustomView() == null){
                continue;
            }

            final View indicator = tab.getCustomView().findViewById(R.id.indicator);
            final TextView tabTextView = tab.getCustomView().findViewById(android.R.id.text1);

            // The listener goes on the custom view's parent, the whole tab view, so a tap anywhere
            // on the tab is caught; the tab is selected before the caller's listener runs. A null
            // clickListener leaves the existing click handling in place.
            if (clickListener != null && tab.getCustomView().getParent() != null
                    && tab.getCustomView().getParent() instanceof  View) {
                View tabView = (View) tab.getCustomView().getParent();
                if (tabView != null) {
                    tabView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tab.select();
                            clickListener.onClick(view);
                        }
                    });
                }
            }

            // This first styling uses the fixed tab_text_selected_color and tab_text_normal_color
            // rather than colors from the caller.
            if (tab.isSelected()){
                tabTextView.setTextColor(tabLayout.getContext().getResources().getColor(R.color.tab_text_selected_color));
                tabTextView.setTextSize(14f);
                indicator.setVisibility(View.VISIBLE);
            }else {
                tabTextView.setTextColor(tabLayout.getContext().getResources().getColor(R.color.tab_text_normal_color));
                tabTextView.setTextSize(12f);
                indicator.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Walks the tab strip, taken to be the first child when that child is a LinearLayout, and sets
     * each tab view clickable to the value of disable. It then restyles the tabs, using
     * download_tab_selected_text_color for the selected one.
     */
    public static void setTabsEnabled(TabLayout tabLayout, boolean disable, int textCorlor){
        if (tabLayout == null){
            return;
        }

        if (tabLayout.getChildAt(0) == null){
            return;
        }

        if (tabLayout.getChildAt(0) instanceof  LinearLayout) {
            LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
            for (int i=0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);
                if (tabView != null) {
                    tabView.setClickable(disable);
                }
            }
        }

        TabLayoutUtils.updateTabStyles(tabLayout, R.color.download_tab_selected_text_color,
                textCorlor);
    }

    /**
     * Only toggles indicator visibility, leaving text color and size as they are.
     */
    public static void updateIndicators(@NonNull TabLayout tabLayout)
    {
        int tabCount = tabLayout.getTabCount();
        for (int index = 0; index < tabCount; index++) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab == null || tab.getCustomView() == null) {
                continue;
            }

            View indicator = tab.getCustomView().findViewById(R.id.indicator);
            if (tab.isSelected()) {
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static void initTabs(@NonNull TabLayout tabLayout, View.OnClickListener onTabClickListener) {
        int tabCount = tabLayout.getTabCount();
        for (int index = 0; index < tabCount; index++) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab == null) {
                continue;
            }
            // Custom views must be set first, because setTabClickListener skips tabs without one
            // and attaches its listener to the custom view's parent.
            tab.setCustomView(R.layout.design_layout_tab);
        }
        TabLayoutUtils.setTabClickListener(tabLayout, onTabClickListener);
    }

}
