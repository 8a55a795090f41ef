/*
 * Presents the set-as choices for a wallpaper (home screen, lock screen or both), applies the
 * chosen image through WallpaperManager and then notifies the host. Once the view is posted,
 * setupAdAndViews shows and reloads the native ad, then reveals the option views this platform
 * version supports and records them in adViews. A click maps to a flag, hides those views and
 * shows the progress bar. The bitmap comes from the image_url argument via Glide and
 * BitmapLoadTarget, or else from decoding the default drawable. It is applied on a background
 * thread, and the listener is then called on the main thread.
 */
package app.wallpaper.detail;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ads2.AdCache;
import ads2.AdManager;
import app.base.BaseBindingFragment;
import app.common.CoroutineLauncher;
import app.ui.binding.WallpaperSetAsFragmentBinding;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.red.heartbeat.live.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executors;

public final class WallpaperSetAsFragment extends BaseBindingFragment implements View.OnClickListener {
    public static final Companion companion = new Companion();
    /**
     * The option views revealed by setupAdAndViews; setWallpaper hides every entry while the image
     * is applied.
     */
    public final ArrayList<View> adViews = new ArrayList<>();
    /**
     * Set in onAttach only when the host context implements OnSetAsListener; otherwise it stays
     * null and completion goes unreported.
     */
    public OnSetAsListener listener;

