/*
 * Helpers for a media picker: one finds a matching system activity, and the other maps a media
 * request to the MIME type filter it needs.
 */
package common;

import errors.NoWhenBranchException;
import checks.Preconditions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import picker.AnyMediaRequest;
import picker.ImageMediaRequest;
import picker.MediaRequest;
import picker.VideoMediaRequest;

public abstract class PhotoPickerUtils {

   public static ResolveInfo findPhotoPickerActivity(Context context) {
      Preconditions.checkNotNull(context, "context");
      // Only default-category activities from system apps match the action string, and
      // resolveActivity returns null when none does.
      return context.getPackageManager().resolveActivity(new Intent("androidx.activity.result.contract.action.PICK_IMAGES"), PackageManager.MATCH_DEFAULT_ONLY | PackageManager.MATCH_SYSTEM_ONLY);
   }

   /**
    * Image and video requests get wildcard MIME types, an any-media request gets null, and any
    * other request subclass throws NoWhenBranchException.
    */
   public static String mimeTypeFor(MediaRequest input) {
      Preconditions.checkNotNull(input, "input");
      if(input instanceof ImageMediaRequest) {
         return "image/*";
      } else if(input instanceof VideoMediaRequest) {
         return "video/*";
      } else if(input instanceof AnyMediaRequest) {
         return null;
      } else {
         throw new NoWhenBranchException();
      }
   }
}
