/*
 * Plain holder for one locally known dictionary. It keeps the locale to download apart from the
 * locale in use, and both the dictionary file name and its size in bytes.
 */
package com.bralerix.model.app;

/**
 * A keyboard dictionary known to the app: bundled in assets or downloaded, by engine, type and
 * locale. Mapped to JSON by DictLocalInfo$$JsonObjectMapper.
 */
public final class DictLocalInfo {
    public int engineType;
    public String toDownLocale;
    public String usingLocale;
    public int version;
    public int dictType;
    public int isABTestDict;
    public String dictFileName;
    public long dictSize;

    /**
     * Needed by the mapper's parse, which creates an empty info and then sets its fields one by
     * one.
     */
    public DictLocalInfo() {
    }

    public DictLocalInfo(int engineType, String toDownLocale, String usingLocale, int version, int dictType,
                         int isABTestDict, String dictFileName, long dictSize) {
        this.engineType = engineType;
        this.toDownLocale = toDownLocale;
        this.usingLocale = usingLocale;
        this.version = version;
        this.dictType = dictType;
        this.isABTestDict = isABTestDict;
        this.dictFileName = dictFileName;
        this.dictSize = dictSize;
    }

    @Override
    public String toString() {
        return "DictLocalInfo{engineType=" + engineType + ", usingLocale=" + usingLocale + ", version=" + version
                + ", dictType=" + dictType + ", dictFileName=" + dictFileName + ", dictSize=" + dictSize + "}";
    }
}
