/*
 * Stand-in for the ad SDK's report service: takes a JSON report and acknowledges it; a click report
 * gets a download link (dl_url) on this server for the reporting install's uuid.
 */
package stubserver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AdReportEndpoint implements StubServer.Endpoint {

    private static final Pattern UUID = Pattern.compile("\"uuid\"\\s*:\\s*\"([^\"]*)\"");

    @Override
    public StubServer.Response handle(StubServer.Request request) {
        String body = request.text().trim();
        if (!"POST".equals(request.method) || !body.startsWith("{")) {
            return new StubServer.Response(400, "text/plain", "a report is a JSON object".getBytes());
        }
        if (!request.path.endsWith("/click")) {
            return StubServer.Response.json("{\"code\":200}");
        }
        Matcher uuid = UUID.matcher(body);
        String dlUrl = "http://" + request.header("Host") + "/download/" + (uuid.find() ? uuid.group(1) : "unknown");
        return StubServer.Response.json("{\"code\":200,\"dl_url\":\"" + dlUrl + "\"}");
    }
}
