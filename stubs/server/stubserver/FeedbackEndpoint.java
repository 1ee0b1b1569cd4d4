/*
 * Stand-in for the app server's feedback service (feedback/add.json): keeps each feedback with some
 * content and answers with its number; feedback with no content is refused with code 400.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class FeedbackEndpoint implements StubServer.Endpoint {

    private final List<JsonObject> stored = new ArrayList<>();

    @Override
    public synchronized StubServer.Response handle(StubServer.Request request) {
        JsonObject feedback = JsonParser.parseString(request.text()).getAsJsonObject();
        JsonObject answer = new JsonObject();
        if (!feedback.has("content") || feedback.get("content").getAsString().trim().isEmpty()) {
            answer.addProperty("code", 400);
            answer.addProperty("message", "反馈内容为空");
        } else {
            stored.add(feedback);
            answer.addProperty("code", 200);
            answer.addProperty("data", String.valueOf(stored.size()));
        }
        return StubServer.Response.json(answer.toString());
    }
}
