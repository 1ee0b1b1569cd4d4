package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.Random;

/**
 * The weather service (weather/getWeather.json): the weather of the city the form names (province,
 * city, district), from yesterday to 14 days on, dated from the request's day (header reqtime,
 * else now). Temperatures follow the province's monthly means in weather_climate.csv and rain its
 * share of wet days; the spread from day to day comes from the place's name and the date, so one
 * place on one day always gets the same weather.
 */
final class WeatherEndpoint implements StubServer.Endpoint {

    private static final int[] RAIN = {7, 8, 3, 4};

    @Override
    public StubServer.Response handle(StubServer.Request request) throws IOException {
        Map<String, String> form = request.form();
        String province = form.getOrDefault("province", "");
        int[] climate = climate(province);
        JsonObject answer = new JsonObject();
        if (climate == null) {
            answer.addProperty("code", 400);
            answer.addProperty("message", "未知城市");
            return StubServer.Response.json(answer.toString());
        }
        String place = province + form.getOrDefault("city", "") + form.getOrDefault("district", "");
        String reqtime = request.header("reqtime");
        ZonedDateTime now = Instant.ofEpochMilli(reqtime == null ? System.currentTimeMillis() : Long.parseLong(reqtime))
                .atZone(ZoneId.systemDefault()).truncatedTo(ChronoUnit.HOURS);
        LocalDate today = now.toLocalDate();
        JsonArray forecast = new JsonArray();
        JsonArray aqiForecast = new JsonArray();
        int[] highs = new int[16], lows = new int[16], codes = new int[16], aqis = new int[16];
        for (int i = 0; i < 16; i++) {
            LocalDate date = today.plusDays(i - 1);
            Random random = new Random(place.hashCode() * 31L + date.toEpochDay());
            highs[i] = climate[date.getMonthValue() - 1] + 1 + random.nextInt(7);
            lows[i] = highs[i] - 6 - random.nextInt(5);
            codes[i] = random.nextInt(100) >= climate[12] ? random.nextInt(3) : highs[i] <= 2 ? 14 : RAIN[random.nextInt(RAIN.length)];
            aqis[i] = 20 + random.nextInt(160);
            JsonObject day = new JsonObject();
            day.addProperty("predictDate", date.toString());
            day.addProperty("conditionDay", name(codes[i]));
            day.addProperty("conditionIdDay", String.valueOf(codes[i]));
            day.addProperty("tempDay", String.valueOf(highs[i]));
            day.addProperty("tempNight", String.valueOf(lows[i]));
            forecast.add(day);
            JsonObject aqi = new JsonObject();
            aqi.addProperty("date", date.toString());
            aqi.addProperty("value", aqis[i]);
            aqiForecast.add(aqi);
        }
        Random random = new Random(place.hashCode() * 31L + now.toEpochSecond());
        JsonArray hourly = new JsonArray();
        for (int h = 0; h < 24; h++) {
            ZonedDateTime time = now.plusHours(h);
            int i = (int) ChronoUnit.DAYS.between(today, time.toLocalDate()) + 1;
            // warmest at 15:00, coolest at 03:00
            double warmth = (1 + Math.cos(2 * Math.PI * (time.getHour() - 15) / 24)) / 2;
            JsonObject hour = new JsonObject();
            hour.addProperty("tem", Math.round(lows[i] + (highs[i] - lows[i]) * warmth));
            hour.addProperty("weather", name(codes[i]));
            hour.addProperty("humidity", (40 + random.nextInt(50)) + "%");
            hour.addProperty("weatherIcon", codes[i]);
            hour.addProperty("time", String.format("%02d", time.getHour()));
            hourly.add(hour);
        }
        JsonArray air = new JsonArray();
        for (int h = 23; h >= 0; h--) {
            JsonObject hour = new JsonObject();
            hour.addProperty("date", now.minusHours(h).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
            hour.addProperty("index", Math.max(5, aqis[1] + random.nextInt(21) - 10));
            air.add(hour);
        }
        JsonObject condition = new JsonObject();
        condition.addProperty("icon", String.valueOf(codes[1]));
        condition.addProperty("temp", hourly.get(0).getAsJsonObject().get("tem").getAsString());
        condition.addProperty("condition", name(codes[1]));
        JsonObject moji = new JsonObject();
        moji.add("condition", condition);
        moji.add("forecast", forecast);
        moji.add("aqiForecast", aqiForecast);
        JsonObject data = new JsonObject();
        data.add("moji", moji);
        data.add("hourly", hourly);
        data.add("airquality1day", air);
        answer.addProperty("code", 200);
        answer.add("data", data);
        return StubServer.Response.json(answer.toString());
    }

    private static String name(int code) {
        switch (code) {
            case 0: return "晴";
            case 1: return "多云";
            case 2: return "阴";
            case 3: return "阵雨";
            case 4: return "雷阵雨";
            case 7: return "小雨";
            case 8: return "中雨";
            default: return "小雪";
        }
    }

    /** The monthly means and wet-day share of the data file's row whose province [province] starts with. */
    private static int[] climate(String province) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                WeatherEndpoint.class.getResourceAsStream("weather_climate.csv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] row = line.split(",");
                if (line.startsWith("#") || !province.startsWith(row[0])) continue;
                int[] values = new int[13];
                for (int i = 0; i < 13; i++) values[i] = Integer.parseInt(row[i + 1]);
                return values;
            }
        }
        return null;
    }
}
