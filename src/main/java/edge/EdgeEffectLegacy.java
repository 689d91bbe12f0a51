package edge;

import android.widget.EdgeEffect;

/** EdgeEffect calls for versions before API 31. */
public abstract class EdgeEffectLegacy {

   /**
    * Returns nothing, unlike onPullDistance, so the consumed distance is not reported.
    */
   public static void onPull(EdgeEffect effect, float deltaDistance, float displacement) {
      effect.onPull(deltaDistance, displacement);
   }
}
