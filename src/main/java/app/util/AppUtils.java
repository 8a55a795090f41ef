/*
 * Gathers unrelated helpers for a keyboard app, most of them static. The keyboard-mode and
 * microphone-key helpers read the settings service and the current editor info. Suggestion picks
 * are reduced to an index and a short word list, then written as trace events through a writer
 * that the log service starts lazily. Other helpers cover span-preserving text joins, hashing,
 * HTTP GET, byte packing and coroutine plumbing. The class also implements several callback
 * interfaces with fixed answers. Shared state is the pending keyboard-mode string, a cached
 * reflected class, and the key-value store handle guarded by its holder's class lock.
 */
package app.util;

import ea.LoadStrategy;
import ads2.AdCache;
import ads2.AdManager;
import adunit.AdItem;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.SuggestionSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import app.keyboard.support.KeyboardBoards;

import okio.SegmentedByteString;

import com.android.inputmethod.latin.LatinIME;
import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.tencent.mmkv.MMKV;

import config.AppConfig;
import config.ConfigManager;



import debug.DebugFlags;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import display.OrientationUtils;

import emoji.EmojiKeyUtils;

import app.input.InputEventDispatcher;

import com.google.common.base.Predicate;


import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import ime.ImeStatus;

import javax.inject.Provider;

import input.FeatureFlags;
import input.SuggestionItem;

import app.files.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Vector;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import inputcore.KeyboardManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import listeners.KeyboardListener;


import rentelix.InputBoardModule;

import net.NetLog;
import net.UserAgents;

import app.panel.PanelType;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.FormatHolder;

import prefs.MmkvHolder;
import util.PrefStore;

import services.ServiceManager;
import services.ServiceType;

import settings.DictStore;
import servicemodules.LogService;

import com.google.android.exoplayer2.source.SampleStream;


import e0.Candidate;

import tasks.TaskHandle;


import app.startup.AppContext;

import trace.TraceRecorder;

import tracelog.TraceEvent;
import tracelog.TraceWriter;

import transport.TransportHelper;

import unlock.UnlockStore;

public class AppUtils implements LoadStrategy, TaskHandle, Provider, SampleStream {

    public static Function2 block;
    /**
     * Filled on the first sendUnityMessage call and reused afterwards, so the class lookup by name
     * runs once per process.
     */
    public static Class unityPlayerClass;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Mode that restoreKeyboardMode reapplies. When it is empty, that method derives it from the
     * current settings, and it always resets it to null at the end.
     */
    public static String keyboardMode;
    public static final AppUtils INSTANCE = new AppUtils();
    public static final AppUtils SECOND_INSTANCE = new AppUtils();
    public static final AppUtils THIRD_INSTANCE = new AppUtils();
    public static final AppUtils FOURTH_INSTANCE = new AppUtils();

    /**
     * The key shows only when the settings service reports voice input for the current editor and
     * the editor sets neither private option. Either the bare "nm" option or the package-scoped
     * option hides it.
     */
    public static boolean shouldShowMicrophoneKey() {
        boolean isMicrophoneKeyShown = false;
        if (((DictStore) ServiceManager.getService(ServiceType.SERVICE_SETTING)).supportsVoiceInput(LatinIME.instance.getCurrentInputEditorInfo())) {
            boolean noMicrophone = FeatureFlags.hasPrivateOption(null, "nm", LatinIME.instance.getCurrentInputEditorInfo());
            isMicrophoneKeyShown = !(FeatureFlags.hasPrivateOption("com.ikeyboard.theme.red.heartbeat.live", "noMicrophoneKey", LatinIME.instance.getCurrentInputEditorInfo()) || noMicrophone);
        }
        return isMicrophoneKeyShown;
    }

