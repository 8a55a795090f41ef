/*
 * Builds and runs the keyboard's fun panel: a bottom tab bar of five equal-width buttons
 * (alphabet, emoji, sticker, emoticon, delete) with a content container stretched above it.
 * onCreate and onNewIntent store the launching intent and its "source" extra. createView builds
 * both views, opens the container's static default type, wraps the root in a presenter holding a
 * KeyboardBoard, then calls openSourceTab and logTabShow. openSourceTab switches to the sticker
 * tab when a source is present and then consumes it. onShow and onHide pass the call to whichever
 * content is current, and onDestroy releases the presenters; createView must run before onShow or
 * onDestroy, because tracker and funHolder are first set there.
 */
package rentelix;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.modulesystem.workman.WorkMan;
import com.kika.modulesystem.workman.WorkMode;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunContentModel;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunModel;
import com.bralerix.inputmethod.keyboard.ui.view.fun.FunBottomView;
import com.bralerix.inputmethod.keyboard.ui.view.fun.FunContainerLayout;
import com.bralerix.inputmethod.keyboard.ui.view.fun.FunContainerView;
import com.bralerix.event.app.EventLogger;

import analytics3.AnalyticsTracker;
import app.event.EventMsg;
import app.keyboard.support.FunViewFactory;
import app.keyboard.support.KeyboardBoards;
import app.popup.EmoticonPopup;
import app.popup.PopupManager;
import app.startup.AppContext;
import component.BoardComponent;
import display.DimenUtils;
import emoji.EmojiPanelState;
import viewutil.EventBusPoster;
import boardsize.KeyboardBoard;
import funbottom.AlphaItem;
import funbottom.DeleteItem;
import funbottom.FunTypeItem;
import perf.LaunchTimer;
import presenter.ComponentPresenter;
import reddot.RedDotManager;
import core.AppFilter;
import utils.BitmapSaver;
import util.DrawableUtils;
import util.PrefStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself with the container as its type-change listener in createView, and keeps the
 * state that the lifecycle callbacks share.
 */
public final class FunPanel extends BoardComponent implements FunContainerView.OnFunTypeChangedListener {
    public FunBottomView bottomView;
    public FunContainerView funContainer;
    public ComponentPresenter funHolder;
    /**
     * Set only in createView and dereferenced in onShow, so onShow before createView would throw.
     */
    public KeyboardBoard tracker;
    /**
     * Id returned by the IO task submitted in onShow; each show overwrites it, so onDestroy
     * cancels only the most recent task, and it stays 0 until the first show.
     */
    public int loadTaskId;
    public Intent intent;
    /**
     * Copied from the intent's "source" extra and set back to null by openSourceTab once it has
     * been acted on, so the sticker jump happens once for each intent.
     */
    public String source;
    /**
     * Starts as the emoji type; logTabShow reads it to choose which tab event to send.
     */
    public FunModel.FunType currentFunType = FunModel.FunType.FUN_TYPE_EMOJI;

