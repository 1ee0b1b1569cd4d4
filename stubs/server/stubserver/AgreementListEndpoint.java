/*
 * Stand-in for the app server's agreement list (protocol/config/getConfig.json): for each agreement
 * type, the address of its page on this server, at the origin the request was sent to.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class AgreementListEndpoint implements StubServer.Endpoint {

    @Override
    public StubServer.Response handle(StubServer.Request request) {
        JsonArray data = new JsonArray();
        for (int type : AgreementPageEndpoint.TITLES.keySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("protocolType", type);
            item.addProperty("protocolUrl", "http://" + request.header("Host") + "/agreement/page.html?type=" + type);
            data.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.add("data", data);
        return StubServer.Response.json(answer.toString());
    }
}
