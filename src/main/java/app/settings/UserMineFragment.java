/*
 * Builds the user settings screen: a downloads entry and a fixed seven-item menu, shown by
 * MenuAdapter in a one-column grid that does not scroll on its own. A permission result with
 * request code 2 shows a CleanResultView attached through ResizeController. DismissHandler
 * dismisses that view 3000 ms later, and app_menu events are logged along the way. The fragment
 * registers with EventBus in onCreateView and unregisters in onDestroy.
 */
package app.settings;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.widget.CleanResultView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.EventMsg;
import app.resize.ResizeController;
import app.startup.AppContext;
import app.theme.list.MenuAdapter;
import app.theme.list.MenuItem;
import app.util2.NonScrollGridLayoutManager;
import app.ui.listeners.BaseTrackingFragment;

public class UserMineFragment extends BaseTrackingFragment {

    public RecyclerView settingsList;
    public View titleView;
    public View rootView;
    public View downloadEntry;
    public FrameLayout container;

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_mine, container, false);
        TextView nameView = rootView.findViewById(R.id.name);
        settingsList = rootView.findViewById(R.id.rv_settings);
        titleView = rootView.findViewById(R.id.tv_setting_title);
        downloadEntry = rootView.findViewById(R.id.ll_download_new);
        this.container = rootView.findViewById(R.id.container);
        // The listener keeps this fragment so it can start the downloads screen from it.
        downloadEntry.setOnClickListener(new DownloadsClickListener(this));

        NonScrollGridLayoutManager layoutManager = new NonScrollGridLayoutManager(getActivity(), 1);
        // Both scrolling switches are turned off, so the menu list itself never scrolls.
        layoutManager.scrollEnabled = false;
        settingsList.setLayoutManager(layoutManager);
        settingsList.setNestedScrollingEnabled(false);
        MenuAdapter adapter = new MenuAdapter();
        // The order of adding here is the order shown, and each item carries its own click
        // listener bound to this fragment.
        final ArrayList<MenuItem> datas = new ArrayList<>();
        datas.add(new MenuItem(R.drawable.menu_mine_personal, getString(R.string.edit_personal_dictionary), new PersonalDictionaryClickListener(this)));
        datas.add(new MenuItem(R.drawable.menu_mine_language, getString(R.string.subtype_locale), new LanguageClickListener(this)));
        datas.add(new MenuItem(R.drawable.menu_mine_preferences, getString(R.string.title_preferences), new SettingsClickListener(this)));
        datas.add(new MenuItem(R.drawable.menu_mine_feedback, getString(R.string.title_feedback), new FeedbackClickListener(this)));
        datas.add(new MenuItem(R.drawable.menu_mine_faq, getString(R.string.title_faq), new FaqClickListener(this)));
        datas.add(new MenuItem(R.drawable.menu_mine_about, getString(R.string.title_about), new AboutClickListener(this)));
        datas.add(new MenuItem(R.drawable.menu_mine_share, getString(R.string.text_share), new ShareOnClickListener(this)));
        // Items are replaced under the adapter's lock, and the adapter is notified outside it.
        synchronized (adapter.lock) {
            adapter.items.clear();
            adapter.items.addAll(datas);
        }
        adapter.notifyDataSetChanged();
        settingsList.setAdapter(adapter);
        // Registered in onCreateView but unregistered in onDestroy. A view created twice
        // registers only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            getContext();
            EventLogger.logEvent("app_menu", "cleankeyboardcache", "grant_pop", null, null);
            // An empty permissions array, as from an interrupted request, ends here after the
            // prompt event has been logged.
            if (permissions == null || permissions.length == 0) {
                return;
            }
            boolean isGranted = true;
            // Every permission must be granted: with results granted then denied, the loop stops
            // at index 1 and nothing is cleaned.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false;
                    break;
                }
            }
            if (isGranted) {
                getContext();
                EventLogger.logEvent("app_menu", "cleankeyboardcache", "grant_agree", null, null);
                CleanResultView target = new CleanResultView();
                // The result view is attached to rootView before its fields are filled in.
                ResizeController.INSTANCE.attach(rootView, target);
                Handler handler = new DismissHandler(target);
                Message message = Message.obtain();
                // what 0 is the only message DismissHandler acts on.
                message.what = 0;
                if (getActivity() != null) {
                    Context appContext = AppContext.getInstance().getContext();
                    // The text is "0M " followed by the clear result string.
                    StringBuilder stringBuilder = new StringBuilder("0M ");
                    stringBuilder.append(appContext.getString(R.string.clear_keyboard_result));
                    String resultStr = stringBuilder.toString();
                    target.progressView.setVisibility(View.GONE);
                    target.progressText.setVisibility(View.GONE);
                    target.messageView.setText(resultStr);
                    target.messageView.setVisibility(View.VISIBLE);
                    target.resultIcon.setVisibility(View.VISIBLE);
                    target.resultIcon.setBackground(target.rootView.getResources().getDrawable(R.drawable.ic_action_check_circle));
                    // The view is dismissed 3000 ms later, but only when the fragment has an
                    // activity; without one the view stays attached and no dismissal is sent.
                    handler.sendMessageDelayed(message, 3000L);
                }
                getContext();
                // Logged even when the activity was null and the result text was not set.
                EventLogger.logEvent("app_menu", "cleankeyboardcache", "cleaned", null, null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsg event) {
    }

    @Override
    public String getPageName() {
        return "SETTINGS";
    }
}