    public static void restoreKeyboardMode() {
        ServiceType settingService = ServiceType.SERVICE_SETTING;
        // With no stored mode, one is derived in priority order: floating, then one-handed, then
        // split, otherwise "normal". "normal" matches no branch below, so in that case nothing is
        // reapplied.
        if (TextUtils.isEmpty(keyboardMode)) {
            keyboardMode = FloatKeyboardState.isFloating() ? "float" : DictStore.isOneHandMode() ? "one_hand" : ((DictStore) ServiceManager.getService(settingService)).isSplitMode() ? "split" : "normal";
        }
        String keyboardMode2 = keyboardMode;
        Objects.requireNonNull(keyboardMode2);
        // A branch is chosen by the string's hash, and equals then confirms the exact text. A hash
        // match whose text differs falls through to break and does nothing.
        switch (keyboardMode2.hashCode()) {
            case 97526364:
                if (keyboardMode2.equals("float")) {
                    InputEventDispatcher.getInstance().setFloatMode(true);
                    break;
                }
                break;
            case 109648666:
                if (keyboardMode2.equals("split")) {
                    DictStore dictStore = (DictStore) ServiceManager.getService(settingService);
                    final KeyboardListener listener = KeyboardBoards.getKeyboardListener();
                    // The split flag is set before the reload so the rebuilt keyboard uses it. The
                    // listener is refreshed only if one exists.
                    dictStore.setSplitMode(true);
                    EmojiKeyUtils.reloadKeyboard();
                    if (listener != null) {
                        listener.refresh();
                        break;
                    }
                }
                break;
            case 2002049704:
                if (keyboardMode2.equals("one_hand")) {
                    DictStore.setOneHandMode(Boolean.TRUE);
                    EmojiKeyUtils.reloadKeyboard();
                    PanelType panelType = PanelType.BOARD_INPUT;
                    // The input board is shown first, then fetched and reset. If no board is
                    // returned, the reset is skipped.
                    KeyboardBoards.showBoard(panelType, null);
                    final InputBoardModule inputBoardModule = (InputBoardModule) KeyboardBoards.getBoard(panelType);
                    if (inputBoardModule != null) {
                        inputBoardModule.reset();
                        break;
                    }
                }
                break;
        }
        // Because the field is cleared, the next call derives the mode again from settings unless
        // a caller assigns keyboardMode first.
        keyboardMode = null;
    }

    public static final void recordTraceEvent(int i, Vector vector, boolean z, int i2) {
        AppContext.getInstance().getContext();
        boolean debugEnabled = DebugFlags.enabled;
        ExecutorService executor = AppConfig.executor;
        // Tracing happens only when the config value "trace" is exactly 1 and the transport helper
        // does not ask to skip this index and word list. Otherwise the call does nothing.
        if (ConfigManager.getInstance().getInt("trace", 0) == 1) {
            LogService logService = (LogService) ServiceManager.getService(ServiceType.SERVICE_LOG);
            boolean booleanValue2 = z;
            TraceRecorder traceRecorder = logService.traceRecorder;
            Objects.requireNonNull(traceRecorder);
            if (!TransportHelper.shouldSkip(i, Boolean.FALSE, vector)) {
                try {
                    // The writer is created and started on the first traced event, and later
                    // events reuse it.
                    if (traceRecorder.writer == null) {
                        TraceWriter traceWriter = new TraceWriter();
                        traceRecorder.writer = traceWriter;
                        traceWriter.start();
                    }
                    TraceEvent traceEvent = null;
                    // The timestamp is milliseconds since the writer started, narrowed to int.
                    int currentTimeMillis = (int) (System.currentTimeMillis() - traceRecorder.writer.startTime);
                    // Kind 2 builds an event without a type byte. Kinds 4 to 7 store the kind as
                    // an extra byte. Any other kind builds nothing, so nothing is written.
                    switch (i2) {
                        case 2:
                            // The index is cast to byte, so the no-match value -1 is stored as
                            // byte -1.
                            traceEvent = new TraceEvent((byte) i, vector, booleanValue2, currentTimeMillis);
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            traceEvent = new TraceEvent((byte) i2, (byte) i, vector, booleanValue2, currentTimeMillis);
                            break;
                    }
                    if (traceEvent != null) {
                        traceRecorder.writer.write(traceEvent);
                    }
                } catch (Exception e) {
                    // Any failure while starting the writer or writing is handed to the recorder
                    // instead of reaching the caller.
                    traceRecorder.onError(e);
                }
            }
        }
    }

