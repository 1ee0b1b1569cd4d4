package app.libs.buildinfo.generated.supportv4;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 106;
    public static final String VERSION_NAME = "0.10.8";
    public static final String FLAVOR = "";
    /**
     * This value ends in supportV4Common, while the package name uses supportv4.
     */
    public static final String APPLICATION_ID = "org.jetbrains.anko.generated.supportV4Common";
}
