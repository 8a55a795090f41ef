/*
 * Shows category entries in a two-column grid, filled from a server layout request. onViewCreated
 * reads the "source" argument, hooks EmptyLayout to an EmptyLayoutListener, builds the adapter and
 * a GridLayoutManager whose span sizes come from ColorGroupSpanLookup, shows the loading state and
 * calls loadLayouts. The request callback turns each type 17 layout item into one horizontal
 * ColorGroup row and each type 18 item into CategoryThumb cells, pads and tags the thumbs, then
 * replaces the adapter's items. Failures go through showEmptyMessage, which writes into
 * emptyTitle, a view that EmptyLayoutListener fills in when the empty view is created.
 */
package app.categorylist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.model.app.Item;
import com.bralerix.model.app.LayoutItem;
import com.bralerix.model.app.LayoutList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.store.category.model.CategoryThumb;
import com.bralerix.ui.store.category.model.ColorGroup;
import com.bralerix.ui.store.category.model.ColorGroupHorizontalContainer;
import com.bralerix.widget.EmptyLayout;

import layouts.CategoryLayoutConstants;

import kotlin.collections.CollectionsKt;

import retrofit2.Response;

import store.category.adapter.CategoryAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CategoryListFragment extends Fragment{
    public static final int DEFAULT_INDEX = 0;
    /**
     * Assigned in onViewCreated before the span lookup is attached, because ColorGroupSpanLookup
     * asks it for view types; the success callback replaces its items list wholesale.
     */
    public CategoryAdapter adapter;
    /**
     * Not set in this class: EmptyLayoutListener.onEmptyViewCreated assigns it, and
     * showEmptyMessage writes the error text into it.
     */
    public TextView emptyTitle;
    /**
     * Retry button, also assigned by EmptyLayoutListener; a click returns to loading and calls
     * loadLayouts again.
     */
    public TextView emptyButton;
    /**
     * Switches between the content, empty and loading states; every path here sets all three
     * flags, with exactly one of them true.
     */
    public EmptyLayout emptyLayout;
    public RecyclerView contentList;
     @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.category_fragment_categorylist_new, container, false);
    }

    /**
     * Taken from the "source" argument and handed to CategoryAdapter; stays null when the fragment
     * has no arguments or no such key.
     */
    public String source;


    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null)
            source = bundle.getString("source");

        emptyLayout  = view.findViewById(R.id.emptyLayout);
        // The listener captures emptyTitle and emptyButton from the empty view; showEmptyMessage
        // relies on emptyTitle having been set this way.
        emptyLayout.setEmptyLifeCycle(new EmptyLayoutListener(this));
        emptyLayout.setup();

        contentList  = view.findViewById(R.id.contentContainer);
        {
            // Must exist before the span lookup below is used, since the lookup reads this
            // adapter's view types.
            adapter = new CategoryAdapter(getContext(), source);
              // Two spans per row: a cell of view type 1 takes one span, so such cells sit two per
              // row, and any other view type fills the row.
              GridLayoutManager  linearLayoutManager = new GridLayoutManager(getContext(),2);
            {
                ColorGroupSpanLookup colorGroupSpanLookup  = new ColorGroupSpanLookup(this);
                linearLayoutManager.setSpanSizeLookup(colorGroupSpanLookup);
                {
                    contentList.setLayoutManager(linearLayoutManager);
                    contentList.setAdapter(adapter);
                    emptyLayout.showContent(false);
                    emptyLayout.showEmpty(false);
                    // Only the loading state is visible until the request answers.
                    emptyLayout.showLoading(true);

                    loadLayouts();
                }
            }
        }
    }

    /**
     * Starts the category layout request; the result is handled asynchronously by the callback
     * below, so this method returns before any view changes. It can be called again, as the retry
     * button does, and each success replaces the adapter's whole item list.
     */
    public final void loadLayouts() {
        RequestManager.Callback callback =     new RequestManager.Callback() {
            @Override
            public void onSuccess(Response response, Object data) {

                ResultData resultData = (ResultData) data;
                // The callback may arrive after the user left the screen, so nothing is touched
                // unless the activity is alive and the fragment is still attached.
                if (getActivity() != null && !getActivity().isFinishing() && !isDetached() && isAdded()) {
                    {
                        // A missing response or body shows the empty_data message instead of a
                        // list.
                        if ((response == null) || (response.body() == null)){
                            showEmptyMessage(CategoryListFragment.this, CategoryListFragment.this.getString(R.string.empty_data));
                        } else {
                            LayoutList layoutData = (LayoutList) resultData.data;
                            int defaultIndex = CategoryListFragment.DEFAULT_INDEX;

                            {

                                if (!(isDetached() || !isAdded())) {
                                     EmptyLayout emptyLayout = CategoryListFragment.this.emptyLayout;
                                    if (emptyLayout != null) {
                                         emptyLayout.showContent(true);
                                        emptyLayout.showEmpty(false);
                                        emptyLayout.showLoading(false);
                                        // showList receives one ColorGroupHorizontalContainer per
                                        // type 17 item, in layout order; longImgList gathers the
                                        // thumbs of every type 18 item and is appended after all
                                        // containers, so a layout of [18, 17] still shows the
                                        // color row first.
                                        List  showList = new ArrayList();
                                        List  layoutList = layoutData.layoutList;
                                         List  longImgList = new ArrayList();
                                         final int size = layoutList.size();
                                        int index = 0;
                                        while(index < size){
                                            LayoutItem layoutItem = (LayoutItem) layoutList.get(index);
                                              // Entries that are null or have no items are
                                              // skipped, as are types other than 17 and 18.
                                              if ((layoutItem != null) && (layoutItem.items != null)) {
                                                {
                                                    ArrayList<ColorGroup> list = new ArrayList<>();
                                                    int type = layoutItem.type;
                                                    {
                                                        // All items of one type 17 entry go into a single
                                                        // container, which becomes one adapter entry; an
                                                        // entry with an empty items list still adds an empty
                                                        // container.
                                                        if (type == 17) {
                                                            {
                                                                int size2 = layoutItem.items.size();
                                                                {

                                                                    int i2 = 0;
                                                                    while ( (i2 < size2) ){
                                                                        Item item = (Item) layoutItem.items.get(i2);
                                                                        list.add(new ColorGroup(item.key, item.name, item.image, item.url));
                                                                         {

                                                                             i2 += 1;
                                                                        }

                                                                    }
                                                                }
                                                                showList.add(new ColorGroupHorizontalContainer(list));
                                                            }
                                                        } else  if (type == 18) {


                                                            {
                                                                int size2 = layoutItem.items.size();
                                                                {

                                                                    int i3 = 0;
                                                                    while ((i3 < size2) ){
                                                                        Item listTo = (Item) layoutItem.items.get(i3);
                                                                        {
                                                                            // The left flag from i3 restarts at each type 18
                                                                            // entry, but it is recomputed over the whole list
                                                                            // after padding, so that later value is what the
                                                                            // adapter gets.
                                                                            CategoryThumb categoryThumb = new CategoryThumb(listTo.key, listTo.name, listTo.image, listTo.url, i3 % 2 == 0);
                                                                            {
                                                                                longImgList.add(categoryThumb);
                                                                                {

                                                                                    i3 += 1;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }

                                                }
                                            }


                                            {

                                                index += 1;
                                            }
                                        }

                                         // The condition holds when the count is odd; a blank
                                         // CategoryThumb is then added so the thumbs fill whole
                                         // rows, e.g. 5 thumbs become 6.
                                         Integer valueOf = Integer.valueOf(longImgList.size());
                                        if (!(valueOf.intValue() % 2 != 1)) {
                                            longImgList.add(new CategoryThumb());
                                        }
                                        int i6 = CategoryLayoutConstants.layoutType;
                                        if (!longImgList.isEmpty()) {
                                             // Taken after padding, so it is even and at least 2
                                             // here.
                                             int size3 = longImgList.size();
                                            try {

                                                int i4 = 0;
                                                Iterator it = longImgList.iterator();
                                                  {
                                                    while ( (it.hasNext())){
                                                        Object next = it.next();
                                                        int nextIndex = i4 + 1;
                                                        // Guards the counter against int wrap-around; list
                                                        // sizes keep it from triggering.
                                                        if (i4 < 0) {
                                                            CollectionsKt.throwIndexOverflow();
                                                            throw null;
                                                        }
                                                        ((CategoryThumb) next).setLeft(i4 % 2 == 0);
                                                        i4 = nextIndex;

                                                    }
                                                }


                                                 CategoryThumb longImg1 ;
                                                // With exactly two thumbs, a single row, the pair
                                                // gets types 9 and 19; otherwise the first two get 1
                                                // and 3 and the last two 8 and 16.
                                                if (size3 == 2) {
                                                    {
                                                         CategoryThumb longImg2 = (CategoryThumb) CollectionsKt.getOrNull(longImgList, 0);
                                                        if (longImg2 != null) {
                                                            longImg2.setPositionType(9);
                                                        }

                                                         longImg1 = (CategoryThumb) CollectionsKt.getOrNull(longImgList, 1);
                                                        if (longImg1 != null) {
                                                            longImg1.setPositionType(19);
                                                        }
                                                    }
                                                } else {
                                                     CategoryThumb longImg3 = (CategoryThumb) CollectionsKt.getOrNull(longImgList, 0);
                                                    if (longImg3 != null) {
                                                        longImg3.setPositionType(1);
                                                    }
                                                    {
                                                         CategoryThumb longImg4 = (CategoryThumb) CollectionsKt.getOrNull(longImgList, 1);
                                                        if (longImg4 != null) {
                                                            longImg4.setPositionType(3);
                                                        }
                                                        {
                                                            // Example with 4 thumbs: index 0 gets 1, index 1
                                                            // gets 3, index 3 gets 16 and index 2 gets 8, so
                                                            // first and last rows are tagged separately. With 6,
                                                            // indexes 2 and 3 stay untagged.
                                                            CategoryThumb obj = (CategoryThumb) CollectionsKt.getOrNull(longImgList, CollectionsKt.getLastIndex(longImgList));
                                                            if (obj != null) {
                                                                obj.setPositionType(16);
                                                            }
                                                            {
                                                                CategoryThumb longImg6 = (CategoryThumb) CollectionsKt.getOrNull(longImgList, CollectionsKt.getLastIndex(longImgList) - 1);
                                                                if (longImg6 != null) {
                                                                    longImg6.setPositionType(8);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }


                                            } catch (Exception ex){
                                            }
                                        }
                                        // Exceptions during tagging are caught above, so the
                                        // thumbs are still added with whatever flags were already
                                        // set.
                                        showList.addAll(longImgList);
                                        CategoryAdapter categoryAdapter = CategoryListFragment.this.adapter;
                                        // The adapter's list is cleared and refilled in place
                                        // rather than replaced, then a full refresh redraws the
                                        // grid.
                                        categoryAdapter.items.clear();
                                        categoryAdapter.items.addAll(showList);
                                        categoryAdapter.notifyDataSetChanged();


                                    }
                                }
                            }

                        }

                    }

                }


            }


            @Override
            public void onError(RequestManager.Error error, String errorInfo) {
                // This path has no activity check of its own; showEmptyMessage still refuses to
                // act when the fragment is detached or not added.
                showEmptyMessage(CategoryListFragment.this, errorInfo);
            }


            @Override
             public void onNetworkError(IOException iOException) {
                // getString needs a context, so this also requires getContext() to be non-null.
                if (CategoryListFragment.this.getActivity() != null && !CategoryListFragment.this.getActivity().isFinishing() && !CategoryListFragment.this.isDetached() && CategoryListFragment.this.isAdded() && CategoryListFragment.this.getContext() != null) {
                    CategoryListFragment categoryListFragment = CategoryListFragment.this;
                    CategoryListFragment.showEmptyMessage(categoryListFragment, categoryListFragment.getString(R.string.server_error_text));
                }

            }

        };
        RequestManager.getInstance().getApi().fetchCategoryLayouts().enqueue(callback);


    }

    /**
     * Static helper taking the fragment explicitly, used from the callbacks; it does nothing when
     * the fragment is detached or not added, and otherwise shows only the empty state with str as
     * its title.
     */
    public static  void  showEmptyMessage(CategoryListFragment categoryListFragment, String str) {
          if (!(categoryListFragment.isDetached() || !categoryListFragment.isAdded())) {
              categoryListFragment.emptyLayout.showContent(false);
              categoryListFragment.emptyLayout.showEmpty(true);
            {

                categoryListFragment.emptyLayout.showLoading(false);
                categoryListFragment.emptyTitle.setText(str);
            }
        }

    }
}
