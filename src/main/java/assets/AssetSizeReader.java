/*
 * Keeps the given context's AssetManager, taken once at construction.
 */
package assets;

import android.content.Context;
import android.content.res.AssetManager;

public final class AssetSizeReader {
    public final AssetManager assets;

    public AssetSizeReader(Context context) {
        this.assets = context.getAssets();
    }
}
