package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * What a handler answers: an HTTP status, a content type and the body. The JSON answers have the
 * shape the app reads: {status_code, status_msg, data} and, on failure, error_code and error_msg.
 */
public final class Reply {
    public static final String OK = "0000";

    final int status;
    final String contentType;
    final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** {"status_code":"0000","status_msg":"Success","data":data}. */
    public static Reply ok(JsonElement data) {
        return json(envelope(OK, "Success", data));
    }

    /** A refused request: the app shows status_msg. */
    public static Reply fail(String code, String message) {
        JsonObject o = envelope(code, message, new JsonObject());
        o.addProperty("error_code", code);
        o.addProperty("error_msg", message);
        return json(o);
    }

    public static JsonObject envelope(String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", code);
        o.addProperty("status_msg", message);
        o.add("data", data);
        return o;
    }

    public static Reply json(JsonElement json) {
        return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A zip holding one JSON file, as the app's makeGetZip unpacks it (it reads one entry). */
    public static Reply zip(String entryName, JsonElement json) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry(entryName));
        zip.write(json.toString().getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return new Reply(200, "application/zip", bytes.toByteArray());
    }

    public static Reply file(String contentType, byte[] bytes) {
        return new Reply(200, contentType, bytes);
    }

    public static Reply notFound(String path) {
        return new Reply(404, "text/plain; charset=utf-8", ("No route or file for " + path).getBytes(StandardCharsets.UTF_8));
    }
}
