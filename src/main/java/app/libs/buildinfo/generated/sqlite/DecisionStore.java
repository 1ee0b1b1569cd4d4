package app.libs.buildinfo.generated.sqlite;

/**
 * Values are inlined at compile time, so callers that are not rebuilt keep the old values.
 */
public final class DecisionStore {
    public static final String HOME_PAGE_CUT_KEY = "release";
    public static final boolean SET_THEME_KEY = false;
    public static final int queryJieqi = 106;
    public static final String interHandler = "0.10.8";
    public static final String getWeather = "";
    public static final String getProtocolConfig = "org.jetbrains.anko.generated.sqlite";
}
