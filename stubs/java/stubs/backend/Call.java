package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * One api/&lt;name&gt; request: the presenter's envelope {"client","token","dynamic"} or, for a
 * multipart upload, its parts. Values in dynamic are read leniently: presenters send the same
 * field as a number in one place and as a string in another.
 */
final class Call {

    /** A call's handler. */
    interface Handler {
        Reply handle(Call c) throws Refusal;
    }

    /** Ends a call with result 0 and this message. */
    static final class Refusal extends Exception {
        private static final long serialVersionUID = 1L;

        Refusal(String message) {
            super(message, null, false, false);
        }
    }

    /** One part of a multipart body. */
    static final class Part {
        final String fileName, type;
        final byte[] bytes;

        Part(String fileName, String type, byte[] bytes) {
            this.fileName = fileName;
            this.type = type;
            this.bytes = bytes;
        }
    }

    final Store store;
    final JsonObject envelope;
    final JsonObject dynamic;
    final Map<String, Part> parts;

    Call(Store store, JsonObject envelope, Map<String, Part> parts) {
        this.store = store;
        this.envelope = envelope;
        JsonElement d = envelope.get("dynamic");
        this.dynamic = d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
        this.parts = parts;
    }

    static void check(boolean ok, String message) throws Refusal {
        if (!ok) throw new Refusal(message);
    }

    boolean has(String key) {
        JsonElement e = dynamic.get(key);
        return e != null && !e.isJsonNull();
    }

    /** A dynamic value as text, "" when absent. */
    String str(String key) {
        return text(dynamic.get(key));
    }

    int num(String key) {
        return toInt(str(key));
    }

    double dbl(String key) {
        try {
            return Double.parseDouble(str(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The slice of list that dynamic {page (from 1), rows} asks for; 20 rows by default. */
    <T> List<T> page(List<T> list) {
        int size = num("rows") > 0 ? num("rows") : 20, from = Math.max(num("page") - 1, 0) * size;
        return list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
    }

    /** The envelope's token, or the token part of a multipart upload. */
    String token() {
        Part p = parts.get("token");
        return p != null ? new String(p.bytes, StandardCharsets.UTF_8).trim()
                : text(envelope.get("token"));
    }

    /** The user the token names, or a refusal asking to log in again. */
    Store.User user() throws Refusal {
        Store.User u = store.sessions.get(token());
        check(u != null, "登录已失效，请重新登录");
        return u;
    }

    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** "12", 12 or "12.0" as 12; anything else as 0. */
    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }
}
