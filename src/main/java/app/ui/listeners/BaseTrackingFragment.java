/*
 * Base fragment that times how long a page is visible and owns per-fragment cleanup lists.
 * Subclasses supply getPageName and may override onVisibleToUser. setUserVisibleHint starts timing
 * through EventLogger.startPage and sets pageTrackingActive, which onStart and onStop also honour.
 * On hide, trackFragmentHide takes the start time from EventLogger.pageStartTimes and logs a pv
 * event with the elapsed milliseconds. Retrofit calls added through addPendingCall and the
 * Disposables in disposables are cancelled and disposed in onDestroy.
 */
package app.ui.listeners;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import analytics3.AnalyticsTracker;

import io.reactivex.disposables.Disposable;

import retrofit2.Call;

import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseTrackingFragment extends VisibilityAwareFragment {
    public Handler handler;
    /**
     * Created in onCreate, set to null in onDestroy, and recreated by addPendingCall if needed.
     */
    public ArrayList pendingCalls;
    /**
     * Elements must be Disposable. The list is disposed and cleared in onDestroy, after which the
     * field is null.
     */
    public ArrayList disposables;
    /**
     * Lets onActivityCreated run onVisibleToUser when the visible hint came earlier, including
     * while getContext() was still null.
     */
    public boolean hasBeenVisible;
    /**
     * True while a page view is being timed. It is only set by setUserVisibleHint, so onStart and
     * onStop time only pages already marked visible.
     */
    public boolean pageTrackingActive;

    public BaseTrackingFragment() {
        super();
        hasBeenVisible = false;
        pageTrackingActive = false;
    }

    private void trackFragmentHide() {
        String ss;
        FragmentActivity activity = getActivity();
        // The host's page name, or its class simple name for other activities, becomes the event
        // category. getActivity() must be non-null here.
        if (activity instanceof BaseActivity) {
            ss = ((BaseActivity) activity).getPageName();
        } else {
            ss = activity.getClass().getSimpleName();
        }
        EventLogger.EventParams trackParams = new EventLogger.EventParams();
        getContext();
        String pageName = getPageName();
        Object[] args = new Object[] { pageName };
        // Example: a page named "home" is looked up as "fragment_activity_home".
        String currValue = String.format("fragment_activity_%1$s", args);
        HashMap EVENT_MAPS = EventLogger.pageStartTimes;
        if (EVENT_MAPS.containsKey(currValue)) {
            // The stored value is subtracted from SystemClock.elapsedRealtime(), so both must come
            // from that clock. For example, start 10,000 and now 12,500 give 2500 ms.
            long startValue = (Long) EVENT_MAPS.get(currValue);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long timeInterval = elapsedRealtime - startValue;
            // Removed before logging, so a second hide without a new start takes the without-start
            // branch instead of counting twice.
            EVENT_MAPS.remove(currValue);
            // A non-positive interval leaves t out of the EventLogger params, though the Bundle
            // below still carries it.
            if (timeInterval > 0L) {
                String intervalStr = String.valueOf(timeInterval);
                trackParams.put("t", intervalStr);
            }
            String type = "pv";
            EventLogger.logEvent(ss, pageName, type, trackParams);
            // Also log the page view with its duration
            Bundle bundle = new Bundle();
            bundle.putLong("t", timeInterval);
            String event = pageName + "_pv";
            AnalyticsTracker.getInstance().logEvent(event, bundle);
            if (Log.isLoggable("TRACK_PV", Log.VERBOSE)) {
                Object[] arr = new Object[] {pageName, ss, Long.valueOf(timeInterval)};
                String report = String.format("Fragment[%1$s] hide in Activity[%2$s] time[%3$s]", arr);
                Log.v("TRACK_PV", report);
            }
        } else {
            // Without a recorded start nothing is sent; the message appears only when TRACK_PV
            // verbose logging is enabled.
            if (!Log.isLoggable("TRACK_PV", Log.VERBOSE)) {
                return;
            }
            Object[] args2 = new Object[] {pageName, ss};
            String hideInActivity = String.format("Fragment[%1$s] hide in Activity[%2$s] without start", args2);
            Log.d("TRACK_PV", hideInActivity);
        }
    }

    public final void disposeAll() {
        ArrayList disposableGroups = disposables;
        if (disposableGroups != null) {
            int size = disposableGroups.size();
            if (size > 0) {
                // Each element must be a Disposable, or the cast throws.
                for (Object e : disposableGroups) {
                    Disposable error2 = (Disposable) e;
                    error2.dispose();
                }
                disposables.clear();
            }
        }
    }

    public void onVisibleToUser() {
    }

    public final void cancelAllCalls() {
        ArrayList pendingCalls = this.pendingCalls;
        if (pendingCalls != null) {
            int size = pendingCalls.size();
            if (size > 0) {
                for (Object call : pendingCalls) {
                    Call apiCall = (Call) call;
                    // Only calls already executed and not yet cancelled get cancel(); the rest are
                    // just dropped when the list is cleared.
                    if (call != null && ((Call) call).isExecuted()) {
                        apiCall = (Call) call;
                        boolean canceled = apiCall.isCanceled();
                        if (!canceled) {
                            apiCall = (Call) call;
                            apiCall.cancel();
                        }
                    }
                }
                this.pendingCalls.clear();
            }
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        boolean hasBeenVisible = this.hasBeenVisible;
        if (hasBeenVisible) {
            onVisibleToUser();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // getActivity() must be non-null when this runs.
        Handler handler = new Handler(activity.getMainLooper());
        this.handler = handler;
        ArrayList arrayList = new ArrayList();
        pendingCalls = arrayList;
        ArrayList disposables = new ArrayList();
        this.disposables = disposables;
        super.onCreate(savedInstanceState);
    }

    public void onDestroy() {
        // Both lists are drained before being nulled. disposeAll and cancelAllCalls accept null
        // lists, so repeated cleanup does not throw.
        disposeAll();
        disposables = null;
        cancelAllCalls();
        pendingCalls = null;
        super.onDestroy();
    }

    /**
     * With this default null, setUserVisibleHint never starts or ends timing, because
     * TextUtils.isEmpty(null) is true.
     */
    public String getPageName() {
        return null;
    }

    public void onStart() {
        super.onStart();

        // Restarts timing when a still-visible fragment returns to the foreground; onStop ends
        // that period with trackFragmentHide.
        if (pageTrackingActive) {
            Object obj = getPageName();
            EventLogger.startPage((String)obj);
        }
    }

    public void onStop() {
        super.onStop();

        if (pageTrackingActive) {
            trackFragmentHide();
        }
    }

    public void onVisibilityChanged2(boolean visible) {
        return;
    }

    public void setUserVisibleHint(boolean visibleToUser) {
        super.setUserVisibleHint(visibleToUser);

        if (visibleToUser) {
            hasBeenVisible = true;
            // Without a context the callback waits for onActivityCreated, which checks
            // hasBeenVisible.
            Context context = getContext();
            if (context != null) {
                onVisibleToUser();
            }
        }

        String eventType = getPageName();
        if (!TextUtils.isEmpty(eventType)) {
            Context context = getContext();
            // A hide is logged only if timing was active and a context exists. Becoming visible
            // restarts timing even if it was already active.
            if (context != null && !visibleToUser && pageTrackingActive) {
                pageTrackingActive = false;
                trackFragmentHide();
            } else if (visibleToUser) {
                pageTrackingActive = true;
                EventLogger.startPage(eventType);
            }
        }
    }

    public final void addPendingCall(Call call) {
        // Creates a new list when onDestroy has already set it to null.
        if (pendingCalls == null) {
            pendingCalls = new ArrayList();
        }
        pendingCalls.add(call);
    }
}
