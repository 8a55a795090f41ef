/*
 * Shows one theme's detail page and drives its download, reward unlock, apply, share and author
 * actions. The view model is created lazily by ViewModelLazy, using a factory built from the
 * launching intent and this activity's ViewModelStore, and getThemeViewModel returns that one
 * instance each time. onCreate binds the view model's LiveData to observers and registers a local
 * broadcast receiver and a rewarded-ad listener; onDestroy removes both. Clicks call into the view
 * model or the ad. Download broadcasts for the matching URL feed progress and state back into the
 * view model, and the observers update the screen.
 */
package com.bralerix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;

import base.BindingActivity;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.event.app.EventLogger;

import ads2.AdCache;
import ads2.AdManager;
import ads3.RewardedAdListener;
import analytics3.AnalyticsTracker;
import app.ui.binding.ActivityThemeContentBinding;
import app.lanberen.ActivityActionObserver;
import app.lanberen.ActivityEventObserver;
import app.lanberen.ActivityResultObserver;
import app.lanberen.ActivityTextObserver;
import customtheme.CustomTheme;
import viewutil.EventBusPoster;
import util.FeatureGate;
import app.ui.listeners.ConnectionErrorObserver;
import app.ui.listener.MultiStateObserver;
import app.ui.listener.ThemeStateObserver;
import livedata.VipStateObserver;
import observer.ActivityLiveDataObserver;
import observer.ActivityStateObserver;
import observer.ProgressObserver;
import app.io.ThemeResourceProvider;
import app.content.viewmodel.ThemeContentViewModel;
import app.content.viewmodel.ThemeContentViewModelFactory;
import app.content.viewmodel.ApplyKeyboardThemeCoroutine;
import app.content.viewmodel.ThemeUnlockState;
import core.AppFilter;
import app.theme.AppInfoProvider;
import themestore.ThemeDownloadCallback;
import app.util2.ShareUtils;
import app.util2.StatusBarUtils;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public final class ThemeContentActivity extends BindingActivity implements View.OnClickListener {

  /**
   * Builds the launch intent with the theme and source extras; the view model factory is later
   * given that same intent.
   */
  public static final IntentFactory factory = new IntentFactory();

  /**
   * Holds the view model lazily; the first getThemeViewModel call creates it.
   */
  public final ViewModelLazy viewModel;
  /**
   * Created in onCreate and used again in onDestroy to unregister; null until onCreate runs.
   */
  public DownloadPackThemeReceiver downloadReceiver;

  /** A VIP theme downloads only once a shown "general_rewarded" ad has paid out its reward. */
  final RewardedAdListener rewardListener = new RewardedAdListener() {
    @Override
    public void onAdClosed(String oid) {
      super.onAdClosed(oid);
      if (rewardEarned) {
        getThemeViewModel().downloadTheme();
        getThemeViewModel().rewardData.setValue(Boolean.TRUE);
      }
    }
  };

  /**
   * The factory lambda reads getIntent only when invoked, which is on the first getThemeViewModel
   * call. The view model must therefore not be requested before the activity has its intent.
   */
  public ThemeContentActivity() {
    final class ViewModelFactoryProvider extends kotlin.jvm.internal.Lambda
        implements kotlin.jvm.functions.Function0 {

      public ViewModelFactoryProvider() {
        super(0);
      }

      @Override
      public final Object invoke() {
        Intent intent = ThemeContentActivity.
            this.getIntent();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(intent, "intent");
        return new
            ThemeContentViewModelFactory(intent);
      }
    }

    ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider();
    // The store lambda supplies this activity's ViewModelStore, so the view model outlives
    // configuration changes and the same instance comes back on each call.
    this.viewModel = new ViewModelLazy(
        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ThemeContentViewModel.class),
        new ViewModelStoreProvider(this), factoryProvider);
  }

  public final ThemeContentViewModel getThemeViewModel() {
    return (ThemeContentViewModel)
        this.viewModel.getValue();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Both download actions go to one receiver, registered with the local broadcast manager and
    // unregistered in onDestroy.
    IntentFilter intent_filter = new IntentFilter();
    intent_filter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED");
    intent_filter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED");
    if (this.downloadReceiver == null) {
      this.downloadReceiver = new DownloadPackThemeReceiver();
    }
    LocalBroadcastManager instance = LocalBroadcastManager.getInstance(getApplicationContext());
    DownloadPackThemeReceiver downloadReceiver = this.downloadReceiver;
    kotlin.jvm.internal.Intrinsics.checkNotNull(downloadReceiver);
    instance.registerReceiver(downloadReceiver, intent_filter);
    // The reward listener is attached only when the ad cache exists; onDestroy removes it from the
    // same cache.
    AdCache rewarded = AdManager.getAdCache("general_rewarded");
    if (rewarded != null) {
      rewarded.addListener(rewardListener);
    }
    // Each observer is bound to this activity's lifecycle, so it gets values only while the
    // activity is active and is removed on destroy.
    getThemeViewModel().loadingView.observe(this, ConnectionErrorObserver.INSTANCE);
    getThemeViewModel().previewView.observe(this, new ThemeStateObserver(this, 2));
    getThemeViewModel().authorIconView.observe(this, new MultiStateObserver(this, 4));
    getThemeViewModel().authorNameView.observe(this, new ActivityLiveDataObserver(this, 3));
    getThemeViewModel().zipSizeView.observe(this, new ProgressObserver(this, 3));
    getThemeViewModel().detailStateView.observe(this, new ActivityStateObserver(this, 3));
    getThemeViewModel().toastView.observe(this, new ActivityEventObserver(this, 4));
    getThemeViewModel().costValueView.observe(this, new ActivityTextObserver(this, 4));
    getThemeViewModel().freeView.observe(this, new ActivityResultObserver(this, 4));
    getThemeViewModel().designerView.observe(this, new ActivityActionObserver(this, 5));
    getThemeViewModel().vipView.observe(this, new VipStateObserver(this, 2));
    ((ActivityThemeContentBinding) this.getBinding()).setClickListener(this);
    ((ActivityThemeContentBinding) this.getBinding()).setProgress(0);
    ((ActivityThemeContentBinding) this.getBinding()).setSubtitle("0%");
  }

  @Override
  public final void applyImmersiveStatusBar() {
    StatusBarUtils.initImmersionBar(this);
  }

  @Override
  public final String getPageName() {
    return "ThemeContentActivity";
  }

  @Override
  public final ViewBinding createBinding() {
    LayoutInflater layoutInflater = this.getLayoutInflater();
    ActivityThemeContentBinding inflate = ActivityThemeContentBinding.inflate(layoutInflater);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
    return inflate;
  }

  @Override
  public void onClick(View view) {
    // A null view gives a null id, which matches no branch.
    Integer id = view != null ? view.getId() : null;
    if (id != null && id == R.id.iv_theme_content_close) {
      this.onBackPressed();
    } else if (id != null && id == R.id.view_ad_unlock) {
      logDetailEvent("theme_detail_unlock", "");
      // The earned reward starts the download and sets reward data, which the apply button later
      // reads to log "unlock" rather than "normal".
      showRewardedAd();
    } else if (id != null && id == R.id.tv_theme_download) {
      logDetailEvent("theme_detail_download", "");
      this.getThemeViewModel().downloadTheme();
    } else if (id != null && id == R.id.tv_theme_apply) {
      // Applying happens only when the feature gate allows it; otherwise the tap does nothing.
      if (FeatureGate.isAllowed(this)) {
        String str = "normal";
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.getThemeViewModel().rewardView.getValue(), Boolean.TRUE)) {
          str = "unlock";
        }
        logDetailEvent("theme_detail_apply", str);
        ThemeContentViewModel viewModel = this.getThemeViewModel();
        Objects.requireNonNull(viewModel);
        // Prefer an available installed theme, fall back to a custom theme with the same package.
        AppFilter themeStore = AppFilter.Blocklist.instance;
        String packageName = viewModel.packageName;
        Objects.requireNonNull(themeStore);
        AppInfoProvider info = null;
        if (!TextUtils.isEmpty(packageName)) {
          // An installed theme counts only when its package matches and isValid() holds. The first
          // such theme wins.
          for (Object next : themeStore.installedThemes) {
            ThemeResourceProvider installedTheme = (ThemeResourceProvider) next;
            if (installedTheme != null && TextUtils.equals(packageName, installedTheme.packageName)
                && installedTheme.isValid()) {
              info = installedTheme;
              break;
            }
          }
        }
        AppFilter customStore = AppFilter.Blocklist.instance;
        String customPackageName = viewModel.packageName;
        Objects.requireNonNull(customStore);
        CustomTheme customTheme = null;
        if (!TextUtils.isEmpty(customPackageName)) {
          // Custom themes are matched on package name alone, with no validity check.
          for (Object next2 : customStore.customThemes) {
            CustomTheme customThemeState = (CustomTheme) next2;
            if (customThemeState != null && TextUtils.equals(customPackageName, customThemeState.packageName)) {
              customTheme = customThemeState;
              break;
            }
          }
        }
        // For example, with no valid installed match but a custom theme of the same package, the
        // custom theme is applied. With neither, nothing is launched or posted.
        if (info == null) {
          info = customTheme;
        }
        if (info != null) {
          // The apply coroutine runs in the view model's scope, so it is cancelled when that view
          // model is cleared.
          kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ApplyKeyboardThemeCoroutine(info, null));
          // The applied theme's name opens the keyboard try screen (toastView's observer).
          viewModel.toastData.setValue(info.name);
        }
      }
    } else if (id != null && id == R.id.iv_theme_share) {
      logDetailEvent("theme_detail_share", "");
      // Shares a fixed text from resources, not data about the shown theme.
      ShareUtils.shareText(this, this.getString(R.string.theme_share_content));
    } else if (id != null && id == R.id.iv_author_avatar || id != null && id == R.id.tv_author_name) {
      // Tapping the avatar or author name posts the author to designerData. If the view model's
      // designer has the same non-null key, vipData gets TRUE instead. Keys "a1" and "a1" set
      // vipData; keys "a1" and "b2" post the author.
      ThemeContentViewModel themeviewModel = getThemeViewModel();
      Theme theme = themeviewModel.mTheme;
      if (theme != null) {
        Designer author = theme.author;
        if (author != null) {
          MutableLiveData liveData = themeviewModel.designerData;
          Object value = author;
          Designer designer = themeviewModel.designer;
          if (designer != null) {
            String authorKey = author.key;
            if (authorKey != null) {
              if (kotlin.jvm.internal.Intrinsics.areEqual(designer.key, authorKey)) {
                liveData = themeviewModel.vipData;
                value = Boolean.TRUE;
              }
            }
          }
          liveData.setValue(value);
        }
      }
    } else if (id != null && id == R.id.image_preview) {
      // The logged event depends on the current state: FREE logs a download and REWARD_UNLOCK logs
      // an unlock. Any other state logs nothing.
      if (this.getThemeViewModel().detailStateView.getValue() == ThemeUnlockState.FREE) {
        logDetailEvent("theme_detail_download", "");
      } else if (this.getThemeViewModel().detailStateView.getValue() == ThemeUnlockState.REWARD_UNLOCK) {
        logDetailEvent("theme_detail_unlock", "");
      }
      ThemeContentViewModel viewModel = this.getThemeViewModel();
      ThemeUnlockState state = (ThemeUnlockState) viewModel.detailStateView.getValue();
      // A null state maps to -1 and starts nothing; code 1 downloads, code 2 shows the rewarded ad.
      int code = state == null
          ? -1
          : WhenMappings.$SwitchMap$themedetail$ThemeUnlockState[state.ordinal()];
      // Codes 3 to 6, for the other states, start nothing from a preview tap.
      if (code == 1) {
        viewModel.downloadTheme();
      } else if (code == 2) {
        showRewardedAd();
      }
    }

  }

  /**
   * If no rewarded ad is ready, a load starts when the cache exists and a toast says the ad is
   * unavailable, so the user must tap again later. Otherwise the ad is shown and rewardListener
   * handles what follows.
   */
  final void showRewardedAd() {
    AdCache rewarded = AdManager.getAdCache("general_rewarded");
    if (rewarded == null || !rewarded.canShow(null)) {
      if (rewarded != null) {
        rewarded.load(this);
      }
      showToast(R.string.wallpaper_ad_unavailable);
      return;
    }
    rewarded.showAd(this);
  }

  /**
   * A blank unlock type logs the event with no parameters; otherwise the type is sent as a "type"
   * parameter.
   */
  public final void logDetailEvent(String eventName, String unlockType) {
    if (!kotlin.text.StringsKt.isBlank(unlockType)) {
      String eventValue = EventLogger.TAG;
      Bundle params = new Bundle();
      params.putString("type", unlockType);
      AnalyticsTracker.getInstance().logEvent(eventName, params);
    } else {
      AnalyticsTracker.getInstance().logEvent(eventName, null);
    }
  }

  @Override
  public final void onDestroy() {
    // Undoes both registrations made in onCreate before handing over to super.onDestroy.
    if (this.downloadReceiver != null) {
      LocalBroadcastManager instance = LocalBroadcastManager.getInstance(this.getApplicationContext());
      instance.unregisterReceiver(this.downloadReceiver);
    }
    AdCache rewarded = AdManager.getAdCache("general_rewarded");
    if (rewarded != null) {
      rewarded.removeListener(rewardListener);
    }

    super.onDestroy();
  }

  /**
   * Handles pack-theme download broadcasts. It ignores them once the activity is destroyed, and
   * also ignores any whose url extra differs from the view model's downloadUrl.
   */
  public final class DownloadPackThemeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
      if (ThemeContentActivity.this.isDestroyed()) {
        return;
      }
      IntentFactory companion = ThemeContentActivity.factory;
      ThemeContentViewModel viewModel = ThemeContentActivity.this.getThemeViewModel();
      Objects.requireNonNull(viewModel);
      if (intent != null) {
        String action = intent.getAction();
        if (TextUtils.equals(intent.getStringExtra("url"), viewModel.downloadUrl)) {
          if (kotlin.jvm.internal.Intrinsics.areEqual(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED")) {
            // A missing progress extra reads as -1 and is posted as it is.
            int intExtra = intent.getIntExtra("progress", -1);
            viewModel.costValueData.setValue(intExtra);
          } else if (kotlin.jvm.internal.Intrinsics.areEqual(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED")) {
            // Status 1 notifies the shared download callback and posts bus event 46. Status 3 sets
            // freeData only when show_tip is true. Every status, including a missing one read as
            // -1, ends with refreshState.
            int intExtra = intent.getIntExtra("status", -1);
            boolean booleanExtra = intent.getBooleanExtra("show_tip", false);
            if (intExtra == 1) {
              ThemeDownloadCallback callback = AppFilter.Blocklist.instance.downloadCallback;
              if (callback != null) {
                callback.onUpdate(null);
              }
              EventBusPoster.post(46, null, EventBus.getDefault());
            } else if (intExtra == 3 && booleanExtra) {
              viewModel.freeData.setValue(Boolean.TRUE);
            }
            viewModel.refreshState();
          }
        }
      }
    }
  }

  public static final class IntentFactory {

    /**
     * Context and theme must be non-null; source may be null and is stored as given.
     */
    public final Intent createIntent(Context context, Theme theme, String source) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(theme, "theme");
      Intent intent = new Intent(context, ThemeContentActivity.class);
      intent.putExtra("key_theme", theme);
      intent.putExtra("key_source", source);
      return intent;
    }
  }

  public static final class WhenMappings {
    /**
     * Maps a ThemeUnlockState ordinal to the case number that onClick switches on. Ordinals 0 and
     * 1 give 1 and 2, and ordinals 4 and 5 give 6 and 5. Because index 5 is written, the enum
     * needs at least six values.
     */
    public static final int[] $SwitchMap$themedetail$ThemeUnlockState;

    static {
      int[] mapping = new int[ThemeUnlockState.values().length];
      mapping[0] = 1;
      mapping[1] = 2;
      mapping[2] = 3;
      mapping[3] = 4;
      mapping[5] = 5;
      mapping[4] = 6;
      $SwitchMap$themedetail$ThemeUnlockState = mapping;
    }
  }
}