    public interface OnSetAsListener {
        /**
         * Called on the main thread after an apply attempt ends, whether it succeeded or
         * WallpaperManager threw an IOException.
         */
        void onSetAsRequested();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Deferred with post, so the ad display and option reveal run in a later main-thread pass
        // rather than inside onViewCreated.
        view.post(new Runnable() {
            @Override
            public final void run() {
                WallpaperSetAsFragment.this.setupAdAndViews();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves listener unchanged.
        if (context instanceof OnSetAsListener) {
            this.listener = (OnSetAsListener) context;
        }
    }

    @Override
    public void bindClickListeners() {
        WallpaperSetAsFragmentBinding binding = (WallpaperSetAsFragmentBinding) this.binding;
        binding.setAsWallpaperTV.setOnClickListener(this);
        WallpaperSetAsFragmentBinding binding2 = (WallpaperSetAsFragmentBinding) this.binding;
        binding2.setAsLockscreenTV.setOnClickListener(this);
        WallpaperSetAsFragmentBinding binding3 = (WallpaperSetAsFragmentBinding) this.binding;
        binding3.setAsBothTV.setOnClickListener(this);
    }

    @Override
    public ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.wallpaper_set_as_fragment, viewGroup, false);
        // missingId is moved forward before each lookup, so the exception names the first required
        // view missing from the layout. The two Space views are checked but not kept in the
        // binding.
        int missingId = R.id.adFrame;
        CardView adFrame = (CardView) ViewBindings.findChildViewById(view, R.id.adFrame);
        if (adFrame != null) {
            missingId = R.id.bottomSpace;
            if ((Space) ViewBindings.findChildViewById(view, R.id.bottomSpace) != null) {
                missingId = com.mbridge.msdk.reward.R.id.progressBar;
                FrameLayout progressBar = (FrameLayout) ViewBindings.findChildViewById(view,
                        com.mbridge.msdk.reward.R.id.progressBar);
                if (progressBar != null) {
                    missingId = R.id.setAsBothDivider;
                    View setAsBothDivider = ViewBindings.findChildViewById(view, R.id.setAsBothDivider);
                    if (setAsBothDivider != null) {
                        missingId = R.id.setAsBothTV;
                        TextView setAsBothTV = (TextView) ViewBindings.findChildViewById(view, R.id.setAsBothTV);
                        if (setAsBothTV != null) {
                            missingId = R.id.setAsLockscreenDivider;
                            View setAsLockscreenDivider = ViewBindings.findChildViewById(view, R.id.setAsLockscreenDivider);
                            if (setAsLockscreenDivider != null) {
                                missingId = R.id.setAsLockscreenTV;
                                TextView setAsLockscreenTV = (TextView) ViewBindings.findChildViewById(view,
                                        R.id.setAsLockscreenTV);
                                if (setAsLockscreenTV != null) {
                                    missingId = R.id.setAsWallpaperTV;
                                    TextView setAsWallpaperTV = (TextView) ViewBindings.findChildViewById(view,
                                            R.id.setAsWallpaperTV);
                                    if (setAsWallpaperTV != null) {
                                        missingId = R.id.topSpace;
                                        if ((Space) ViewBindings.findChildViewById(view, R.id.topSpace) != null) {
                                            missingId = R.id.touchView;
                                            View touchView = ViewBindings.findChildViewById(view, R.id.touchView);
                                            if (touchView != null) {
                                                // Reached only when every lookup succeeded; the root
                                                // must be a RelativeLayout or the cast throws.
                                                return new WallpaperSetAsFragmentBinding((RelativeLayout) view, adFrame,
                                                        progressBar, setAsBothDivider, setAsBothTV, setAsLockscreenDivider,
                                                        setAsLockscreenTV, setAsWallpaperTV, touchView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View view) {
        // On API 24 and later, the wallpaper option maps to FLAG_SYSTEM and the lockscreen option
        // to FLAG_LOCK. Below API 24 both fall through to the final call, as the both option
        // always does, passing null for both screens. A click on any other view returns without
        // acting.
        WallpaperSetAsFragmentBinding binding = (WallpaperSetAsFragmentBinding) this.binding;
        if (view.equals(binding.setAsWallpaperTV)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setWallpaper(WallpaperManager.FLAG_SYSTEM);
                return;
            }
        } else {
            WallpaperSetAsFragmentBinding binding2 = (WallpaperSetAsFragmentBinding) this.binding;
            if (view.equals(binding2.setAsLockscreenTV)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    setWallpaper(WallpaperManager.FLAG_LOCK);
                    return;
                }
            } else {
                WallpaperSetAsFragmentBinding binding3 = (WallpaperSetAsFragmentBinding) this.binding;
                if (!view.equals(binding3.setAsBothTV)) {
                    return;
                }
            }
        }
        setWallpaper(null);
    }

    /**
     * Hides the option views, shows the progress bar and starts loading the bitmap. num is the
     * WallpaperManager flag, or null for both screens, and is carried unchanged to the apply step.
     */
    public final void setWallpaper(final Integer num) {
        Iterator<View> it = this.adViews.iterator();
        while (it.hasNext()) {
            it.next().setVisibility(View.INVISIBLE);
        }
        WallpaperSetAsFragmentBinding binding = (WallpaperSetAsFragmentBinding) this.binding;
        binding.progressBar.setVisibility(View.VISIBLE);
        Bundle arguments = getArguments();
        // A missing arguments bundle or a missing image_url key takes the default-image path.
        String string = arguments != null ? arguments.getString("image_url") : null;
        if (string != null) {
            // Glide decodes the URL to a bitmap, and BitmapLoadTarget applies it off the main
            // thread if the fragment is still added at that point.
            Glide.with(this)
                    .asBitmap()
                    .load(string)
                    .into(new BitmapLoadTarget(this, num));
        } else {
            Resources resources = getResources();
            Resources resources2 = getResources();
            // The default drawable is decoded here on the calling thread; only the apply step
            // moves to a background executor.
            final Bitmap decodeResource = BitmapFactory.decodeResource(resources, CoroutineLauncher.getDefaultImageRes(resources2));
            Executors.newSingleThreadExecutor().submit(new Runnable() {
                @Override
                public final void run() {
                    WallpaperSetAsFragment.this.setWallpaper(decodeResource, num);
                }
            });
        }
    }

    /**
     * Runs off the main thread. {@code which} is a {@link WallpaperManager} flag; null applies the
     * bitmap to both screens.
     */
    public final void setWallpaper(Bitmap bitmap, Integer which) {
        Context context = getContext();
        // A detached fragment has no context, so the request is dropped and the listener is never
        // called.
        if (context == null) {
            return;
        }
        try {
            WallpaperManager manager = WallpaperManager.getInstance(context);
            // The flagged overload needs API 24; with no flag, or on older versions, the plain
            // setBitmap is used. The null crop hint applies the whole bitmap, and true allows the
            // system to back it up.
            if (which != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                manager.setBitmap(bitmap, null, true, which);
            } else {
                manager.setBitmap(bitmap);
            }
        } catch (IOException ignored) {
            // the current wallpaper stays in place
        }
        // The listener is a UI callback, so it is posted to the main looper; it runs after a
        // caught IOException too.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                if (WallpaperSetAsFragment.this.listener != null) {
                    WallpaperSetAsFragment.this.listener.onSetAsRequested();
                }
            }
        });
    }

    public final void setupAdAndViews() {
        ArrayList<View> arrayList;
        TextView textView;
        WallpaperSetAsFragmentBinding binding = (WallpaperSetAsFragmentBinding) this.binding;
        CardView cardView = binding.adFrame;
        FragmentActivity requireActivity = requireActivity();
        // If a native2 cache exists, its ad is shown in adFrame and a fresh load is requested for
        // the next display; a null cache skips that step.
        AdCache ad = AdManager.getAdCache("native2");
        if (ad != null) {
            ad.showEmbedded(cardView);
        }
        AdCache ad2 = AdManager.getAdCache("native2");
        if (ad2 != null) {
            ad2.load(requireActivity);
        }
        // API 24 and later get all three options and their dividers. Older versions get only
        // setAsWallpaperTV, whose click there sets both screens through the null flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ArrayList<View> arrayList2 = this.adViews;
            WallpaperSetAsFragmentBinding binding2 = (WallpaperSetAsFragmentBinding) this.binding;
            arrayList2.add(binding2.setAsWallpaperTV);
            ArrayList<View> arrayList3 = this.adViews;
            WallpaperSetAsFragmentBinding binding3 = (WallpaperSetAsFragmentBinding) this.binding;
            arrayList3.add(binding3.setAsLockscreenDivider);
            ArrayList<View> arrayList4 = this.adViews;
            WallpaperSetAsFragmentBinding binding4 = (WallpaperSetAsFragmentBinding) this.binding;
            arrayList4.add(binding4.setAsLockscreenTV);
            ArrayList<View> arrayList5 = this.adViews;
            WallpaperSetAsFragmentBinding binding5 = (WallpaperSetAsFragmentBinding) this.binding;
            arrayList5.add(binding5.setAsBothDivider);
            arrayList = this.adViews;
            WallpaperSetAsFragmentBinding binding6 = (WallpaperSetAsFragmentBinding) this.binding;
            textView = binding6.setAsBothTV;
        } else {
            arrayList = this.adViews;
            WallpaperSetAsFragmentBinding binding7 = (WallpaperSetAsFragmentBinding) this.binding;
            textView = binding7.setAsWallpaperTV;
        }
        arrayList.add(textView);
        // Reveals every collected option; views not collected keep whatever visibility they
        // already have.
        Iterator<View> it = this.adViews.iterator();
        while (it.hasNext()) {
            it.next().setVisibility(View.VISIBLE);
        }
    }

    public static final class Companion {
    }
}
