package com.melranix.app.jisuhuanqian;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melranix.app.common.md5.MD5Tools;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;
import com.melranix.app.jisuhuanqian.config.UserManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import stubs.backend.BackendServer;

/**
 * The stand-in backend on the base_url port, the main looper run until a reply shows, and a user
 * registered and logged in through the server's own calls.
 */
public final class TestSupport {

    private static final int PORT = 8089;
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static BackendServer sServer;

    private TestSupport() {
    }

    public static BackendServer startServer() {
        enableClicks();
        sServer = BackendServer.start(PORT);
        return sServer;
    }

    public static void stopServer() {
        if (sServer != null) sServer.stop();
        sServer = null;
    }

    public static BackendServer server() {
        return sServer;
    }

    /**
     * ButterKnife's debounced clicks share one static switch, turned back on by a post to the main
     * looper; a test that ends right after such a click leaves it off for the tests that follow.
     */
    public static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until done holds or 10 s pass; background replies post to it. */
    public static void idleUntil(BooleanSupplier done) {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Runs the main looper, its clock too, until the screen's loading dialog is gone or 10 s pass. */
    public static boolean loadingHidden(BaseMvpActivity<?, ?> activity) {
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !activity.getDialog().isShowing();
        });
        return !activity.getDialog().isShowing();
    }

    /** Registers mobile with pwd, logs in, keeps the login in UserManager and returns the token. */
    public static String loginNewUser(String mobile, String pwd) throws IOException {
        HTTP.newCall(new Request.Builder().url(url("Tool/PicCode?mobile=" + mobile)).build()).execute().close();
        post("api/sendSmsCode", null, "{\"mobile\":\"" + mobile + "\",\"piccode\":\""
                + sServer.lastPicCode(mobile) + "\",\"type\":1}");
        JsonObject tick = tick();
        post("api/register", null, "{\"ticksid\":\"" + tick.get("ID").getAsString() + "\",\"ticks\":\""
                + tick.get("Val").getAsString() + "\",\"mobile\":\"" + mobile + "\",\"pwd\":\"" + pwd
                + "\",\"code\":\"" + sServer.lastSmsCode(mobile) + "\"}");
        tick = tick();
        String id = tick.get("ID").getAsString(), val = tick.get("Val").getAsString();
        JsonObject login = post("api/login", MD5Tools.generateLocalToken(mobile, pwd, id, val),
                "{\"ticksid\":\"" + id + "\",\"ticks\":\"" + val + "\",\"mobile\":\"" + mobile
                        + "\",\"pwd\":\"" + pwd + "\"}");
        JsonObject data = JsonParser.parseString(login.get("data").getAsString()).getAsJsonObject();
        String token = data.get("token").getAsString();
        UserManager.getInstance().saveLoginData(mobile, token, data.get("uid").getAsString());
        return token;
    }

    /** Posts an envelope as the presenters do and returns the reply; a reply other than result 1 fails. */
    public static JsonObject post(String path, String token, String dynamic) throws IOException {
        String body = "{\"client\":\"android\"," + (token == null ? "" : "\"token\":\"" + token + "\",")
                + "\"dynamic\":" + dynamic + "}";
        Request request = new Request.Builder().url(url(path))
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        String reply = HTTP.newCall(request).execute().body().string();
        JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
        if (json.get("result").getAsInt() != 1) throw new IOException(path + ": " + reply);
        return json;
    }

    private static JsonObject tick() throws IOException {
        return post("api/getTicks?client=android&appid=test&version=1", null, "{}").getAsJsonObject("model");
    }

    private static String url(String path) {
        return "http://127.0.0.1:" + PORT + "/" + path;
    }
}
