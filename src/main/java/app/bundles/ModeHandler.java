/*
 * Rebuilds several kinds of objects from Bundles, merges fetched online stickers into the saved
 * recent-sticker list, and answers a few small callbacks, all from one class. The int mode fixed
 * at construction picks the branch inside c and d; accept, done, evaluate, invoke and
 * onAdRevenuePaid ignore it. Callers choose behaviour by choosing one of the public static
 * instances. The class holds no state besides mode; done writes only through StickerManager and
 * PrefStore.
 */
package app.bundles;

import android.os.Bundle;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.kika.modulesystem.workman.WorkMan;
import com.bralerix.inputmethod.keyboard.Sticker2ContainerLayout;
import com.bralerix.model.Sticker2;
import com.bralerix.model.keyboard.OnlineStickerObject;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import ads.AdRevenueTracker;
import analytics3.StickerManager;
import util.PrefStore;
import v3.a1_2;
import v3.a2_2;
import v3.k1_2;
import v3.l0_2;
import v3.o1_2;
import v3.r1_2;
import v3.s0_2;
import v3.t0_2;
import v3.w0_2;
import v3.y1_2;

// Each instance serves a different callback, chosen by its mode.
public final class ModeHandler implements com.facebook.internal.d_2.a_2, j5.p_2.a_2, v3.h_2.a_2, j5.g_2, q4.a_2.a_3, MaxAdRevenueListener, WorkMan.WorkSubmitCallback {
    /**
     * Shared instances for the modes in use. Modes 8 and 9, which c handles, have no static
     * instance here, so they are reached only through the public constructor.
     */
    public static final ModeHandler instanceZero = new ModeHandler(0);
    public static final ModeHandler instanceOne = new ModeHandler(1);
    public static final ModeHandler instanceTwo = new ModeHandler(2);
    public static final ModeHandler instanceThree = new ModeHandler(3);
    public static final ModeHandler instanceFour = new ModeHandler(4);
    public static final ModeHandler instanceSix = new ModeHandler(6);
    public static final ModeHandler instanceSeven = new ModeHandler(7);
    public static final ModeHandler instanceEleven = new ModeHandler(11);
    public static final ModeHandler instanceTwelve = new ModeHandler(12);
    /**
     * Fixed at construction and read on every call to c or d to pick a branch.
     */
    public final int mode;

    /**
     * Branches on mode. Modes 3, 4, 7, 8 and 9 have their own branches, and every other mode,
     * including 0, 1, 2, 6, 11 and 12, takes the default branch.
     */
    @Override
    public final v3.h_2 c(Bundle bundle) {
        switch (mode) {
            case 3: {
                ModeHandler creator = a1_2.c_2.f;
                a1_2.c_2.a_2 builder = new a1_2.c_2.a_2();
                // A missing start reads as 0, and the non-negative test is passed to j5.a_2.a as
                // its condition, so a stored -5 hands it false.
                long start = bundle.getLong(a1_2.c_2.a(0), 0L);
                j5.a_2.a(start >= 0);
                builder.a = start;
                // Long.MIN_VALUE marks an absent end. A stored end must be that marker or
                // non-negative, so -1 fails the condition while 0 passes.
                long end = bundle.getLong(a1_2.c_2.a(1), Long.MIN_VALUE);
                j5.a_2.a(end == Long.MIN_VALUE || end >= 0);
                builder.b = end;
                builder.c = bundle.getBoolean(a1_2.c_2.a(2), false);
                builder.d = bundle.getBoolean(a1_2.c_2.a(3), false);
                builder.e = bundle.getBoolean(a1_2.c_2.a(4), false);
                return new a1_2.d_2(builder);
            }
            case 4: {
                ModeHandler creator = r1_2.a;
                // A missing type key gives -1, which matches none of the four types and reaches
                // the exception branch.
                int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
                v3.h_2 rating;
                if (ratingType == 0) {
                    rating = w0_2.d.c(bundle);
                } else if (ratingType == 1) {
                    v3.n_2 ratingCreator = k1_2.c;
                    rating = ratingCreator.c(bundle);
                } else if (ratingType == 2) {
                    rating = y1_2.d.c(bundle);
                } else if (ratingType == 3) {
                    v3.n_2 ratingCreator = a2_2.d;
                    rating = ratingCreator.c(bundle);
                } else {
                    // A stored type of 5, for example, produces an IllegalArgumentException whose
                    // message ends with that 5.
                    throw new IllegalArgumentException(app.util.StringJsonHelpers.joinInt(31, "Unknown RatingType: ", ratingType));
                }
                // Whichever creator ran, its result must be an r1_2 or this cast throws
                // ClassCastException.
                return (r1_2) rating;
            }
            case 7: {
                ModeHandler creator = t4.d0_2.e;
                c2.l_2 formatCreator = t0_2.H;
                // The stored list and t0_2.H are handed to j5.c_2.b, and the list it returns is
                // copied into a t0_2 array for the constructor.
                ArrayList formats = bundle.getParcelableArrayList(Integer.toString(0, 36));
                com.google.common.collect.o_2.b listConstant = com.google.common.collect.o_2.b;
                List list = j5.c_2.b(formatCreator, formats, com.google.common.collect.c0_2.e);
                // A missing id becomes an empty string, not null.
                String id = bundle.getString(Integer.toString(1, 36), "");
                return new t4.d0_2(id, (t0_2[]) list.toArray(new t0_2[0]));
            }
            case 8: {
                h5.f.c_2 defaults = h5.f.c_2.P;
                // The builder reads the Bundle itself; h5.f.c_2.P is only read and takes no part
                // in the result.
                h5.f.d_2 builder = new h5.f.d_2(bundle);
                return new h5.f.c_2(builder);
            }
            case 9: {
                h5.n_2 defaults = h5.n_2.z;
                h5.n_2.a_2 builder = new h5.n_2.a_2(bundle);
                return new h5.n_2(builder);
            }
            default: {
                // Missing ints default to 0 and a missing float to 1.0f, so an empty Bundle yields
                // k5.q_2(0, 0, 0, 1.0f).
                int first = bundle.getInt(k5.q_2.a(0), 0);
                int second = bundle.getInt(k5.q_2.a(1), 0);
                int third = bundle.getInt(k5.q_2.a(2), 0);
                return new k5.q_2(first, second, third, bundle.getFloat(k5.q_2.a(3), 1.0f));
            }
        }
    }

