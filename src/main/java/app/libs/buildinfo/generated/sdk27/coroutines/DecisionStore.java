package app.libs.buildinfo.generated.sdk27.coroutines;

public final class DecisionStore {
    public static final String HOME_PAGE_CUT_KEY = "release";
    public static final boolean SET_THEME_KEY = false;
    public static final int queryJieqi = 106;
    public static final String interHandler = "0.10.8";
    public static final String getWeather = "";
    /**
     * Distinct per copy, unlike the other five fields, which repeat across every DecisionStore.
     */
    public static final String getProtocolConfig = "org.jetbrains.anko.generated.sdk27.coroutines";
}
