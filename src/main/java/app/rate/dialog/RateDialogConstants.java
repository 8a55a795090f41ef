/*
 * Holds the 62-character alphabet for random campaign ids, filled once when the class is
 * initialized.
 */
package app.rate.dialog;

import java.util.ArrayList;

public final class RateDialogConstants {
    // Characters a-z, A-Z and 0-9
    public static final ArrayList<Byte> CHARS = new ArrayList<>();

    static {
        for (byte c = 97; c < 123; c = (byte) (c + 1)) {
            CHARS.add(Byte.valueOf(c));
        }
        for (byte c = 65; c < 91; c = (byte) (c + 1)) {
            CHARS.add(Byte.valueOf(c));
        }
        for (byte c = 48; c < 58; c = (byte) (c + 1)) {
            CHARS.add(Byte.valueOf(c));
        }
    }
}
