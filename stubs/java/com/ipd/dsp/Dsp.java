/*
 * Stand-in for the "ipd" DSP ad SDK's entry class, which no registry serves: debug logging is off.
 */
package com.ipd.dsp;

public final class Dsp {

    private Dsp() {
    }

    public static boolean isDebugLogEnable() {
        return false;
    }
}
