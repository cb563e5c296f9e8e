package com.melranix.app.jisuhuanqian.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melranix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void emptyFeedbackIsRefusedAndNothingIsSent() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        activity.findViewById(R.id.btn_commit).performClick();

        assertEquals("说点什么呗", ShadowToast.getTextOfLatestToast());
        // sending starts with the loading dialog; none was shown
        assertNull(ShadowDialog.getLatestDialog());
    }
}
