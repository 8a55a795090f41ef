/*
 * Returns a new MaxNativeLayout2Spec as the ad layout provider on every create call.
 */
package ads3;

import adlayout.AdLayoutFactory;
import adlayout.AdLayoutProvider;

public final class MaxNativeLayout2Factory implements AdLayoutFactory {

    @Override
    public final AdLayoutProvider create() {
        return new MaxNativeLayout2Spec();
    }
}
