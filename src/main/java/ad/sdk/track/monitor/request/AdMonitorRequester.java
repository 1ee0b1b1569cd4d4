/*
 * Starts ad monitor requests, either by type, microapp and traceId or by one URL, each reporting
 * through a ReportCallback, and exposes the requester's Looper.
 */
package ad.sdk.track.monitor.request;

import android.os.Looper;

import com.tanx.exposer.achieve.AdMonitorType;

import ad.sdk.track.ReportCallback;

/**
 * Ad requests take either a type, microapp and traceId, or a single URL.
 */
public interface AdMonitorRequester {

    Looper getLooper();

    void loadAd(int type,String microapp, String traceId, AdMonitorType thirdReports, ReportCallback callback);

    void loadAd(String tanxUrl, AdMonitorType thirdReports, ReportCallback adCallback);

    void showAd(int type,String microapp, String traceId, AdMonitorType thirdReports, ReportCallback callback);

}
