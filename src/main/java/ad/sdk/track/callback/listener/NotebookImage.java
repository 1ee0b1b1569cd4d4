package ad.sdk.track.callback.listener;

/**
 * Passed to ThemeListener along with a built NonNullAnnotation.
 */
public interface NotebookImage {

    void SET_THEME_KEY(int width, String name);

    void onReport();

}
