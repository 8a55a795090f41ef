/*
 * Hosts a fragment under a header with a back image. createBinding inflates the layout by hand and
 * checks the back image, the fragment container and the header in that order, throwing with the
 * resource name of the first one missing. onCreate then puts a UserMineFragment into the container
 * and sets a click listener on the back image.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.ui.binding.RelativeImageFrameBinding;
import app.util2.StatusBarUtils;
import app.ui.listeners.ActivityActionClickListener;
import app.settings.UserMineFragment;

public final class MenuActivity extends BindingActivity {

    /**
     * Static holder whose class has no members.
     */
    public static final Companion Companion = new Companion();

    @Override
    public final ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_menu, null, false);
        // Records which lookup failed so the exception can name it; the header's id is stored only
        // after its lookup returns null.
        int missingId = R.id.backIV;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.backIV);
        if (imageView != null) {
            missingId = R.id.fragment_container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.fragment_container);
            if (frameLayout != null) {
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.header);
                if (linearLayout != null) {
                    // The header must be present, but it is not passed into the binding.
                    return new RelativeImageFrameBinding((RelativeLayout) inflate, imageView, frameLayout);
                }
                missingId = R.id.header;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final String getPageName() {
        return "MenuActivity";
    }

    /**
     * 添加UserMineFragment到FrameLayout容器，并为返回图片设置onClick监听。
     */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// This is added only on first create; a recreated activity keeps its restored
		// fragment in the container.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new UserMineFragment()).commit();
		}
        ((RelativeImageFrameBinding) getBinding()).imageView.setOnClickListener(new ActivityActionClickListener(this, 0));
    }

    @Override
    public final void applyStatusBar() {
        StatusBarUtils.initImmersionBar(this);
    }

    public static final class Companion {
    }
}
