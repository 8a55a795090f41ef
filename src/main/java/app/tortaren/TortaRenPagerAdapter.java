/*
 * Builds the custom theme editor's pages: background, button, an optional button effect page and
 * sound. Each page is a fragment given its part of the theme as arguments and this adapter as its
 * callback. Those callbacks mark the theme unsaved and push the change to the activity. Pages are
 * kept in order as title/fragment pairs, and item ids equal positions, so getFragmentAt can
 * rebuild the tag FragmentPagerAdapter gives an attached page. The effect page exists only when
 * EffectApplier reports support, giving three or four pages.
 */
package app.tortaren;

import android.os.Bundle;
import android.util.SparseIntArray;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.bralerix.model.CustomTheme2;
import com.bralerix.tortaren.TortaRenActivity;
import com.bralerix.tortaren.model.ButtonEffectItem;
import com.bralerix.tortaren.model.ButtonInfo;
import com.bralerix.tortaren.model.ButtonItem;
import com.bralerix.widget.ColorPickerView;

import app.keyboard.support.EffectApplier;
import background.BackgroundFragment;
import background.ButtonListFragment;
import background.CustomButtonEffectFragment;
import background.SoundFragment;

import java.util.ArrayList;

public final class TortaRenPagerAdapter extends FragmentPagerAdapter
        implements BackgroundFragment.PickerCallback, ColorPickerView.OnColorChangedListener, ButtonItemAdapter.OnButtonSelectedListener, CustomButtonEffectFragment.ItemSelectListener, SoundFragment.SoundPickerListener {

    private static final int PAGE_BACKGROUND = 0;

    /**
     * Set by each constructor to the last page's index: 3 with the effect page, 2 without. Being
     * static, the most recently built adapter wins.
     */
    public static int lastPageIndex = 3;
    /**
     * Opacity per preset colour, keyed by ARGB value. get returns 0 for an unlisted colour unless
     * a default is passed. The keys are negative ints and not in ascending order, so append falls
     * back to a sorted insert for some of them.
     */
    public static final SparseIntArray colorOpacities = new SparseIntArray();

    public TortaRenActivity activity;
    public int containerId;
    public CustomTheme2 theme;
    public ArrayList<Pair<String, Fragment>> pages;

    static {
        colorOpacities.append(0xFFFF1F5F, 100);
        colorOpacities.append(0xFFFF7F00, 100);
        colorOpacities.append(0xFF00B775, 78);
        colorOpacities.append(0xFF0072FF, 100);
        colorOpacities.append(0xFF6B47F9, 100);
    }

    public TortaRenPagerAdapter(TortaRenActivity activity, FragmentManager fm,
                                    int resId, CustomTheme2 theme) {
        super(fm);
        this.activity = activity;
        this.containerId = resId;
        this.theme = theme;
        boolean effectSupported = EffectApplier.isApiSupported();
        pages = new ArrayList<>();
        String backgroundDownloadUrl = theme.originalImagePath;
        // When the original image is the bundled default asset, its path is copied into
        // downloadUrl so the background page receives that asset as its download_url.
        if ("file:///android_asset/images/theme/custom_background_1.webp".equals(backgroundDownloadUrl)) {
            theme.downloadUrl = theme.originalImagePath;
        }
        String backgroundTitle = activity.getString(R.string.background);
        BackgroundFragment backgroundFragment = new BackgroundFragment();
        Bundle backgroundArgs = new Bundle();
        backgroundArgs.putString("download_url", theme.downloadUrl);
        backgroundFragment.setArguments(backgroundArgs);
        backgroundFragment.pickerCallback = this;
        pages.add(new Pair<String, Fragment>(backgroundTitle, backgroundFragment));
        String buttonTitle = activity.getString(R.string.button);
        int borderStyle = theme.getKeyBorderStyle();
        ButtonInfo buttonInfo = theme.getButtonInfo();
        ButtonListFragment buttonListFragment = new ButtonListFragment();
        Bundle buttonArgs = new Bundle();
        buttonArgs.putInt("key_border_style", borderStyle);
        buttonArgs.putParcelable("button_info", buttonInfo);
        buttonListFragment.setArguments(buttonArgs);
        buttonListFragment.buttonSelectedListener = this;
        pages.add(new Pair<String, Fragment>(buttonTitle, buttonListFragment));
        if (effectSupported) {
            String effectTitle = activity.getString(R.string.button_effect);
            ButtonEffectItem buttonEffectItem = theme.getButtonEffect();
            CustomButtonEffectFragment effectFragment = new CustomButtonEffectFragment();
            Bundle effectArgs = new Bundle();
            effectArgs.putParcelable("key_button_effect_item", buttonEffectItem);
            effectFragment.setArguments(effectArgs);
            effectFragment.listener2 = this;
            pages.add(new Pair<String, Fragment>(effectTitle, effectFragment));
        }
        String soundTitle = activity.getString(R.string.title_sound);
        Sound backgroundSound = theme.getSound();
        SoundFragment soundFragment = new SoundFragment();
        Bundle soundArgs = new Bundle();
        soundArgs.putParcelable("key_sound_item", backgroundSound);
        soundFragment.setArguments(soundArgs);
        soundFragment.callback = this;
        pages.add(new Pair<String, Fragment>(soundTitle, soundFragment));

        // Computed after the optional effect page is added, so it reflects the real page count.
        lastPageIndex = pages.size() - 1;
    }

    /**
     * Rebuilds the tag FragmentPagerAdapter assigns from the container id and getItemId, e.g.
     * container 42 and id 0 give "android:switcher:42:0". Returns null if that page hasn't been
     * instantiated yet.
     */
    public final Fragment getFragmentAt(long id) {
        FragmentManager fm = activity.getSupportFragmentManager();
        return fm.findFragmentByTag("android:switcher:" + containerId + ":" + id);
    }

    public final BackgroundFragment getBackgroundFragment() {
        // The background page is always added first, so its id is 0.
        return (BackgroundFragment) getFragmentAt(PAGE_BACKGROUND);
    }

    @Override
    public final int getCount() {
        // Replaces a null list with an empty one, so the pager sees zero pages instead of failing.
        if (pages == null) {
            pages = new ArrayList<>();
        }
        return pages.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // A null list or an out-of-range position yields null rather than an exception.
        if (pages == null || position < 0 || position >= pages.size()) {
            return null;
        }
        return pages.get(position).second;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return pages.get(position).first;
    }

    @Override
    public final void onColorChanged(int type, int color) {
        // Any colour change marks the theme unsaved before it is dispatched, even for an unknown
        // type.
        theme.isSaved = false;
        // Type 0 sets the keyboard background, 1 the button background and 2 the button theme
        // colour. Type 3 keeps the current border style, info and opacity and passes the new
        // colour where onButtonSelected passes dividerColor. Other types change nothing else.
        switch (type) {
            case 0:
                activity.updateBackgroundColor(color);
                break;
            case 1:
                activity.updateButtonBackgroundColor(color);
                break;
            case 2:
                activity.updateButtonThemeColor(color);
                break;
            case 3:
                activity.updateButtonStyle(theme.getKeyBorderStyle(), theme.getButtonInfo(),
                        theme.keyBorderOpacity, color);
                break;
            default:
        }
    }

    @Override
    public final void onButtonSelected(ButtonItem button) {
        theme.isSaved = false;
        ButtonInfo buttonInfo;
        // A null button, or one without info, falls back to the default button info.
        if (button != null && button.getButtonInfo() != null) {
            buttonInfo = button.getButtonInfo();
        } else {
            buttonInfo = ButtonInfo.getDefault();
        }
        int borderStyle;
        // The border style comes from the info id: 0 for the flat id, 1 for the normal id, 2 for
        // any other.
        if (ButtonInfo.getFlat().id.equals(buttonInfo.id)) {
            borderStyle = 0;
        } else if (ButtonInfo.getNormal().id.equals(buttonInfo.id)) {
            borderStyle = 1;
        } else {
            borderStyle = 2;
        }
        int buttonOpacity;
        // Crossing style families resets opacity: moving from a newer style to an old style gives
        // 48, and old to newer gives 255. Staying within the same family keeps
        // theme.keyBorderOpacity.
        if (buttonInfo.isOldStyle() && !theme.getButtonInfo().isOldStyle()) {
            buttonOpacity = 48;
        } else if (!buttonInfo.isOldStyle() && theme.getButtonInfo().isOldStyle()) {
            buttonOpacity = 255;
        } else {
            buttonOpacity = theme.keyBorderOpacity;
        }
        // The theme's divider colour is passed as the style colour, then the preview is refreshed.
        activity.updateButtonStyle(borderStyle, buttonInfo, buttonOpacity, theme.dividerColor);
        activity.refreshPreview();
    }
}
