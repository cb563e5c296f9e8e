package stubs.backend;

import com.google.gson.JsonObject;

/**
 * A JSON reply {"result":n,"message":...}. data always goes out as a string (JSON text for beans),
 * which suits both ResponseMsg/LoginBean (String data) and org.json's optString("data"); list and
 * dynamic.rows go out as real JSON arrays.
 */
final class Reply {

    final JsonObject json = new JsonObject();

    static Reply of(int result, String message) {
        Reply r = new Reply();
        r.json.addProperty("result", result);
        r.json.addProperty("message", message);
        return r;
    }

    static Reply ok(String message) {
        return of(1, message);
    }

    static Reply fail(String message) {
        return of(0, message);
    }

    /** A string as is; anything else as its JSON text. */
    Reply data(Object value) {
        json.addProperty("data", value instanceof String ? (String) value : Store.GSON.toJson(value));
        return this;
    }

    Reply list(Object value) {
        return put("list", value);
    }

    /** {"dynamic":{"rows":[...]}} */
    Reply rows(Object value) {
        JsonObject d = new JsonObject();
        d.add("rows", Store.GSON.toJsonTree(value));
        json.add("dynamic", d);
        return this;
    }

    Reply put(String key, Object value) {
        json.add(key, Store.GSON.toJsonTree(value));
        return this;
    }
}
