package com.bralerix.inputmethod.keyboard.ui.view.keyboard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.red.heartbeat.live.R;

import app.lanberen.ZalleRioManager;
import app.theme.AppInfoProvider;
import core.AppFilter;
import keyboard.input.InputOptionsMenu;
import keyboard.input.KeyActionHandler;
import keyboard.input.MultiTouchListener;
import keys.Key;
import keys.KeyActionListener;
import keys.KeyItem;
import keys.Keyboard;
import services.ServiceManager;
import services.ServiceType;
import settings.DictStore;

/**
 * The keyboard's key area: its keys, one Key per pointer, and the handlers and input options menu
 * that run while shown. It draws the keys in the current theme over the theme's keyboard background,
 * which the board behind it carries.
 */
public class KeyboardView extends View {
    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private final Keyboard keyboard = new Keyboard();
    private final SparseArray<Key> keys = new SparseArray<>();
    private final KeyActionHandler keyActionHandler = new KeyActionHandler();
    private final MultiTouchListener multiTouchListener = new MultiTouchListener();
    private final InputOptionsMenu inputOptionsMenu = new InputOptionsMenu();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect keyBounds = new Rect();

    /**
     * The helpers get this view in the constructor, before onAttachedToWindow starts them.
     */
    public KeyboardView(Context context) {
        super(context);
        keyActionHandler.view = this;
        multiTouchListener.view = this;
        inputOptionsMenu.view = this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        keyActionHandler.onAttach(null);
        multiTouchListener.onAttach(null);
        inputOptionsMenu.onAttach(null);
    }

    /**
     * The helpers stop before the view itself detaches, the reverse of attach.
     */
    @Override
    protected void onDetachedFromWindow() {
        keyActionHandler.onDetach();
        multiTouchListener.onDetach();
        inputOptionsMenu.onDetach();
        super.onDetachedFromWindow();
    }

    /**
     * Key bounds follow the view's size, so the keyboard is laid out anew on every resize.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        keyboard.layout(w, h);
    }

    /**
     * Each key with the theme's background for its kind (letter, function or space; per key where the
     * theme styles keys itself), pressed or not, and its label in the key text colour, letters in the
     * applied cool font, upper case while shifted. With "Popup on keypress" on, a held character key shows
     * its label enlarged above it on the theme's key preview background.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Without a current theme no key is drawn.
        AppInfoProvider theme = AppFilter.Blocklist.instance.currentTheme;
        if (theme == null) {
            return;
        }
        Drawable letterKey = theme.getDrawable("keyBackground");
        Drawable functionKey = theme.getDrawable("functionKeyBackground");
        Drawable spaceKey = theme.getDrawable("spaceKeyBackground");
        ColorStateList textColors = theme.getColorStateList("keyTextColor");
        // A colour list gives per-state colours; without one, the plain keyTextColor (white if the
        // theme has none) serves every state.
        int textColor = textColors != null ? textColors.getDefaultColor() : theme.getColor("keyTextColor", Color.WHITE);
        float letterRatio = getResources().getFraction(R.fraction.key_letter_ratio, 1, 1);
        float labelRatio = getResources().getFraction(R.fraction.key_label_ratio, 1, 1);
        // Inset per key side, in pixels. E.g. density 2.75 gives round(5.5) = 6, so each key is
        // drawn 12px narrower and shorter than its bounds.
        int gap = Math.round(getResources().getDisplayMetrics().density * 2);
        paint.setTextAlign(Paint.Align.CENTER);
        for (KeyItem key : keyboard.keys) {
            int[] state = key.pressed ? PRESSED : KeyItem.STATE_ENABLED;
            // A space takes the space background and codes below a space the function one, each
            // only if the theme has it; all else takes the letter background.
            Drawable background = key.code == ' ' && spaceKey != null ? spaceKey : key.code < ' ' && functionKey != null ? functionKey : letterKey;
            background = theme.getBackgroundDrawable(key, background);
            keyBounds.set(key.bounds);
            keyBounds.inset(gap, gap);
            if (background != null) {
                background.setState(state);
                background.setBounds(keyBounds);
                background.draw(canvas);
            }
            // Characters above a space go through cool-font styling, upper-cased first when
            // shifted; space and function keys show their text label.
            String label = key.code > ' ' ? ZalleRioManager.getInstance().styleCharacter(keyboard.shifted ? Character.toUpperCase(key.code) : key.code, true) : key.label;
            paint.setColor(textColors != null ? textColors.getColorForState(state, textColor) : textColor);
            paint.setTextSize(keyBounds.height() * (key.label.length() > 1 ? labelRatio : letterRatio));
            // Subtracting the mean of ascent and descent centres the glyphs on the key. E.g.
            // ascent -30, descent 8 moves the baseline 11px below centre.
            canvas.drawText(label, keyBounds.exactCenterX(), keyBounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
            // The setting is read on every draw, so a change applies on the next redraw.
            if (key.pressed && key.code > ' ' && ((DictStore) ServiceManager.getService(ServiceType.SERVICE_SETTING)).popupOn != 0) {
                Drawable preview = theme.getDrawable("keyPreviewBG") != null ? theme.getDrawable("keyPreviewBG") : background;
                // One key tall, directly above the key and a gap wider each side; the top is
                // clamped to the parent's top edge. E.g. key top 0, height 100, getTop() 40 gives
                // top -40.
                keyBounds.set(key.bounds.left - gap, Math.max(key.bounds.top - key.bounds.height(), -getTop()), key.bounds.right + gap, key.bounds.top);
                if (preview != null) {
                    preview.setBounds(keyBounds);
                    preview.draw(canvas);
                }
                // 1.25 times the letter size, taken from the full key height rather than the inset
                // one.
                paint.setTextSize(key.bounds.height() * letterRatio * 1.25F);
                canvas.drawText(label, keyBounds.exactCenterX(), keyBounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
    }

    public Keyboard getKeyboard() {
        return keyboard;
    }

    /**
     * Keys are made on first use, one per pointer id, and kept for reuse.
     */
    public Key getKey(int pointerId) {
        Key key = keys.get(pointerId);
        if (key == null) {
            key = new Key(pointerId, this, keyActionHandler);
            keys.put(pointerId, key);
        }
        return key;
    }

    /** The running keyboard service takes the keys typed. */
    public KeyActionListener getActionListener() {
        return LatinIME.instance;
    }

    /** Drops a pressed key and its pending long press, e.g. before a pop-up covers the keys. */
    public void closing() {
        cancelLongPress();
        setPressed(false);
        keyActionHandler.cancelDeleteAnimation();
    }

    /** Redraws the keys, e.g. after the cool font changed. */
    public void refresh() {
        invalidate();
    }
}
