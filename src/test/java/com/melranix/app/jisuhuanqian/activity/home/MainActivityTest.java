package com.melranix.app.jisuhuanqian.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.TestSupport;
import com.melranix.app.jisuhuanqian.activity.loan.RecycleRecordActivity;
import com.melranix.app.jisuhuanqian.activity.user.LoginActivity;
import com.melranix.app.jisuhuanqian.config.UserManager;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.stopServer();
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    private static boolean isSet(Field flag, Object owner) {
        try {
            return flag.getBoolean(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles until Home's model row holds the server's four models. */
    private static RecyclerView homeFilled(MainActivity activity) {
        RecyclerView row = activity.findViewById(R.id.rv_product);
        TestSupport.idleUntil(() -> row.getChildCount() > 0 && row.getAdapter().getItemCount() == 4);
        return row;
    }

    @Test
    public void launcherShowsHomeFilledFromTheServerAndMineForNoUser() {
        MainActivity activity = launch();
        RecyclerView row = homeFilled(activity);

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("home").isVisible());
        assertEquals("iPhone X", text(row.getChildAt(0), R.id.tv_phone_name));
        assertEquals(4, row.getAdapter().getItemCount());
        assertEquals("用户138****6021 成功回收 iPhone X，获得 2340 元", text(activity, R.id.loopv_show));
        // the seed's version equals the manifest's: no update dialog
        assertNull(ShadowDialog.getLatestDialog());

        activity.findViewById(R.id.tv_tab_mine).performClick();
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("home").isVisible());
        assertEquals("点击登录", text(activity, R.id.tv_username));
        assertEquals("- 软件版本:1.0.0 -", text(activity, R.id.tv_version));
        activity.findViewById(R.id.tv_username).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineShowsTheMaskedMobileOfALoggedInUserAndSendsARefusedTokenToLogin() throws Exception {
        TestSupport.loginNewUser("13812345678", "abc123");
        MainActivity activity = launch();
        activity.findViewById(R.id.tv_tab_mine).performClick();
        TestSupport.idleUntil(() -> "138****5678".equals(text(activity, R.id.tv_username)));
        assertEquals("138****5678", text(activity, R.id.tv_username));

        UserManager.getInstance().saveLoginData("13812345678", "refused", "1");
        MainActivity again = launch();
        again.findViewById(R.id.tv_tab_mine).performClick();
        TestSupport.idleUntil(() -> !UserManager.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogWhoseButtonOpensTheAddress() throws Exception {
        TestSupport.stopServer();
        // answers as the stand-in does, with a newer version
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8089), 0);
        server.createContext("/", ex -> {
            boolean version = ex.getRequestURI().getPath().equals("/api/checkAppVersion");
            byte[] body = (version ? "{\"result\":1,\"message\":\"\",\"data\":\"{\\\"VerSionNO\\\":\\\"1.0.1\\\","
                    + "\\\"Contents\\\":\\\"1. 修复问题\\\",\\\"Addr\\\":\\\"http://127.0.0.1:8089/a.apk\\\",\\\"IsUpdate\\\":0}\"}"
                    : "{\"result\":0,\"message\":\"\"}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            MainActivity activity = launch();
            TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本1.0.1", text(dialog, R.id.tv_title_custom_dialog));
            assertEquals("1. 修复问题", text(dialog, R.id.tv_content_custom_dialog));
            assertEquals("立即更新", text(dialog, R.id.tv_confirm_custom_dialog));
            assertEquals("以后再说", text(dialog, R.id.tv_cancel_custom_dialog));
            dialog.findViewById(R.id.tv_confirm_custom_dialog).performClick();
            Intent browser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("http://127.0.0.1:8089/a.apk", browser.getDataString());
            assertFalse(dialog.isShowing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aUserWithAnOrderUnderWayIsSentToTheRecycleRecord() throws Exception {
        String token = TestSupport.loginNewUser("13812345678", "abc123");
        // an estimate opens an order (MobilePricePresenter's call); it also sends a message
        TestSupport.post("api/getMoneyNow", token, "{\"pid\":1,\"param7\":701,\"param8\":801,\"param9\":901,"
                + "\"param10\":1001,\"param11\":1101,\"isbx\":0}");
        MainActivity activity = launch();
        homeFilled(activity);
        // the order status and the red dot come with the replies Home asks for on resume
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Field applying = HomeFragment.class.getDeclaredField("mIsHasApplyRecord");
        applying.setAccessible(true);
        TestSupport.idleUntil(() -> activity.findViewById(R.id.iv_msg_point).getVisibility() == View.VISIBLE
                && isSet(applying, home));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_msg_point).getVisibility());

        activity.findViewById(R.id.tv_evaluate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请不要重复申请", text(dialog, R.id.tv_title_custom_dialog));
        dialog.findViewById(R.id.tv_confirm_custom_dialog).performClick();
        assertEquals(RecycleRecordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedConnectionOffersARetry() {
        TestSupport.stopServer();
        MainActivity activity = launch();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("连接失败", text(failed, R.id.tv_title_custom_dialog));

        failed.findViewById(R.id.tv_confirm_custom_dialog).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != failed);
        assertNotSame(failed, ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_custom_dialog).performClick();
        assertTrue(activity.isFinishing());
    }
}
