/*
 * Shows a five-column grid of keyboard button styles and passes the chosen style on. onCreateView
 * inflates the layout and hides the download-size banner. onViewCreated builds the grid and the
 * adapter. onActivityCreated fills that adapter with two built-in styles plus any styles from the
 * remote config, then marks the item whose id matches the current ButtonInfo, so the adapter has
 * to exist before it runs. The fragment is registered on the EventBus between onCreate and
 * onDestroy, and a ResetEvent selects the first item again.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.tortaren.model.ButtonInfo;
import com.bralerix.tortaren.model.ButtonItem;
import com.bralerix.ui.BaseActivity;

import app.theme.creator.ButtonManager;
import customtheme.CustomThemeButtonViewHolder;
import events.ResetEvent;
import app.ui.grid.GridSpacingItemDecoration;
import app.tortaren.ButtonItemAdapter;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import config.ConfigManager;
import utils.DeviceInfo;

public class ButtonListFragment extends BaseListFragment implements ButtonItemAdapter.OnButtonSelectedListener {

    public ButtonItemAdapter adapter;
    public RecyclerView recyclerView;
    public ArrayList<ButtonItem> buttonItems;
    /**
     * When this is null, onButtonSelected drops the adapter's selection.
     */
    @Nullable
    public ButtonItemAdapter.OnButtonSelectedListener buttonSelectedListener;

    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_custom_theme_list, viewGroup, false);
        RecyclerView recyclerView2 = (RecyclerView) inflate.findViewById(R.id.recycler_view);
        recyclerView = recyclerView2;
        // The ViewStub is inflated only to reach its text view; the container holding the tip is
        // hidden right after, so the text is not seen.
        TextView resourceSizeView = ((TextView) ((ViewStub) inflate.findViewById(R.id.view_stub_resource_download_size)).inflate().findViewById(R.id.tv_resource_download_size));
        resourceSizeView.setText(R.string.resource_download_size_tips_under_100);
        ((ViewGroup) inflate.findViewById(R.id.ll_resource_download_size)).setVisibility(View.GONE);

        return inflate;
    }

    public final void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The screen width minus five item widths is split into six gaps: two edges and four
        // between columns. For example, a 1080px width with 180px items gives (1080 - 900) / 6 =
        // 30px, with integer division truncating any remainder.
        final int btnMargin = (DeviceInfo.getScreenWidth(this.getContext()) - getResources().getDimensionPixelSize(R.dimen.custom_theme_btn_item_size) * 5) / 6;
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(btnMargin);
        recyclerView.addItemDecoration(gridSpacingItemDecoration);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        // With no item animator, selection changes from notifyDataSetChanged redraw without change
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(
            new RecyclerView.OnScrollListener() {

                public final void onScrolled(@NonNull RecyclerView recyclerView, int i, int i2) {
                    // Any nonzero vertical step, up or down, notifies the listener; the position
                    // in the list is not checked.
                    if (i2 != 0) {
                        ButtonListFragment.this.notifyScrolledToEnd();
                    }
                }
            });

        // The adapter reports taps back through this fragment's onButtonSelected, and
        // onActivityCreated and reset read this field.
        ButtonItemAdapter adapter2 = new ButtonItemAdapter(this);
        this.adapter = adapter2;
        recyclerView.setAdapter(adapter2);
    }

    public final void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        ButtonInfo buttonInfo = null;
        // Saved state is read first and arguments second. If arguments exist, their button_info
        // replaces the saved one, and it is null when the key is absent. A null result then falls
        // back to ButtonInfo.getDefault().
        if (bundle != null) {
            bundle.getInt("key_border_style", 0);
            buttonInfo = bundle.getParcelable("button_info");
        }
        if (this.getArguments() != null) {
            this.getArguments().getInt("key_border_style", 0);
            buttonInfo = this.getArguments().getParcelable("button_info");
        }
        if (buttonInfo == null) {
            buttonInfo = ButtonInfo.getDefault();
        }
        ButtonManager buttonManager = ButtonManager.getInstance();
        ArrayList<ButtonItem> items = new ArrayList<>();
        // The flat and normal styles, with ids "0" and "1", are always the first two items, so
        // index 0 is the flat style.
        ButtonItem flatItem = new ButtonItem("0", "", "#1E1E1E", "");
        flatItem.setButtonInfo(ButtonInfo.getFlat());
        ButtonItem normalItem = new ButtonItem("1", "", "#1E1E1E", "");
        normalItem.setButtonInfo(ButtonInfo.getNormal());
        items.add(flatItem);
        items.add(normalItem);
        // Extra styles come from the remote config; a style without local files gets no button info
        ArrayList<ButtonItem> styleItems = new ArrayList<>();
        try {
            // Parsing is stopped by the first exception. Styles built before it stay in styleItems
            // and are still added, while the rest are skipped.
            JSONArray array = new JSONArray(ConfigManager.getInstance().getString("theme_creator_button_styles"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                ButtonItem styleItem = new ButtonItem(jsonObject);
                try {
                    // A style's files live in a folder named by its id under the button directory;
                    // if reading it throws, the item is kept with null button info.
                    styleItem.setButtonInfo(new ButtonInfo(new File(buttonManager.getButtonDir(), styleItem.getId())));
                } catch (Exception e) {
                    styleItem.setButtonInfo(null);
                }
                styleItems.add(styleItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        items.addAll(styleItems);
        this.buttonItems = items;
        // With no remote styles, eight placeholders are added so the grid shows 2 + 8 = 10 cells,
        // two full rows of five.
        if (this.buttonItems.size() == 2) {
            for (int i = 0; i < 8; i++) {
                this.buttonItems.add(new ButtonItem("placeholder_id", "", "#FFF0F3F6", ""));
            }
        }
        // The adapter's list is replaced under the adapter's own lock, which guards its items.
        synchronized (adapter.lock) {
            adapter.items.clear();
            adapter.items.addAll(buttonItems);
        }
        for (ButtonItem button : buttonItems) {
            // The first item whose id matches is set as both the selected and the pending button.
            // If nothing matches, neither is set and no refresh is requested here.
            if (buttonInfo.id.equals(button.getId())) {
                adapter.selectedButton = button;
                adapter.pendingButton = button;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public final void onButtonSelected(ButtonItem item) {
        if (buttonSelectedListener != null) {
            buttonSelectedListener.onButtonSelected(item);
        }
    }

    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no ResetEvent reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    public final void onDestroyView() {
        // Detaching the adapter lets it drop its view holders before the view goes away.
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    public final void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // An empty result array means the request was cancelled; otherwise only the first
        // permission's result is looked at.
        if (strArr.length != 0) {
            if (iArr[0] != PackageManager.PERMISSION_GRANTED) {
                ((BaseActivity) getActivity()).showPermissionDeniedDialog(null, null, null);
            } else if (i == 4) {
                if (adapter == null) {
                    return;
                }
                CustomThemeButtonViewHolder lastHolder = adapter.lastHolder;
                if (lastHolder != null && lastHolder.button != null) {
                    lastHolder.downloadOrApply();
                }
            }
        }
    }

    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reset(ResetEvent resetEvent) {
        ButtonItemAdapter buttonAdapter = adapter;
        if (buttonAdapter.items.size() > 0) {
            // The first item is the flat style whenever onActivityCreated filled the adapter; an
            // empty list leaves the selection unchanged.
            buttonAdapter.pendingButton = buttonAdapter.selectedButton = (ButtonItem) buttonAdapter.items.get(0);
            buttonAdapter.notifyDataSetChanged();
        }
    }

}
