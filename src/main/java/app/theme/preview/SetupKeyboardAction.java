/*
 * Zero-argument Kotlin function that builds the keyboard setup intent and launches it through the
 * fragment's keyboardLauncher, so a RESULT_OK return opens the detail screen through
 * KeyboardResultCallback.
 */
package app.theme.preview;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetupKeyboardAction extends Lambda implements Function0 {
    public final KeyboardPreviewFragment fragment;

    public SetupKeyboardAction(KeyboardPreviewFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        SetupKeyboardActivity.Companion companion = SetupKeyboardActivity.Companion;
        FragmentActivity requireActivity = fragment.requireActivity();
        // Differs from ChooseKeyboardAction only in passing "keyboard" rather than "apply" as the
        // second argument.
        Intent intent = companion.createIntent(requireActivity, "keyboard", "all");
        fragment.keyboardLauncher.launch(intent);
        return Unit.INSTANCE;
    }
}
