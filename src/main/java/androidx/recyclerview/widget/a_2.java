package androidx.recyclerview.widget;

import com.bralerix.zallerio.model.ZalleRioResouce;

/** Builds the preset cool fonts of ZalleRioManager. */
public final class a_2 {
    public static ZalleRioResouce b(String id, String preview, boolean supportLowCase, boolean supportUpperCase, boolean isNew) {
        ZalleRioResouce resouce = new ZalleRioResouce();
        resouce.mID = id;
        resouce.mPreview = preview;
        resouce.mSupportLowCase = supportLowCase;
        resouce.mSupportUpperCase = supportUpperCase;
        resouce.mNew = isNew;
        return resouce;
    }
}
