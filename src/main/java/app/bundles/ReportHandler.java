/*
 * Turns Bundles back into objects, gathers and sends stored error reports, and supplies extractor
 * arrays, with the int mode picking the branch. In c, mode 2 rebuilds a c2_2 from a list of
 * groups, mode 3 rebuilds an x3.d_2 from five optional ints, and any other mode rebuilds an h5.m_2
 * from keyed entries. In d, mode 0 does nothing. Other modes, when enabled, read the report files,
 * keep the readable ones, sort them, and pass at most 1000 to r2.g_2.e. a delegates to
 * createExtractors, where only mode 4 returns an empty array.
 */
package app.bundles;

import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import v3.c2_2;

// Each instance serves a different callback, chosen by its mode.
public final class ReportHandler implements com.facebook.internal.d_2.a_2, v3.h_2.a_2, a4.m_2 {
    /**
     * Shared instances. Modes 2 and 3, which c handles, have no static instance here.
     */
    public static final ReportHandler instanceZero = new ReportHandler(0);
    public static final ReportHandler instanceOne = new ReportHandler(1);
    public static final ReportHandler instanceFour = new ReportHandler(4);
    public static final ReportHandler instanceFive = new ReportHandler(5);
    public static final ReportHandler instanceSix = new ReportHandler(6);
    public final int mode;

    @Override
    public final v3.h_2 c(Bundle bundle) {
        switch (mode) {
            case 2: {
                c2_2 emptyInfo = c2_2.b;
                // The creator is a TypedBundleHandler instance; it is handed with the stored list
                // to j5.c_2.b to rebuild each group.
                TypedBundleHandler groupCreator = c2_2.a_2.e;
                ArrayList groups = bundle.getParcelableArrayList(Integer.toString(0, 36));
                com.google.common.collect.o_2.b listConstant = com.google.common.collect.o_2.b;
                List list = j5.c_2.b(groupCreator, groups, com.google.common.collect.c0_2.e);
                return new c2_2(list);
            }
            case 3: {
                // Each key is checked with containsKey so an absent value gets its own default: 0
                // for fields 0, 1 and 4, and 1 for fields 2 and 3. An empty Bundle yields
                // x3.d_2(0, 0, 1, 1, 0).
                int field0 = bundle.containsKey(x3.d_2.b(0)) ? bundle.getInt(x3.d_2.b(0)) : 0;
                int field1 = bundle.containsKey(x3.d_2.b(1)) ? bundle.getInt(x3.d_2.b(1)) : 0;
                int field2 = bundle.containsKey(x3.d_2.b(2)) ? bundle.getInt(x3.d_2.b(2)) : 1;
                int field3 = bundle.containsKey(x3.d_2.b(3)) ? bundle.getInt(x3.d_2.b(3)) : 1;
                int field4 = bundle.containsKey(x3.d_2.b(4)) ? bundle.getInt(x3.d_2.b(4)) : 0;
                return new x3.d_2(field0, field1, field2, field3, field4);
            }
            default: {
                h5.m_2 emptyEntries = h5.m_2.b_3;
                TypedBundleHandler entryCreator = h5.m_2.a_2.c;
                ArrayList entries = bundle.getParcelableArrayList(Integer.toString(0, 36));
                com.google.common.collect.o_2.b listConstant = com.google.common.collect.o_2.b;
                List list = j5.c_2.b(entryCreator, entries, com.google.common.collect.c0_2.e);
                com.google.common.collect.p_2.a_2 builder = new com.google.common.collect.p_2.a_2<>(4);
                // Entries are put in list order, each under its own a value.
                for (int i = 0; i < list.size(); i++) {
                    h5.m_2.a_2 entry = (h5.m_2.a_2) list.get(i);
                    builder.c(entry.a, entry);
                }
                return new h5.m_2(builder.a());
            }
        }
    }

    @Override
    public final void d(boolean enabled) {
        switch (mode) {
            case 0: {
                c2.o_2 sdk = c2.o_2.a;
                return;
            }
            default: {
                if (enabled) {
                    c2.o_2 sdk = c2.o_2.a;
                    // The reports are gathered only when c2.o_2.c() is true and
                    // com.facebook.internal.s_2.w() is false.
                    if (c2.o_2.c() && !com.facebook.internal.s_2.w()) {
                        File reportDir = r2.g_2.b();
                        File[] files;
                        // A null directory counts as no files, and r2.g_2.e is still called with
                        // an empty array.
                        if (reportDir == null) {
                            files = new File[0];
                        } else {
                            files = reportDir.listFiles(v2.c_2.a);
                            // Kotlin's check throws a NullPointerException when listFiles returned
                            // null, for example when the path is not a readable directory.
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(files, "reportDir.listFiles { dir, name ->\n      name.matches(Regex(String.format(\"^%s[0-9]+.json$\", InstrumentUtility.ERROR_REPORT_PREFIX)))\n    }");
                        }
                        JSONArray jsonArray = new JSONArray();
                        ArrayList<v2.a_2> reports = new ArrayList<>();
                        int length = files.length;
                        int index = 0;
                        while (index < length) {
                            File file = files[index];
                            index++;
                            v2.a_2 report = new v2.a_2(file);
                            // Files whose parsed report leaves b or c null are dropped, so they
                            // never reach the array.
                            if (report.b != null && report.c != null) {
                                reports.add(report);
                            }
                        }
                        // Sorting happens before the cap, so v2.d_2.b_3's order decides which 1000
                        // reports are kept.
                        kotlin.collections.CollectionsKt.sortWith(reports, v2.d_2.b_3);
                        // Sends at most 1000 reports.
                        for (int i = 0; i < reports.size() && i < 1000; i++) {
                            jsonArray.put(reports.get(i));
                        }
                        // v2.b receives the full report list, including any beyond the first 1000.
                        r2.g_2.e("error_reports", jsonArray, new v2.b(reports));
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    public ReportHandler(int mode) {
        this.mode = mode;
    }

    /**
     * Ignores uri and map for every mode.
     */
    @Override
    public final a4.h_2[] a(Uri uri, Map map) {
        switch (mode) {
            default: {
                int constant = a4.l_2.a;
                return createExtractors();
            }
        }
    }

    public final a4.h_2[] createExtractors() {
        switch (mode) {
            // Mode 4 supplies no extractors; every other mode gets a single j4.c_2.
            case 4: {
                int constant = a4.l_2.a;
                return new a4.h_2[0];
            }
            default: {
                return new a4.h_2[]{new j4.c_2()};
            }
        }
    }
}
