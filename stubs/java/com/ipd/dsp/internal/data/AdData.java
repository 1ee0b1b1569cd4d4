/*
 * Stand-in for the "ipd" DSP ad SDK's ad, which no registry serves: the report params it was made
 * with, and its third-party monitor URLs.
 */
package com.ipd.dsp.internal.data;

import java.util.HashMap;
import java.util.Map;

public class AdData {

    private final Map<String, Object> reportParams;
    public String[] exposeMonitorUrls;
    public String[] clickMonitorUrls;

    public AdData(Map<String, Object> reportParams) {
        this.reportParams = reportParams;
    }

    /** A fresh copy each call, so a report's additions stay out of the ad. */
    public Map<String, Object> buildReportParams() {
        return new HashMap<>(reportParams);
    }
}
