/*
 * Shows selectable button effects in a five-column grid and keeps the selection across recreation.
 * onViewCreated sets spacing, the layout manager and a ButtonEffectAdapter seeded with the
 * selected id from saved state or arguments; onActivityCreated then fills the adapter from the
 * config JSON with the default item first and resolves the selected item by id.
 * onSaveInstanceState stores that item for the next onViewCreated. A grant for code 148 replays a
 * click on the selected holder, and onDestroy drops the shared ButtonEffectManager reference.
 */
package background;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tortaren.ButtonEffectAdapter;
import app.theme.creator.ButtonEffectManager;
import app.startup.AppContext;
import app.ui.grid.GridSpacingItemDecoration;
import analytics3.AnalyticsTracker;

import com.bluelinelabs.logansquare.LoganSquare;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.tortaren.model.ButtonEffectItem;
import com.bralerix.ui.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import config.ConfigManager;
import utils.DeviceInfo;

public class CustomButtonEffectFragment extends BaseListFragment {
    public RecyclerView recyclerView;
    public ButtonEffectAdapter adapter;
    public CustomButtonEffectFragment.ItemSelectListener listener2;

    public CustomButtonEffectFragment() {
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_custom_theme_list, container, false);
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        ViewStub vs = (ViewStub) rootView.findViewById(R.id.view_stub_resource_download_size);
        // The stub must be inflated before its text view can be found; the tip text is set, but
        // the enclosing layout is hidden right after.
        View downloadSizeView = vs.inflate();
        TextView downloadSizeTV = (TextView) downloadSizeView.findViewById(R.id.tv_resource_download_size);
        downloadSizeTV.setText(R.string.resource_download_size_tips_under_50);
        ViewGroup downloadSizeLayout = (ViewGroup) rootView.findViewById(R.id.ll_resource_download_size);
        downloadSizeLayout.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // The adapter outlives the view, so it is unhooked from the RecyclerView that is being
        // destroyed.
        this.recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Spread the free width evenly over the gaps of a 5-column grid
        int space = (DeviceInfo.getScreenWidth(this.getContext()) - 5 * this.getResources().getDimensionPixelSize(R.dimen.custom_theme_effect_item_size))
                / 6;
        // Example: a 1080 px screen with 180 px items gives (1080 - 900) / 6 = 30 px per gap;
        // integer division drops any remainder.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(space);
        this.recyclerView.addItemDecoration(itemDecoration);
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 5);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only vertical movement is reported as scrolling toward the end.
                if (dy != 0) {
                    CustomButtonEffectFragment.this.notifyScrolledToEnd();
                }

            }
        });
        ButtonEffectItem tempItem = null;
        // Saved state wins over the arguments, so a recreated fragment keeps the latest choice
        // rather than the initial one.
        if (savedInstanceState != null && savedInstanceState.containsKey("key_button_effect_item")) {
            if (savedInstanceState.containsKey("key_button_effect_item")) {
                tempItem = (ButtonEffectItem) savedInstanceState.getParcelable("key_button_effect_item");
            }
        } else if (this.getArguments() != null && this.getArguments().containsKey("key_button_effect_item")) {
            tempItem = (ButtonEffectItem) this.getArguments().getParcelable("key_button_effect_item");
        }

        // -1 stands for no selection.
        int currentId = tempItem == null ? -1 : tempItem.getId();
        this.adapter = new ButtonEffectAdapter(this, currentId);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButtonEffectAdapter effectAdapter = this.adapter;
        ButtonEffectManager manager = ButtonEffectManager.getInstance();
        List<ButtonEffectItem> list;
        try {
            // Parses the configured effect list; each parsed item then loads its images from file.
            list = LoganSquare.parseList(ConfigManager.getInstance().getString("theme_creator_button_effect"), ButtonEffectItem.class);
            if (list != null && !list.isEmpty()) {
                for (ButtonEffectItem item : list) {
                    item.loadImagesFromFile();
                }
            } else {
                // No configured effects: show 9 placeholder items
                ArrayList<ButtonEffectItem> placeholders = new ArrayList<>();
                list = placeholders;
                for (int i = 0; i < 9; i++) {
                    ButtonEffectItem item = new ButtonEffectItem();
                    item.setType(100);
                    placeholders.add(item);
                }
            }
            // The default item is inserted at index 0 on both paths, so it always comes first.
            list.add(0, manager.defaultItem);
        } catch (IOException e) {
            e.printStackTrace();
            list = null;
        }
        // Items are swapped under the adapter's lock; if several items carry the selected id the
        // last wins, and if none does, selectedItem keeps its old value.
        synchronized (effectAdapter.lock) {
            effectAdapter.items.clear();
            if (list != null) {
                effectAdapter.items.addAll(list);
                for (ButtonEffectItem item : list) {
                    if (item != null && item.getId() == effectAdapter.selectedId) {
                        effectAdapter.selectedItem = item;
                    }
                }
            }
        }
        // Notified outside the lock, once the list is complete.
        effectAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroy() {
        // Drops the static ButtonEffectManager reference when this fragment is destroyed.
        ButtonEffectManager.instance = null;
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length == 0) {
            return;
        }

        // On denial the dialog appears only while attached to an activity, which must be a
        // BaseActivity.
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                ((BaseActivity) activity).showPermissionDeniedDialog(null, null, null);
            }

        } else {
            // Code 148 replays a click on the selected item so its action runs now that the
            // permission is granted.
            if (requestCode == 148 && this.adapter != null) {
                RecyclerView.ViewHolder holder = this.adapter.selectedHolder;
                if (holder != null) {
                    holder.itemView.performClick();
                }
            }

        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when something is selected; the adapter must already exist here.
        if (outState != null && this.adapter.selectedItem != null) {
            outState.putParcelable("key_button_effect_item", this.adapter.selectedItem);
        }

    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Logs one show event to both trackers each time the fragment becomes visible, named
        // custom_button_effect_show in the second.
        if (visible) {
            AppContext.getInstance().getContext();
            EventLogger.logEvent("custom_button_effect", "show", "event", null);
            AnalyticsTracker.getInstance().logEvent("custom_button_effect" + '_' + "show", null);
        }

    }

    /**
     * Declares no methods.
     */
    public interface ItemSelectListener {
    }
}
