/*
 * Returns a new MaxBannerLayoutSpec as the ad layout provider on every create call.
 */
package ads3;

import adlayout.AdLayoutFactory;
import adlayout.AdLayoutProvider;

public final class MaxBannerLayoutFactory implements AdLayoutFactory {

    @Override
    public final AdLayoutProvider create() {
        return new MaxBannerLayoutSpec();
    }
}
