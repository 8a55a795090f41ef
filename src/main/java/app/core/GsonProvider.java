/*
 * Builds a Gson instance that writes null fields into its JSON output, and keeps it in a field on
 * each provider object.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonProvider {
    public static GsonProvider instance;
    public Gson gson;

    public GsonProvider() {
        if(gson == null){
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            gson = gsonBuilder.create();
        }
    }
}
