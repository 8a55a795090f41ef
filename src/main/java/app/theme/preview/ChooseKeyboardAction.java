/*
 * Zero-argument Kotlin function that builds the setup-screen intent with "apply" and "all" and
 * launches it through the fragment's keyboardLauncher, so its result reaches
 * KeyboardResultCallback.
 */
package app.theme.preview;

import android.content.Intent;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChooseKeyboardAction extends Lambda implements Function0 {
    public final KeyboardPreviewFragment fragment;

    public ChooseKeyboardAction(KeyboardPreviewFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Intent intent = SetupKeyboardActivity.Companion.createIntent(fragment.requireActivity(), "apply", "all");
        fragment.keyboardLauncher.launch(intent);
        // Function0 must return a value, and Unit stands for none.
        return Unit.INSTANCE;
    }
}
