/*
 * Holds a custom keyboard theme taken from the intent extra "key_theme" and exposes its parts as
 * LiveData: keyboard background, text and hint colors, key, function key, space key and divider
 * backgrounds and opacities. The constructor fills these according to the key border style, then
 * calls saveTheme, which applies the theme's sound, adds the theme to AppFilter.Blocklist, marks
 * it saved and logs analytics events. applyState becomes APPLY when a theme exists;
 * onPurchaseComplete and unlock save again. A missing theme sets emptyState true and leaves the
 * other values unset.
 */
package app.jalrerel;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.startup.AppContext;
import app.theme.creator.CustomBackgroundTracker;

import settings.DictStore;

import com.bralerix.event.app.EventLogger;
import com.bralerix.model.CustomTheme2;
import com.bralerix.plugin.manager.App;
import com.bralerix.tortaren.model.ButtonEffectItem;

import analytics3.AnalyticsTracker;

import core.AppFilter;

import sync.CloudSyncManager;

import customtheme.CustomTheme;

import sounds.SoundManager;
import sounds.Sound;

import services.ServiceManager;
import services.ServiceType;

import kotlin.jvm.internal.Intrinsics;

import utils.BitmapSaver;

public final class TortaRenViewModel extends ViewModel {
    /**
     * Null when the intent has no "key_theme" extra; each method checks it before use.
     */
    public final CustomTheme2 theme;

    public final MutableLiveData emptyState;
    public final MutableLiveData<ApplyOrPurchase> applyState;
    /**
     * Same object as applyState, so setting either updates both observers.
     */
    public final MutableLiveData applyStateView;

    public final MutableLiveData keyboardBackground;

    public final MutableLiveData textColor;

    public final MutableLiveData hintColor;

    public final MutableLiveData  keyBorderLive;

    public final MutableLiveData  keyBorderOpacity;

    public final MutableLiveData keyBackground;

    public final MutableLiveData  dividerOpacity;

    public final MutableLiveData  functionKeyBackground;

    public final MutableLiveData dividerBackground;

    public final MutableLiveData spaceKeyBackground;

    public final MutableLiveData<Boolean> savedFlag;
    /**
     * Same object as savedFlag; clearSavedFlag sets it to false.
     */
    public final MutableLiveData savedFlagView;

    public TortaRenViewModel(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        theme = intent.getParcelableExtra("key_theme");

        // Starts false so observers see a theme unless the extra was missing.
        emptyState = new MutableLiveData(Boolean.FALSE);

        applyState = new MutableLiveData<>();
        applyStateView = applyState;

        keyboardBackground = new MutableLiveData<>();

        textColor = new MutableLiveData<Integer>();

        hintColor = new MutableLiveData<Integer>();

        new MutableLiveData<Integer>();

        keyBorderLive = new MutableLiveData();

        keyBorderOpacity = new MutableLiveData();

        keyBackground = new MutableLiveData();

        dividerOpacity = new MutableLiveData<Integer>();

        functionKeyBackground = new MutableLiveData<>();

        dividerBackground = new MutableLiveData<>();

        spaceKeyBackground = new MutableLiveData<>();

        savedFlag = new MutableLiveData();
        savedFlagView = savedFlag;
        if (theme == null) {
            emptyState.setValue(Boolean.TRUE);
        } else {
            keyboardBackground.setValue(theme.createKeyboardBackground(AppContext.getInstance().getContext()));
            {
                textColor.setValue(this.theme.textColor);
                hintColor.setValue(this.theme.hintLabelColor);
                Object obj;
                // Styles other than 0, 1 and 2 leave all key and divider LiveData unset.
                switch  (theme.getKeyBorderStyle()){
                    // Style 0 sets both opacities to 0 and derives the divider background from
                    // dividerColor combined with keyBorderOpacity; keyBackground stays unset.
                    case 0:
                        keyBorderOpacity.setValue(0);
                        dividerOpacity.setValue(0);
                        {
                            MutableLiveData  mutableLiveData =   dividerBackground;
                            {
                                obj = BitmapSaver.colorWithOpacity(theme.keyBorderOpacity, theme.dividerColor);
                                mutableLiveData.setValue(obj);

                            }

                            break;

                        }

                    // Style 1 builds the key background and zeroes divider opacity and divider
                    // background.
                    case 1:
                        keyBackground.setValue(theme.createKeyBackground(AppContext.getInstance().getContext()));
                        dividerOpacity.setValue(0);
                        MutableLiveData mutable = dividerBackground;
                        {
                            mutable.setValue(0);
                        }
                        break;
                    // Style 2 builds key, function key and space key backgrounds; dividerOpacity
                    // is not set in this branch.
                    case 2:
                        keyBackground.setValue(theme.createKeyBackground(AppContext.getInstance().getContext()));
                        functionKeyBackground.setValue(theme.createFunctionKeyBackground(AppContext.getInstance().getContext()));
                        MutableLiveData  mutable2 = dividerBackground;
                        mutable2.setValue(0);
                        Object  spaceKeyBg = theme.createSpaceKeyBackground(AppContext.getInstance().getContext());
                        spaceKeyBackground.setValue(spaceKeyBg);

                        break;

                }



            }
        }
        // Saving runs on each construction; with a theme present, creating the view model already
        // stores it and logs the save event.
        saveTheme();
        if (theme != null) {
            applyStateView.setValue(ApplyOrPurchase.APPLY);
        }

    }

