/*
 * Checks that tapping the picture in a PicDialog shown over a bare FragmentActivity starts
 * MyWebViewActivity, and that the started screen shows the dialog's title and loads its page
 * address. The intent recorded by the host's shadow is passed straight into a second Robolectric
 * build, so both the hand-off and the receiving screen are covered.
 */
package com.melranix.app.jisuhuanqian.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.TestSupport;
import com.melranix.app.jisuhuanqian.widget.PicDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyWebViewActivityTest {

    @Test
    public void thePopupPictureOpensThePageWithItsTitle() throws Exception {
        TestSupport.enableClicks();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PicDialog dialog = PicDialog.newInstance("手机估价协议", "http://127.0.0.1:8089/img/popup.png",
                "http://127.0.0.1:8089/page/15");
        dialog.show(host.getSupportFragmentManager(), "pic");
        // Idling the main looper runs the fragment transaction queued by show(), so getDialog()
        // and its image view exist before the click.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getDialog().findViewById(R.id.iv_pic).performClick();
        // Robolectric only records the started intent; building MyWebViewActivity from it below
        // plays the launch.
        Intent page = shadowOf(host).getNextStartedActivity();

        MyWebViewActivity activity = Robolectric.buildActivity(MyWebViewActivity.class, page).setup().get();
        assertEquals("手机估价协议", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://127.0.0.1:8089/page/15",
                shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
