package stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubs.backend.Call.Refusal;
import stubs.backend.Store.Code;
import stubs.backend.Store.Message;
import stubs.backend.Store.User;

import static stubs.backend.Call.check;

/** Accounts, codes, profile, messages and feedback. */
final class AccountApi {

    private final Store st;

    AccountApi(Store st) {
        this.st = st;
    }

    void register(Map<String, Call.Handler> routes) {
        routes.put("getTicks", c -> Reply.ok("").put("model", st.newTick()));
        routes.put("sendSmsCode", this::sendSmsCode);
        routes.put("register", this::register);
        routes.put("login", this::login);
        routes.put("validSmsCode", this::validSmsCode);
        routes.put("resetPwd", this::resetPwd);
        routes.put("updatePwd", this::updatePwd);
        routes.put("getMemberInfo", this::getMemberInfo);
        routes.put("updateUserInfo", this::updateUserInfo);
        routes.put("uploadImage", this::uploadImage);
        routes.put("updateHeadImg", this::updateHeadImg);
        routes.put("getMyMessage", this::getMyMessage);
        routes.put("checkTheLatestMessage", this::checkTheLatestMessage);
        routes.put("addLeaveMsg", this::addLeaveMsg);
    }

    /**
     * SendSmsPresenter: {mobile, piccode, type (1 register, 2 reset)}. The picture code must be the
     * one last drawn for the mobile; the SMS code is printed instead of texted.
     */
    private Reply sendSmsCode(Call c) throws Refusal {
        String mobile = c.str("mobile");
        int type = c.num("type");
        check(Store.isMobile(mobile), "请输入正确的手机号");
        Code pic = st.picCodes.get(mobile);
        check(pic != null && !pic.used && st.alive(pic.at, "codeSeconds")
                && pic.value.equalsIgnoreCase(c.str("piccode").trim()), "图片验证码错误");
        check(type == 1 || type == 2, "验证码类型错误");
        if (type == 1) check(!st.users.containsKey(mobile), "该手机号已注册");
        else check(st.users.containsKey(mobile), "该手机号未注册");
        pic.used = true;
        String code = st.digits(4);
        st.smsCodes.put(mobile, new Code(code));
        System.out.println("SMS to " + mobile + ": " + code);
        return Reply.ok("验证码已发送");
    }

    /** RegisterPresenter: a live tick and the SMS code last sent to the mobile; writes a welcome message. */
    private Reply register(Call c) throws Refusal {
        st.spendTick(c.str("ticksid"), c.str("ticks"));
        String mobile = c.str("mobile"), pwd = c.str("pwd");
        check(Store.isMobile(mobile), "请输入正确的手机号");
        check(!st.users.containsKey(mobile), "该手机号已注册");
        checkPassword(pwd);
        check(st.smsMatches(mobile, c.str("code")), "验证码错误");
        st.smsCodes.get(mobile).used = true;
        User u = st.addUser(mobile, pwd);
        st.message(u, 1, "欢迎注册", "欢迎加入！完成认证后即可为您的手机估价回收。");
        return Reply.ok("注册成功");
    }

    /**
     * LoginPresenter (LoginBean): the envelope token must be md5(mobile + pwd + ticksid + ticks), as
     * MD5Tools.generateLocalToken makes it; data is JSON text {"token","uid"}.
     */
    private Reply login(Call c) throws Refusal {
        String ticksId = c.str("ticksid"), ticks = c.str("ticks"), mobile = c.str("mobile"), pwd = c.str("pwd");
        st.spendTick(ticksId, ticks);
        check(md5(mobile + pwd + ticksId + ticks).equals(c.token()), "签名错误");
        User u = st.users.get(mobile);
        check(u != null, "该手机号未注册");
        check(u.pwd.equals(pwd), "密码错误");
        String token = st.hex(32);
        st.sessions.put(token, u);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("uid", String.valueOf(u.UID));
        return Reply.ok("登录成功").data(data);
    }

    /** ForgetPwdPresenter (ResponseMsg): {mobile, code}; the code stays usable for resetPwd. */
    private Reply validSmsCode(Call c) throws Refusal {
        check(Store.isMobile(c.str("mobile")), "请输入正确的手机号");
        check(st.smsMatches(c.str("mobile"), c.str("code")), "验证码错误");
        return Reply.ok("验证成功");
    }

    /** ResetPwdPresenter (ResponseMsg): {mobile, pwd, code}; ends the user's sessions. */
    private Reply resetPwd(Call c) throws Refusal {
        User u = st.users.get(c.str("mobile"));
        check(u != null, "该手机号未注册");
        checkPassword(c.str("pwd"));
        check(st.smsMatches(u.Mobile, c.str("code")), "验证码错误");
        st.smsCodes.get(u.Mobile).used = true;
        u.pwd = c.str("pwd");
        st.sessions.values().removeIf(x -> x == u);
        return Reply.ok("密码重置成功");
    }

