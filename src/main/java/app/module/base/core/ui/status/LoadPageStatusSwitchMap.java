package app.module.base.core.ui.status;

import com.jj.weather.pursuemonth.view.loadpage.LoadPageStatus;

/**
 * Ordinals are read at class load, so reordering LoadPageStatus needs no edit here.
 */
public final class LoadPageStatusSwitchMap {
    // Maps LoadPageStatus ordinals to switch case labels.
    public static final int[] $SwitchMap$com$jj$weather$pursuemonth$view$loadpage$LoadPageStatus = new int[LoadPageStatus.values().length];

    static {
        // Labels start at 1, so any unlisted status keeps 0 and matches no case.
        $SwitchMap$com$jj$weather$pursuemonth$view$loadpage$LoadPageStatus[LoadPageStatus.Loading.ordinal()] = 1;
        $SwitchMap$com$jj$weather$pursuemonth$view$loadpage$LoadPageStatus[LoadPageStatus.Fail.ordinal()] = 2;
        $SwitchMap$com$jj$weather$pursuemonth$view$loadpage$LoadPageStatus[LoadPageStatus.Empty.ordinal()] = 3;
        $SwitchMap$com$jj$weather$pursuemonth$view$loadpage$LoadPageStatus[LoadPageStatus.NoNet.ordinal()] = 4;
    }
}
