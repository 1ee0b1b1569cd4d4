package app.libs.buildinfo.generated.sdk27;

/**
 * Final and holding only static constants, so reading these fields never needs an instance.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 106;
    public static final String VERSION_NAME = "0.10.8";
    public static final String FLAVOR = "";
    public static final String APPLICATION_ID = "org.jetbrains.anko.generated.sdk27";
}
