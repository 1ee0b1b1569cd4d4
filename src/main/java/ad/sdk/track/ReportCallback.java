package ad.sdk.track;

import ad.sdk.track.callback.listener.TrackReportListener;

/** Hears how an ad-monitor request went: onReport() on success, onReportFailed(code, message) on failure. */
public interface ReportCallback extends TrackReportListener {
}
