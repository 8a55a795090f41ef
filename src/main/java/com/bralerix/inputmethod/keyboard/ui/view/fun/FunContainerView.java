/*
 * Stacks the fun panel's pages in one frame and shows one at a time. showContent builds a page the
 * first time its type is asked for, caches its view and hides every other cached view. The emoji
 * page is a plain view; the sticker page is a FunContentView filled by a StickerFunPage whose
 * presenter goes into holders. switchType wraps showContent with the pages' onHide/onShow hooks
 * and the listener. While attached, the view takes bottom-bar taps from the default EventBus.
 */
package com.bralerix.inputmethod.keyboard.ui.view.fun;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bralerix.inputmethod.keyboard.ui.model.fun.FunModel;
import com.bralerix.inputmethod.keyboard.ui.view.fun.content.FunContentView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.event.EventMsg;
import fun.EmojiPage;
import presenter.ComponentPresenter;
import sticker.StickerFunPage;

/**
 * The fun panel's content area: one page per fun type (its view in contentCache, its show/hide
 * hooks in contents), the current one visible. A bottom-bar tap (event 25) switches the page.
 */
public class FunContainerView extends FrameLayout {
    public static FunModel.FunType defaultType = FunModel.FunType.FUN_TYPE_EMOJI;
    public final List<ComponentPresenter> holders = new ArrayList<>();
    public final Map<FunModel.FunType, FunContent> contents = new HashMap<>();
    public final Map<FunModel.FunType, View> contentCache = new HashMap<>();
    public FunModel.FunType currentType;
    public Intent intent;
    /** The content area of the page laid in last. */
    public View contentView;
    private OnFunTypeChangedListener listener;

    public interface OnFunTypeChangedListener {
        void logTabShow();
    }

    public interface FunContent {
        void onShow();

        void onHide();
    }

    /** A page that lays its own layout into the container's content view; holders release it with the panel. */
    public interface PageCallback extends FunContent {
        void addLayoutToContainer(Object data);

        void onReset();
    }

    public FunContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setOnFunTypeChangedListener(OnFunTypeChangedListener listener) {
        this.listener = listener;
    }

    public void showContent(FunModel.FunType type, Intent intent) {
        this.intent = intent;
        // Only emoji and sticker pages are built here; any other type builds nothing, so the loop
        // below hides every cached page.
        if (type == FunModel.FunType.FUN_TYPE_EMOJI && !contentCache.containsKey(type)) {
            View page = EmojiPage.create(getContext());
            contentCache.put(type, page);
            addView(page);
        } else if (type == FunModel.FunType.FUN_TYPE_STICKER && !contentCache.containsKey(type)) {
            // contentView is set before the page is laid in, so addLayoutToContainer finds this
            // new content area.
            contentView = new FunContentView(getContext());
            StickerFunPage page = new StickerFunPage();
            page.container = this;
            page.intent = intent;
            page.addLayoutToContainer(null);
            ComponentPresenter holder = new ComponentPresenter(contentView);
            holder.addComponent(0, page);
            holders.add(holder);
            contents.put(type, page);
            contentCache.put(type, contentView);
            addView(contentView);
        }
        // With emoji and sticker both cached, showing sticker sets emoji GONE and sticker VISIBLE.
        for (Map.Entry<FunModel.FunType, View> page : contentCache.entrySet()) {
            page.getValue().setVisibility(page.getKey() == type ? VISIBLE : GONE);
        }
    }

    /** Shows the page of type; fromUser tells the listener a tab was picked. */
    public void switchType(FunModel.FunType type, boolean fromUser) {
        // On the first call currentType is null, so nothing is found and no page is hidden. The
        // emoji page never enters contents, so it gets no hooks.
        FunContent old = contents.get(currentType);
        if (old != null && type != currentType) {
            old.onHide();
        }
        showContent(type, intent);
        currentType = type;
        FunContent content = contents.get(type);
        if (content != null) {
            content.onShow();
        }
        if (fromUser && listener != null) {
            listener.logTabShow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        // obj carries the tapped FunType; a tap on the page already shown is ignored, and a switch
        // counts as user-picked.
        if (msg.type == 25 && msg.obj != currentType) {
            switchType((FunModel.FunType) msg.obj, true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check stops a second attach from registering again, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
