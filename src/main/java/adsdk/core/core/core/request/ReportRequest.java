/*
 * Holds what ReportSender.post needs: a URL, params to serialise as JSON, and a listener that may
 * be null. The two-argument form uses the event endpoint, resolved when the request is
 * constructed.
 */
package adsdk.core.core.core.request;

import java.util.Map;

import adsdk.core.core.core.net.ReportSender;
import adsdk.core.core.core.net.ReportUrls;

/** A report: params POSTed as JSON to a URL. */
public final class ReportRequest {
    public final String url;
    public final Map<String, Object> params;
    public final ReportSender.ResultListener listener;

    /** An event report. */
    public ReportRequest(Map<String, Object> params, ReportSender.ResultListener listener) {
        this(ReportUrls.event(), params, listener);
    }

    public ReportRequest(String url, Map<String, Object> params, ReportSender.ResultListener listener) {
        this.url = url;
        this.params = params;
        this.listener = listener;
    }
}
