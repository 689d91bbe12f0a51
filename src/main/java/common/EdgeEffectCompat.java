/*
 * Routes edge-effect calls by Android release: S and later use the API 31 helper; older releases
 * use the legacy helper for pulls and report a distance of zero.
 */
package common;

import android.os.Build;
import android.widget.EdgeEffect;

import edge.EdgeEffectApi31;
import edge.EdgeEffectLegacy;

public abstract class EdgeEffectCompat {

   public static float getDistance(EdgeEffect effect) {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S?EdgeEffectApi31.getDistance(effect):0.0F;
   }

   /**
    * On S and later the API 31 helper's result is returned; older releases return the input delta
    * unchanged after the legacy pull.
    */
   public static float onPull(EdgeEffect effect, float deltaDistance, float displacement) {
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
         deltaDistance = EdgeEffectApi31.onPullDistance(effect, deltaDistance, displacement);
      } else {
         EdgeEffectLegacy.onPull(effect, deltaDistance, displacement);
      }

      return deltaDistance;
   }
}
