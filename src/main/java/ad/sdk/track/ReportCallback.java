package ad.sdk.track;

import ad.sdk.track.callback.listener.TrackReportListener;

/** Hears how an ad-monitor request went: onReport() on success, SET_THEME_KEY(code, message) on failure. */
public interface ReportCallback extends TrackReportListener {
}
