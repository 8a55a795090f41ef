/*
 * Hosts a keyboard theme preview: a RelativeLayout that builds a KeyboardPreviewController from
 * itself once its XML children are inflated, applies the theme on the first layout pass, and shuts
 * down the controller's media and sensors when detached. On that first layout it styles the
 * suggestion strip buttons, sizes a KeyboardLayout to the preview width and configures the
 * KeyboardView. It then may insert up to three extra layers into the controller's container: a
 * gravity-driven key layer, a background video and a gyroscope parallax surface. Each layer is
 * created only while its controller field is still null, and the layoutDone flag limits the whole
 * setup to one run while it stays true.
 */
package com.bralerix.plugin.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.parallax.image.feature.parallax.engine.gl.ParallaxSurfaceView;
import com.bralerix.plugin.gravity.GravityView;
import com.bralerix.plugin.keyboard.KeyboardAssets;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.keyboard.KeyboardLayout;
import com.bralerix.plugin.keyboard.KeyboardTheme;

import java.util.ArrayList;
import java.util.Iterator;

import gravity.GravitySensorHelper;

import parallax.MediaController;

import keyboard.preview.IconAttributeMap;
import keyboard.preview.KeyboardPreviewController;

import sensor.SensorEventSource;

import tasks.ViewTask;

import utils.DeviceInfo;

public final class KeyboardPreviewView extends RelativeLayout {

    /**
     * Set true at the end of the first onLayout pass even when preview is null; while it stays
     * true, later passes only run the RelativeLayout layout.
     */
    public boolean layoutDone;
    /**
     * Created in onFinishInflate, so it stays null for a view that is never inflated from XML;
     * both lifecycle hooks below check it for null first.
     */
    public KeyboardPreviewController preview;

    public KeyboardPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Building the controller after super.onFinishInflate means the inflated children are
        // already attached when it receives this view.
        this.preview = new KeyboardPreviewController(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops playback, the gravity sensor and queued handler messages before releasing the
        // parallax MediaController, so no pending callback touches a released player.
        super.onDetachedFromWindow();
        KeyboardPreviewController keyboardPreviewController = this.preview;
        if (keyboardPreviewController != null) {
            keyboardPreviewController.videoEnabled = false;
            keyboardPreviewController.stopVideo();
            keyboardPreviewController.mainHandler.removeCallbacksAndMessages(null);
            GravitySensorHelper gravityHelper = keyboardPreviewController.gravityHelper;
            // Unregisters only when the flag says the listener is on, then clears the flag, so a
            // second detach skips this step.
            if (gravityHelper != null && gravityHelper.registered) {
                gravityHelper.sensorManager.unregisterListener(gravityHelper.listener, gravityHelper.sensor);
                gravityHelper.registered = false;
            }
        }
        KeyboardPreviewController keyboardPreviewController2 = this.preview;
        if (keyboardPreviewController2 != null) {
            keyboardPreviewController2.mainHandler.removeCallbacksAndMessages(null);
            MediaController mediaController = keyboardPreviewController2.mediaController;
            if (mediaController != null) {
                mediaController.release();
            }
        }
    }

