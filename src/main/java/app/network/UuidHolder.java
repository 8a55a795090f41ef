/*
 * Creates one random UUID per process when the class loads and stores it as 32 hex characters with
 * the dashes stripped.
 */
package app.network;

import kotlin.text.StringsKt;

import java.util.UUID;

public final class UuidHolder {
    public static final UuidHolder INSTANCE = new UuidHolder();

    public static final String uuid;

    static {
        String uuidString = UUID.randomUUID().toString();
        uuid = StringsKt.replace(uuidString, "-", "", false);
    }
}
