package prefs;

import com.tencent.mmkv.MMKV;

/** Holds the default MMKV instance AppUtils.getMmkv opens once. */
public final class MmkvHolder {
    /**
     * Null until opened.
     */
    public static MMKV mmkv;
}
