package android.app.wallpaper;

/**
 * Test classpath only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 type in
 * its method signatures, and the SDK 35 jar lacks it, so without it every WallpaperManager call
 * under the tests fails with NoClassDefFoundError.
 */
public final class WallpaperDescription {
}
