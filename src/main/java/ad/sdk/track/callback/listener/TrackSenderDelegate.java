package ad.sdk.track.callback.listener;

/**
 * TrackSender的委托类，将调用转发给被包装的监听器（若不为空）
 */
public class TrackSenderDelegate implements TrackSender {

    /**
     * Public and reassignable: a new value redirects later calls, and null turns them into no-ops.
     */
    public TrackSender SET_THEME_KEY;

    public TrackSenderDelegate(TrackSender SET_THEME_KEY) {
        this.SET_THEME_KEY = SET_THEME_KEY;
    }

    @Override
    public void SET_THEME_KEY(TrackRequest theme, TrackReportListener normalReport) {
        if (SET_THEME_KEY != null) {
            SET_THEME_KEY.SET_THEME_KEY(theme, normalReport);
        }
    }
}
