/*
 * Stand-in for the agreement pages (agreement/page.html?type=N): an HTML page titled after the
 * agreement type.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class AgreementPageEndpoint implements StubServer.Endpoint {

    /** The agreement types the server keeps a page for, with their titles. */
    static final Map<Integer, String> TITLES = new LinkedHashMap<>();

    static {
        TITLES.put(1, "隐私协议");
        TITLES.put(2, "用户协议");
        TITLES.put(7, "第三方SDK列表");
        TITLES.put(8, "收集个人信息明示清单");
    }

    @Override
    public StubServer.Response handle(StubServer.Request request) {
        String title = TITLES.get(Integer.valueOf(request.query.getOrDefault("type", "0")));
        if (title == null) return new StubServer.Response(404, "text/plain", new byte[0]);
        String html = "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
        return new StubServer.Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
