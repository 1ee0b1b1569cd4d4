package adsdk.core.core.core.request;

import adsdk.core.core.core.net.ReportSender;

/** A monitor URL to fire; the listener may be null. */
public final class NonNullAnnotation {
    public final String url;
    public final ReportSender.ResultListener listener;

    public NonNullAnnotation(String url, ReportSender.ResultListener listener) {
        this.url = url;
        this.listener = listener;
    }
}
