/*
 * Shows one cool font passed in through the intent, with one of two buttons depending on whether
 * the font is among the manager's added fonts. Add records the font and refreshes, so Apply
 * appears. Apply hands the font to the manager and closes the page, and the left icon just closes
 * it.
 */
package com.bralerix.zallerio;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bralerix.zallerio.model.ZalleRioResouce;
import com.ikeyboard.theme.red.heartbeat.live.R;

import app.lanberen.ZalleRioManager;
import app.ui.binding.ZalleRioItemBindingImpl;
import base.BindingActivity;
import fontstate.ZalleRioState;

/** A cool font from the store: Add keeps it among the local fonts, then Apply makes the keyboard type with it. */
public class ZalleRioContentActivity extends BindingActivity<ZalleRioItemBindingImpl> {
    public static final int DEFAULT_VALUE = 0;
    public ZalleRioResouce resource;

    /** Maps each state to the branch the page's observers take (1 to 4). */
    public static final class WhenMappings {
        /**
         * Each state's entry is its ordinal plus one, so the first state maps to 1.
         */
        public static final int[] $SwitchMap$fontstate$ZalleRioState = new int[ZalleRioState.values().length];

        static {
            for (ZalleRioState state : ZalleRioState.values()) {
                $SwitchMap$fontstate$ZalleRioState[state.ordinal()] = state.ordinal() + 1;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the intent to carry a serialized resource under key_resource, because it is
        // read at once on the next line.
        resource = (ZalleRioResouce) getIntent().getSerializableExtra("key_resource");
        binding.nameText.setText(resource.getPreview());
        binding.setClickListener(this::onClick);
        refresh();
    }

    @Override
    public ZalleRioItemBindingImpl createBinding() {
        return DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_cool_font_content, null, false);
    }

    public void refresh() {
        // contains relies on the resource's equals, which compares preview text only. So a copy
        // that came through the intent still matches a stored font with the same preview.
        boolean added = ZalleRioManager.getInstance().getAddedFonts().contains(resource);
        binding.applyText.setVisibility(added ? View.GONE : View.VISIBLE);
        binding.fontApplyText.setVisibility(added ? View.VISIBLE : View.GONE);
    }

    public void onClick(View view) {
        // Buttons are told apart by identity with the binding's views; clicks from any other view
        // do nothing.
        if (view == binding.applyText) {
            ZalleRioManager.getInstance().addRecentFont(resource);
            // Refreshing right after adding swaps the visible button to Apply.
            refresh();
        } else if (view == binding.fontApplyText) {
            ZalleRioManager.getInstance().applyFont(this, resource);
            finish();
        } else if (view == binding.iconLeft) {
            finish();
        }
    }

    @Override
    public String getPageName() {
        return "cool_font_content";
    }
}
