/*
 * Stand-in for the image host of the outfit pictures (今日穿搭): answers .../jrcd/N.png with the
 * placeholder image N of stubs/server/jrcd (one solid colour each), 404 for any other N.
 */
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

final class OutfitImageEndpoint implements StubServer.Endpoint {

    @Override
    public StubServer.Response handle(StubServer.Request request) throws IOException {
        String name = request.path.substring(request.path.lastIndexOf('/') + 1);
        // The images lie in stubs/server/jrcd; the server may run from the root or from maven/app.
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path image = dir.resolve("stubs/server/jrcd").resolve(name);
            if (Files.isRegularFile(image)) return new StubServer.Response(200, "image/png", Files.readAllBytes(image));
        }
        return new StubServer.Response(404, "text/plain", ("no image " + name).getBytes(StandardCharsets.UTF_8));
    }
}
