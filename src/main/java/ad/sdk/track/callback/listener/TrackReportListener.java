/*
 * The two callbacks a TrackSender reports through: success, or failure with code and message.
 */
package ad.sdk.track.callback.listener;

/**
 * Passed to TrackSender along with a built TrackRequest.
 */
public interface TrackReportListener {

    void onReportFailed(int code, String message);

    void onReport();

}
