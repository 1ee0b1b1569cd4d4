package adsdk.core.core.core.request;

import adsdk.core.core.core.net.NotebookItem;

/** A monitor URL to fire; the listener may be null. */
public final class NonNullAnnotation {
    public final String url;
    public final NotebookItem.ResultListener listener;

    public NonNullAnnotation(String url, NotebookItem.ResultListener listener) {
        this.url = url;
        this.listener = listener;
    }
}
