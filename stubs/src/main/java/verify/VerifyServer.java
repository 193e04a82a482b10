/* Replacement for the verify server behind RealNameAuthApi.REQUEST_URL: a plain JDK HTTP server on loopback. A POSTed
 * JSON carrying metaInfo, certName and certNo gets {"certifyId": new id}; one lacking any gets 400 {"error": ...}. */
package verify;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Answers /faceVerify on loopback; a body that is not a JSON object or lacks a non-empty metaInfo,
 * certName or certNo gets 400 carrying the exception's message.
 */
public class VerifyServer {

    public static HttpServer start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/faceVerify", exchange -> {
            int status = 200;
            String answer;
            try {
                JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                for (String field : new String[]{"metaInfo", "certName", "certNo"}) {
                    if (request.optString(field).isEmpty()) throw new JSONException(field + " is missing");
                }
                answer = "{\"certifyId\":\"" + UUID.randomUUID() + "\"}";
            } catch (JSONException e) {
                status = 400;
                answer = "{\"error\":" + JSONObject.quote(e.getMessage()) + "}";
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]));
    }
}
