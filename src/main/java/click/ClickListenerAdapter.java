package click;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Lets a Kotlin-style function of the clicked view serve as a click listener.
 */
public final class ClickListenerAdapter implements View.OnClickListener {
    public final Function1 onClick;

    public ClickListenerAdapter(Function1 onClick) {
        this.onClick = onClick;
    }

    @Override
    public void onClick(View view) {
        // The function's return value is ignored; only what it does counts.
        onClick.invoke(view);
    }
}
