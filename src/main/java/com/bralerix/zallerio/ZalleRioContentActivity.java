package com.bralerix.zallerio;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bralerix.ui.BaseActivity;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.ikeyboard.theme.red.heartbeat.live.R;

import app.lanberen.ZalleRioManager;
import app.ui.binding.ZalleRioItemBindingImpl;

/** A cool font from the store: Add keeps it among the local fonts, then Apply makes the keyboard type with it. */
public class ZalleRioContentActivity extends BaseActivity {
    public ZalleRioResouce resource;
    public ZalleRioItemBindingImpl binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resource = (ZalleRioResouce) getIntent().getSerializableExtra("key_resource");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cool_font_content);
        binding.nameText.setText(resource.getPreview());
        binding.setClickListener(this::onClick);
        refresh();
    }

    public void refresh() {
        boolean added = ZalleRioManager.getInstance().getAddedFonts().contains(resource);
        binding.applyText.setVisibility(added ? View.GONE : View.VISIBLE);
        binding.fontApplyText.setVisibility(added ? View.VISIBLE : View.GONE);
    }

    public void onClick(View view) {
        if (view == binding.applyText) {
            ZalleRioManager.getInstance().addRecentFont(resource);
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
