package ad.sdk.track.callback.listener;

public interface ThemeListener {
    /**
     * ThemeListenerDelegate forwards this call, so both arguments pass through unchanged.
     */
    void SET_THEME_KEY(NonNullAnnotation theme , NotebookImage normalReport);
}
