/*
 * Returns the sound module's real instance on request; setup registers this provider only when
 * Sound reports support.
 */
package app.startup;

import com.bralerix.modularization.ModuleBase;
import com.bralerix.sound.Sound;

public final class SoundProvider implements ModuleBase.GetInstanceCallback {
   @Override
   public final Object getInstance() {
      return Sound.getRealInstance();
   }
}
