/*
 * Starts the app from its launcher entry: it runs startup work, shows a consent dialog and then a
 * splash fragment, and sends a launch report. On the first launch in a process, it also builds the
 * shared ad setup. That setup turns the fixed placement lists into AdSlot caches in
 * AdManager.caches, adds alias caches and chained group caches, and registers the two ad loaders.
 * Once the AppLovin SDK reports it is initialized, either at once or through the static
 * AdConfig.listener, the "native" and "native_banner" caches are preloaded. When the splash is
 * dismissed, control moves to HomeActivity and the launch intent's extras are carried over.
 */
package com.bralerix.ui.entry;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import b7.HighSourceRegistry;

import adunit.AdItem;
import ba.AdPlacementConfig;
import ba.AdSlotConfig;
import ba.AdTypeSets;

import servicemodules.LogService;

import c9.ThreadPools;

import services.ServiceManager;
import services.ServiceType;

import com.applovin.sdk.AppLovinSdk;
import ads.AdLogSwitch;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.plugin.manager.App;
import com.bralerix.ui.BaseActivity;
import com.bralerix.ui.home.HomeActivity;
import com.bralerix.ui.push.PushActivity;
import com.bralerix.utils.IntentPack;

import ea.DelayedStrategy;
import ea.LoadStrategy;

import fa.HighSource;

import analytics2.InitMessage;
import analytics2.SingularInitFailedMessage;

import kotlin.text.StringsKt;

import tracking.InitConfig;
import hi.AdTestInitializer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import okio.ByteString;

import kotlin.Pair;

import ads2.AdCache;
import ads2.AdManager;
import ads2.AdSlot;
import ads2.ChainedAdCache;
import ads2.DelegatingAdCache;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import app.report.ReportService;

import loader.AdLoader;
import loader.AdLoaderRegistry;

import r3.AdMobSourceRegistry;

import ra.PriorityComparator;

import s9.AdMobSource;

import ads3.AdConfig;
import ads3.AdMobRevenueTracker;
import ads3.AppLovinRevenueTracker;
import ads3.MaxBannerLayoutFactory;
import ads3.MaxNativeLayout2Factory;
import ads3.MaxNativeLayoutFactory;
import ads3.NativeAdMediaAltFactory;
import ads3.NativeAdTextFactory;
import ads3.NativeAdWithMediaFactory;

import kotlin.jvm.internal.Intrinsics;

import app.listener.SelectionListener;

import app.startup.AppBootstrap;

import app.splash.SplashFragment;

import app.ui.listeners.PrivacyPolicyDialog;

import tracking.Analytics;

import zh.Strategies;

/**
 * Entry screen that also acts as the selection listener. A selection opens PushActivity, and
 * dismissal of the splash hands off to HomeActivity.
 */
