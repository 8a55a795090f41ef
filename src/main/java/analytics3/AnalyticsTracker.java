/*
 * Sends app events to Firebase Analytics through a lazily created singleton, and holds an OkHttp
 * interceptor that times and logs network calls. getInstance creates the single tracker.
 * getAnalytics builds the FirebaseAnalytics object on first use under lock and tags it once with
 * device, locale, screen and carrier user properties. logEvent adds keyboard and input-field data
 * to each bundle and cleans the event name before handing it to getAnalytics. toUrlString rebuilds
 * a URL without query or fragment and is called by the interceptor.
 */
package analytics3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.startup.AppContext;
import config.AppConfig;
import util.ErrorLogger;
import keyboard.InputSession;
import keyboard.KeyboardState;

public final class AnalyticsTracker {
	/**
	 * Set only by getInstance and null until its first call.
	 */
	public static AnalyticsTracker instance;
	/**
	 * Guards the one-time setup of the analytics field in getAnalytics.
	 */
	public final Object lock = new Object();
	public FirebaseAnalytics analytics;


	public static String toUrlString(HttpUrl parts) {
		StringBuilder builder = new StringBuilder();
		String scheme = parts.scheme();
		builder.append(scheme).append("://");
		String username = parts.encodedUsername();
		String password = parts.encodedPassword();
		if (!username.isEmpty() || !password.isEmpty()) {
			builder.append(username);
			if (!password.isEmpty()) {
				builder.append(':').append(password);
			}
			builder.append('@');
		}
		String host = parts.host();
		// A colon in the host marks an IPv6 literal, which is bracketed so its colons are not read
		// as the port separator.
		if (host.indexOf(':') != -1) {
			builder.append('[').append(host).append(']');
		} else {
			builder.append(host);
		}
		// An unset port falls back to the scheme's default port
		int port = parts.port();
		if (port == -1) {
			if (scheme.equals("https")) {
				port = 443;
			} else if (scheme.equals("http")) {
				port = 80;
			}
		}
		// i11 ends as 80 only when the scheme equals "http" and as 443 only when it equals
		// "https", each after its hash check passes. Any other scheme gets -1, so for such a
		// scheme every port except -1 is written, and https with port 8443 is also written.
		int hashCode = scheme.hashCode();
		int i11 = 443;
		if (hashCode != 3213448) {
			if (hashCode != 99617003 || !scheme.equals("https")) {
				i11 = -1;
			}
		} else if (!scheme.equals("http")) {
			i11 = -1;
		} else {
			i11 = 80;
		}
		// The port is only written when it differs from the scheme's default
		if (port != i11) {
			builder.append(':').append(port);
		}
		List<String> pathSegments = parts.pathSegments();
		for (String pathSegment : pathSegments) {
			builder.append('/').append(pathSegment);
		}
		return builder.toString();
	}

	/**
	 * Tags the bundle, creating one if it is null, with "kl" and, when the input session has
	 * editor info, with its package, inputType and imeOptions. It then cleans the name: a name not
	 * starting with an ASCII letter gets an "e_" prefix, dashes and slashes become underscores,
	 * and every "ca_app_pu" is removed. Example: "3-x/y" becomes "e_3-x/y" and then "e_3_x_y".
	 */
	public final void logEvent(@NonNull String str, @Nullable Bundle bundle) {
		if (bundle == null) {
			bundle = new Bundle();
		}
		// Stored as the string "true" or "false", depending on whether the keyboard state mode
		// equals 2.
		bundle.putString("kl", String.valueOf(KeyboardState.state.mode == 2));
		// Any failure while reading the current input session is swallowed, so the event is still
		// logged, just without the input fields.
		try {
			EditorInfo editorInfo = InputSession.currentSession.getEditorInfo();
			if (editorInfo != null) {
				bundle.putString("inputPkg", InputSession.currentSession.getPackageName());
				bundle.putString("inputType", String.valueOf(editorInfo.inputType));
				bundle.putString("imeOptions", String.valueOf(editorInfo.imeOptions));
			}
		} catch (Exception unused) {
		}
		if (!TextUtils.isEmpty(str)) {
			char charAt = str.charAt(0);
			if (!((charAt >= 'A' && charAt <= 'Z') || (charAt >= 'a' && charAt <= 'z'))) {
				str = "e_" + str;
			}
		}
		getAnalytics().logEvent(str.replace("-", "_").replace("/", "_").replace("ca_app_pu", ""), bundle);
	}

