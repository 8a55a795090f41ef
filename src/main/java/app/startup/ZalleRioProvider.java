/*
 * Returns the ZalleRio module's real instance on request; setup registers this provider only when
 * ZalleRio reports support.
 */
package app.startup;

import com.bralerix.zallerio.ZalleRio;
import com.bralerix.modularization.ModuleBase;

public final class ZalleRioProvider implements ModuleBase.GetInstanceCallback {
   @Override
   public final Object getInstance() {
      return ZalleRio.getRealInstance();
   }
}
