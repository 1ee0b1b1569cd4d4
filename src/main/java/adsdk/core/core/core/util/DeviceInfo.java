/*
 * Gives the reports two facts about this install: a random id kept in prefs under dsp_uuid, and 1
 * or 0 for whether a given SDK class loads. A single shared instance serves all callers.
 */
package adsdk.core.core.core.util;

import java.util.UUID;

import core.common.utils.PrefsHelper;

/** What the reports tell of this install: its id and whether the WeChat open SDK is in the app. */
public final class DeviceInfo {

    private static final DeviceInfo INSTANCE = new DeviceInfo();

    private static final String UUID_KEY = "dsp_uuid";

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    /** Made on first use and kept in the app's prefs. */
    public synchronized String getUuid() {
        // synchronized, so two threads on first use cannot each make and store a different id;
        // later calls return the stored one.
        String uuid = PrefsHelper.INSTANCE.getString(UUID_KEY);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            PrefsHelper.INSTANCE.putString(UUID_KEY, uuid);
        }
        return uuid;
    }

    /** 1 when the WeChat open SDK is on the class path, else 0. */
    public int getSdkStatus() {
        try {
            // Checked on every call, never cached.
            Class.forName("com.tencent.mm.opensdk.openapi.WXAPIFactory");
            return 1;
        } catch (ClassNotFoundException e) {
            return 0;
        }
    }
}
