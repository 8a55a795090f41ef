/*
 * Holds one shared integer constant, SIZE, set to 16.
 */
package constants;

public final class Constants {
    public static final int SIZE = 16;
}
