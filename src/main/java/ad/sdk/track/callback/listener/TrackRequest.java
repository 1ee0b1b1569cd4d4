/*
 * Holds a track request's URL, three int settings and optional string params, filled in by a
 * Builder whose setters chain and whose build makes the request. At build time the request copies
 * the builder's url and ints but keeps a reference to its params map. getProtocolConfig starts at
 * 3 and the other ints at 0, and params stays null until addParam is first called.
 */
package ad.sdk.track.callback.listener;

import java.util.HashMap;
import java.util.Map;

public class TrackRequest {
    public String url;
    public int getProtocolConfig;
    public int HOME_PAGE_CUT_KEY;
    public int getWeather;
    public Map<String, String> params;

    /**
     * The builder's map is shared rather than copied, so later pairs added to the builder also
     * appear here; it stays null if none were added.
     */
    public TrackRequest(Builder builder) {
        this.url = builder.url;
        this.getProtocolConfig = builder.getProtocolConfig;
        this.HOME_PAGE_CUT_KEY = builder.HOME_PAGE_CUT_KEY;
        this.getWeather = builder.getWeather;
        this.params = builder.params;

    }


    public String getUrl() {
        return url;
    }

    public int getProtocolConfig() {
        return getProtocolConfig;
    }

    public static class Builder {
        public String url;
        /**
         * Defaults to 3 unless setProtocolConfig(int) is called.
         */
        public int getProtocolConfig = 3;
        /**
         * Stays 0 unless setHomePageCutKey is called, as getWeather does without setWeatherCode.
         */
        public int HOME_PAGE_CUT_KEY;
        public int getWeather;
        public Map<String, String> params;

        public Builder(String url) {
            this.url = url;
        }


        /**
         * Sets getProtocolConfig; the String url is fixed by the constructor.
         */
        public Builder setProtocolConfig(int stock) {
            this.getProtocolConfig = stock;
            return this;
        }


        public Builder setHomePageCutKey(int position) {
            this.HOME_PAGE_CUT_KEY = position;
            return this;
        }

        public Builder setWeatherCode(int weatherType) {
            this.getWeather = weatherType;
            return this;
        }

        /**
         * Adds one param pair; a duplicate key overwrites the earlier value.
         */
        public Builder addParam(String key, String value) {
            // The map is created on the first pair, with an initial capacity of 16.
            if (this.params == null) {
                this.params = new HashMap<>(16);
            }
            params.put(key, value);
            return this;
        }


        /**
         * Each call makes a new request, so two builds get equal ints and one shared params map; a
         * setter called after build changes only later builds.
         */
        public TrackRequest build() {
            return new TrackRequest(this);
        }

    }

}
