package com.bralerix.model.app;

/** One dictionary download: what is fetched and the locale it was asked for. */
public final class ObvoBexData {
    public final DictInfo dictInfo;
    /**
     * The locale that was asked for, kept apart from dictInfo.locale, which comes from the server.
     */
    public final String toDownLocale;

    public ObvoBexData(DictInfo dictInfo, String toDownLocale) {
        this.dictInfo = dictInfo;
        this.toDownLocale = toDownLocale;
    }

    @Override
    public String toString() {
        return "ObvoBexData{toDownLocale=" + toDownLocale + ", dictInfo=" + dictInfo + "}";
    }
}
