/*
 * Coroutine body that moves a HomeFragment's view pager to that fragment's pendingPosition. invoke
 * builds a fresh instance with create and runs invokeSuspend with Unit straight away.
 * invokeSuspend rethrows a failed result, sets the current item only when viewPager is not null,
 * and returns Unit without suspending.
 */
package app.settings;

import com.bralerix.ui.fragment.HomeFragment;
import com.bralerix.widget.rtlviewpager.RtlViewPager;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.bralerix.ui.fragment.HomeFragment$restoreState$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class RestorePagerPositionCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final HomeFragment fragment;

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        HomeFragment fragment = this.fragment;
        RtlViewPager rtlViewPager = fragment.viewPager;
        if (rtlViewPager != null) {
            // pendingPosition is read when the body runs, not when the coroutine is created.
            rtlViewPager.setCurrentItem(fragment.pendingPosition);
        }
        return kotlin.Unit.INSTANCE;
    }

    public RestorePagerPositionCoroutine(HomeFragment homeFragment, kotlin.coroutines.Continuation<? super RestorePagerPositionCoroutine> continuation) {
        // Arity 2 matches the Function2 shape used by invoke.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new RestorePagerPositionCoroutine(this.fragment, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RestorePagerPositionCoroutine coroutine = (RestorePagerPositionCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
