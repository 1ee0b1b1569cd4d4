/*
 * Sends ad reports for an AdData. Each method takes the ad's own report params, adds fields such
 * as the event, message, install uuid or price, and POSTs them as JSON through ReportSender,
 * either to an endpoint from ReportUrls or to a URL the caller gives. Expose and click reports
 * then fire the ad's expose or click monitor URLs as GETs through fireMonitorUrls. Outcomes are
 * only logged, and only when Dsp debug logging is on. Errors while building or sending are caught
 * and written to DspErrorLog, so a bad ad does not make the report methods throw.
 */
package adsdk.core.core.core.report;

import android.util.Log;

import androidx.annotation.NonNull;

import com.ipd.dsp.Dsp;
import com.ipd.dsp.internal.data.AdData;

import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import adsdk.core.core.core.net.ReportSender;
import adsdk.core.core.core.net.ReportUrls;
import adsdk.core.core.core.request.ReportRequest;
import adsdk.core.core.core.request.MonitorUrlRequest;
import adsdk.core.core.core.util.DeviceInfo;

public class AdReporter {

    /**
     * Values for the event argument of postEvent, sent unchanged under the event key; postEvent
     * accepts any string, not only these.
     */
    public static final String EVENT_PAGE_OPEN = "EVENT_PAGE_OPEN";
    public static final String ON_VISIBLE = "onVisible";
    public static final String EVENT_CLICK = "EVENT_CLICK";
    public static final String EVENT_PAGE_OPEN_FAIL = "EVENT_PAGE_OPEN_FAIL";
    public static final String EVENT_COMPLETED = "EVENT_COMPLETED";
    public static final String EVENT_INSTALL_FAIL = "EVENT_INSTALL_FAIL";
    public static final String EVENT_PAGE_CLOSE = "EVENT_PAGE_CLOSE";
    public static final String EVENT_ERROR = "EVENT_ERROR";
    public static final String EVENT_LOAD = "EVENT_LOAD";
    public static final String EVENT_START = "EVENT_START";
    public static final String EVENT_INSTALL_SUCCESS = "EVENT_INSTALL_SUCCESS";
    public static final String EVENT_DOWNLOAD_FAIL = "EVENT_DOWNLOAD_FAIL";
    public static final String EVENT_FINISH = "EVENT_FINISH";
    public static final String EVENT_CLOSE = "EVENT_CLOSE";
    public static final String EVENT_OTHER = "EVENT_OTHER";
    /**
     * Lowercase event values, passed and sent the same way as the EVENT_ group.
     */
    public static final String START = "start";
    public static final String FIRST_QUARTILE = "first_quartile";
    public static final String MID_POINT = "mid_point";
    public static final String THIRD_QUARTILE = "third_quartile";
    public static final String COMPLETE = "complete";
    public static final String PAUSE = "pause";
    public static final String RESUME = "resume";
    public static final String FULLSCREEN = "fullscreen";
    public static final String MUTE = "mute";
    public static final String UNMUTE = "unmute";
    public static final String DL_START = "dl_start";
    public static final String DL_SUCC = "dl_succ";
    public static final String INST_START = "inst_start";
    public static final String DPL_SUCC = "dpl_succ";
    public static final String SKIP = "skip";
    public static final String CLOSE_LINEAR = "close_linear";