    @Override
    public void onCreate(final Intent intent) {
        // Remember when the emoji panel was entered for the first time
        LaunchTimer timer = LaunchTimer.INSTANCE;
        // The 0 check keeps the first entry's timestamp; later entries leave it unchanged, and
        // elapsedRealtime counts time spent in deep sleep too.
        if (timer.emojiEnterTime == 0) {
            timer.emojiEnterTime = SystemClock.elapsedRealtime();
        }

        EmojiPanelState.active = true;
        EmojiPanelState.update();
        PrefStore.putBoolean("pref_emoji_has_entered", true);
        this.intent = intent;
        // A null intent leaves source holding whatever value it had before.
        if (intent != null) {
            source = intent.getStringExtra("source");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public View createView(final ViewGroup parentViewGroup) {
        // The root layout takes its context from KeyboardBoards, while the bar and the container
        // use the parent's context.
        final Context context = KeyboardBoards.getContext();
        final FrameLayout.LayoutParams fullScreen = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        final FunContainerLayout contentView = new FunContainerLayout(context);
        contentView.setLayoutParams(fullScreen);
        this.bottomView = new FunBottomView(parentViewGroup.getContext());
        // This id is the anchor for the container's ABOVE rule, so it must be set before the
        // container is laid out.
        this.bottomView.setId(R.id.bottom_view);

        final int bottomViewHeight = parentViewGroup.getResources().getDimensionPixelOffset(R.dimen.keyboard_fun_container_bottom_height);
        final RelativeLayout.LayoutParams bottomLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bottomViewHeight);
        bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        this.bottomView.setLayoutParams(bottomLp);
        final FunBottomView bottom = this.bottomView;
        // The five models are built in a fixed order, and that order is the left-to-right tab
        // order. Alphabet and delete take their icon from a theme attribute; emoji, sticker and
        // emoticon use dark and light resource pairs, and sticker and emoticon also carry a red
        // dot type.
        FunModel.FunType funType = FunModel.FunType.FUN_TYPE_ALPHA;
        final ArrayList<FunModel> funList = new ArrayList<>();
        funList.add(new FunModel.FunModelBuilder(funType).setIconThemeAttr("iconAlphabet").build());
        funType = FunModel.FunType.FUN_TYPE_EMOJI;
        funList.add(new FunModel.FunModelBuilder(funType).setIconDarkResId(R.drawable.ic_keyboard_symbol_emoji_dark).setIconLightResId(R.drawable.ic_keyboard_symbol_emoji_light).build());
        funType = FunModel.FunType.FUN_TYPE_STICKER;
        funList.add(new FunModel.FunModelBuilder(funType).setIconDarkResId(R.drawable.ic_keyboard_symbol_sticker_dark).setIconLightResId(R.drawable.ic_keyboard_symbol_sticker_light).setRedDot(RedDotManager.RedDotType.RD_KB_STICKER).build());
        funType = FunModel.FunType.FUN_TYPE_EMOTICON;
        funList.add(new FunModel.FunModelBuilder(funType).setIconDarkResId(R.drawable.ic_keyboard_symbol_emoticon_dark).setIconLightResId(R.drawable.ic_keyboard_symbol_emoticon_light).setRedDot(RedDotManager.RedDotType.RD_KB_EMOTION).build());
        funType = FunModel.FunType.FUN_TYPE_DELETE;
        funList.add(new FunModel.FunModelBuilder(funType).setIconThemeAttr("emojiDeleteKeyIcon").build());
        // Only models that are FunContentModel instances go into the shared cache, keyed by their
        // type.
        for (final FunModel funModel : funList) {
            if (funModel instanceof FunContentModel) {
                FunViewFactory.viewCache.put(funModel.getFunType(), (FunContentModel) funModel);
            }
        }
        Objects.requireNonNull(bottom);
        // The holder list is replaced on every call, before any comparison of the models.
        bottom.itemHolders = new ArrayList<>();
        final List<FunModel> preModels = bottom.funModels;
        // Compares list references, not contents.
        if(preModels != null && preModels == funList) {
            //data stays the same, don't do anything
        } else {
            bottom.funModels = funList;
            for (final FunModel funModel : funList) {
                final Context context2 = bottom.getContext();
                final LinearLayout.LayoutParams fullWidthParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // Each item has weight 1, so the bar's width is split evenly: five items each get
                // one fifth.
                fullWidthParams.weight = 1.0f;
                final FrameLayout itemLayout = new FrameLayout(context2);
                itemLayout.setLayoutParams(fullWidthParams);
                final ImageButton image = new ImageButton(context2);
                image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                final int padding = DimenUtils.dpToPx(context2, 4.0f);
                image.setPadding(padding, padding, padding, padding);
                image.setBackgroundResource(R.drawable.keyboard_btn_default_background);
                image.setId(R.id.fun_bottom_image);
                // With no theme attribute, the icon is built as a selector from the resource pair,
                // and both bitmaps are tinted with the same bottom icon color. The light bitmap is
                // shown when the item is selected or pressed, and the dark one otherwise.
                if (TextUtils.isEmpty(funModel.getIconThemeAttr())) {
                    final int iconDarkResId = funModel.getDarkIconResId();
                    final int iconLightResId = funModel.getLightIconResId();
                    final Resources resources = context2.getResources();
                    final int iconColor = FunViewFactory.getBottomIconColor();
                    final int backgroundColor = FunViewFactory.getPressedBgColor();
                    final StateListDrawable stateListDrawable = new StateListDrawable();
                    final Drawable normalIcon = new BitmapDrawable(resources, BitmapSaver.tintBitmap(resources, iconDarkResId, iconColor));
                    final Drawable pressIcon = new BitmapDrawable(resources, BitmapSaver.tintBitmap(resources, iconLightResId, iconColor));
                    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, pressIcon);
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressIcon);
                    // The empty state set must be added last, because StateListDrawable picks the
                    // first state that matches and an empty set matches everything.
                    stateListDrawable.addState(new int[0], normalIcon);
                    image.setImageDrawable(stateListDrawable);
                    final int rippleColor = resources.getColor(R.color.ripple);
                    // The ripple draws over a drawable filled with the pressed background color,
                    // and the white ColorDrawable acts as its mask, keeping the ripple inside the
                    // button's bounds.
                    image.setBackground(new RippleDrawable(ColorStateList.valueOf(rippleColor), DrawableUtils.createDrawable(backgroundColor), new ColorDrawable(Color.WHITE)));
                } else {
                    // Theme-attribute icons are tinted with MULTIPLY, except the delete icon,
                    // which keeps its own colors.
                    if (!FunModel.FunType.FUN_TYPE_DELETE.equals(funModel.getFunType())) {
                        image.setColorFilter(FunViewFactory.getBottomIconColor(), PorterDuff.Mode.MULTIPLY);
                    }
                    image.setImageDrawable(AppFilter.Blocklist.instance.getDrawable(funModel.getIconThemeAttr()));
                }
                itemLayout.addView(image);
                // Only models with a red dot type get the dot; in this list those are sticker and
                // emoticon.
                if (funModel.getRedDotsType() != null) {
                    final ImageView redDot = new ImageView(context2);
                    final FrameLayout.LayoutParams redDotLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // The dot sits at the top
                    // center, pushed by the margins below.
                    redDotLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    // With horizontal centering, FrameLayout offsets the child by leftMargin minus
                    // rightMargin, so 20dp - 10dp puts the dot 10dp right of center and 10dp below
                    // the top.
                    redDotLayoutParams.leftMargin = DimenUtils.dpToPx(context2, 20.0f);
                    redDotLayoutParams.rightMargin = DimenUtils.dpToPx(context2, 10.0f);
                    redDotLayoutParams.topMargin = DimenUtils.dpToPx(context2, 10.0f);
                    redDot.setLayoutParams(redDotLayoutParams);
                    redDot.setImageResource(R.drawable.red_dot);
                    redDot.setId(R.id.fun_bottom_red_dot);
                    itemLayout.addView(redDot);
                }
                final ArrayList holders = bottom.itemHolders;
                final ComponentPresenter holder = new ComponentPresenter(itemLayout);
                // Each item presenter holds a single component in slot 0.
                final int i = 0;
                // Chooses the item's component by type: the three content types share FunTypeItem,
                // built with their own type, while alphabet and delete get their own item classes.
                // The model is bound right after the component is added.
                switch (funModel.getFunType()) {
                    case FUN_TYPE_ALPHA: {
                        final AlphaItem content = new AlphaItem();
                        holder.addComponent(i, content);
                        holder.bind(funModel);
                        break;
                    }
                    case FUN_TYPE_EMOJI:
                    case FUN_TYPE_STICKER:
                    case FUN_TYPE_EMOTICON: {
                        final FunTypeItem content2 = new FunTypeItem(funModel.getFunType());
                        holder.addComponent(i, content2);
                        holder.bind(funModel);
                        break;
                    }
                    case FUN_TYPE_DELETE: {
                        final DeleteItem content3 = new DeleteItem();
                        holder.addComponent(i, content3);
                        holder.bind(funModel);
                        break;
                    }
                }
                // Holders are added in the same order as the items, so an index into itemHolders
                // matches the bar position.
                holders.add(holder);
                bottom.addView(itemLayout);
            }
        }
        // The bar color is looked up by theme key, and 0, which is fully transparent, is used when
        // the key is missing.
        this.bottomView.setBackgroundColor(AppFilter.Blocklist.instance.getColor("emojiBottomgBgColor", 0));
        contentView.addView(this.bottomView);
        this.funContainer = new FunContainerView(parentViewGroup.getContext(), null, 0);
        this.funContainer.setVisibility(View.VISIBLE);
        this.funContainer.setId(R.id.container_view);
        final RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Fills all the height left above the bottom bar.
        rlp.addRule(RelativeLayout.ABOVE, R.id.bottom_view);
        this.funContainer.setLayoutParams(rlp);
        this.funContainer.setOnFunTypeChangedListener(this);
        contentView.addView(this.funContainer);
        final FunContainerView container = this.funContainer;
        // The container gets the intent before showContent so the first content can read it.
        final Intent intent = this.intent;
        container.intent = intent;
        // The container's static default type is shown, stored as currentType and posted as event
        // 25; this class's currentFunType is not updated here.
        final FunModel.FunType container_view = FunContainerView.defaultType;
        container.showContent(container_view, intent);
        container.currentType = container_view;
        EventBus.getDefault().post(new EventMsg(25, container_view));
        this.tracker = new KeyboardBoard();
        // The KeyboardBoard is attached to a presenter over the whole root and bound with a null
        // model; funHolder is kept so onDestroy can release it.
        final ComponentPresenter fHolder = new ComponentPresenter(contentView);
        this.funHolder = fHolder;
        fHolder.addComponent(0, this.tracker);
        fHolder.bind(null);
        // Runs after the default content is shown, so a source in the intent overrides the default
        // tab before the show event is logged.
        this.openSourceTab();
        this.logTabShow();
        return contentView;
    }

    @Override
    public void onDestroy() {
        final FunContainerView container = this.funContainer;
        if (container != null) {
            // Every content presenter is released before the maps are cleared and the intent is
            // dropped, so the container can be rebuilt from nothing.
            final Iterator<ComponentPresenter> iterator = container.holders.iterator();
            while (iterator.hasNext()) {
                iterator.next().release();
            }
            container.contents.clear();
            container.contentCache.clear();
            container.intent = null;
        }
        // Assumes createView has already set funHolder.
        this.funHolder.release();
        WorkMan.getInstance().cancel(this.loadTaskId);
    }

    @Override
    public void onHide() {
        final FunContainerView container = this.funContainer;
        // Only the current type's content is told, and only if it has already been created in the
        // contents map.
        if (container != null && container.contents.containsKey(container.currentType)) {
            final FunContainerView.FunContent content = (FunContainerView.FunContent) container.contents.get(container.currentType);
            content.onHide();
        }
        final PopupManager popupManager = PopupManager.getInstance();
        Objects.requireNonNull(popupManager);
        boolean isEmoticonShowing = false;
        // The check runs under the PopupManager class lock, but the dismiss happens after the lock
        // is released. The exact class comparison means a subclass of EmoticonPopup does not count
        // as showing.
        synchronized(PopupManager.class) {
            if (popupManager.isShowing()) {
                Class popupClass;
                popupClass = popupManager.current.getClass();
                if (EmoticonPopup.class == popupClass) {
                    isEmoticonShowing = true;
                }
            }
        }
        if (isEmoticonShowing) {
            PopupManager.getInstance().dismissCurrent();
        }
        // Posts event 31 with no payload through the default bus.
        EventBusPoster.post(31, null, EventBus.getDefault());
    }

    @Override
    public void onShow() {
        // Applies the board, then resumes the current content if it exists, and finally queues the
        // IO work with argument 5.
        this.tracker.applyBoard();
        final FunContainerView container = this.funContainer;
        if (container != null && container.contents.containsKey(container.currentType)) {
            ((FunContainerView.FunContent) container.contents.get(container.currentType)).onShow();
        }
        this.loadTaskId = WorkMan.getInstance().obtain(Void.class).submit(WorkMode.IO(), new PanelWorkCallback(this, 5));
    }

    @Override
    public boolean isShowing() {
        final View container = this.funContainer;
        // isShown is true only when the container and all its ancestors are visible and attached
        // to a window.
        return container != null && container.isShown();
    }

    @Override
    public int getDisplayMode() {
        return 0;
    }

    @Override
    public void onNewIntent(final Intent intent) {
        // Follows the same intent and source handling as onCreate, then repeats the source tab
        // jump and the logging.
        this.intent = intent;
        if (intent != null) {
            source = intent.getStringExtra("source");
        }
        this.openSourceTab();
        this.logTabShow();
    }

    public final void logTabShow() {
        // With no current type, nothing at all is logged.
        if (this.currentFunType == null) {
            return;
        }
        EventLogger.EventParams eventParams = new EventLogger.EventParams();

        // Only the emoji, sticker and emoticon tabs log their own event; any other type still
        // sends the generic entry event, with no tab parameter. The emoticon tab is logged under
        // the name "zallerio".
        switch (this.currentFunType) {
            case FUN_TYPE_EMOJI:
                eventParams.put("tab", "emoji");
                analytics3.AnalyticsTracker.getInstance().logEvent("kb_emoji_tab_show", null);
                break;
            case FUN_TYPE_STICKER:
                eventParams.put("tab", "sticker");
                analytics3.AnalyticsTracker.getInstance().logEvent("kb_sticker_tab_show", null);
                break;
            case FUN_TYPE_EMOTICON:
                eventParams.put("tab", "zallerio");
                analytics3.AnalyticsTracker.getInstance().logEvent("kb_zallerio_tab_show", null);
                break;
            default:
                break;
        }

        AppContext.getInstance();
        // Sent for every tab, with a tab parameter only for the three types handled in the switch.
        EventLogger.logEvent("kb_emoji_entry_tab", "show", "show", eventParams);
    }

    public final void openSourceTab() {
        // A null or empty source leaves the current tab as it is.
        if (TextUtils.isEmpty(source)) {
            return;
        }
        // Opened from a source: jump straight to the sticker tab
        this.funContainer.setIntent(intent);
        FunModel.FunType funType = FunModel.FunType.FUN_TYPE_STICKER;
        this.funContainer.switchType(funType, false);
        EventBus.getDefault().post(new EventMsg(25, funType));
        // The extra and the stored source are cleared only when the intent is non-null; with a
        // null intent, source stays set and the next call jumps to the sticker tab again.
        if (intent != null) {
            intent.removeExtra("source");
            source = null;
        }
    }


}
