/*
 * Fills both contacts on the social certification screen for a new user and checks that committing
 * them is answered with a success dialog. The relation fields use the shared pick helper, which
 * taps until the server-loaded list opens. All other fields are typed in directly.
 */
package com.melranix.app.jisuhuanqian.activity.certification;

import static com.melranix.app.jisuhuanqian.activity.certification.CertTesting.dialogText;
import static com.melranix.app.jisuhuanqian.activity.certification.CertTesting.pick;
import static com.melranix.app.jisuhuanqian.activity.certification.CertTesting.type;
import static org.junit.Assert.assertEquals;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialCertActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.loginNewUser("13800000074", "abc123");
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void bothContactsAreSavedThenCertified() {
        SocialCertActivity activity = Robolectric.buildActivity(SocialCertActivity.class).setup().get();
        // Family relation index 1 and social relation index 0, so the two contacts get different
        // relations.
        pick(activity, R.id.tv_family_relation, 1);
        type(activity, R.id.et_family_name, "李芳");
        type(activity, R.id.et_family_mobile, "13900002222");
        pick(activity, R.id.tv_social_relation, 0);
        type(activity, R.id.et_social_name, "王强");
        type(activity, R.id.et_social_mobile, "13900003333");
        // The optional QQ and WeChat fields are filled too, so the commit carries every field.
        type(activity, R.id.et_qq, "12345678");
        type(activity, R.id.et_wechat, "wx_zhang");

        activity.findViewById(R.id.btn_commit).performClick();
        // The reply is asynchronous; the test waits on the dialog's text rather than on a fixed
        // delay.
        TestSupport.idleUntil(() -> "提交成功".equals(dialogText(R.id.tv_content_custom_dialog)));
        assertEquals("提交成功", dialogText(R.id.tv_content_custom_dialog));
    }
}
