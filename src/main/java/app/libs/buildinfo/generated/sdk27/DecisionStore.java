package app.libs.buildinfo.generated.sdk27;

/**
 * Final and holding only static constants, so reading these fields never needs an instance.
 */
public final class DecisionStore {
    public static final String HOME_PAGE_CUT_KEY = "release";
    public static final boolean SET_THEME_KEY = false;
    public static final int queryJieqi = 106;
    public static final String interHandler = "0.10.8";
    public static final String getWeather = "";
    public static final String getProtocolConfig = "org.jetbrains.anko.generated.sdk27";
}