    /**
     * Sends one report with the given event and message. Any error, including a null ad, is caught
     * and logged, never thrown.
     */
    public static void postEvent(AdData ad, String event, String message) {
        try {
            // The ad's params map is written into directly, and ReportSender.post serialises it
            // before returning, so later changes do not reach the request.
            Map<String, Object> eventParams = ad.buildReportParams();
            // event and message are put after the ad's params, so they replace any entries of
            // those names that the ad supplied.
            eventParams.put("event", event);
            eventParams.put("message", message);
            // A new id per call ties the start log line to its result line in the debug output.
            final String traceId = UUID.randomUUID().toString();
            if (Dsp.isDebugLogEnable()) {
                Log.i("Log", "[" + traceId + "] " + event);
            }
            // The two-argument ReportRequest goes to the event endpoint. Its listener runs on the
            // HTTP client's thread and only logs, so callers learn nothing of the outcome.
            ReportSender.post(new ReportRequest(eventParams, new ReportSender.ResultListener() {
                @Override
                public void onSuccess(String result) {
                    if (Dsp.isDebugLogEnable()) {
                        Log.i("Log", "[" + traceId + "] posted");
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage, Throwable exception) {
                    if (Dsp.isDebugLogEnable()) {
                        Log.e("Log", "[" + traceId + "] " + errorCode + "-" + errorMessage, exception);
                    }
                }
            }));
        } catch (Throwable e) {
            // Catches everything, including the NullPointerException from a null ad and errors
            // from building the URL or body, and only logs it.
            adsdk.core.core.core.util.DspErrorLog.logError(e);
        }
    }

    /**
     * Sends the expose report to two endpoints and then fires the ad's expose monitor URLs.
     * biddingPrice is sent as trans_price.
     */
    public static void postExpose(AdData ad, int biddingPrice, String message) {
        try {
            Map<String, Object> eventParams = ad.buildReportParams();
            // These keys are added on top of the ad's own report params and replace any entries
            // with the same name.
            eventParams.put("uuid", DeviceInfo.getInstance().getUuid());
            // Both values are looked up on each call, and getUuid creates and stores the id on
            // first use.
            eventParams.put("wx_open_sdk_status", DeviceInfo.getInstance().getSdkStatus());
            eventParams.put("message", message);
            // Sent as a JSON number, not a string: a biddingPrice of 150 appears as trans_price
            // 150.
            eventParams.put("trans_price", biddingPrice);

            final String traceId = UUID.randomUUID().toString();
            // log expose
            if (Dsp.isDebugLogEnable()) {
                Log.i("Log", "[" + traceId + "] expose");
            }
            // Both expose requests are built from the same eventParams map and share one traceId
            // in the debug log.
            ReportSender.post(new ReportRequest(ReportUrls.expose(), eventParams, new ReportSender.ResultListener() {
                @Override
                public void onSuccess(String result) {
                    if (Dsp.isDebugLogEnable()) {
                        Log.i("Log", "[" + traceId + "] posted");
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage, Throwable exception) {
                    if (Dsp.isDebugLogEnable()) {
                        Log.e("Log", "[" + traceId + "] " + errorCode + "-" + errorMessage, exception);
                    }
                }
            }));
            // The win request is sent only if the expose post above returned without throwing,
            // since a throw there jumps to the catch. Because post serialises the map at once,
            // both bodies carry the same fields.
            ReportSender.post(new ReportRequest(ReportUrls.win(), eventParams, new ReportSender.ResultListener() {
                @Override
                public void onSuccess(String result) {
                    if (Dsp.isDebugLogEnable()) {
                        Log.i("Log", "[" + traceId + "] posted");
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage, Throwable exception) {
                    if (Dsp.isDebugLogEnable()) {
                        Log.e("Log", "[" + traceId + "] " + errorCode + "-" + errorMessage, exception);
                    }
                }
            }));
        } catch (Throwable e) {
            adsdk.core.core.core.util.DspErrorLog.logError(e);
        }
        // Monitor URLs are fired outside the try block, so they still go out when building or
        // sending the report throws. A null ad gets here after its exception is caught, which is
        // why it is checked again.
        if (ad != null && ad.exposeMonitorUrls != null && ad.exposeMonitorUrls.length > 0) {
            fireMonitorUrls(ad.exposeMonitorUrls);
        }
    }

    /**
     * 向监测链接汇报事件
     *
     * @param monitorUrls 汇报链接列表
     */
    public static void fireMonitorUrls(@NonNull String[] monitorUrls) {
        // Each URL has its own try, so one bad URL does not stop the rest. A null array is not
        // caught here and throws to the caller.
        for (String url : monitorUrls) {
            try {
                // With a null listener, results are dropped, because send checks for it and
                // reports nothing. A malformed URL makes the request builder throw here, and that
                // is logged: of three URLs with a bad second one, the first and third still go
                // out.
                ReportSender.fire(new MonitorUrlRequest(url, null));
            } catch (Throwable e) {
                adsdk.core.core.core.util.DspErrorLog.logError(e);
            }
        }
    }

    /**
     * Sends a report with uuid and SDK status added to the given url, then fires the ad's expose
     * monitor URLs.
     */
    public static void postToUrl(AdData ad, String url, String message) {
        // Unlike postExpose, no trans_price is added, so the body holds only the ad's params plus
        // uuid, SDK status and message.
        try {
            Map<String, Object> eventParams = ad.buildReportParams();
            eventParams.put("uuid", DeviceInfo.getInstance().getUuid());
            eventParams.put("wx_open_sdk_status", DeviceInfo.getInstance().getSdkStatus());
            eventParams.put("message", message);
            final String traceId = UUID.randomUUID().toString();
            if (Dsp.isDebugLogEnable()) {
                Log.i("Log", "[" + traceId + "] " + message);
            }
            // The log line shows the message.
            ReportSender.post(new ReportRequest(url, eventParams, new ReportSender.ResultListener() {
                @Override
                public void onSuccess(String result) {
                    if (Dsp.isDebugLogEnable()) {
                        Log.i("Log", "[" + traceId + "] posted");
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage, Throwable exception) {
                    if (Dsp.isDebugLogEnable()) {
                        Log.e("Log", "[" + traceId + "] " + errorCode + "-" + errorMessage, exception);
                    }
                }
            }));
        } catch (Throwable e) {
            adsdk.core.core.core.util.DspErrorLog.logError(e);
        }
        // These are the same expose monitors as in postExpose, so calling both methods for one ad
        // fires each expose URL twice.
        if (ad != null && ad.exposeMonitorUrls != null && ad.exposeMonitorUrls.length > 0) {
            fireMonitorUrls(ad.exposeMonitorUrls);
        }
    }

    /**
     * Sends a click report with timestamps and extra params, then fires the ad's click monitor
     * URLs. coordinateType is sent as trans_price.
     */
    public static void postClick(AdData ad, String event, Map<String, Object> extraParams,
                                 int coordinateType, Callback<String> callback) {
        try {
            // Unlike the expose reports, no SDK status is added, and the event goes under message
            // rather than under event.
            Map<String, Object> eventParams = ad.buildReportParams();
            eventParams.put("uuid", DeviceInfo.getInstance().getUuid());
            eventParams.put("message", event);
            long curTs = System.currentTimeMillis();
            // Both units are sent from one clock reading, so the two values agree. For example,
            // curTs 12345678 gives report_ts 12345 and report_ms 12345678.
            eventParams.put("report_ts", curTs / 1000);
            eventParams.put("report_ms", curTs);
            if (extraParams != null) {
                // Extra params are added after uuid, message and the timestamps, so they can
                // replace those keys. trans_price is set afterwards, so coordinateType always wins
                // over an extra key with that name.
                eventParams.putAll(extraParams);
            }
            eventParams.put("trans_price", coordinateType);
            final String traceId = UUID.randomUUID().toString();
            if (Dsp.isDebugLogEnable()) {
                Log.i("Log", "[" + traceId + "] click");
            }
            ReportSender.post(new ReportRequest(ReportUrls.click(), eventParams,
                    new ReportSender.ResultListener() {
                        @Override
                        public void onSuccess(String result) {
                            if (Dsp.isDebugLogEnable()) {
                                Log.i("Log", "[" + traceId + "] posted");
                            }
                            // The callback runs only on success with a JSON body, and it gets ""
                            // when dl_url is absent. It is never called on a request failure or a
                            // parse error, so callers must not wait on it.
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (callback != null) {
                                    // Runs on the HTTP client's callback thread, so a callback
                                    // that touches views must switch to the main thread itself.
                                    callback.onResult(jsonObject.optString("dl_url"));
                                }
                            } catch (JSONException jsonException) {
                                // This line is logged whether or not debug logging is on, unlike
                                // the other log lines here.
                                Log.d("Log", "parse json error");
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMessage, Throwable exception) {
                            if (Dsp.isDebugLogEnable()) {
                                Log.e("Log", "[" + traceId + "] " + errorCode + "-" + errorMessage, exception);
                            }
                        }
                    }));
        } catch (Throwable e) {
            adsdk.core.core.core.util.DspErrorLog.logError(e);
        }
        // Click monitors fire whether or not the report above succeeded.
        if (ad != null && ad.clickMonitorUrls != null && ad.clickMonitorUrls.length > 0) {
            fireMonitorUrls(ad.clickMonitorUrls);
        }
    }

    /**
     * A single-result callback; postClick uses it to hand back the dl_url string from the click
     * reply.
     */
    public interface Callback<T> {
        void onResult(T result);
    }

    /**
     * Uses the event name as the message as well.
     */
    public static void postEvent(AdData ad, String event) {
        postEvent(ad, event, event);
    }
}
