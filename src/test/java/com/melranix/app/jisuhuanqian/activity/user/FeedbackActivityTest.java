package com.melranix.app.jisuhuanqian.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // ButterKnife's debounced clicks are enabled again by a posted runnable; run it, or every
        // later test in this sandbox finds the bound buttons dead.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.stopServer();
    }

    @Test
    public void feedbackReachesServerWithTokenAndItsMessageShows() throws Exception {
        // the server takes feedback only from the user the token names
        TestSupport.loginNewUser("13600004444", "abc123");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("估价很快");
        activity.findViewById(R.id.btn_commit).performClick();
        TestSupport.idleUntil(() -> "感谢您的反馈".equals(LoginRegisterTest.contentOf(ShadowDialog.getLatestDialog())));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("感谢您的反馈", LoginRegisterTest.contentOf(dialog));
        dialog.findViewById(R.id.tv_confirm_custom_dialog).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFeedbackIsRefusedAndNothingIsSent() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        activity.findViewById(R.id.btn_commit).performClick();

        assertEquals("说点什么呗", ShadowToast.getTextOfLatestToast());
        // sending starts with the loading dialog; none was shown
        assertNull(ShadowDialog.getLatestDialog());
    }
}
