/*
 * Stand-in for the solar-term service (jieqi/query and jieqi/detail). With the lunar calendar
 * package it computes the 24 solar terms of the year asked (this year when the request names none),
 * numbered 1 (小寒) to 24 (冬至) in date order, and for one term (jieqiid) its date and time, the
 * lunar date of that day and its three pentads (候) with their signs. Any appkey is accepted.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class SolarTermEndpoint implements StubServer.Endpoint {

    private final boolean detail;

    SolarTermEndpoint(boolean detail) {
        this.detail = detail;
    }

    @Override
    public StubServer.Response handle(StubServer.Request request) {
        Map<String, String> params = detail ? request.form() : request.query;
        JsonObject answer = new JsonObject();
        if (params.getOrDefault("appkey", "").isEmpty()) {
            answer.addProperty("status", 101);
            answer.addProperty("msg", "APPKEY为空");
            return StubServer.Response.json(answer.toString());
        }
        int year = params.containsKey("year") ? Integer.parseInt(params.get("year")) : LocalDate.now().getYear();
        List<Solar> terms = terms(year);
        JsonObject result;
        if (detail) {
            int id = Integer.parseInt(params.get("jieqiid"));
            Solar day = terms.get(id - 1);
            result = term(id, day);
            Lunar lunar = day.getLunar();
            result.addProperty("nongli", lunar.getYearInGanZhi() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
            JsonArray wuhou = new JsonArray();
            for (int days = 0; days < 15; days += 5) {
                Lunar pentad = day.next(days).getLunar();
                wuhou.add(pentad.getHou() + "：" + pentad.getWuHou());
            }
            result.add("wuhou", wuhou);
        } else {
            JsonArray list = new JsonArray();
            for (int i = 0; i < terms.size(); i++) list.add(term(i + 1, terms.get(i)));
            result = new JsonObject();
            result.addProperty("year", year);
            result.add("list", list);
        }
        answer.addProperty("status", 0);
        answer.addProperty("msg", "ok");
        answer.add("result", result);
        return StubServer.Response.json(answer.toString());
    }

    /** The moments of the 24 terms that fall in [year], in date order. */
    private static List<Solar> terms(int year) {
        List<Solar> terms = new ArrayList<>();
        // The lunar year around July spans from the previous December's terms to the next March's.
        for (Solar moment : Solar.fromYmd(year, 7, 1).getLunar().getJieQiTable().values()) {
            if (moment.getYear() == year) terms.add(moment);
        }
        terms.sort(Comparator.comparing(Solar::toYmdHms));
        return terms;
    }

    private static JsonObject term(int id, Solar moment) {
        JsonObject term = new JsonObject();
        term.addProperty("jieqiid", id);
        term.addProperty("name", moment.getLunar().getJieQi());
        term.addProperty("pic", "");
        term.addProperty("time", moment.toYmdHms());
        return term;
    }
}
