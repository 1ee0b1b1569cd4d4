package app.libs.buildinfo.generated.coroutines;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 106;
    public static final String VERSION_NAME = "0.10.8";
    public static final String FLAVOR = "";
    /**
     * Only this field differs between the BuildConfig copies; the other fields hold identical
     * values.
     */
    public static final String APPLICATION_ID = "org.jetbrains.anko.generated.coroutines";
}
