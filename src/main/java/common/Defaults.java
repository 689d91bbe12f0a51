package common;

public abstract class Defaults {

   /**
    * Always 0, assigned once in the static initializer.
    */
   public static final int NONE;


   static {
      NONE = 0;
      // the returned loader is not used
      Defaults.class.getClassLoader();
   }
}
