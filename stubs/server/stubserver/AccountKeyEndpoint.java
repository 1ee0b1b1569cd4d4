/*
 * Stand-in for the key server (a sign-in-like service): for a JSON body {"appSource": ...} it makes
 * the app's four service keys from the appSource and answers {"data": Base64 of their JSON array};
 * without an appSource it answers {"code":400} with no data.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AccountKeyEndpoint implements StubServer.Endpoint {

    private static final Pattern APP_SOURCE = Pattern.compile("\"appSource\"\\s*:\\s*\"([^\"]+)\"");

    @Override
    public StubServer.Response handle(StubServer.Request request) {
        Matcher source = APP_SOURCE.matcher(request.text());
        if (!source.find()) {
            return StubServer.Response.json("{\"code\":400,\"message\":\"appSource required\"}");
        }
        String app = source.group(1);
        String accounts = "[" + pair(app, 1) + "," + pair(app, 2) + ","
                + "{\"atype\":\"3\",\"appKey\":\"" + key(app, "3/appKey") + "\"},"
                + "{\"atype\":\"4\",\"appKey\":\"" + key(app, "4/appKey") + "\"}]";
        String data = Base64.getEncoder().encodeToString(accounts.getBytes(StandardCharsets.UTF_8));
        return StubServer.Response.json("{\"code\":200,\"data\":\"" + data + "\"}");
    }

    private static String pair(String app, int atype) {
        return "{\"atype\":\"" + atype + "\",\"ak\":\"" + key(app, atype + "/ak") + "\",\"sk\":\""
                + key(app, atype + "/sk") + "\"}";
    }

    /** The same key for the same app every time. */
    private static String key(String app, String name) {
        return UUID.nameUUIDFromBytes((app + "/" + name).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
