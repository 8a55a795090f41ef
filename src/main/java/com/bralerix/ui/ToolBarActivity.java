package com.bralerix.ui;

import android.graphics.Color;
import android.os.Bundle;

/**
 * An activity that shows the layout it names on a background colour it names.
 */
public abstract class ToolBarActivity extends BaseActivity {

    public abstract int getLayoutResId();

    /**
     * White unless a subclass overrides it.
     */
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Set after setContentView on the content frame, so the colour sits behind the whole
        // layout.
        findViewById(android.R.id.content).setBackgroundColor(getBackgroundColor());
    }
}