    /**
     * Acts only when applyState currently holds PURCHASE: logs diy_unlock, switches to APPLY and
     * saves the theme again.
     */
    public final void onPurchaseComplete() {
        ApplyOrPurchase value = applyState.getValue();

        if (value == ApplyOrPurchase.PURCHASE) {
            AnalyticsTracker.getInstance().logEvent("diy_unlock", null);
            if (theme != null) {
                applyState.setValue(ApplyOrPurchase.APPLY);
            }
            saveTheme();


        }
    }

    /**
     * Does nothing without a theme. Otherwise it first updates the sound, then adds the theme to
     * the filter, refreshes and notifies observers, marks it saved and logs events; the add result
     * is kept in saveResult.
     */
    public final void saveTheme() {
        ServiceType serviceType = ServiceType.SERVICE_SETTING;
        CustomTheme2 customTheme = theme;
        if (customTheme == null) {
            return;
        }
        // Sound settings change only when the theme names a sound; a name that SoundManager cannot
        // resolve clears the synced sound and turns keypress sound off.
        if (customTheme.getSound() != null) {

            Sound sound = SoundManager.resolve(customTheme.getSound());
            {
                DictStore dictStore = (DictStore) ServiceManager.getService(serviceType);
                if (sound != null) {
                    // The resolved sound takes the volume already stored in DictStore, then is
                    // synced and sound is switched on.
                    sound.setVolume(dictStore.getKeypressVolume());
                    CloudSyncManager syncManager = CloudSyncManager.getInstance();
                    syncManager.setSound(sound);
                    dictStore.setSoundEnabled(true);
                } else {
                    CloudSyncManager syncManager = CloudSyncManager.getInstance();
                    syncManager.setSound(null);
                    dictStore.setSoundEnabled(false);
                }
            }
        }
        AppFilter filter = AppFilter.Blocklist.instance;
        saveResult = filter.addCustomTheme(customTheme);
        // notifyChanged follows refresh, so observers are told only after the filter has been
        // refreshed.
        filter.refresh();
        filter.observer.notifyChanged();
        customTheme.isSaved = true;
        App.getInstance();
        EventLogger.EventParams params = new EventLogger.EventParams();
        String backgroundUrl = CustomBackgroundTracker.currentBackgroundUrl;
        // Without a tracked background URL the event records "own_pic".
        String str2 = backgroundUrl == null ? "own_pic" : backgroundUrl;
        params.bundle.putString("url", str2);
        EventLogger.logEvent("theme_customized_save", "success", "item", params);
        ButtonEffectItem buttonEffect = customTheme.getButtonEffect();
        // The button effect event is logged only for a present effect whose type is not 0, with
        // the id sent as a string.
        if (!(buttonEffect == null || buttonEffect.getType() == 0)) {
            int id = buttonEffect.getId();
            String eventName = EventLogger.TAG;
            Bundle bundle = new Bundle();
            bundle.putString("button_effect_id", String.valueOf(id));
            AnalyticsTracker.getInstance().logEvent(
                    "custom_button_effect" + "_" + "save", bundle);
        }
    }

    /**
     * Return value of the last addCustomTheme call; stays null until saveTheme reaches that call.
     */
    public CustomTheme saveResult;
    /** Set only when a rewarded ad was watched to the end. */
    public Object unlockData;

    /**
     * Saves again only when unlockData is set; otherwise the call does nothing.
     */
    public final void unlock() {
        if (unlockData != null) {
            saveTheme();
        }
    }

    /**
     * Sets savedFlag to false only for a theme whose isSaved mark is set, which saveTheme does on
     * every completed save.
     */
    public final void clearSavedFlag() {
        CustomTheme2 customTheme = theme;
        if (customTheme != null) {
            if (customTheme.isSaved) {
                savedFlag.setValue(Boolean.FALSE);
            }
        }
    }


}
