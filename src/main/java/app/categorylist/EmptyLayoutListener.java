/*
 * Connects the category fragment to its empty view. When EmptyLayout reports the empty view
 * created, the listener stores the title and retry button in the fragment; a tap on the button
 * switches back to the loading state and calls loadLayouts again. onHide and onShow do nothing.
 */
package app.categorylist;

import android.view.View;
import android.widget.TextView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.widget.EmptyLayout;

public final class EmptyLayoutListener implements EmptyLayout.EmptyLifeCycle {
    public final CategoryListFragment owner;
    public EmptyLayoutListener(CategoryListFragment categoryListFragment) {
        owner =     categoryListFragment;
    }
     @Override
    public void onEmptyViewCreated(View view) {
        CategoryListFragment categoryListFragment = owner;
        categoryListFragment.emptyTitle = (TextView) view.findViewById(R.id.empty_title);
        categoryListFragment.emptyButton = (TextView) view.findViewById(R.id.empty_btn);
        categoryListFragment.emptyButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
            owner.emptyLayout.showContent(false);
            owner.emptyLayout.showEmpty(false);
            // Loading is shown first so the empty message disappears while the new request runs.
            owner.emptyLayout.showLoading(true);

            owner.loadLayouts();
          }
        });

    }


     @Override
    public void onHide() {
    }

     @Override
    public void onShow() {
    }
}
