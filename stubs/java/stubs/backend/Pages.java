package stubs.backend;

import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import stubs.backend.Store.Task;
import stubs.backend.Store.User;

/**
 * What the server answers besides JSON: the picture-code PNG, the fake update apk, seeded pages as
 * HTML and the stand-in outside cert pages (carrier and Alipay). The outside pages are plain HTML
 * forms; a finished task lands on /outside/done?type=...&amp;taskid=..., which a WebView can watch for.
 */
final class Pages {

    private Pages() {
    }

    /** A PNG of the code, drawn headless. */
    static byte[] picCode(String code) {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Random r = new Random();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xF2F4F8));
        g.fillRect(0, 0, 100, 40);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 5; i++) {
            g.setColor(new Color(r.nextInt(0xFFFFFF)).brighter());
            g.drawLine(r.nextInt(100), r.nextInt(40), r.nextInt(100), r.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(r.nextInt(120), r.nextInt(120), 80 + r.nextInt(120)));
            g.drawString(String.valueOf(code.charAt(i)), 8 + i * 22, 29 + r.nextInt(5) - 2);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A small zip standing in for the update apk named in seed version.Addr. */
    static byte[] fakeApk(String version) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Stand-in update package, version " + version + ". Not installable.\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A seeded single page (seed pages) as a whole HTML document. */
    static String seedPage(JsonObject page) {
        return html(page.get("Title").getAsString(), page.get("content").getAsString());
    }

    /**
     * /outside/carrier and /outside/alipay: GET shows the form for a task, POST checks it. The
     * carrier form wants the user's own mobile and a service password and sets MobileStatus; the
     * Alipay form wants an account and password and only finishes the task (addAliPayInfo then
     * marks the cert). Answers [status, html] or [302, location].
     */
    static String[] outside(Store st, String kind, boolean post, Map<String, String> form) {
        Task t = st.tasks.get(form.getOrDefault("task", ""));
        if (t == null || !t.kind.equals(kind)) return new String[] {"404", html("认证", "<p>任务不存在或已失效。</p>")};
        String title = kind.equals("carrier") ? "手机运营商认证" : "支付宝认证";
        String error = "";
        if (post && !t.done) {
            String account = form.getOrDefault("account", "").trim(), pwd = form.getOrDefault("pwd", "");
            User u = t.user;
            if (kind.equals("carrier") && !account.equals(u.Mobile)) error = "请输入您注册时使用的手机号";
            else if (account.isEmpty()) error = "请输入支付宝账号";
            else if (pwd.isEmpty()) error = "请输入密码";
            else {
                t.done = true;
                if (kind.equals("carrier")) u.cert.put("MobileStatus", 1);
            }
        }
        if (t.done) return new String[] {"302", st.url("outside/done?type=" + kind + "&taskid=" + t.id)};
        String label = kind.equals("carrier") ? "手机号" : "支付宝账号";
        String pwdLabel = kind.equals("carrier") ? "服务密码" : "登录密码";
        String body = "<h3>" + title + "</h3>"
                + (error.isEmpty() ? "" : "<p id=\"error\" style=\"color:#c00\">" + error + "</p>")
                + "<form method=\"post\" action=\"/outside/" + kind + "\">"
                + "<input type=\"hidden\" name=\"task\" value=\"" + t.id + "\">"
                + "<p>" + label + " <input name=\"account\" id=\"account\"></p>"
                + "<p>" + pwdLabel + " <input name=\"pwd\" id=\"pwd\" type=\"password\"></p>"
                + "<p><button type=\"submit\" id=\"submit\">授权认证</button></p></form>";
        return new String[] {"200", html(title, body)};
    }

    /** /outside/done: where a finished outside task ends; the task id is in the URL and the page. */
    static String done(Map<String, String> query) {
        String id = query.getOrDefault("taskid", "").replaceAll("[^0-9a-zA-Z]", "");
        return html("认证完成", "<h3>认证完成</h3><p>认证完成，请返回应用。</p><p id=\"taskid\">" + id + "</p>");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + title
                + "</title></head><body>" + body + "</body></html>";
    }
}