    public static final Pair resolveSelectedIndex(SuggestionItem item, final Candidate candidate) {
        String f2 = null;
        // The chosen word is the item's selectedWord, or its text when selectedWord is null. It
        // stays null when the item is not valid.
        if (item.isValid()) {
            String str = item.selectedWord;
            String d = item.getText();
            if (str == null) {
                str = d;
            }
            f2 = str;
        }
        int i = -1;
        // A null or empty candidate list yields index -1 with an empty vector.
        if (candidate == null || candidate.size() == 0) {
            return new Pair<Integer, Vector<String>>(-1, new Vector<>());
        }
        // Only the first three candidates are returned and compared. For example, with five
        // candidates where the second equals the chosen word, the result is (1, [w0, w1, w2]). A
        // chosen word found only at position 4 leaves the index at -1.
        int min = Math.min(3, candidate.size());
        Vector vector = new Vector(min);
        for (int i2 = 0; i2 < min; i2++) {
            vector.add(candidate.getWord(i2));
            // TextUtils.equals accepts nulls. If the chosen word appears twice in the first three,
            // the later position wins.
            if (TextUtils.equals(candidate.getWord(i2), f2)) {
                i = i2;
            }
        }
        return new Pair<>(i, vector);
    }

    public static final void sendTraceEvent(SuggestionItem item, Candidate candidate, int i2) {
        Pair resolveSelectedIndex = resolveSelectedIndex(item, candidate);
        int intValue = ((Integer) resolveSelectedIndex.first).intValue();
        Vector vector = (Vector) resolveSelectedIndex.second;
        // The auto-correct flag is true when there is no candidate list or its autoCorrect value
        // is null; otherwise it is that value.
        recordTraceEvent(intValue, vector, candidate == null || (candidate.autoCorrect != null ? candidate.autoCorrect.booleanValue() : true), i2);
        checkIndexBounds(intValue, vector);
    }

    public static final void checkIndexBounds(int i2, Vector vector) {
        // The flag is read only when the index falls inside the vector. The method returns nothing
        // and changes no state.
        if (vector != null && vector.size() > i2 && i2 >= 0) {
            boolean traceEnabled = KeyboardManager.instance.config.traceEnabled;
        }
    }

    public static boolean isFloatKeyboardMode() {
        DictStore dictStore = (DictStore) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        if (OrientationUtils.isPortrait(AppContext.getInstance().getContext())) {
            // Each orientation caches a tri-state: -1 means not loaded yet, 1 or 0 is copied once
            // from the matching preference. After the first load, later preference changes are not
            // picked up through this path.
            if (dictStore.floatModePort == -1) {
                dictStore.floatModePort = PrefStore.getBoolean("pref_float_keyboard_mode_port", false) ? 1 : 0;
            }
            // Any cached value of 0 or below counts as not floating.
            if (dictStore.floatModePort <= 0) {
                return false;
            }
            return true;
        }
        if (dictStore.floatModeLand == -1) {
            dictStore.floatModeLand = PrefStore.getBoolean("pref_float_keyboard_mode_land", false) ? 1 : 0;
        }
        if (dictStore.floatModeLand <= 0) {
            return false;
        }
        return true;
    }

    public static String transportTag(String str) {
        // Gives every log tag from the helpers below the same prefix, e.g. "TransportRuntime.Foo".
        return "TransportRuntime." + str;
    }

    public static void logDebug(String str, String str2, Object obj) {
        Log.d(transportTag(str), String.format(str2, obj));
    }

    public static void logDebugArgs(String str, String str2, Object... objArr) {
        Log.d(transportTag(str), String.format(str2, objArr));
    }

    public static void logInfo(String str) {
        Log.i(transportTag("CctTransportBackend"), str);
    }

