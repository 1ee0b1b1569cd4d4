/*
 * Builds the four report endpoint URLs by adding a path to one base and passing the result through
 * hostOf. Nothing is cached: each call recomputes the URL, and callers fetch it when a request is
 * made.
 */
package adsdk.core.core.core.net;

import static app.network.remote.api.ApiHosts.hostOf;

/** The report endpoints, read through the host setting. */
public final class ReportUrls {

    private static final String HOST = "https://dsp-report.sampleads.example/";

    private ReportUrls() {
    }

    /** Event reports. */
    public static String event() {
        return hostOf(HOST + "report/event");
    }

    /** The first expose endpoint. */
    public static String expose() {
        return hostOf(HOST + "report/expose");
    }

    /** The second expose endpoint. */
    public static String win() {
        return hostOf(HOST + "report/win");
    }

    /** Click reports; the answer carries the ad's dl_url. */
    public static String click() {
        return hostOf(HOST + "report/click");
    }
}
