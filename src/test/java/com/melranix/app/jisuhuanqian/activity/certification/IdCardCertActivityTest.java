/*
 * Checks the ID card screen's two steps for a new user: a real-name submission, refused for a
 * malformed ID number and then accepted, followed by the face check that the success leads to. For
 * the refusal it only asserts that the loading dialog is hidden once the toast appears, so the
 * screen is not left blocked.
 */
package com.melranix.app.jisuhuanqian.activity.certification;

import static com.melranix.app.jisuhuanqian.activity.certification.CertTesting.dialogText;
import static com.melranix.app.jisuhuanqian.activity.certification.CertTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.TestSupport;
import com.melranix.app.jisuhuanqian.config.DataSPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IdCardCertActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.loginNewUser("13800000072", "abc123");
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void realNameThenFaceCheckPassBoth() {
        // Stored before the build, so the key is in place whenever the screen reads it.
        DataSPUtils.saveIdCerKey("key-from-cert-list");
        IdCardCertActivity activity = Robolectric.buildActivity(IdCardCertActivity.class).setup().get();
        // a refused real name hides the loading dialog
        type(activity, R.id.et_true_name, CertTesting.NAME);
        // "123" is too short to be an ID number, so the server refuses it.
        type(activity, R.id.et_id_no, "123");
        activity.findViewById(R.id.btn_commit).performClick();
        // Any toast means the refusal reply has arrived.
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(TestSupport.loadingHidden(activity));

        type(activity, R.id.et_id_no, CertTesting.ID_NO);
        activity.findViewById(R.id.btn_commit).performClick();

        // The face-check dialog shows while the latest toast still holds the real-name success, so
        // both steps passed.
        TestSupport.idleUntil(() -> "身份证认证成功".equals(dialogText(R.id.tv_content_custom_dialog)));
        assertEquals("身份证认证成功", dialogText(R.id.tv_content_custom_dialog));
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
    }
}
