/*
 * Pairs a monitor URL with a listener, possibly null, for ReportSender.fire's GET; fireMonitorUrls
 * passes null.
 */
package adsdk.core.core.core.request;

import adsdk.core.core.core.net.ReportSender;

/** A monitor URL to fire; the listener may be null. */
public final class MonitorUrlRequest {
    public final String url;
    public final ReportSender.ResultListener listener;

    public MonitorUrlRequest(String url, ReportSender.ResultListener listener) {
        this.url = url;
        this.listener = listener;
    }
}
