/*
 * Shows one emoticon pack's detail page through the BindingActivity base. It supplies that base
 * with a binding inflated from activity_emoticon_content and a fixed page name.
 */
package com.bralerix.emoticon.ui.activity;

import androidx.databinding.DataBindingUtil;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.ui.binding.EmoticonDetailBinding;
import base.BindingActivity;

/** Detail page of one emoticon pack, laid out by activity_emoticon_content. */
public final class EmoticonContentActivity extends BindingActivity<EmoticonDetailBinding> {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    @Override
    public EmoticonDetailBinding createBinding() {
        // The binding is inflated with no parent and not attached.
        return DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_emoticon_content, null, false);
    }

    @Override
    public String getPageName() {
        // A constant name the base class receives for this page.
        return "emoticon_detail";
    }
}
