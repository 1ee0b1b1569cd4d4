package ad.sdk.track.callback.listener;

/**
 * ThemeListener的委托类，将调用转发给被包装的监听器（若不为空）
 */
public class ThemeListenerDelegate implements ThemeListener {

    /**
     * Public and reassignable: a new value redirects later calls, and null turns them into no-ops.
     */
    public ThemeListener SET_THEME_KEY;

    public ThemeListenerDelegate(ThemeListener SET_THEME_KEY) {
        this.SET_THEME_KEY = SET_THEME_KEY;
    }

    @Override
    public void SET_THEME_KEY(NonNullAnnotation theme, NotebookImage normalReport) {
        if (SET_THEME_KEY != null) {
            SET_THEME_KEY.SET_THEME_KEY(theme, normalReport);
        }
    }
}
