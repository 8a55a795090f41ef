package com.bralerix.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import base.BindingActivity;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.ui.binding.KeyboardTryBinding;
import util.FeatureGate;

/**
 * Lets the user type with what was just applied (theme, DIY theme, font, sticker or emoticon): the
 * edit field takes the focus and brings up the keyboard; the close image leaves.
 */
public final class KeyboardTryActivity extends BindingActivity<KeyboardTryBinding> implements View.OnClickListener {

    public static final Companion Companion = new Companion();

    @Override
    public final KeyboardTryBinding createBinding() {
        return DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_keyboard_try, null, false);
    }

    @Override
    public final void setupViews() {
        getBinding().setClickListener(this);
        // The WhatsApp and Telegram try-outs tell the keyboard the app whose look to show, by the
        // field's flag hint (kept unseen) and the app's extra.
        String app = getIntent().getStringExtra("name");
        // The app name only matters for the "keyboard" type, and only "wa" and "tg" are acted on.
        if ("keyboard".equals(getIntent().getStringExtra("type")) && ("wa".equals(app) || "tg".equals(app))) {
            getBinding().editText.setHint("TryThemeSpecialFlag");
            getBinding().editText.setHintTextColor(Color.TRANSPARENT);
            // For example, "wa" gives the extra "wa_specific_theme". The extras go in before
            // showKeyboard below, so they are in place when the keyboard is brought up.
            getBinding().editText.getInputExtras(true).putBoolean(app + "_specific_theme", true);
        }
        FeatureGate.showKeyboard(this, getBinding().editText);
    }

    @Override
    public final void onClick(View view) {
        // Only the close image leaves; other clicks do nothing.
        if (view == getBinding().actionImage) {
            finish();
        }
    }

    @Override
    public final String getPageName() {
        return "KeyboardTryActivity";
    }

    public static final class Companion {
        /**
         * "index" travels with the intent but is not read on this page.
         */
        public final Intent createIntent(Context context, String type, String name, int index) {
            Intent intent = new Intent(context, KeyboardTryActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("name", name);
            intent.putExtra("index", index);
            return intent;
        }
    }
}
