/*
 * Stand-in for the app server's update check (configInfo/list.json): compares the version the
 * request gives with the newest release, the system property stubserver.latestVersion (1.0.0 when
 * unset).
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class UpdateEndpoint implements StubServer.Endpoint {

    @Override
    public StubServer.Response handle(StubServer.Request request) {
        JsonObject asked = JsonParser.parseString(request.text()).getAsJsonObject();
        JsonObject answer = new JsonObject();
        if (!asked.has("versionName")) {
            answer.addProperty("code", 400);
            answer.addProperty("message", "no versionName");
            return StubServer.Response.json(answer.toString());
        }
        String latest = System.getProperty("stubserver.latestVersion", "1.0.0");
        JsonObject data = new JsonObject();
        data.addProperty("versionName", latest);
        data.addProperty("hasUpdate", compare(latest, asked.get("versionName").getAsString()) > 0);
        answer.addProperty("code", 200);
        answer.add("data", data);
        return StubServer.Response.json(answer.toString());
    }

    /** Compares dotted versions part by part as numbers ("1.10" is newer than "1.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) return diff;
        }
        return 0;
    }
}