    public static final void showGeneralRewardedAd(Activity $this$showGeneralRewardedAd) {
        boolean isRewarded;
        // Loading runs only when at least one of the two unlock flags is missing. When both are
        // set, nothing happens.
        isRewarded = isWaUnlocked($this$showGeneralRewardedAd) && isTgUnlocked($this$showGeneralRewardedAd);

        if (!isRewarded) {
            AdManager adManager = AdManager.INSTANCE;
            AdCache adCache = AdManager.getAdCache("general_rewarded");
            // The code only calls load on the named cache, and skips the call when no cache is
            // registered under that name.
            if (adCache != null) {
                adCache.load($this$showGeneralRewardedAd);
            }
        }
    }

    // Finds the index of the segment that holds the given byte position.
    public static final int segmentIndex(SegmentedByteString $this$segment, int pos) {
        // In okio the first half of the directory holds the cumulative end offset of each segment.
        // Searching for pos + 1 therefore finds the first segment whose end exceeds pos.
        int[] directory = $this$segment.getDirectory$okio();
        int key = pos + 1;
        int low = 0;
        int high = $this$segment.getSegments$okio().length - 1;
        int index;
        while (true) {
            if (low > high) {
                index = -low - 1;
                break;
            }
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            int mid = (low + high) >>> 1;
            int value = directory[mid];
            if (value < key) {
                low = mid + 1;
            } else if (value > key) {
                high = mid - 1;
            } else {
                index = mid;
                break;
            }
        }
        // A miss gives -(insertion point) - 1, and ~index turns it back into the insertion point.
        // With segment sizes 4 and 6 the directory starts [4, 10]. pos 3 has key 4, which hits
        // index 0. pos 4 has key 5, which misses with low 1, so the index is -2 and ~(-2) is 1.
        return index < 0 ? ~index : index;
    }

    public static final void sendUnityMessage(String str, String str2) {
        // The class is looked up by name and a three-String method is called reflectively with a
        // fixed first argument. Any failure, including the class being absent, is logged and
        // swallowed.
        try {
            if (unityPlayerClass == null) {
                unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
            }
            Method declaredMethod = unityPlayerClass.getMethod(
                    "UnitySendMessage", String.class, String.class, String.class);
            declaredMethod.invoke(unityPlayerClass, "UnityFacebookSDKPlugin", str, str2);
        } catch (Exception e) {
            Log.e("l2.e", "Failed to send message to Unity", e);
        }
    }

    public static final boolean isModZeroOfThree(final int n2) {
        // Java's remainder keeps the sign of n, so for negative n only multiples of 3 give 0; -3
        // is true and -2 is false.
        return n2 % 3 == 0;
    }

    public static final boolean isModOneOfThree(final int n2) {
        // For every negative n the remainder is 0 or negative, so this returns false; for example,
        // -2 % 3 is -2.
        return n2 % 3 == 1;
    }

    public static final boolean isTgUnlocked(Context context) {
        return UnlockStore.isUnlocked(context, "tg_unlocked");
    }

    public static final boolean isWaUnlocked(Context context) {
        return UnlockStore.isUnlocked(context, "wa_unlocked");
    }

    public static byte[] toNativeLongBytes(long j) {
        // Uses the device's native byte order rather than a fixed one, so the bytes differ between
        // little-endian and big-endian hosts.
        return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(j).array();
    }

    public static List buildPacketList(byte[] bArr) {
        // Builds an unsigned 16-bit value with byte 10 as the low byte and byte 11 as the high
        // byte. The array must hold at least 12 bytes, or indexing throws.
        long g = (((long) (bArr[11] & 255)) << 8) | ((long) (bArr[10] & 255));
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(bArr);
        // Computes value × 10^9 / 48000 in long arithmetic. For example, 312 gives 312000000000 /
        // 48000 = 6500000.
        arrayList.add(toNativeLongBytes((g * 1000000000) / 48000));
        // The third element is the constant 80000000, packed the same native-order way.
        arrayList.add(toNativeLongBytes(80000000));
        return arrayList;
    }

