/*
 * Zero-argument Kotlin function that opens the detail screen for "keyboard" directly, passing
 * false where KeyboardResultCallback passes a value computed from SoundPermissionGate.
 */
package app.theme.preview;

import com.bralerix.ui.detail.DetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DetailOpenAction extends Lambda implements Function0 {
    public final KeyboardPreviewFragment fragment;

    public DetailOpenAction(KeyboardPreviewFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        DetailActivity.Launcher.launch(fragment, "keyboard", 0, false, 4);
        return Unit.INSTANCE;
    }

}