public class EntryActivity extends BaseActivity implements SelectionListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Pending bootstrap tasks run before super.onCreate, so they finish before the base
        // activity does any setup.
        AppBootstrap.runPendingTasks();
        super.onCreate(savedInstanceState);
        try {
            // The drawable is loaded only to check that it exists. If loading it throws, the toast
            // below is shown and the activity finishes before any other setup runs.
            ContextCompat.getDrawable(getApplicationContext(), R.drawable.keyboard_preview_screenshot);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "The app is incomplete. Please download the app from Google Play.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // When the app is already running and the launcher starts this activity again inside an
        // existing task, it finishes at once, so the running task comes to the front instead of
        // restarting at the entry screen.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && Intrinsics.areEqual(action, Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        ThreadPools.Init.INSTANCE.start();
        setContentView(R.layout.entry_activity);
        // The consent shows once, at first start, and the splash waits for its answer.
        PrivacyPolicyDialog privacy = new PrivacyPolicyDialog();
        // The listener is set before the dialog is shown, so a quick dismissal still reaches
        // showSplash.
        privacy.dismissListener = dialog -> showSplash();
        // showPrivacyDialog returns false when it shows nothing. In that case the splash is shown
        // straight away, so it appears exactly once on either path.
        if (!privacy.showPrivacyDialog(this, PrivacyPolicyDialog.isEuCountry())) {
            showSplash();
        }
        Bundle logParams = new Bundle();
        logParams.putString("launch_type", "app");
        ReportService reportService = ((LogService) ServiceManager.getService(ServiceType.SERVICE_LOG)).reportService;
        // The launch report goes to the report service's handler as message 1003, carrying
        // launch_type=app. The bundle is copied into msg.obj, so the handler gets its own
        // instance.
        Message msg = reportService.handler.obtainMessage(1003);
        msg.obj = new Bundle(logParams);
        reportService.handler.sendMessage(msg);
        ServiceManager.instance.dispatch(ServiceType.SERVICE_REMOTE_CONFIG);
        ServiceManager.instance.dispatch(ServiceType.SERVICE_INSTALL_REFERRER);
        Context ctx = this.getApplicationContext();
        // AdConfig.enabled is set true at the end of this block. While that flag stays true, later
        // onCreate calls in the same process skip the whole ad setup.
        if (!AdConfig.enabled) {
            MobileAds.initialize(ctx);
            // Devices with the Top Activity tool installed are registered as AdMob test devices
            boolean hasTopActivity = false;
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent. That
                // exception leaves hasTopActivity false.
                ctx.getPackageManager().getPackageInfo("com.willme.topactivity", PackageManager.GET_ACTIVITIES);
                hasTopActivity = true;
            } catch (Exception e) {
            }
            if (hasTopActivity) {
                try {
                    String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
                    if (!TextUtils.isEmpty(androidId)) {
                        // The test-device ID is the upper-case hex MD5 of the device's Android ID.
                        // A blank Android ID skips the registration.
                        String deviceHash = ByteString.encodeUtf8(androidId).md5().hex().toUpperCase(Locale.ROOT);
                        ArrayList<String> testDeviceIds = new ArrayList<>();
                        testDeviceIds.add(deviceHash);
                        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds)
                                .build());
                    }
                } catch (Exception e) {
                }
            }
            try {
                // Any Throwable thrown while starting AppLovin is swallowed. The MAX-backed loader
                // and slots below are still set up either way.
                AppLovinSdk sdk = AppLovinSdk.getInstance(ctx);
                sdk.setMediationProvider("max");
                sdk.initializeSdk(AppLovinInitCallback.LISTENER);
                sdk.getSettings().setVerboseLogging(false);
                sdk.getSettings().setCreativeDebuggerEnabled(false);
            } catch (Throwable e) {
            }
            // There are two loaders: an AdMob one whose factories are keyed by the general_*
            // names, and a HighSource one keyed by the high_* names. Each is paired with its
            // platform's revenue tracker.
            AdLoader[] loaders = new AdLoader[2];
            ArrayMap generalFactories = new ArrayMap<>();
            generalFactories.put("general_native", new NativeAdWithMediaFactory());
            generalFactories.put("general_native2", new NativeAdMediaAltFactory());
            generalFactories.put("general_native_banner", new NativeAdTextFactory());
            loaders[0] = new AdMobSource(new AdMobSourceRegistry(generalFactories, AdMobRevenueTracker.instance));
            ArrayMap highFactories = new ArrayMap<>();
            highFactories.put("high_native", new MaxNativeLayoutFactory());
            highFactories.put("high_native2", new MaxNativeLayout2Factory());
            highFactories.put("high_native_banner", new MaxBannerLayoutFactory());
            loaders[1] = new HighSource(new HighSourceRegistry(highFactories, AppLovinRevenueTracker.instance));
            List adLoaders = CollectionsKt.listOf(loaders);
            // The registry is static, so it is cleared first. Without that, a second setup would
            // register duplicate loaders.
            AdLoaderRegistry.loaders.clear();
            for (AdLoader loader : (Iterable<AdLoader>) adLoaders) {
                AdLoaderRegistry.loaders.add(loader);
            }
            // In each group list, the third constructor argument counts down (3,2,1 here, or 5..1
            // in the longer lists). Every placement in a group is tagged with the platform string
            // used at the validity check.
            List ad_type_group_back = CollectionsKt.listOf(new AdPlacementConfig[]{(new AdPlacementConfig(2, ctx.getString(R.string.admob_interstitial_ad_back_page), 3, "AdMob")), (new AdPlacementConfig(2, ctx.getString(R.string.admob_interstitial_ad_back_page_1), 2, "AdMob")), (new AdPlacementConfig(2, ctx.getString(R.string.admob_interstitial_ad_back_page_2), 1, "AdMob"))});
            List ad_type_group_splash = CollectionsKt.listOf(new AdPlacementConfig[]{(new AdPlacementConfig(0, ctx.getString(R.string.a4g_splash_high), 5, "AdMob")), (new AdPlacementConfig(0, ctx.getString(R.string.banner_ad_unit_id_1), 4, "AdMob")), (new AdPlacementConfig(0, ctx.getString(R.string.a4g_splash_medium), 3, "AdMob")), (new AdPlacementConfig(0, ctx.getString(R.string.banner_ad_unit_id_2), 2, "AdMob")), (new AdPlacementConfig(0, ctx.getString(R.string.banner_ad_unit_id), 1, "AdMob"))});
            List ad_type_group_apply = CollectionsKt.listOf(new AdPlacementConfig[]{(new AdPlacementConfig(0, ctx.getString(R.string.a4g_apply_high), 5, "AdMob")), (new AdPlacementConfig(0, ctx.getString(R.string.admob_native_id_theme_apply_1), 4, "AdMob")), (new AdPlacementConfig(0, ctx.getString(R.string.a4g_apply_medium), 3, "AdMob")), (new AdPlacementConfig(0, ctx.getString(R.string.admob_native_id_theme_apply_2), 2, "AdMob")), (new AdPlacementConfig(0, ctx.getString(R.string.admob_native_id_theme_apply), 1, "AdMob"))});
            List ad_type_group_big_banner = CollectionsKt.listOf(new AdPlacementConfig(4, ctx.getString(R.string.max_big_banner_native), 1, "MAX"));
            List ad_type_group_native = CollectionsKt.listOf(new AdPlacementConfig[]{(new AdPlacementConfig(4, ctx.getString(R.string.admob_native_page_banner_high), 3, "AdMob")), (new AdPlacementConfig(4, ctx.getString(R.string.admob_native_page_banner_medium), 2, "AdMob")), (new AdPlacementConfig(4, ctx.getString(R.string.admob_native_page_banner_all), 1, "AdMob"))});
            List ad_type_group_small_banner = CollectionsKt.listOf(new AdPlacementConfig(4, ctx.getString(R.string.max_small_banner_native), 1, "MAX"));
            List ad_type_group_inter = CollectionsKt.listOf(new AdPlacementConfig(0, ctx.getString(R.string.max_inter), 1, "MAX"));
            List ad_type_group_reward = CollectionsKt.listOf(new AdPlacementConfig(1, ctx.getString(R.string.max_reward), 1, "MAX"));
            List ad_type_group_reward2 = CollectionsKt.listOf(new AdPlacementConfig(1, ctx.getString(R.string.admob_unlock_reward_all), 1, "AdMob"));
            List ad_type_group_mrec = CollectionsKt.listOf(new AdPlacementConfig(7, ctx.getString(R.string.max_mrec), 1, "MAX"));
            // There are ten slots. high_native and high_native2 share the same big-banner group.
            // general_rewarded is the only slot with two groups: the MAX reward list first, then
            // the AdMob one.
            AdSlotConfig[] slots = new AdSlotConfig[10];
            slots[0] = new AdSlotConfig("app_open", CollectionsKt.listOf(ad_type_group_back), null, 2, 4000L, 152);
            slots[1] = new AdSlotConfig("splash_inter", CollectionsKt.listOf(ad_type_group_splash), 1, 2, 3000L, 136);
            slots[2] = new AdSlotConfig("apply_inter", CollectionsKt.listOf(ad_type_group_apply), 1, null, null, 236);
            slots[3] = new AdSlotConfig("high_native", CollectionsKt.listOf(ad_type_group_big_banner), null, null, null, 252);
            slots[4] = new AdSlotConfig("high_native2", CollectionsKt.listOf(ad_type_group_big_banner), null, null, null, 252);
            slots[5] = new AdSlotConfig("high_native_banner", CollectionsKt.listOf(ad_type_group_small_banner), null, null, null, 252);
            slots[6] = new AdSlotConfig("general_native", CollectionsKt.listOf(ad_type_group_native), null, null, null, 252);
            slots[7] = new AdSlotConfig("general_inter", CollectionsKt.listOf(ad_type_group_inter), 1, null, null, 236);
            slots[8] = new AdSlotConfig("general_rewarded", CollectionsKt.listOf(new List[]{ad_type_group_reward, ad_type_group_reward2}), null, null, null, 252);
            slots[9] = new AdSlotConfig("general_mrec", CollectionsKt.listOf(ad_type_group_mrec), null, null, null, 252);
            List adSlots = CollectionsKt.listOf(slots);
            // Each alias key gets a cache that delegates to the slot named by its value. For
            // example, general_native2 is served by the general_native cache.
            Map fakeHighMap = MapsKt.mapOf(new Pair[]{(new Pair("general_native_banner", "general_native")), (new Pair("general_native2", "general_native"))});
            Pair splashGroup = new Pair("splash", CollectionsKt.listOf(new String[]{"general_inter", "splash_inter"}));
            Pair applyGroup = new Pair("apply", CollectionsKt.listOf(new String[]{"general_inter", "apply_inter"}));
            Pair nativeGroup = new Pair("native", CollectionsKt.listOf(new String[]{"high_native", "general_mrec", "general_native"}));
            Pair native2Group = new Pair("native2", CollectionsKt.listOf(new String[]{"high_native2", "general_mrec", "general_native2"}));
            // mapOf keeps insertion order, so the chains are built in the order listed. Each chain
            // lists slot or alias names to try in sequence.
            Map preloadGroups = MapsKt.mapOf(new Pair[]{splashGroup, applyGroup, nativeGroup, native2Group, (new Pair("native_banner", CollectionsKt.listOf(new String[]{"high_native_banner", "general_native_banner"})))});
            // Old caches are cleared one by one before the list itself is emptied, so no cache
            // from an earlier setup keeps its loaded ads.
            for (AdCache cache : AdManager.caches) {
                cache.clear();
            }
            ArrayList<AdCache> caches = AdManager.caches;
            caches.clear();
            Collection newCaches;
            if (adSlots.isEmpty()) {
                newCaches = EmptyList.INSTANCE;
            } else {
                ArrayList<AdCache> builtCaches = new ArrayList<>();
                for (AdSlotConfig slot : (List<AdSlotConfig>) adSlots) {
                    AdSlot adSlot = null;
                    if (slot != null) {
                        Integer defaultType = slot.defaultType;
                        Iterable slotGroups = slot.groups;
                        ArrayList<List<AdItem>> groups = null;
                        if (slotGroups != null) {
                            groups = new ArrayList<>();
                            // A null group is skipped entirely. A group whose placements are all
                            // rejected is still added as an empty list and removed just below.
                            for (Object groupObject : slotGroups) {
                                Iterable group = (List) groupObject;
                                if (group == null) {
                                    continue;
                                }
                                ArrayList<AdItem> items = new ArrayList<>();
                                for (AdPlacementConfig placement : (Iterable<AdPlacementConfig>) group) {
                                    AdItem item = null;
                                    if (placement != null) {
                                        Integer type = placement.type;
                                        if (type == null) {
                                            // A placement with no type of its own takes the slot's
                                            // defaultType. If both are null, the placement is
                                            // rejected.
                                            type = defaultType;
                                        }
                                        String platform = placement.platform;
                                        // A placement becomes an AdItem only if it has a non-blank
                                        // platform, a resolved type, a priority and a non-blank
                                        // unit ID. If a unit-ID string resource is blank, for
                                        // example, that placement is dropped.
                                        if (platform != null && !StringsKt.isBlank(platform) && type != null && placement.priority != null) {
                                            String unitId = placement.unitId;
                                            if (unitId != null && !StringsKt.isBlank(unitId)) {
                                                Integer flag = placement.flag;
                                                // Only a flag equal to 1 counts as set. Both null
                                                // and 2 give false.
                                                boolean flagSet = flag != null && flag.intValue() == 1;
                                                item = new AdItem(placement.platform, type, placement.priority, placement.unitId, flagSet);
                                            }
                                        }
                                    }
                                    if (item != null) {
                                        items.add(item);
                                    }
                                }
                                groups.add(items);
                            }
                        }
                        ArrayList<List<AdItem>> nonEmptyGroups = null;
                        if (groups != null) {
                            nonEmptyGroups = new ArrayList<>();
                            for (List<AdItem> items : groups) {
                                if (!items.isEmpty()) {
                                    nonEmptyGroups.add(items);
                                }
                            }
                        }
                        String name = slot.name;
                        // A slot is dropped, with only a log line, if its name is blank or none of
                        // its groups kept an item.
                        boolean valid = name != null && !StringsKt.isBlank(name)
                                && nonEmptyGroups != null && !nonEmptyGroups.isEmpty();
                        if (valid) {
                            for (List<AdItem> items : nonEmptyGroups) {
                                if (items.isEmpty()) {
                                    valid = false;
                                    break;
                                }
                            }
                        }
                        if (valid) {
                            ArrayList<List<AdItem>> sortedGroups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nonEmptyGroups, 10));
                            for (List<AdItem> items : nonEmptyGroups) {
                                // Items in each group are sorted with PriorityComparator. The
                                // first item of the first sorted group decides the slot's
                                // fullscreen format below.
                                sortedGroups.add(CollectionsKt.sortedWith(items, new PriorityComparator<>()));
                            }
                            Integer strategyType = slot.strategyType;
                            Long delay;
                            LoadStrategy strategy;
                            // The delay is read inside the condition. strategyType 2 with delay
                            // 3000 gives DelayedStrategy(3000). Type 2 with a null or zero delay
                            // falls through to the else branch, where anything other than 1 gets
                            // DEFAULT.
                            if (strategyType != null && strategyType.intValue() == 2 && (delay = slot.delay) != null && delay > 0L) {
                                strategy = new DelayedStrategy(slot.delay);
                            } else {
                                Integer type = slot.strategyType;
                                strategy = type == null || type.intValue() != 1 ? Strategies.DEFAULT : Strategies.SINGLE;
                            }
                            Integer count = slot.count;
                            // The count is clamped to at least 1: null gives 1, 0 gives 1, and 3
                            // stays 3.
                            int max = Math.max(count != null ? count.intValue() : 1, 1);
                            int firstType = ((AdItem) CollectionsKt.first((List) CollectionsKt.first(sortedGroups))).type;
                            // The whole slot counts as fullscreen when its first item's type is in
                            // AdTypeSets.fullscreenTypes. Other items' types are not checked.
                            boolean fullscreen = AdTypeSets.Companion.fullscreenTypes.contains(firstType);
                            Integer preload = slot.preload;
                            // preload and exclusive are true only when the value is exactly 1.
                            boolean preloadSet = preload != null && preload.intValue() == 1;
                            Integer exclusive = slot.exclusive;
                            boolean exclusiveSet = exclusive != null && exclusive.intValue() == 1;
                            adSlot = new AdSlot(slot.name, sortedGroups, preloadSet, max, strategy, fullscreen, exclusiveSet);
                        } else if (AdLogSwitch.enabled) {
                            Log.e(AdLogSwitch.tag, slot + " config error, skipped");
                        }
                    }
                    if (adSlot != null) {
                        builtCaches.add(adSlot);
                    }
                }
                // Aliases that reuse another slot's cache
                for (Map.Entry entry : (Set<Map.Entry>) fakeHighMap.entrySet()) {
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    AdCache target = null;
                    // The target is looked up by getOid among the slot caches built above. If the
                    // target slot was dropped, the alias is silently not created.
                    for (AdCache cache : builtCaches) {
                        if (Intrinsics.areEqual(cache.getOid(), value)) {
                            target = cache;
                            break;
                        }
                    }
                    if (target != null) {
                        boolean fullscreen = target.isFullscreen();
                        // The alias copies its target's fullscreen flag, so it fits into chains
                        // alongside the target.
                        builtCaches.add(new DelegatingAdCache(key, target, fullscreen));
                    }
                }
                // Groups of slots tried in order; all members must share one format
                for (Map.Entry entry : (Set<Map.Entry>) preloadGroups.entrySet()) {
                    String key = (String) entry.getKey();
                    Iterable value = (List) entry.getValue();
                    ArrayList<AdCache> members = new ArrayList<>();
                    for (String memberName : (Iterable<String>) value) {
                        AdCache found = null;
                        for (AdCache cache : builtCaches) {
                            if (Intrinsics.areEqual(cache.getOid(), memberName)) {
                                found = cache;
                                break;
                            }
                        }
                        // Names that don't resolve are left out without a log. If general_mrec
                        // were dropped, "native" would chain only high_native and general_native.
                        if (found != null) {
                            members.add(found);
                        }
                    }
                    if (!members.isEmpty()) {
                        // The first member's fullscreen flag is the reference. One member that
                        // differs makes the whole chain skipped.
                        boolean fullscreen = ((AdCache) CollectionsKt.first(members)).isFullscreen();
                        boolean sameFormat = true;
                        for (AdCache member : members) {
                            if (member.isFullscreen() != fullscreen) {
                                sameFormat = false;
                                break;
                            }
                        }
                        if (sameFormat) {
                            ArrayList<String> memberNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(members, 10));
                            for (AdCache member : members) {
                                memberNames.add(member.getOid());
                            }
                            // The chain stores member names rather than cache objects, and gets
                            // the shared fullscreen flag.
                            builtCaches.add(new ChainedAdCache(key, memberNames, fullscreen));
                            continue;
                        }
                        if (AdLogSwitch.enabled) {
                            Log.e(AdLogSwitch.tag, key + " config error: " + value + " should ALL be fullscreen\uff08or opposite\uff09format, skipped");
                        }
                    } else if (AdLogSwitch.enabled) {
                        // This branch runs only when none of the listed names resolved to a cache.
                        Log.e(AdLogSwitch.tag, key + " config error: " + value + " not available, skipped");
                    }
                }
                newCaches = builtCaches;
            }
            // The built caches go into the same static list that was emptied above, so
            // AdManager.getAdCache sees the new setup.
            caches.addAll(newCaches);
            // Logging is switched on only after the build, so the config-error logs above appear
            // only if AdLogSwitch.enabled was already true beforehand.
            AdLogSwitch.enabled = true;
            StringsKt.isBlank("AdPack");
            AdLogSwitch.tag = "AdPack";
            AdConfig.enabled = true;
        }
        AdConfig.Callback cb;
        // onDone checks isFinishing, so a callback that arrives after the activity has finished
        // starts no preload.
        cb = new AdConfig.Callback() {
            @Override
            public void onDone() {
                if (EntryActivity.this.isFinishing()) {
                    return;
                }
                EntryActivity.this.preloadAd();
            }
        };
        // If the SDK is already initialized, preloading starts at once. Otherwise the callback
        // waits in the static AdConfig.listener.
        if (AppLovinSdk.getInstance(App.getContext()).isInitialized()) {
            cb.onDone();
        } else {
            AdConfig.listener = cb;
        }

        initSingular(getApplicationContext());
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(AppCallbacks.FCM_TOKEN_LISTENER);
    }

    @Override
    public void onDestroy() {
        // The static listener is cleared here because the anonymous callback holds a reference to
        // this activity. Leaving it set would keep the destroyed activity reachable.
        AdConfig.listener = null;
        super.onDestroy();
    }

    /**
     * Only the "native" and "native_banner" chains are preloaded. A null lookup, such as a chain
     * skipped for a config error, is simply passed over.
     */
    private void preloadAd() {
        AdCache nativeCache = AdManager.getAdCache("native");
        if (nativeCache != null) {
            nativeCache.load(this);
        }
        AdCache nativeBannerCache = AdManager.getAdCache("native_banner");
        if (nativeBannerCache != null) {
            nativeBannerCache.load(this);
        }
    }

    @Override
    public void onDismiss() {
        //splash->HomeActivity
        Intent mIntent = new Intent();
        // All launch extras are copied over, including key_source or key_intent from the factory
        // methods below. HomeActivity therefore receives them.
        Intent intent = getIntent();
        if (null != intent.getExtras()) {
            Bundle bundle = intent.getExtras();
            mIntent.putExtras(bundle);
        }

        mIntent.setClass(this, HomeActivity.class);
        // setFlags replaces any existing flags, and CLEAR_TOP is then added. With NEW_TASK and
        // CLEAR_TASK, the old task is cleared, so back from HomeActivity does not return to this
        // screen.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
    }

    /**
     * The key comes from a string resource. Any Exception from initialization is caught and
     * wrapped in a failure message, so onCreate continues whatever the outcome.
     */
    private static void initSingular(Context context) {
        try {
            InitConfig config = new InitConfig();
            config.key = context.getString(R.string.ad_test_6);
            AdTestInitializer.init(context, config);
            new InitMessage(config);
        } catch (Exception e) {
            new SingularInitFailedMessage(e);
        }
    }

    /**
     * Builds an intent to this activity that tags the launch with a source string under
     * key_source.
     */
    public static Intent createSourceIntent(Context context, String source) {
        Intent intent = new Intent(context, EntryActivity.class);
        intent.putExtra("key_source", source);
        return intent;
    }

    /**
     * Wraps the given intent's target class name and extras in an IntentPack under key_intent. The
     * class name is null when the intent has no explicit component.
     */
    public static Intent createIntent(Context context, Intent rootIntent) {
        Intent intent = new Intent(context, EntryActivity.class);
        String className = null;
        ComponentName component = rootIntent.getComponent();
        if (null != component) {
            className = component.getClassName();
        }
        intent.putExtra("key_intent", new IntentPack(className, rootIntent.getExtras()));
        // NEW_TASK lets a non-activity context start this intent. CLEAR_TOP removes activities
        // above an existing instance in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    private void showSplash() {
        // commitAllowingStateLoss lets the splash be shown even from a dialog dismissal that
        // happens after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new SplashFragment()).commitAllowingStateLoss();
    }

    @Override
    public String getPageName() {
        return "HomeActivity";
    }

    @Override
    public void onSelected(String data) {
        // The selected string is passed to PushActivity unchanged under the "data" extra.
        Intent intent = new Intent(this, PushActivity.class)
                .putExtra("data", data);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back event is logged after super.onBackPressed has already started finishing the
        // activity.
        Analytics.logEvent(getApplicationContext(), "splash_normal", "back");
    }
}