    public static CharSequence concatCharSequences(CharSequence... charSequenceArr) {
        boolean z;
        // No parts gives "", and a single part is returned unchanged, spans included.
        if (charSequenceArr.length == 0) {
            return "";
        }
        if (charSequenceArr.length == 1) {
            return charSequenceArr[0];
        }
        int i = 0;
        while (true) {
            if (i >= charSequenceArr.length) {
                z = false;
                break;
            } else if (charSequenceArr[i] instanceof Spanned) {
                z = true;
                break;
            } else {
                i++;
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < charSequenceArr.length; i2++) {
            sb.append(charSequenceArr[i2]);
        }
        // When no part carries spans, the plain joined String is returned.
        if (!z) {
            return sb.toString();
        }
        SpannableString spannableString = new SpannableString(sb);
        int i3 = 0;
        // Only SuggestionSpans are copied, and spans whose flags share any bit with the mask 51
        // are not copied.
        for (int i4 = 0; i4 < charSequenceArr.length; i4++) {
            int length = charSequenceArr[i4].length() + 0;
            if (charSequenceArr[i4] instanceof Spanned) {
                Spanned spanned = (Spanned) charSequenceArr[i4];
                Object[] spans = spanned.getSpans(0, length, SuggestionSpan.class);
                for (int i5 = 0; i5 < spans.length; i5++) {
                    int spanFlags = spanned.getSpanFlags(spans[i5]);
                    if ((spanFlags & 51) == 0) {
                        int spanStart = spanned.getSpanStart(spans[i5]);
                        int spanEnd = spanned.getSpanEnd(spans[i5]);
                        // Each span is clamped to its part's bounds and shifted by i3, the part's
                        // start offset in the joined text. For parts "ab" and "cde", a span over
                        // 0..3 of the second part lands at 2..5.
                        if (spanStart < 0) {
                            spanStart = 0;
                        }
                        if (spanEnd > length) {
                            spanEnd = length;
                        }
                        spannableString.setSpan(spans[i5], (spanStart - 0) + i3, (spanEnd - 0) + i3, spanFlags);
                    }
                }
            }
            i3 += length;
        }
        // The result is wrapped as an immutable SpannedString.
        return new SpannedString(spannableString);
    }

    public static String httpGet(String url, Context context) {
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        HttpURLConnection connection = null;
        try {
            boolean logEnabled = NetLog.enabled;
            NetLog.log(16, null, "");
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read are each limited to 10 seconds.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("Accept-Charset", "UTF-8");
            connection.setRequestProperty("Accept-Language", Locale.getDefault().toString());
            connection.setRequestProperty("User-Agent", UserAgents.build(context));
            int responseCode = connection.getResponseCode();
            // Any status outside 200–299 throws. The catch below then rewraps it with the URL and
            // message, so callers see a RuntimeException for every failure.
            if (responseCode < 200 || responseCode >= 300) {
                throw new RuntimeException("responseCode is not 200 ... " + connection.getResponseCode());
            }
            inputStream = connection.getInputStream();
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[128];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            NetLog.logResponse(outputStream.toString());
            // The body is decoded with the platform default charset and decoded again for the
            // return value.
            return outputStream.toString();
        } catch (Exception e) {
            throw new RuntimeException("doGetUrl: " + url + "\nresponse has Exception: " + e.getMessage());
        } finally {
            // Streams are closed and the connection disconnected on both success and failure.
            FileUtils.closeQuietly(inputStream);
            FileUtils.closeQuietly(outputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public int readData(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer, int i) {
        // Every read reports end of stream without filling data, so a consumer sees an empty
        // stream at once.
        decoderInputBuffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
        return C.RESULT_BUFFER_READ;
    }

    @Override
    public int getPriority() { return 0; }

    @Override
    public int skipData(long j) { return 0; }

    @Override
    public boolean shouldStopLoading(AdItem adItem, List list2) {
        // Always asks to stop loading, whatever the item and list.
        return true;
    }

    @Override
    public Object get() {
        // A fresh single-thread executor is made on every call, and shutting it down is up to the
        // caller.
        ExecutorService service = Executors.newSingleThreadExecutor();
        Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }

    public static String md5Hex(String src) {
        // A null input gives null. A missing algorithm or encoding gives "" after printing the
        // stack trace.
        if (src == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(src.getBytes("UTF8"));
            byte[] bytes = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                int i = b & 255;
                // Values below 16 get a leading zero, so every byte adds two lowercase hex digits;
                // 0x0a becomes "0a", and the result has 32 characters.
                if (i < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(i));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static HashMap newHashMap() {
        return new HashMap<>();
    }

    public static final boolean isEmulator() {
        String str = Build.FINGERPRINT;
        // Any fingerprint, model or manufacturer match returns true at once.
        if (!StringsKt.startsWith(str, "generic", false)) {
            String str2 = Build.FINGERPRINT;
            if (!StringsKt.startsWith(str2, "unknown", false)) {
                String str3 = Build.MODEL;
                if (!StringsKt.contains(str3, "google_sdk", false)) {
                    String str4 = Build.MODEL;
                    if (!StringsKt.contains(str4, "Emulator", false)) {
                        String str5 = Build.MODEL;
                        if (!StringsKt.contains(str5, "Android SDK built for x86", false)) {
                            String str6 = Build.MANUFACTURER;
                            if (!StringsKt.contains(str6, "Genymotion", false)) {
                                String str7 = Build.BRAND;
                                // Past those checks, true comes only when brand and device both
                                // start with "generic", or when the product equals "google_sdk".
                                if (StringsKt.startsWith(str7, "generic", false)) {
                                    String str8 = Build.DEVICE;
                                    if (StringsKt.startsWith(str8, "generic", false)) {
                                        return true;
                                    }
                                }
                                return Objects.equals("google_sdk", Build.PRODUCT);
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    public static final void recordTraceEventWithDefault(int i, Vector vector, Boolean bool) {
        // A null flag counts as true, and the event kind is always 2.
        recordTraceEvent(i, vector, bool != null ? bool.booleanValue() : true, 2);
        checkIndexBounds(i, vector);
    }

    public static final void checkImeState(Context context, Function0 onNotEnabled, Function0 onNotSelected, Function0 onReady) {
        InputMethodManager systemService = ContextCompat.getSystemService(context, InputMethodManager.class);
        // Exactly one callback runs. Not enabled takes precedence over not selected.
        boolean enabled = ImeStatus.isEnabled(context, systemService);
        boolean selected = ImeStatus.isSelected(context, systemService);
        if (!enabled) {
            onNotEnabled.invoke();
        } else if (!selected) {
            onNotSelected.invoke();
        } else {
            onReady.invoke();
        }
    }

    // Removes matching items above "from", then every item in [to, from).
    public static void removeMatchingAndRange(List list, Predicate filter, int to, int from) {
        int size = list.size();
        // Walks down from the last index to from + 1, so a removal never shifts an index still to
        // be tested. With size 6 and from 3, only indices 5 and 4 are tested.
        while (--size > from) {
            if (filter.apply(list.get(size))) {
                list.remove(size);
            }
        }
        // Removes from - 1 down to to, which keeps the lower indices valid. With to 1 and from 3,
        // indices 2 and 1 go. The item at from itself is never tested or removed.
        while (--from >= to) {
            list.remove(from);
        }
    }

    public static void throwIfFatal(Throwable throwable) {
        // Rethrows VM errors, thread death and linkage errors; any other throwable returns
        // normally.
        if (throwable instanceof VirtualMachineError) {
            throw (VirtualMachineError) throwable;
        }
        if (throwable instanceof ThreadDeath) {
            throw (ThreadDeath) throwable;
        }
        if (throwable instanceof LinkageError) {
            throw (LinkageError) throwable;
        }
    }

    public static int verifyPositive(int value, String name) {
        // Zero fails as well as negatives; for example, 0 reports "name > 0 required but it was
        // 0".
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }

    public static Executor newSerialExecutor(String threadName) {
        // Runs at most one thread, so tasks run one at a time in submission order through an
        // unbounded queue. An idle thread ends after 30 seconds.
        return new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(threadName));
    }

    // Drops an identical exclusive span on the same range before setting the new one.
    public static void replaceSpan(Spannable spannable, Object span, int start, int end) {
        for (Object existing : spannable.getSpans(start, end, span.getClass())) {
            // Only spans with exactly the same start, end and exclusive-exclusive flags are
            // removed. Overlapping spans of the same class stay.
            if (spannable.getSpanStart(existing) == start && spannable.getSpanEnd(existing) == end && spannable.getSpanFlags(existing) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                spannable.removeSpan(existing);
            }
        }
        spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static final String toHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        for (byte b : bytes) {
            // A byte formats as two lowercase digits of its unsigned value, so -1 gives "ff".
            buffer.append(String.format("%02x", b));
        }
        return buffer.toString();
    }

    public static final Continuation createUnintercepted(Function2 function, Object receiver, Continuation completion) {
        Continuation result;
        // A lambda that is already a continuation builds its coroutine through its own create.
        // Anything else goes through the library intrinsic.
        if (function instanceof BaseContinuationImpl) {
            result = ((BaseContinuationImpl) function).create(receiver, completion);
        } else {
            result = IntrinsicsKt.createCoroutineUnintercepted(function, receiver, completion);
        }
        return result;
    }

    public static Object firstOrDefault(Iterable iterable, Object defaultValue) {
        Iterator iterator = iterable.iterator();
        // The default is returned only for an empty iterable. A null first element is returned as
        // null.
        return iterator.hasNext() ? iterator.next() : defaultValue;
    }

    public static final Continuation intercepted(Continuation callback) {
        ContinuationImpl interceptable;
        // Only ContinuationImpl instances can be intercepted. Others, and any null result from
        // intercepted, leave the original callback returned.
        if (callback instanceof ContinuationImpl) {
            interceptable = (ContinuationImpl) callback;
        } else {
            interceptable = null;
        }
        if (interceptable != null) {
            Continuation<Object> result = interceptable.intercepted();
            if (result != null) {
                callback = result;
            }
        }
        return callback;
    }

    @Override
    public void maybeThrowError() {}

    @Override
    public boolean isReady() { return true; }

    @Override
    public void start() {}

    @Override
    public void release() {}

    public static final View getDecorRootView(Activity $this$decorRootView) {
        // Returns null while the crash handler marks this class as crashing, or when the activity
        // or its window is null.
        if (CrashShieldHandler.isObjectCrashing(AppUtils.class)) {
            return null;
        }
        if ($this$decorRootView == null) {
            return null;
        }

        View view = null;
        try {
            Window window = $this$decorRootView.getWindow();
            if (window == null) {
                return null;
            }
            view = window.getDecorView().getRootView();
        } catch (Exception e) {
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, AppUtils.class);
        }
        return view;
    }

    public static long parseDateToMillis(String str) {
        long time;
        // A new formatter on each call means no formatter is shared between threads. Parsing uses
        // the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Null, empty or unparsable input all give 0, the same value as the epoch itself.
            if (str == null || str.isEmpty()) {
                time = 0;
            } else {
                time = simpleDateFormat.parse(str).getTime();
            }
            return time;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public MMKV getMmkv() {
        MMKV mmkv;
        // The holder's class lock lets concurrent callers share one default instance.
        synchronized (MmkvHolder.class) {
            mmkv = null;
            try {
                if (MmkvHolder.mmkv == null) {
                    MmkvHolder.mmkv = MMKV.defaultMMKV();
                }
                mmkv = MmkvHolder.mmkv;
            } catch (Throwable ignored) {
            }
        }
        return mmkv;
    }
}
