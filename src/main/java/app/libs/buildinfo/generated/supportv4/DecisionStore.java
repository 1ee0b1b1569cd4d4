package app.libs.buildinfo.generated.supportv4;

public final class DecisionStore {
    public static final String HOME_PAGE_CUT_KEY = "release";
    public static final boolean SET_THEME_KEY = false;
    public static final int queryJieqi = 106;
    public static final String interHandler = "0.10.8";
    public static final String getWeather = "";
    /**
     * This value ends in supportV4Common, while the package name uses supportv4.
     */
    public static final String getProtocolConfig = "org.jetbrains.anko.generated.supportV4Common";
}
