/*
 * Forwards send to the TrackSender in target, read again on each call, so the listener hears back
 * only if that target reports to it.
 */
package ad.sdk.track.callback.listener;

/**
 * TrackSender的委托类，将调用转发给被包装的发送器（若不为空）
 */
public class TrackSenderDelegate implements TrackSender {

    /**
     * Public and reassignable: a new value redirects later calls, and null turns them into no-ops.
     */
    public TrackSender target;

    public TrackSenderDelegate(TrackSender target) {
        this.target = target;
    }

    @Override
    public void send(TrackRequest request, TrackReportListener listener) {
        if (target != null) {
            target.send(request, listener);
        }
    }
}
