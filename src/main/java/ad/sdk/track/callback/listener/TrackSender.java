/*
 * Hands a built TrackRequest and its listener to whatever does the sending.
 */
package ad.sdk.track.callback.listener;

public interface TrackSender {
    /**
     * TrackSenderDelegate forwards this call, so both arguments pass through unchanged.
     */
    void send(TrackRequest request, TrackReportListener listener);
}
