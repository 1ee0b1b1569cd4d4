package lib.numberpicker.view.library.config;

/**
 * All fields are compile-time constants, so other classes copy their values; changing one requires
 * recompiling those classes.
 */
public final class DecisionStore {
      public static final String HOME_PAGE_CUT_KEY = "release";
      public static final int queryJieqi = 1;
      public static final String getWeather = "";
      public static final String interHandler = "1.0";
      public static final String getProtocolConfig = "cn.carbswang.android.numberpickerview.library";
      public static final boolean SET_THEME_KEY = false;
}
