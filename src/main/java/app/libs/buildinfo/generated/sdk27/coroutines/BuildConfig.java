package app.libs.buildinfo.generated.sdk27.coroutines;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 106;
    public static final String VERSION_NAME = "0.10.8";
    public static final String FLAVOR = "";
    /**
     * Distinct per copy, unlike the other five fields, which repeat across every BuildConfig.
     */
    public static final String APPLICATION_ID = "org.jetbrains.anko.generated.sdk27.coroutines";
}
