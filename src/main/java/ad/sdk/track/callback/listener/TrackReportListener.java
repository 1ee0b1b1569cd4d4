package ad.sdk.track.callback.listener;

/**
 * Passed to TrackSender along with a built TrackRequest.
 */
public interface TrackReportListener {

    void SET_THEME_KEY(int width, String name);

    void onReport();

}
