/*
 * Serves as the Bundle creator behind several nested values, and ReportHandler reads c2_2.a_2.e
 * and h5.m_2.a_2.c as TypedBundleHandler instances. c rebuilds an a1_2, an o1_2.d_2, a c2_2.a_2 or
 * an h5.m_2.a_2 depending on mode, passing nested Bundles to other creators and using preset
 * values for those that are absent. d starts background work when enabled: mode 1 submits one
 * task, and the default mode starts a monitor once and schedules a repeating task. a and
 * createExtractors return a one-element extractor array, and accept releases a held resource.
 */
package app.bundles;

import android.net.Uri;
import android.os.Bundle;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import v3.a1_2;
import v3.b1_2;
import v3.c2_2;
import v3.o1_2;

// Each instance serves a different callback, chosen by its mode.
public final class TypedBundleHandler implements com.facebook.internal.d_2.a_2, v3.h_2.a_2, a4.m_2, j5.g_2 {
    /**
     * Shared instances, one for each mode from 0 to 9.
     */
    public static final TypedBundleHandler instanceZero = new TypedBundleHandler(0);
    public static final TypedBundleHandler instanceOne = new TypedBundleHandler(1);
    public static final TypedBundleHandler instanceTwo = new TypedBundleHandler(2);
    public static final TypedBundleHandler instanceThree = new TypedBundleHandler(3);
    public static final TypedBundleHandler instanceFour = new TypedBundleHandler(4);
    public static final TypedBundleHandler instanceFive = new TypedBundleHandler(5);
    public static final TypedBundleHandler instanceSix = new TypedBundleHandler(6);
    public static final TypedBundleHandler instanceSeven = new TypedBundleHandler(7);
    public static final TypedBundleHandler instanceEight = new TypedBundleHandler(8);
    public static final TypedBundleHandler instanceNine = new TypedBundleHandler(9);
    public final int mode;

    /**
     * Returns a one-element array in every mode: g4.d_2(0) for mode 6 and j4.e otherwise.
     */
    public final a4.h_2[] createExtractors() {
        switch (mode) {
            case 6: {
                return new a4.h_2[]{new g4.d_2(0)};
            }
            default: {
                return new a4.h_2[]{new j4.e()};
            }
        }
    }

    @Override
    public final v3.h_2 c(Bundle bundle) {
        switch (mode) {
            case 3: {
                // getString with a default returns the empty string when the key is absent.
                String string = bundle.getString(a1_2.a(0), "");
                Objects.requireNonNull(string);
                Bundle configBundle = bundle.getBundle(a1_2.a(1));
                a1_2.f configuration;
                if (configBundle == null) {
                    configuration = ((a1_2.f) null).f;
                } else {
                    a1_2.f defaultConfiguration = ((a1_2.f) null).f;
                    configuration = (a1_2.f) com.facebook.appevents.p_2.d.c(configBundle);
                }
                Bundle metadataBundle = bundle.getBundle(a1_2.a(2));
                // Each nested Bundle is optional. When one is absent, the preset b1_2.H or
                // a1_2.d_2.g is used and no parsing happens.
                b1_2 metadata = metadataBundle == null ? b1_2.H : (b1_2) b1_2.I.c(metadataBundle);
                Bundle clippingBundle = bundle.getBundle(a1_2.a(3));
                a1_2.d_2 clipping = clippingBundle == null ? a1_2.d_2.g : (a1_2.d_2) a1_2.c_2.f.c(clippingBundle);
                return new a1_2(string, clipping, configuration, metadata);
            }
            case 4: {
                // Missing ints read as -1 and missing longs as -9223372036854775807L, one above
                // Long.MIN_VALUE. The first and fourth constructor arguments are null.
                return new o1_2.d_2(null, bundle.getInt(o1_2.d_2.a(0), -1), (a1_2) j5.c_2.c(a1_2.f, bundle.getBundle(o1_2.d_2.a(1))), null, bundle.getInt(o1_2.d_2.a(2), -1), bundle.getLong(o1_2.d_2.a(3), -9223372036854775807L), bundle.getLong(o1_2.d_2.a(4), -9223372036854775807L), bundle.getInt(o1_2.d_2.a(5), -1), bundle.getInt(o1_2.d_2.a(6), -1));
            }
            case 5: {
                TypedBundleHandler groupCreator = c2_2.a_2.e;
                // The group is required, and requireNonNull throws when j5.c_2.c yields null.
                t4.d0_2 group = (t4.d0_2) j5.c_2.c(t4.d0_2.e, bundle.getBundle(c2_2.a_2.a(0)));
                Objects.requireNonNull(group);
                int[] intArray = bundle.getIntArray(c2_2.a_2.a(1));
                // Missing arrays default to zero-filled arrays sized by group.a: a group.a of 3
                // gives {0, 0, 0} here and {false, false, false} below.
                if (intArray == null) {
                    intArray = new int[group.a];
                }
                // A missing value reads as -1.
                int value = bundle.getInt(c2_2.a_2.a(2), -1);
                boolean[] booleanArray = bundle.getBooleanArray(c2_2.a_2.a(3));
                if (booleanArray == null) {
                    booleanArray = new boolean[group.a];
                }
                return new c2_2.a_2(group, intArray, value, booleanArray);
            }
            default: {
                TypedBundleHandler entryCreator = h5.m_2.a_2.c;
                // The group Bundle is required and is parsed through t4.d0_2.e.
                Bundle groupBundle = bundle.getBundle(Integer.toString(0, 36));
                Objects.requireNonNull(groupBundle);
                t4.d0_2 group = (t4.d0_2) t4.d0_2.e.c(groupBundle);
                int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
                // No int array selects the one-argument constructor, an empty array gives an empty
                // list, and otherwise the ints are wrapped in m6.a_2.a_3.
                return intArray == null ? new h5.m_2.a_2(group) : new h5.m_2.a_2(group, intArray.length == 0 ? Collections.emptyList() : new m6.a_2.a_3(intArray));
            }
        }
    }

