/*
 * Maps a LoadPageStatus to a small int that a switch can branch on:
 * CASE_BY_ORDINAL[status.ordinal()] gives a label from 1 to 4. The array always has one slot per
 * enum constant, because its length is taken from values().
 */
package app.module.base.core.ui.status;

import com.jj.weather.pursuemonth.view.loadpage.LoadPageStatus;

/**
 * Ordinals are read at class load, so reordering LoadPageStatus needs no edit here.
 */
public final class LoadPageStatusSwitchMap {
    // Maps LoadPageStatus ordinals to switch case labels.
    public static final int[] CASE_BY_ORDINAL = new int[LoadPageStatus.values().length];

    static {
        // Labels start at 1, so any unlisted status keeps 0 and matches no case.
        CASE_BY_ORDINAL[LoadPageStatus.Loading.ordinal()] = 1;
        CASE_BY_ORDINAL[LoadPageStatus.Fail.ordinal()] = 2;
        CASE_BY_ORDINAL[LoadPageStatus.Empty.ordinal()] = 3;
        CASE_BY_ORDINAL[LoadPageStatus.NoNet.ordinal()] = 4;
    }
}
