package com.bralerix.model.app;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One keyboard dictionary the app knows of: engine, locale, type, version and its file.
 */
@JsonObject
public class DictLocalInfo {
    @JsonField
    public int engineType;
    @JsonField
    public String toDownLocale;
    @JsonField
    public String usingLocale;
    @JsonField
    public int dictType;
    @JsonField
    public int version;
    @JsonField
    public int isABTestDict;
    @JsonField
    public String dictFileName;
    @JsonField
    public long dictSize;

    public DictLocalInfo() {
    }

    public DictLocalInfo(int engineType, String toDownLocale, String usingLocale, int dictType, int version,
                         int isABTestDict, String dictFileName, long dictSize) {
        this.engineType = engineType;
        this.toDownLocale = toDownLocale;
        this.usingLocale = usingLocale;
        this.dictType = dictType;
        this.version = version;
        this.isABTestDict = isABTestDict;
        this.dictFileName = dictFileName;
        this.dictSize = dictSize;
    }
}
