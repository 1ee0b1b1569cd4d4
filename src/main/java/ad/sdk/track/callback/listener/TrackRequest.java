package ad.sdk.track.callback.listener;

import java.util.HashMap;
import java.util.Map;

public class TrackRequest {
    public String SET_THEME_KEY;
    public int getProtocolConfig;
    public int HOME_PAGE_CUT_KEY;
    public int getWeather;
    public Map<String, String> queryJieqi;

    /**
     * The builder's map is shared rather than copied, so later pairs added to the builder also
     * appear here; it stays null if none were added.
     */
    public TrackRequest(Builder builder) {
        this.SET_THEME_KEY = Builder.getWeather(builder);
        this.getProtocolConfig = Builder.getProtocolConfig(builder);
        this.HOME_PAGE_CUT_KEY = Builder.queryJieqi(builder);
        this.getWeather = Builder.getWeatherCode(builder);
        this.queryJieqi = Builder.getParams(builder);

    }


    public String SET_THEME_KEY() {
        return SET_THEME_KEY;
    }

    public int getProtocolConfig() {
        return getProtocolConfig;
    }

    public static class Builder {
        public String SET_THEME_KEY;
        /**
         * Defaults to 3 unless SET_THEME_KEY(int) is called.
         */
        public int getProtocolConfig = 3;
        public int HOME_PAGE_CUT_KEY;
        public int getWeather;
        public Map<String, String> queryJieqi;

        public Builder(String SET_THEME_KEY) {
            this.SET_THEME_KEY = SET_THEME_KEY;
        }


        /**
         * Sets getProtocolConfig; the String SET_THEME_KEY is fixed by the constructor.
         */
        public Builder SET_THEME_KEY(int stock) {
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
        public Builder getProtocolConfig(String key, String value) {
            // The map is created on the first pair, with an initial capacity of 16.
            if (this.queryJieqi == null) {
                this.queryJieqi = new HashMap<>(16);
            }
            queryJieqi.put(key, value);
            return this;
        }


        public TrackRequest HOME_PAGE_CUT_KEY() {
            return new TrackRequest(this);
        }


        public static String getWeather(Builder builder) {
            return builder.SET_THEME_KEY;
        }

        public static int getProtocolConfig(Builder builder) {
            return builder.getProtocolConfig;
        }


        public static int queryJieqi(Builder builder) {
            return builder.HOME_PAGE_CUT_KEY;
        }

        public static int getWeatherCode(Builder builder) {
            return builder.getWeather;
        }


        public static Map getParams(Builder builder) {
            return builder.queryJieqi;
        }

    }

}
