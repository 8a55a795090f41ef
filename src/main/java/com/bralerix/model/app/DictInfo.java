package com.bralerix.model.app;

/** A dictionary the server offers for download: engine, type, locale, version and file size. */
public final class DictInfo {
    public int engineType;
    public String locale;
    public int version;
    public int dictType;
    public int isABTestDict;
    public long size;

    @Override
    public String toString() {
        // isABTestDict is not part of this text, so log lines cannot show it.
        return "DictInfo{engineType=" + engineType + ", locale=" + locale + ", version=" + version
                + ", dictType=" + dictType + ", size=" + size + "}";
    }
}
