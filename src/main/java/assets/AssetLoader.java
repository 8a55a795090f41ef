/*
 * Hands out a single, eagerly created shared instance.
 */
package assets;

public final class AssetLoader {
    private static final AssetLoader INSTANCE = new AssetLoader();

    public static AssetLoader getInstance() {
        return INSTANCE;
    }
}
