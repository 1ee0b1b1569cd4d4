package app.module.base.core.model.text.value;

public class NonNullAnnotation {
    public final String SET_THEME_KEY;

    /**
     * Stores the value unchanged; the static factory does the same.
     */
    public NonNullAnnotation(String SET_THEME_KEY) {
        this.SET_THEME_KEY = SET_THEME_KEY;
    }

    public static NonNullAnnotation SET_THEME_KEY(String value) {
        return new NonNullAnnotation(value);
    }
}
