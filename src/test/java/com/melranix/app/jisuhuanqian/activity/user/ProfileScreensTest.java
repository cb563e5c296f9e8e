/*
 * Covers settings with the password change and logout, the profile editor and the message list, in
 * Robolectric. Before each test the server is started and a new user with MOBILE and abc123 is
 * logged in through TestSupport.loginNewUser, so every screen opens with a session. Typing, toast
 * waits and dialog text come from LoginRegisterTest's helpers. awaitNewToast waits on the toast
 * count, because the same text "修改成功" is shown twice in a row.
 */
package com.melranix.app.jisuhuanqian.activity.user;

import static com.melranix.app.jisuhuanqian.activity.user.LoginRegisterTest.contentOf;
import static com.melranix.app.jisuhuanqian.activity.user.LoginRegisterTest.toastShows;
import static com.melranix.app.jisuhuanqian.activity.user.LoginRegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.TestSupport;
import com.melranix.app.jisuhuanqian.activity.SettingActivity;
import com.melranix.app.jisuhuanqian.bean.MyMessage;
import com.melranix.app.jisuhuanqian.config.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Settings with password change and logout, the profile, and the messages. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    private static final String MOBILE = "13700003333";

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.loginNewUser(MOBILE, "abc123");
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void settingsShowPages_changePassword_logout() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.tv_about_us).performClick();
        // Each page's text loads from the server into a dialog, so the test waits for a fragment
        // of it before checking the full sentence.
        TestSupport.idleUntil(() -> contentOf(ShadowDialog.getLatestDialog()).contains("二手手机回收"));
        assertTrue(contentOf(ShadowDialog.getLatestDialog()).contains("我们提供二手手机回收服务。"));
        activity.findViewById(R.id.tv_version_desc).performClick();
        TestSupport.idleUntil(() -> contentOf(ShadowDialog.getLatestDialog()).contains("首个版本"));
        assertTrue(contentOf(ShadowDialog.getLatestDialog()).contains("1.0.0：首个版本。"));

        activity.findViewById(R.id.tv_update_pwd).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdatePwdActivity.class.getName(), next.getComponent().getClassName());
        UpdatePwdActivity update = Robolectric.buildActivity(UpdatePwdActivity.class, next).setup().get();
        // The wrong old password is refused first and the screen stays open. The same screen then
        // succeeds once only the old password is corrected.
        type(update, R.id.et_old_pwd, "wrong123");
        type(update, R.id.et_new_pwd, "newpwd1");
        update.findViewById(R.id.btn_commit).performClick();
        toastShows("原密码错误");
        type(update, R.id.et_old_pwd, "abc123");
        update.findViewById(R.id.btn_commit).performClick();
        TestSupport.idleUntil(update::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // The settings screen is still the one opened at the start. Logging out there clears the
        // login and closes it, and logging in with newpwd1 proves that the change was kept.
        View logout = activity.findViewById(R.id.btn_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(activity.isFinishing());
        LoginRegisterTest.login(MOBILE, "newpwd1");
    }

    @Test
    public void profileShowsInfo_editsNicknameSexAndAvatar() throws Exception {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView mobile = activity.findViewById(R.id.tv_mobile);
        // The mobile field is filled from the member-info answer, so its text shows that the
        // profile has loaded.
        TestSupport.idleUntil(() -> MOBILE.contentEquals(mobile.getText()));
        assertEquals(MOBILE, mobile.getText().toString());

        type(activity, R.id.et_nickname, "小明");
        activity.findViewById(R.id.tv_save_nickname).performClick();
        // After the nickname is saved, UserManager holds the new value as well as the server.
        awaitNewToast("修改成功");
        assertEquals("小明", UserManager.getInstance().getNickName());
        activity.findViewById(R.id.rb_female).performClick();
        awaitNewToast("修改成功");

        activity.findViewById(R.id.iv_avatar).performClick();
        // The avatar tap asks for content with startActivityForResult. The test answers that
        // request itself with a file it writes.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(activity.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // receiveResult hands the file's Uri back as if a picker had returned it, which starts the
        // upload and then the avatar update.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        awaitNewToast("头像修改成功");
        // the profile is loaded again with the new avatar's address
        TestSupport.idleUntil(() -> activity.mHeadImg.contains("/upload/"));
        assertTrue(activity.mHeadImg.contains("/upload/"));

        // a newly opened profile shows what was saved
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        RadioButton female = again.findViewById(R.id.rb_female);
        TestSupport.idleUntil(female::isChecked);
        assertTrue(female.isChecked());
        assertEquals("小明", ((TextView) again.findViewById(R.id.et_nickname)).getText().toString());
        assertEquals(activity.mHeadImg, again.mHeadImg);
    }

    @Test
    public void messagesListedAndNewestIdStored() {
        MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_message);
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        // The newly created user has a single message, the welcome one.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("欢迎注册", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_content)).getText().toString().startsWith("欢迎加入"));
        assertFalse(((TextView) row.findViewById(R.id.tv_time)).getText().toString().isEmpty());
        int id = ((MyMessage) list.getAdapter().getItem(0)).getID();
        assertTrue(id > 0);
        // Opening the list stores the id of the newest message in UserManager, so with one message
        // the stored id equals that row's id.
        assertEquals(id, UserManager.getInstance().getLatestMsgId());
    }

    private static void awaitNewToast(String text) {
        // The count is taken before waiting, so an earlier toast with the same text cannot end the
        // wait.
        int shown = ShadowToast.shownToastCount();
        TestSupport.idleUntil(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
