/*
 * Stand-in for the image recognition services (car, landmark, seal, vehicle certificate). Telling
 * what a photo shows is beyond any served package, so this recognizes nothing: it checks the request
 * as the services do (an access_token query parameter, a base64 "image" form field holding a
 * picture) and answers in the services' shapes with what it can read from the picture itself, its
 * format and size. A bad request gets the services' error shape (error_code, error_msg).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Iterator;

final class RecognizeEndpoint implements StubServer.Endpoint {

    private final String kind;

    /** [kind]: car, landmark, seal or vehicle_certificate. */
    RecognizeEndpoint(String kind) {
        this.kind = kind;
    }

    @Override
    public StubServer.Response handle(StubServer.Request request) throws IOException {
        if (request.query.get("access_token") == null) return error(110, "Access token invalid or no longer valid");
        String image = request.form().get("image");
        if (image == null || image.isEmpty()) return error(216101, "param image not exist");
        String picture;
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(Base64.getMimeDecoder().decode(image)))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (!readers.hasNext()) return error(216201, "image format error");
            ImageReader reader = readers.next();
            reader.setInput(in);
            picture = reader.getFormatName().toUpperCase() + " " + reader.getWidth(0) + "×" + reader.getHeight(0);
        } catch (IllegalArgumentException e) {
            return error(216201, "image format error");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("log_id", System.nanoTime());
        switch (kind) {
            case "car": {
                JsonObject car = new JsonObject();
                car.addProperty("name", "非车类 " + picture);
                car.addProperty("score", 0.0);
                answer.add("result", array(car));
                break;
            }
            case "landmark": {
                JsonObject landmark = new JsonObject();
                landmark.addProperty("landmark", "未知地标 " + picture);
                answer.add("result", landmark);
                break;
            }
            case "seal": {
                JsonObject seal = new JsonObject();
                seal.add("major", words("未知印章 " + picture));
                seal.add("minor", new JsonArray());
                answer.addProperty("result_num", 1);
                answer.add("result", array(seal));
                break;
            }
            default: {
                JsonObject fields = new JsonObject();
                fields.add("图片", words(picture));
                answer.addProperty("words_result_num", 1);
                answer.add("words_result", fields);
            }
        }
        return StubServer.Response.json(answer.toString());
    }

    private static JsonObject words(String words) {
        JsonObject item = new JsonObject();
        item.addProperty("words", words);
        return item;
    }

    private static JsonArray array(JsonObject item) {
        JsonArray array = new JsonArray();
        array.add(item);
        return array;
    }

    private static StubServer.Response error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error_code", code);
        answer.addProperty("error_msg", message);
        return StubServer.Response.json(answer.toString());
    }
}
