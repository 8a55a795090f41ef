package app.settings;

import com.bralerix.widget.rtlviewpager.RtlViewPager;

/**
 * Coroutine body that moves the pager to the pending position on resume; it does nothing if the
 * pager is already gone.
 */
@sj.e(c = "com.bralerix.ui.fragment.HomeFragment$restoreState$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class RestorePagerPositionCoroutine extends sj.h_2 implements xj.p_2 {
    public final HomeFragment fragment;

    @Override
    public final Object invokeSuspend(Object obj) {
        a0.a_2.Q(obj);
        HomeFragment fragment = this.fragment;
        RtlViewPager rtlViewPager = fragment.viewPager;
        if (rtlViewPager != null) {
            // pendingPosition is read when the coroutine runs, not when it is created.
            rtlViewPager.setCurrentItem(fragment.pendingPosition);
        }
        return nj.m_2.a;
    }

    public RestorePagerPositionCoroutine(HomeFragment homeFragment, qj.d_2<? super RestorePagerPositionCoroutine> continuation) {
        super(2, (qj.d_2) continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final qj.d_2<nj.m_2> create(Object obj, qj.d_2<?> continuation) {
        return (qj.d_2<nj.m_2>) (qj.d_2) new RestorePagerPositionCoroutine(this.fragment, (qj.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Makes a fresh instance for each call, so the shared fragment reference is the only state
        // carried over.
        RestorePagerPositionCoroutine coroutine = (RestorePagerPositionCoroutine) (Object) create((gk.x_2) obj, (qj.d_2) obj2);
        nj.m_2 unit = nj.m_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