    /**
     * Mode 0 only reads c2.o_2.a. Mode 1 submits com.facebook.appevents.h_2.c to the executor from
     * c2.o_2.d(). All other modes start the s2 monitoring. Nothing happens when enabled is false.
     */
    @Override
    public final void d(boolean enabled) {
        switch (mode) {
            case 0: {
                c2.o_2 sdk = c2.o_2.a;
                return;
            }
            case 1: {
                if (enabled) {
                    e2.a_2 manager = e2.a_2.a;
                    if (!u2.a_2.b(e2.a_2.class)) {
                        try {
                            // An Exception from getting the executor or submitting is swallowed by
                            // the inner catch. Only other Throwables reach u2.a_2.a.
                            try {
                                c2.o_2 sdk = c2.o_2.a;
                                c2.o_2.d().execute(com.facebook.appevents.h_2.c);
                            } catch (Exception ignored) {
                                // A failed submission is ignored.
                                c2.o_2 sdk = c2.o_2.a;
                            }
                        } catch (Throwable th) {
                            u2.a_2.a(th, e2.a_2.class);
                        }
                    }
                }
                return;
            }
            default: {
                if (enabled) {
                    s2.d_2 monitor = s2.d_2.a;
                    Class<s2.d_2> cls = s2.d_2.class;
                    // Holding the class lock across the u2.a_2.b check and the flag test makes
                    // concurrent enabled calls run one after another.
                    synchronized (cls) {
                        if (!u2.a_2.b(cls)) {
                            try {
                                // Starts only once.
                                if (!s2.d_2.b.getAndSet(true)) {
                                    c2.o_2 sdk = c2.o_2.a;
                                    if (c2.o_2.c()) {
                                        s2.d_2.a();
                                    }
                                    s2.a_2 scheduler = s2.a_2.a;
                                    if (!u2.a_2.b(s2.a_2.class)) {
                                        try {
                                            // Runs s2.a_2.e at once and then every 500
                                            // milliseconds on the executor in s2.a_2.c.
                                            s2.a_2.c.scheduleAtFixedRate(s2.a_2.e, 0L, 500, TimeUnit.MILLISECONDS);
                                        } catch (Throwable th) {
                                            u2.a_2.a(th, s2.a_2.class);
                                        }
                                    }
                                }
                            } catch (Throwable th2) {
                                u2.a_2.a(th2, cls);
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    public TypedBundleHandler(int mode) {
        this.mode = mode;
    }

    /**
     * Ignores uri and map and returns whatever createExtractors gives for this mode.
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

    /**
     * Releases the b field of the received object. Anything not of the cast type throws
     * ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        ((t4.x_2.b) obj).b.release();
    }
}
