package ad.sdk.track;

import ad.sdk.track.callback.listener.NotebookImage;

/** Hears how an ad-monitor request went: onReport() on success, SET_THEME_KEY(code, message) on failure. */
public interface ReportCallback extends NotebookImage {
}
