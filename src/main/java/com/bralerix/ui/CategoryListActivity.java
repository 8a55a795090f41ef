/*
 * Shows the category list fragment in its own screen under a close button that is wired to
 * CategoryListCloseClickListener.
 */
package com.bralerix.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ikeyboard.theme.red.heartbeat.live.R;

import app.categorylist.CategoryListFragment;
import app.ui.listeners.CategoryListCloseClickListener;

/**
 * The categories page on its own screen, with a close button.
 */
public final class CategoryListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        findViewById(R.id.closeIV).setOnClickListener(new CategoryListCloseClickListener(this));
        // Adds only on a first start, because after a recreation the fragment manager restores the
        // earlier fragment and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new CategoryListFragment()).commit();
        }
    }
}