    /**
     * Mode 0 only reads c2.o_2.a. Every other mode acts only when enabled is true.
     */
    @Override
    public final void d(boolean enabled) {
        switch (mode) {
            case 0: {
                c2.o_2 sdk = c2.o_2.a;
                return;
            }
            default: {
                if (enabled) {
                    o2.a_2 manager = o2.a_2.a;
                    // When u2.a_2.b returns true for the class nothing runs. Any Throwable from
                    // the flag write or b() goes to u2.a_2.a and does not propagate.
                    if (!u2.a_2.b(o2.a_2.class)) {
                        try {
                            // The static flag is set before b() runs, so it stays true even if b()
                            // throws.
                            o2.a_2.b = true;
                            manager.b();
                        } catch (Throwable th) {
                            u2.a_2.a(th, o2.a_2.class);
                        }
                    }
                    return;
                }
                return;
            }
        }
    }

    public ModeHandler(int mode) {
        this.mode = mode;
    }

    /**
     * Calls c() on the received object. Anything not of the cast type throws ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.e.a_2) obj).c();
    }

    /**
     * Each fetched sticker becomes a Sticker2 and is pushed to the front of the recent list, which
     * is saved once after the loop. A null or empty result leaves both the saved list and the
     * preference untouched.
     */
    @Override
    public final void done(Object obj) {
        List<OnlineStickerObject> list = (List) obj;
        Sticker2 sticker2;
        ListIterator<Sticker2> listIterator;
        int layoutState = Sticker2ContainerLayout.layoutState;
        if (list != null && !list.isEmpty()) {
            List<Sticker2> recentStickers = StickerManager.getInstance().getRecentStickers();
            for (OnlineStickerObject onlineStickerObject : list) {
                sticker2 = new Sticker2();
                sticker2.key = onlineStickerObject.id;
                Sticker2.Image image = new Sticker2.Image();
                OnlineStickerObject.Image smallImage = onlineStickerObject.small;
                // Size fields come from the small image, else the large one. With neither, width,
                // height and url keep the defaults of a new Sticker2.Image.
                if (smallImage != null) {
                    image.height = smallImage.height;
                    image.width = smallImage.width;
                    image.url = smallImage.url;
                } else {
                    OnlineStickerObject.Image largeImage = onlineStickerObject.large;
                    if (largeImage != null) {
                        image.height = largeImage.height;
                        image.width = largeImage.width;
                        image.url = largeImage.url;
                    }
                }
                // When the chosen size has an empty url, or no size exists, the preview string is
                // used as the url.
                if (TextUtils.isEmpty(image.url)) {
                    image.url = onlineStickerObject.preview;
                }
                sticker2.image = image;
                // image and preview refer to one shared Image object, so a change through either
                // field shows in both.
                sticker2.preview = image;
                sticker2.type = -1;
                sticker2.name = "sticker1";
                // Moves an already present sticker to the front of the list.
                if (recentStickers.contains(sticker2)) {
                    // Only the first entry that Sticker2.equals matches is removed, and the loop
                    // stops there.
                    listIterator = recentStickers.listIterator();
                    while (listIterator.hasNext()) {
                        if (listIterator.next().equals(sticker2)) {
                            listIterator.remove();
                            break;
                        }
                    }
                }
                // Each insert goes to index 0, so later items end nearer the front: fetched items
                // A then B leave the list starting B, A.
                recentStickers.add(0, sticker2);
            }
            StickerManager.getInstance().saveRecentStickers(recentStickers);
            // This runs after the save, and only when at least one sticker was processed.
            PrefStore.remove("sticker_online_recent_keys");
        }
    }

    /**
     * Returns true only for two fixed id0..id2 triples. id3 must also match unless majorVersion is
     * 2, so (2, 67, 79, 77, 0) passes while (3, 67, 79, 77, 0) fails.
     */
    @Override
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        ModeHandler predicate = g4.d_2.u;
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2));
    }

    @Override
    public final void invoke(Object obj) {
        // Builds a value from s0_2(1) and 1003 through v3.p_2.c and passes it to n on the received
        // object.
        int constant = l0_2.m0;
        ((o1_2.c_2) obj).n(v3.p_2.c(new s0_2(1), 1003));
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        // Reads AdRevenueTracker.status and does nothing with the paid ad.
        int status = AdRevenueTracker.status;
    }
}
