package app.libs.buildinfo.generated.core;

/**
 * Compile-time constants: javac inlines them into callers, so callers must be recompiled after any
 * change.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 106;
    public static final String VERSION_NAME = "0.10.8";
    public static final String FLAVOR = "";
    public static final String APPLICATION_ID = "org.jetbrains.anko.generated.anko";
}
