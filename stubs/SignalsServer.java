// Stands in for the SDK's server, which can't be had here. It takes the POST that
// DispatchSignalsWorker sends and keeps each payload in a file named after its dispatch id.
// Run: java stubs/SignalsServer.java <port> <folder>
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class SignalsServer {
    public static void main(String[] args) throws Exception {
        Path folder = Files.createDirectories(Path.of(args[1]));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String key = exchange.getRequestHeaders().getFirst("X-SDK-Key");
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (key == null || key.isEmpty()) {
                System.out.println("refused: no SDK key (401)");
                exchange.sendResponseHeaders(401, -1);
            } else {
                // Signals start with their id, a String: an Int byte count, then UTF-8.
                ByteBuffer buf = ByteBuffer.wrap(body);
                byte[] id = new byte[buf.getInt()];
                buf.get(id);
                String dispatchId = new String(id, StandardCharsets.UTF_8);
                Files.write(folder.resolve(dispatchId), body);
                System.out.println("dispatch " + dispatchId + " key " + key + " " + body.length + " bytes");
                exchange.sendResponseHeaders(200, -1);
            }
            exchange.close();
        });
        server.start();
        System.out.println("listening on http://127.0.0.1:" + args[0] + ", keeping payloads in " + folder);
    }
}
