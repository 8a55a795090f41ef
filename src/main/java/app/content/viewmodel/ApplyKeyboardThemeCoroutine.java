/*
 * Wraps a single call that hands the captured theme provider to applyTheme on the shared AppFilter
 * blocklist instance, packaged as a suspendable two-argument lambda. invoke builds a new instance
 * carrying the same theme through create and runs invokeSuspend at once with Unit. There are no
 * suspension points, and the lambda always finishes with Unit.
 */
package app.content.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import core.AppFilter;
import app.theme.AppInfoProvider;

@DebugMetadata(c = "com.bralerix.ui.viewmodel.ThemeContentViewModel$applyKeyboardTheme$2", f = "ThemeContentViewModel.kt", l = {}, m = "invokeSuspend")
public final class ApplyKeyboardThemeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppInfoProvider theme;

    public ApplyKeyboardThemeCoroutine(AppInfoProvider iTheme, Continuation<? super ApplyKeyboardThemeCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.theme = iTheme;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ApplyKeyboardThemeCoroutine(theme, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ApplyKeyboardThemeCoroutine) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Surfaces a failure result before any work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        AppFilter.Blocklist.instance.applyTheme(theme);
        // Nothing from applyTheme is passed on; callers always receive Unit.
        return Unit.INSTANCE;
    }
}
