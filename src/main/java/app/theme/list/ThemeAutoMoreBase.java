/*
 * Empty abstract base that ties theme lists to AutoMoreRecyclerView's load-more adapter.
 */
package app.theme.list;

import com.bralerix.widget.AutoMoreRecyclerView;

public abstract class ThemeAutoMoreBase extends AutoMoreRecyclerView.LoadMoreAdapter {

}
