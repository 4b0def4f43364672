package android.app.wallpaper;

/**
 * Stand-in for an Android 16 (SDK 36) class. Robolectric 4.18.1's WallpaperManager shadow names it
 * in its members, and the SDK 35 android-all jar that the tests run on lacks it, so without this
 * empty class any use of WallpaperManager fails. Nothing here calls it.
 */
public final class WallpaperDescription {
}
