/*
 * Runs the main screen against the test server. The tests cover the Home tab filled from the
 * server, the Mine tab for a guest and for a logged-in user, the update dialog and the package
 * download it starts, the redirect for a user with an order under way, and the retry offered when
 * the connection fails. Two tests use repliesAfterTheScreenIsGone, which holds requests on a
 * TestScheduler until the screen is destroyed, to show that late replies change nothing.
 * Reflection reaches a HomeFragment field and FileProvider's static cache, so renaming those
 * fields breaks these tests.
 */
package com.melranix.app.jisuhuanqian.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.TestSupport;
import com.melranix.app.jisuhuanqian.activity.loan.RecycleRecordActivity;
import com.melranix.app.jisuhuanqian.activity.user.LoginActivity;
import com.melranix.app.jisuhuanqian.config.UserManager;
import com.melranix.app.jisuhuanqian.service.ApkDownloadService;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Runs main-looper work still queued from the test while the server is still up.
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

    /**
     * Wraps the checked exception so the read can sit inside an idleUntil lambda.
     */
    private static boolean isSet(Field flag, Object owner) {
        try {
            return flag.getBoolean(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs MainActivity with its requests held back, opens the Mine tab when asked, destroys the
     * screen, then lets the requests through; returns the errors that reached no one.
     */
    private static List<Throwable> repliesAfterTheScreenIsGone(boolean openMine) {
        // Every io-scheduled request waits on this scheduler until triggerActions, so the replies
        // can be released after the destroy.
        TestScheduler io = new TestScheduler();
        List<Throwable> undelivered = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        // RxJava hands errors that no subscriber can take to this handler, which collects them.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        try {
            ActivityController<MainActivity> gone = Robolectric.buildActivity(MainActivity.class).setup();
            if (openMine) {
                gone.get().findViewById(R.id.tv_tab_mine).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Destroying before releasing the requests means every reply arrives after the screen
            // is gone.
            gone.pause().stop().destroy();
            io.triggerActions();
            // Delivers any results that the released requests posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Reset in finally, so the hooks cannot leak into later tests even if the build
            // throws.
            RxJavaPlugins.reset();
        }
        return undelivered;
    }

    /** Idles until Home's model row holds the server's four models. */
    private static RecyclerView homeFilled(MainActivity activity) {
        RecyclerView row = activity.findViewById(R.id.rv_product);
        // Both conditions are needed: the adapter can hold four items before any child is laid
        // out.
        TestSupport.idleUntil(() -> row.getChildCount() > 0 && row.getAdapter().getItemCount() == 4);
        return row;
    }

    @Test
    public void launcherShowsHomeFilledFromTheServerAndMineForNoUser() {
        MainActivity activity = launch();
        RecyclerView row = homeFilled(activity);

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("home").isVisible());
        // The first model in the row comes from the server's seed data.
        assertEquals("iPhone X", text(row.getChildAt(0), R.id.tv_phone_name));
        assertEquals(4, row.getAdapter().getItemCount());
        // The scrolling line is built from seed data, with the winner's mobile masked.
        assertEquals("用户138****6021 成功回收 iPhone X，获得 2340 元", text(activity, R.id.loopv_show));
        // the seed's version equals the manifest's: no update dialog
        assertNull(ShadowDialog.getLatestDialog());

        activity.findViewById(R.id.tv_tab_mine).performClick();
        // Switching tabs hides Home rather than only adding Mine over it.
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("home").isVisible());
        assertEquals("点击登录", text(activity, R.id.tv_username));
        // The version label comes from the app's own version, 1.0.0.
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

        // A token the server refuses.
        UserManager.getInstance().saveLoginData("13812345678", "refused", "1");
        MainActivity again = launch();
        again.findViewById(R.id.tv_tab_mine).performClick();
        // The refusal clears the login, and the screen then starts LoginActivity.
        TestSupport.idleUntil(() -> !UserManager.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // a refusal that comes after the screen is gone reaches no one
        UserManager.getInstance().saveLoginData("13812345678", "refused", "1");
        repliesAfterTheScreenIsGone(true);
        // The refusal arrived after the destroy, so the login survives.
        assertTrue(UserManager.getInstance().isLogin());
    }

    /**
     * A stand-in seed whose version is newer than the manifest's 1.0.0, with fewer parts: its
     * package downloads and installs.
     */
    @Test
    public void aNewerVersionShowsTheUpdateDialogWhoseButtonDownloadsAndInstallsThePackage() throws Exception {
        // Stopped so the server can be restarted on changed seed data.
        TestSupport.stopServer();
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // "1.1" is newer than the manifest's 1.0.0, which makes the update dialog appear.
        seed.getAsJsonObject("version").addProperty("VerSionNO", "1.1");
        Path data = Files.createTempDirectory("seed");
        Files.write(data.resolve("seed.json"), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The server reads this property at start; it is cleared in finally so later starts use
        // the default seed.
        System.setProperty("stubs.data", data.toString());
        try {
            TestSupport.startServer();
        } finally {
            System.clearProperty("stubs.data");
        }
        // FileProvider keeps its roots in a static cache that outlives a test's storage dirs
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // an installer for apk files
        Application app = RuntimeEnvironment.getApplication();
        // Registers an activity that takes ACTION_VIEW for apk files, so the install intent
        // resolves.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "Installer");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, filter);

        MainActivity activity = launch();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本1.1", text(dialog, R.id.tv_title_custom_dialog));
        assertEquals("1. 首个版本", text(dialog, R.id.tv_content_custom_dialog));
        assertEquals("立即更新", text(dialog, R.id.tv_confirm_custom_dialog));
        assertEquals("以后再说", text(dialog, R.id.tv_cancel_custom_dialog));
        dialog.findViewById(R.id.tv_confirm_custom_dialog).performClick();
        // Confirming the dialog also dismisses it.
        assertFalse(dialog.isShowing());

        Intent download = shadowOf(activity).getNextStartedService();
        assertEquals(ApkDownloadService.class.getName(), download.getComponent().getClassName());
        // Robolectric only records started services, so the download service is built and started
        // by hand.
        Robolectric.buildService(ApkDownloadService.class, download).create().startCommand(0, 1);
        // The service creates this notification channel before it shows progress.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("guizhidao"));
        // The install activity starts only after the download finishes.
        TestSupport.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // saved in the app's own files, not in shared storage
        assertTrue(new File(app.getFilesDir(), "dtbk.apk").length() > 0);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "dtbk.apk").exists());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // A content address through FileProvider, not a file path, so the installer can read the
        // app's private file.
        assertEquals("content://org.unreal.update/download/dtbk.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer needs read permission on that content address.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aUserWithAnOrderUnderWayIsSentToTheRecycleRecord() throws Exception {
        // loginNewUser returns the token that the direct post below needs.
        String token = TestSupport.loginNewUser("13812345678", "abc123");
        // an estimate opens an order (MobilePricePresenter's call); it also sends a message
        TestSupport.post("api/getMoneyNow", token, "{\"pid\":1,\"param7\":701,\"param8\":801,\"param9\":901,"
                + "\"param10\":1001,\"param11\":1101,\"isbx\":0}");
        MainActivity activity = launch();
        homeFilled(activity);
        // the order status and the red dot come with the replies Home asks for on resume
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The flag that marks an order under way is private, so it is read by reflection.
        Field applying = HomeFragment.class.getDeclaredField("mIsHasApplyRecord");
        applying.setAccessible(true);
        // The red dot and the flag come from separate replies, so the test waits for both.
        TestSupport.idleUntil(() -> activity.findViewById(R.id.iv_msg_point).getVisibility() == View.VISIBLE
                && isSet(applying, home));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_msg_point).getVisibility());

        // With an order under way, Evaluate opens a warning dialog instead of a new estimate.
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
        // failures that come after the screen is gone reach no one
        assertEquals(0, repliesAfterTheScreenIsGone(false).size());

        MainActivity activity = launch();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("连接失败", text(failed, R.id.tv_title_custom_dialog));

        failed.findViewById(R.id.tv_confirm_custom_dialog).performClick();
        // The retry fails again against the stopped server and shows a new dialog.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != failed);
        assertNotSame(failed, ShadowDialog.getLatestDialog());
        // Cancelling the failure dialog closes the app's main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_custom_dialog).performClick();
        assertTrue(activity.isFinishing());
    }
}
