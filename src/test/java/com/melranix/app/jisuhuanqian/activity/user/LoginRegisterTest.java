/*
 * Exercises login, registration and the forgotten-password flow through the real activities in
 * Robolectric, against the server that TestSupport starts before each test. The static helpers are
 * also used by the other user-screen tests. passPicCode completes the picture-code dialog that
 * opens after the get-code button is tapped, and it returns the SMS code the server recorded.
 * login ends with UserManager holding a session. Each step waits with TestSupport.idleUntil for
 * the screen to react to the server's answer before asserting.
 */
package com.melranix.app.jisuhuanqian.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.TestSupport;
import com.melranix.app.jisuhuanqian.activity.home.MineFragment;
import com.melranix.app.jisuhuanqian.config.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Login, register and forgotten password, through the screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {

    /**
     * This mobile logs in with abc123 without any registration in this class, so it must already
     * exist on the server; the forgot-password test changes its password to newpwd1.
     */
    private static final String SEED_MOBILE = "13900001111";

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void typeIn(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /**
     * The assertion after the wait makes a failed wait report the expected and the actual toast
     * text.
     */
    static void toastShows(String text) {
        TestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Fills the picture code the server drew for the mobile; returns the SMS code it then sent. */
    static String passPicCode(String mobile) {
        // This takes whichever dialog was shown last, so it must run right after the click that
        // opens the picture-code dialog.
        Dialog pic = ShadowDialog.getLatestDialog();
        // the layout's width holds with the dialog's null parent, so the code field has room
        TestSupport.idleUntil(() -> pic.findViewById(R.id.et_code).getWidth() > 0);
        assertTrue(pic.findViewById(R.id.et_code).getWidth() > 0);
        // PicCodeDialog refuses a code shorter than 4 without asking the server
        typeIn(pic, R.id.et_code, "12");
        pic.findViewById(R.id.btn_ok).performClick();
        assertEquals("验证码长度不对", ShadowToast.getTextOfLatestToast());
        // By now the server has drawn a picture code for the mobile. No SMS code exists yet, which
        // shows that the two-character entry never produced a send.
        TestSupport.idleUntil(() -> TestSupport.server().lastPicCode(mobile) != null);
        assertNull(TestSupport.server().lastSmsCode(mobile));

        // This types the exact code the server last drew. The dialog closes once the send
        // succeeds, and that is the cue that the SMS code now exists.
        typeIn(pic, R.id.et_code, TestSupport.server().lastPicCode(mobile));
        pic.findViewById(R.id.btn_ok).performClick();
        TestSupport.idleUntil(() -> !pic.isShowing());
        assertFalse(pic.isShowing());
        return TestSupport.server().lastSmsCode(mobile);
    }

    /**
     * The activity finishes only after a successful login. The isLogin assertion confirms that the
     * session was stored, not just that the screen closed.
     */
    static void login(String mobile, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, pwd);
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.idleUntil(login::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
    }

    @Test
    public void loginBroadcastsAndCloses_wrongPasswordShowsMessage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.tv_register).performClick();
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_forget_pwd).performClick();
        assertEquals(ForgetPwdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // wrong password: result 0, its message shows, nothing is stored
        type(activity, R.id.et_phone, SEED_MOBILE);
        type(activity, R.id.et_pwd, "wrong123");
        activity.findViewById(R.id.btn_login).performClick();
        toastShows("密码错误");
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(activity.isFinishing());

        // The receiver is registered after the failed attempt, so it counts only the successful
        // login's broadcast; exactly one is expected.
        List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(MineFragment.ACTION_LOGIN_SUCCEED));
        type(activity, R.id.et_pwd, "abc123");
        activity.findViewById(R.id.btn_login).performClick();
        TestSupport.idleUntil(() -> !received.isEmpty());

        assertEquals(1, received.size());
        assertTrue(activity.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A non-empty token and uid show that the data of the login answer was stored in
        // UserManager.
        assertFalse(UserManager.getInstance().getToken().isEmpty());
        assertFalse(UserManager.getInstance().getUid().isEmpty());
    }

    @Test
    public void registerWithPicAndSmsCode_showsProtocol_returnsToLogin() {
        String mobile = "13800002222";
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        activity.findViewById(R.id.tv_protocol).performClick();
        // The protocol text arrives from the server into a dialog, so the test waits for its
        // content before the full sentence is checked.
        TestSupport.idleUntil(() -> contentOf(ShadowDialog.getLatestDialog()).contains("注册即表示"));
        assertTrue(contentOf(ShadowDialog.getLatestDialog()).contains("注册即表示您同意本协议的全部条款。"));

        type(activity, R.id.et_phone, mobile);
        TextView getCode = activity.findViewById(R.id.tv_get_sms_code);
        getCode.performClick();
        String sms = passPicCode(mobile);
        // The get-code button stays disabled after a successful send.
        assertFalse(getCode.isEnabled());

        type(activity, R.id.et_sms_code, sms);
        type(activity, R.id.et_pwd, "abc123");
        activity.findViewById(R.id.btn_register).performClick();
        TestSupport.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());

        // Logging in with the new account proves that registration stored the mobile and the
        // password.
        login(mobile, "abc123");
    }

    @Test
    public void forgotPassword_nextNeedsMobileAndCode_wrongCodeShowsMessage_resetThenLogin() {
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        TextView next = activity.findViewById(R.id.btn_next);
        // A 10-digit mobile with a 4-digit code, and then a valid mobile with a 3-digit code, both
        // leave next disabled. Only the full pair below enables it.
        type(activity, R.id.et_phone, "1390000111");
        type(activity, R.id.et_sms_code, "1234");
        assertFalse(next.isEnabled());
        type(activity, R.id.et_phone, SEED_MOBILE);
        type(activity, R.id.et_sms_code, "123");
        assertFalse(next.isEnabled());

        activity.findViewById(R.id.tv_get_sms_code).performClick();
        String sms = passPicCode(SEED_MOBILE);

        // a wrong SMS code: result 0 and the server's message shows
        type(activity, R.id.et_sms_code, sms.equals("0000") ? "1111" : "0000");
        assertTrue(next.isEnabled());
        next.performClick();
        toastShows("验证码错误");
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_sms_code, sms);
        next.performClick();
        TestSupport.idleUntil(activity::isFinishing);
        // The reset screen is built from the intent the forgot-password screen started, so it
        // receives the mobile under the "phone" extra as the app passes it.
        Intent resetIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SEED_MOBILE, resetIntent.getStringExtra("phone"));

        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, resetIntent).setup().get();
        type(reset, R.id.et_pwd, "newpwd1");
        reset.findViewById(R.id.btn_commit).performClick();
        TestSupport.idleUntil(reset::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        // Logging in with the new password proves that the reset reached the server.
        login(SEED_MOBILE, "newpwd1");
    }

    /**
     * This gives "" when there is no dialog or it lacks the content view. The waits can then call
     * equals or contains on the result without a null check.
     */
    static String contentOf(Dialog dialog) {
        TextView content = dialog == null ? null : dialog.findViewById(R.id.tv_content_custom_dialog);
        return content == null ? "" : content.getText().toString();
    }
}