	/**
	 * OkHttp interceptor that refuses requests when the INTERNET permission is not granted. When
	 * the "request" tag is loggable at VERBOSE, it logs the URL, elapsed milliseconds, status code
	 * and headers. The constructor argument is ignored.
	 */
	public static final class LoggingInterceptor implements Interceptor {
		public LoggingInterceptor(String str) {
		}

		@Override
		public final Response intercept(Chain chain) throws IOException {
			long elapsedRealtime = SystemClock.elapsedRealtime();
			Request request = chain.request();
			// Without the permission the chain is never called, and the caller gets an IOException
			// whose cause carries the "No INTERNET Permission" message.
			if (ContextCompat.checkSelfPermission(AppContext.getInstance().getContext(), "android.permission.INTERNET") != PackageManager.PERMISSION_GRANTED) {
				IOException iOException = new IOException("No INTERNET Permission");
				if (Log.isLoggable("request", Log.VERBOSE)) {
					Log.e("request", String.format("%1$s\n%2$s\n RequestError!", new Object[]{request.url(), (SystemClock.elapsedRealtime() - elapsedRealtime) + "ms"}), iOException);
				}
				throw new IOException(iOException);
			}
			try {
				Response proceed = chain.proceed(request);
				long elapsedRealtime2 = SystemClock.elapsedRealtime() - elapsedRealtime;
				if (Log.isLoggable("request", Log.VERBOSE)) {
					Log.v("request", String.format("%1$s\n%2$sms\n%3$s", new Object[]{request.url(), String.valueOf(elapsedRealtime2), Integer.valueOf(proceed.code())}));
				}
				if (Log.isLoggable("request", Log.VERBOSE)) {
					Log.d("request", "response header " + proceed.headers().toString());
				}
				toUrlString(request.url());
				if (proceed.body() != null) {
					Objects.requireNonNull(AnalyticsTracker.getInstance());
				}
				return proceed;
			} catch (Exception e12) {
				// Failures are logged with their elapsed time and rethrown unchanged, so the
				// caller sees the original exception.
				if (Log.isLoggable("request", Log.VERBOSE)) {
					Log.e("request", String.format("%1$s\n%2$s\n RequestError!", new Object[]{request.url(), (SystemClock.elapsedRealtime() - elapsedRealtime) + "ms"}), e12);
				}
				throw e12;
			}
		}
	}

	/**
	 * Lazily creates the shared tracker. The static synchronized method and the inner block both
	 * lock on the class, so concurrent first calls build only one instance.
	 */
	public static synchronized AnalyticsTracker getInstance() {
		AnalyticsTracker analyticsTracker;
		synchronized (AnalyticsTracker.class) {
			if (instance == null) {
				instance = new AnalyticsTracker();
			}
			analyticsTracker = instance;
		}
		return analyticsTracker;
	}

	/**
	 * Builds FirebaseAnalytics on the first call only, and later calls return the cached object.
	 * The user properties are therefore set once, when the object is created, not per event.
	 */
	public final FirebaseAnalytics getAnalytics() {
		DisplayMetrics displayMetrics;
		synchronized (this.lock) {
			if (analytics == null) {
				Context context = AppContext.getInstance().getContext();
				analytics = FirebaseAnalytics.getInstance(context);
				analytics.setUserProperty("duid", AppConfig.getDeviceUid());
				analytics.setUserProperty("x_country", Locale.getDefault().getCountry());
				analytics.setUserProperty("x_language", Locale.getDefault().getLanguage());
				analytics.setUserProperty("x_manufacturer", Build.MANUFACTURER);
				analytics.setUserProperty("x_time_zone", TimeZone.getDefault().getID());

				displayMetrics = Resources.getSystem().getDisplayMetrics();
				analytics.setUserProperty("x_screen_size", displayMetrics.widthPixels + "x" + displayMetrics.heightPixels);
				analytics.setUserProperty("x_screen_density_dpi", String.valueOf(displayMetrics.densityDpi));
				// Stays empty when the telephony lookup throws, so sim_country is still set, with
				// an empty value. The network operator property is set only when the name is
				// non-empty.
				String simCountryIso = "";
				try {
					TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					String networkOperatorName = telephonyManager.getNetworkOperatorName();
					simCountryIso = telephonyManager.getSimCountryIso();
					if (!TextUtils.isEmpty(networkOperatorName)) {
						analytics.setUserProperty("x_network_operator", networkOperatorName);
					}
				} catch (Exception e11) {
					ErrorLogger.log(e11);
				}
				analytics.setUserProperty("sim_country", simCountryIso);
			}
		}
		return analytics;
	}

}
