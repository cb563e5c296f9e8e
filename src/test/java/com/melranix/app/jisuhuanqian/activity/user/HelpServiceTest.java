/*
 * Drives the help-center and customer-service screens in Robolectric against the server that
 * TestSupport starts before each test and stops after it. The screens fill their views only once
 * the server has answered, so each check first waits with TestSupport.idleUntil until the awaited
 * view has content.
 */
package com.melranix.app.jisuhuanqian.activity.user;

import static com.melranix.app.jisuhuanqian.activity.user.LoginRegisterTest.contentOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The help center and customer service, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HelpServiceTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void helpCenterListsFaqAndShowsAnswerAndPage() {
        HelpCenterActivity activity = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_help);
        TextView page = activity.findViewById(R.id.tv_page);
        // The adapter and the page text come from separate answers, so the wait needs both;
        // counting rows earlier would find no adapter yet.
        TestSupport.idleUntil(() -> list.getAdapter() != null && page.length() > 0);
        // only the FAQ category's four items
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("如何估价？", list.getAdapter().getItem(0));
        assertTrue(page.getText().toString().contains("估价以您填写的机型与成色为准"));

        // Position 1 selects the second FAQ row; its answer is read from the latest dialog's
        // content view through contentOf.
        list.performItemClick(null, 1, 1);
        assertEquals("订单审核通过后，回收款打入您绑定的银行卡。", contentOf(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void serviceInfoShown() {
        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        TextView tel = activity.findViewById(R.id.tv_tel);
        TestSupport.idleUntil(() -> tel.length() > 0);
        assertEquals("客服电话：400-000-0000", tel.getText().toString());
        assertEquals("客服微信：melranix_kf", ((TextView) activity.findViewById(R.id.tv_wechat)).getText().toString());
        assertEquals("客服QQ：800000000", ((TextView) activity.findViewById(R.id.tv_qq)).getText().toString());
        assertEquals("服务时间：09:00-18:00",
                ((TextView) activity.findViewById(R.id.tv_service_time)).getText().toString());
        ImageView qr = activity.findViewById(R.id.iv_wechat_qr);
        // The QR image arrives apart from the text fields, so it gets its own wait after they have
        // filled.
        TestSupport.idleUntil(() -> qr.getDrawable() != null);
        assertNotNull(qr.getDrawable());
    }
}
