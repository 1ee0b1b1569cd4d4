package lib.numberpicker.view.library.config;

/**
 * The number picker library's build constants.
 * All fields are compile-time constants, so other classes copy their values; changing one requires
 * recompiling those classes.
 */
public final class BuildConfig {
      public static final String BUILD_TYPE = "release";
      public static final int VERSION_CODE = 1;
      public static final String FLAVOR = "";
      public static final String VERSION_NAME = "1.0";
      public static final String APPLICATION_ID = "cn.carbswang.android.numberpickerview.library";
      public static final boolean DEBUG = false;
}
