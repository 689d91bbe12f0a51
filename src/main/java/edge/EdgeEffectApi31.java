/*
 * Static pass-throughs to EdgeEffect methods that exist only from API 31, so callers must check
 * the device version before calling them.
 */
package edge;

import android.widget.EdgeEffect;

/** EdgeEffect calls added in API 31. */
public abstract class EdgeEffectApi31 {

   public static float getDistance(EdgeEffect effect) {
      return effect.getDistance();
   }

   /**
    * Returns the part of the pull the effect consumed, which can be less than deltaDistance.
    */
   public static float onPullDistance(EdgeEffect effect, float deltaDistance, float displacement) {
      return effect.onPullDistance(deltaDistance, displacement);
   }
}
