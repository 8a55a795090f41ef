/*
 * Holds the one Gson instance shared by the wallpaper history load and save code.
 */
package app.wallpaper.unlock;

import com.google.gson.Gson;

public final class GsonProvider {

    public static final GsonProvider INSTANCE = new GsonProvider();

    public static final Gson gson = new Gson();
}
