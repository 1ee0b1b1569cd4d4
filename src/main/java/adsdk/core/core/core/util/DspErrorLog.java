/*
 * Logs a throwable as an error under tag Dsp, writing the text null for a null message.
 */
package adsdk.core.core.core.util;

import android.util.Log;

/** The report SDK's error log. */
public final class DspErrorLog {

    private DspErrorLog() {
    }

    public static void logError(Throwable e) {
        Log.e("Dsp", String.valueOf(e.getMessage()), e);
    }
}