    /** UpdatePwdPresenter (ResponseMsg): {oldpwd, newpwd}. */
    private Reply updatePwd(Call c) throws Refusal {
        User u = c.user();
        check(u.pwd.equals(c.str("oldpwd")), "原密码错误");
        checkPassword(c.str("newpwd"));
        u.pwd = c.str("newpwd");
        return Reply.ok("密码修改成功");
    }

    /** UserInfo/Mine/BankCert/BankPayPresenter (ResponseMsg): data is JSON text of bean/UserInfo. */
    private Reply getMemberInfo(Call c) throws Refusal {
        User u = c.user();
        u.AmountSum = u.NumberSum = 0;
        for (Store.Order o : st.orders) {
            if (o.user == u && (o.Status == 1 || o.Status == 2)) u.AmountSum = Store.round2(u.AmountSum + o.AdoptMoney);
            if (o.user == u && o.Status == 2) u.NumberSum++;
        }
        return Reply.ok("").data(u);
    }

    /** UserInfoPresenter (ResponseMsg): {nickname} or {sex} (1 male, 2 female). */
    private Reply updateUserInfo(Call c) throws Refusal {
        User u = c.user();
        check(c.has("nickname") || c.has("sex"), "没有要修改的内容");
        String nick = c.str("nickname").trim();
        if (c.has("nickname")) check(!nick.isEmpty() && nick.length() <= 16, "昵称应为1-16个字");
        if (c.has("sex")) check(c.num("sex") == 1 || c.num("sex") == 2, "性别不正确");
        if (c.has("nickname")) u.NickName = nick;
        if (c.has("sex")) u.Sex = c.num("sex");
        return Reply.ok("修改成功");
    }

    /** UserInfoPresenter: multipart parts token, client and PicURL (the file); data is the stored file's URL. */
    private Reply uploadImage(Call c) throws Refusal {
        c.user();
        Call.Part file = c.parts.get("PicURL");
        check(file != null && file.bytes.length > 0, "请选择图片");
        check(file.bytes.length <= 5 * 1024 * 1024, "图片不能超过5M");
        String given = file.fileName == null ? "" : file.fileName.toLowerCase();
        String ext = given.matches(".*\\.[a-z0-9]{1,5}") ? given.substring(given.lastIndexOf('.') + 1) : "jpg";
        String type = file.type != null && file.type.startsWith("image/") ? file.type
                : "png".equals(ext) ? "image/png" : "image/jpeg";
        String name = "u" + st.nextOther++ + "." + ext;
        st.uploads.put(name, new Call.Part(name, type, file.bytes));
        return Reply.ok("上传成功").data(st.url("upload/" + name));
    }

    /** UserInfoPresenter: {head}, the URL uploadImage answered. */
    private Reply updateHeadImg(Call c) throws Refusal {
        User u = c.user();
        String head = c.str("head").trim();
        check(head.matches("https?://.+"), "头像地址不正确");
        u.HeadImg = head;
        return Reply.ok("头像修改成功");
    }

    /** MyMessagePresenter: {page, rows}; dynamic.rows lists bean/MyMessage newest first, then marks them read. */
    private Reply getMyMessage(Call c) throws Refusal {
        List<Message> all = new ArrayList<>(c.user().messages);
        Collections.reverse(all);
        List<Message> page = c.page(all);
        Reply r = Reply.ok("").rows(page);
        for (Message m : page) m.Status = 1;
        return r;
    }

    /** HomePresenter: data is the id of the user's newest message, or 0. */
    private Reply checkTheLatestMessage(Call c) throws Refusal {
        List<Message> all = c.user().messages;
        return Reply.ok("").data(String.valueOf(all.isEmpty() ? 0 : all.get(all.size() - 1).ID));
    }

    /** FeedBackPresenter: {remark}. */
    private Reply addLeaveMsg(Call c) throws Refusal {
        User u = c.user();
        String remark = c.str("remark").trim();
        check(!remark.isEmpty() && remark.length() <= 500, "请输入500字以内的反馈内容");
        u.feedback.add(remark);
        return Reply.ok("感谢您的反馈");
    }

    private static void checkPassword(String pwd) throws Refusal {
        check(pwd.length() >= 6 && pwd.length() <= 20, "密码应为6-20位");
    }

    /** Lower-case hex MD5 of the UTF-8 bytes, as the app's MD5Tools. */
    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x & 0xff));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