    @Override // android.widget.RelativeLayout, android.view.ViewGroup, android.view.View
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The setup runs after super.onLayout because the button size checks below need widths and
        // heights that exist only once the children have been placed.
        if (!this.layoutDone) {
            KeyboardPreviewController keyboardPreviewController = this.preview;
            if (keyboardPreviewController != null) {
                // Any of the three drawables may be null when the theme lacks it; a null strip
                // background removes the stripe's background.
                Drawable stripBackground = keyboardPreviewController.theme.getDrawable("suggestionStripBackground");
                Drawable menuDrawable = keyboardPreviewController.theme.getDrawable("suggestionMenuButton");
                Drawable stickerDrawable = keyboardPreviewController.theme.getDrawable("suggestionStickerButton");
                keyboardPreviewController.stripeView.setBackground(stripBackground);
                if (menuDrawable != null) {
                    keyboardPreviewController.menuButton.setImageDrawable(menuDrawable);
                    // A theme image smaller than its button in either dimension shrinks the whole
                    // button by the same factor on both axes, e.g. a 48x48 image in a 60x60 button
                    // triggers it, while a 60x60 image does not.
                    if (menuDrawable.getIntrinsicWidth() < keyboardPreviewController.menuButton.getWidth() || menuDrawable.getIntrinsicHeight() < keyboardPreviewController.menuButton.getHeight()) {
                        keyboardPreviewController.menuButton.setScaleX(0.6638889f);
                        keyboardPreviewController.menuButton.setScaleY(0.6638889f);
                    }
                } else {
                    // Without a theme image the button keeps its default image, tinted by a
                    // LightingColorFilter whose multiply color is the suggested-text color and
                    // whose add is 0, so each channel is scaled by that color's channel.
                    keyboardPreviewController.menuButton.setColorFilter(new LightingColorFilter(ContextCompat.getColor(keyboardPreviewController.context, R.color.SuggestionStripView_colorSuggested), 0));
                }
                // Same rule as the menu button above.
                if (stickerDrawable != null) {
                    keyboardPreviewController.stickerButton.setImageDrawable(stickerDrawable);
                    if (stickerDrawable.getIntrinsicWidth() < keyboardPreviewController.stickerButton.getWidth() || stickerDrawable.getIntrinsicHeight() < keyboardPreviewController.stickerButton.getHeight()) {
                        keyboardPreviewController.stickerButton.setScaleX(0.6638889f);
                        keyboardPreviewController.stickerButton.setScaleY(0.6638889f);
                    }
                } else {
                    keyboardPreviewController.stickerButton.setColorFilter(new LightingColorFilter(ContextCompat.getColor(keyboardPreviewController.context, R.color.SuggestionStripView_colorSuggested), 0));
                }
                Resources resources = keyboardPreviewController.context.getResources();
                int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.guide_preview_keyboard_width);
                int dimensionPixelSize2 = resources.getDimensionPixelSize(R.dimen.keyboardWidth);
                int dimensionPixelSize3 = resources.getDimensionPixelSize(R.dimen.keyboardHeight);
                // The scale maps the full keyboard width onto the preview width, keeping the
                // aspect ratio; e.g. a 540px preview for a 1080x600 keyboard gives 0.5 and a
                // 540x300 layout, and the int casts truncate any fractional pixel.
                float scale = (dimensionPixelSize * 1.0f) / dimensionPixelSize2;
                keyboardPreviewController.keyboardLayout = new KeyboardLayout(keyboardPreviewController.context, (int) (dimensionPixelSize2 * scale), (int) (dimensionPixelSize3 * scale));
                KeyboardView keyboardView = keyboardPreviewController.keyboardView;
                KeyboardTheme keyboardTheme = keyboardPreviewController.theme;
                // The view gets its layout and theme by direct field writes, so the requestLayout
                // and invalidate calls at the end are what make it remeasure and redraw with them.
                keyboardView.keyboardLayout = keyboardPreviewController.keyboardLayout;
                keyboardView.theme = keyboardTheme;
                keyboardView.keyBackground = ContextCompat.getDrawable(keyboardView.getContext(), R.drawable.btn_keyboard_key);
                Drawable drawable = keyboardView.keyBackground;
                if (drawable != null) {
                    // getPadding copies the key background's padding into keyPadding; without a
                    // drawable, keyPadding keeps its previous values.
                    drawable.getPadding(keyboardView.keyPadding);
                }
                Resources resources2 = keyboardView.getResources();
                keyboardView.hintLetterPadding = resources2.getDimensionPixelSize(R.dimen.key_hint_letter_padding);
                keyboardView.hintLetterVerticalPadding = resources2.getDimensionPixelSize(R.dimen.key_hint_letter_vertical_padding);
                // With base and pbase both 1, getFraction returns the stored fraction unchanged
                // whether it is declared as % or %p.
                keyboardView.letterRatio = resources2.getFraction(R.fraction.key_letter_ratio, 1, 1);
                keyboardView.labelRatio = resources2.getFraction(R.fraction.key_label_ratio, 1, 1);
                keyboardView.hintLetterRatio = resources2.getFraction(R.fraction.key_hint_letter_ratio, 1, 1);
                // Opaque white is the default label color.
                keyboardView.paint.setColor(Color.WHITE);
                keyboardView.paint.setTextAlign(Paint.Align.CENTER);
                keyboardView.requestLayout();
                keyboardView.invalidate();
                // The gravity layer is built only when none exists and the theme's gravity config
                // lists at least one key; a null config counts as empty.
                if (keyboardPreviewController.gravityView == null) {
                    KeyboardAssets.GravityConfig gravityConfig = keyboardPreviewController.theme.assets.gravityConfig;
                    if (gravityConfig == null ? false : gravityConfig.keys.size() > 0) {
                        keyboardPreviewController.gravityView = new GravityView(keyboardPreviewController.context, null);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        KeyboardAssets.GravityConfig gravityConfig2 = keyboardPreviewController.theme.assets.gravityConfig;
                        if (gravityConfig2 == null ? false : gravityConfig2.coverStrip) {
                            // The layer spans from
                            // the strip (or the keyboard) down to the keyboard's bottom edge.
                            layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.stripeView);
                        } else {
                            layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.keyboardView);
                        }
                        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.keyboardView);
                        // Inserting at the keyboard's own index puts the layer just below the
                        // keyboard in drawing order; aboveKeyboard moves it one slot higher so it
                        // draws over the keys.
                        int indexOfChild = keyboardPreviewController.container.indexOfChild(keyboardPreviewController.keyboardView);
                        KeyboardAssets.GravityConfig gravityConfig3 = keyboardPreviewController.theme.assets.gravityConfig;
                        if (gravityConfig3 == null ? false : gravityConfig3.aboveKeyboard) {
                            indexOfChild++;
                        }
                        keyboardPreviewController.container.addView(keyboardPreviewController.gravityView, indexOfChild, layoutParams);
                        keyboardPreviewController.gravityHelper = new GravitySensorHelper();
                        Context context = keyboardPreviewController.context;
                        KeyboardTheme keyboardTheme2 = keyboardPreviewController.theme;
                        GravitySensorHelper gravityController = keyboardPreviewController.gravityHelper;
                        GravityView gravityView = keyboardPreviewController.gravityView;
                        gravityController.gravityView = gravityView;
                        // "sensor" is the value of Context.SENSOR_SERVICE.
                        SensorManager sensorManager = (SensorManager) context.getSystemService("sensor");
                        gravityController.sensorManager = sensorManager;
                        if (sensorManager != null) {
                            // The accelerometer may be null on devices
                            // without one, and key views are still added.
                            gravityController.sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            // Each key image starts centred in the
                            // gravity view.
                            layoutParams2.gravity = Gravity.CENTER;
                            KeyboardAssets keyboardAssets = keyboardTheme2.assets;
                            KeyboardAssets.GravityConfig gravityConfig4 = keyboardAssets.gravityConfig;
                            // A null config falls back to an empty list, so the loop adds no
                            // views.
                            Iterator<KeyboardAssets.GravityKey> it = (gravityConfig4 == null ? new ArrayList<KeyboardAssets.GravityKey>() : gravityConfig4.keys).iterator();
                            while (it.hasNext()) {
                                KeyboardAssets.GravityKey next = it.next();
                                ImageView imageView = new ImageView(context);
                                String imageName = next.imageName;
                                Drawable keyDrawable;
                                // loaded drawables are cached by image name
                                if (keyboardAssets.drawableCache.containsKey(imageName)) {
                                    keyDrawable = (Drawable) keyboardAssets.drawableCache.get(imageName);
                                } else {
                                    keyDrawable = keyboardTheme2.loadDrawable(imageName);
                                    // Only non-null drawables are cached, so a missing image is
                                    // tried again for each later key with that name, and the
                                    // ImageView is given null.
                                    if (keyDrawable != null) {
                                        keyboardAssets.drawableCache.put(imageName, keyDrawable);
                                    }
                                }
                                imageView.setImageDrawable(keyDrawable);
                                // Each key's circle flag and density are stored on its ImageView
                                // as tags under fixed resource ids, boxed as Boolean and Float.
                                imageView.setTag(R.id.gravity_keyboard_view_circle_tag, Boolean.valueOf(next.circle));
                                imageView.setTag(R.id.gravity_keyboard_view_density_tag, Float.valueOf(next.density));
                                gravityView.addView(imageView, layoutParams2);
                            }
                        }
                        // Called after the key views are added; it also runs when no sensor
                        // manager was found and no keys were added.
                        keyboardPreviewController.gravityHelper.start();
                    }
                }
                // The background video is set up only when no player exists and the icon map has a
                // keyboardBackgroundVideo entry that resolves to a raw resource in this app's
                // package.
                if (keyboardPreviewController.videoPlayer == null) {
                    KeyboardTheme keyboardTheme3 = keyboardPreviewController.theme;
                    Uri uri = null;
                    if (IconAttributeMap.iconNameMap.containsKey("keyboardBackgroundVideo")) {
                        String str = IconAttributeMap.getIconName("keyboardBackgroundVideo");
                        int identifier = 0;
                        try {
                            // Looks the resource up by its full name, package:raw/name, in this
                            // package's own Resources; getIdentifier returns 0 when nothing
                            // matches, and any exception is printed and also leaves 0.
                            identifier = keyboardTheme3.context.getPackageManager().getResourcesForApplication(keyboardTheme3.context.getPackageName()).getIdentifier(keyboardTheme3.context.getPackageName() + ":raw/" + str, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (identifier > 0) {
                            StringBuilder builder = new StringBuilder("android.resource://");
                            builder.append(keyboardTheme3.context.getPackageName());
                            builder.append("/");
                            builder.append(identifier);
                            uri = Uri.parse(builder.toString());
                        }
                    }
                    // videoUri is written even when null, so it reflects this lookup.
                    keyboardPreviewController.videoUri = uri;
                    if (uri != null) {
                        keyboardPreviewController.videoPlayer = new VideoPlayer(keyboardPreviewController.context);
                        keyboardPreviewController.videoPlayer.setSoundEffectsEnabled(false);
                        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams3.addRule(RelativeLayout.ALIGN_TOP, R.id.keyboardBackgroundIV);
                        layoutParams3.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.keyboardBackgroundIV);
                        // The player goes directly above the background image view in drawing
                        // order and is stretched to its top and bottom edges; with sound effects
                        // off, touches on it make no click sound.
                        keyboardPreviewController.container.addView(keyboardPreviewController.videoPlayer, keyboardPreviewController.container.indexOfChild(keyboardPreviewController.backgroundView) + 1, layoutParams3);
                        keyboardPreviewController.playVideo();
                    }
                }
                // Parallax needs API 23 or later, a theme with a parallax background, no existing
                // parallax view and a network connection at this moment.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && keyboardPreviewController.theme.hasParallaxBackground() && keyboardPreviewController.parallaxView == null && DeviceInfo.isNetworkConnected(keyboardPreviewController.context)) {
                    Context context3 = keyboardPreviewController.context;
                    // the parallax background needs a gyroscope
                    boolean hasGyroscope = false;
                    Object systemService = context3.getSystemService("sensor");
                    if (systemService != null) {
                        // Scans the full sensor list and stops at the first gyroscope.
                        Iterator sensors = ((SensorManager) systemService).getSensorList(Sensor.TYPE_ALL).iterator();
                        while (true) {
                            if (sensors.hasNext()) {
                                // Parallax is skipped without a gyroscope.
                                if (((Sensor) sensors.next()).getType() == Sensor.TYPE_GYROSCOPE) {
                                    hasGyroscope = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        if (hasGyroscope) {
                            Object systemService2 = keyboardPreviewController.context.getSystemService("sensor");
                            if (systemService2 != null) {
                                // The SensorEventSource wraps the sensor manager and is passed to
                                // the MediaController along with the new surface.
                                SensorEventSource sensorEventSource = new SensorEventSource((SensorManager) systemService2);
                                keyboardPreviewController.parallaxView = new ParallaxSurfaceView(keyboardPreviewController.context, null);
                                RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams4.addRule(RelativeLayout.ALIGN_TOP, R.id.keyboardBackgroundIV);
                                layoutParams4.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.keyboardBackgroundIV);
                                // Uses the same index as the video player, so when both exist the
                                // parallax surface lands between the background and the video, and
                                // the video draws on top.
                                keyboardPreviewController.container.addView(keyboardPreviewController.parallaxView, keyboardPreviewController.container.indexOfChild(keyboardPreviewController.backgroundView) + 1, layoutParams4);
                                ParallaxSurfaceView parallaxSurfaceView = keyboardPreviewController.parallaxView;
                                keyboardPreviewController.mediaController = new MediaController(parallaxSurfaceView, sensorEventSource, keyboardPreviewController.context);
                                // AsyncTask.execute runs the ViewTask on AsyncTask's shared serial
                                // executor, off the UI thread, with the controller as its
                                // argument.
                                AsyncTask.execute(new ViewTask(keyboardPreviewController, 5));
                            }
                        }
                    }
                }
            }
            this.layoutDone = true;
        }
    }
}
