/*
 * Tests the price screen that a chosen ProductModel opens, as a newly logged-in user with a known
 * mobile. open builds the screen from PhonePriceActivity.getIntent and waits until the
 * certification line reads the expected text and the protocol and tips have loaded, so each test
 * states up front which certification state it expects. The evaluate button then branches on that
 * state and on the server's getMoneyNow reply. The tests follow each branch to the toast it shows
 * and the screen it starts, and a last test checks the order screen on its own.
 */
package com.melranix.app.jisuhuanqian.activity.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.TestSupport;
import com.melranix.app.jisuhuanqian.activity.certification.AllCertListActivity;
import com.melranix.app.jisuhuanqian.bean.ProductModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhonePriceActivityTest {

    /**
     * MOBILE is shared by login and certifyAll, so the bank card and carrier steps are certified
     * for the same number the user logged in with.
     */
    private static final String MOBILE = "13700001111";
    private String mToken;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        mToken = TestSupport.loginNewUser(MOBILE, "abc123");
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /**
     * Always id 1, iPhone X and price 2600. The five option ids, the first of each kind, are set
     * only when withOptions is true, and isBaoXiu is left unset.
     */
    private static ProductModel iPhoneX(boolean withOptions) {
        ProductModel model = new ProductModel();
        model.setID(1);
        model.setModel("iPhone X");
        model.setMoney(2600);
        if (withOptions) {
            model.setChengSeId(701);
            model.setYanSeId(801);
            model.setRongLiangId(901);
            model.setWangLuoId(1001);
            model.setQuDaoId(1101);
        }
        return model;
    }

    private static PhonePriceActivity open(ProductModel model, String certText) {
        Intent intent = PhonePriceActivity.getIntent(org.robolectric.RuntimeEnvironment.getApplication(), model);
        PhonePriceActivity activity = Robolectric.buildActivity(PhonePriceActivity.class, intent).setup().get();
        // The cert text is compared with contentEquals because getText returns a CharSequence. The
        // wait ends only when all three texts are ready.
        TestSupport.idleUntil(() -> certText.contentEquals(activity.mTvCert.getText())
                && activity.mTvProtocol.length() > 0 && activity.mTvTips.length() > 0);
        assertEquals(certText, activity.mTvCert.getText().toString());
        return activity;
    }

    private static String text(PhonePriceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void missingCertificationsAreNamedAndOpenTheCertificationList() {
        // A user who has done no certification sees all six steps listed.
        PhonePriceActivity activity = open(iPhoneX(true), "待完成认证：实名认证、身份证认证、个人信息、紧急联系人、银行卡信息、手机运营商");
        assertEquals("iPhone X", text(activity, R.id.tv_model));
        assertEquals("参考价：￥2600.00", text(activity, R.id.tv_price));
        assertEquals("未选择成色、颜色等选项", text(activity, R.id.tv_choices));
        assertTrue(text(activity, R.id.tv_tips).startsWith("提交估价 → 审核 → 打款 → 到期回购"));
        assertTrue(text(activity, R.id.tv_protocol).startsWith("手机估价协议"));

        // Evaluating before certifying names the same steps in a toast and sends the user to the
        // certification list.
        activity.findViewById(R.id.btn_evaluate).performClick();

        assertEquals("请先完成认证：实名认证、身份证认证、个人信息、紧急联系人、银行卡信息、手机运营商",
                ShadowToast.getTextOfLatestToast());
        assertEquals(AllCertListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * getMoneyNow: a failure (an unknown option) shows the server's message; result 1, for a model
     * with no option chosen as Home opens it, opens the order screen at the model's price; result 2,
     * asked while that order is under way, opens the records instead of a second order.
     */
    @Test
    public void getMoneyNowFailureResultOneAndResultTwo() throws Exception {
        // certifyAll runs first, so open sees 认证已完成 for all three screens below.
        LoanData.certifyAll(mToken, MOBILE);

        ProductModel unknown = iPhoneX(false);
        unknown.setChengSeId(799);
        PhonePriceActivity failed = open(unknown, "认证已完成");
        failed.findViewById(R.id.btn_evaluate).performClick();
        TestSupport.idleUntil(() -> "请选择成色".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请选择成色", ShadowToast.getTextOfLatestToast());
        // A failed reply starts nothing, so getNextStartedActivity returns null.
        assertNull(shadowOf(failed).getNextStartedActivity());

        PhonePriceActivity first = open(iPhoneX(false), "认证已完成");
        first.findViewById(R.id.btn_evaluate).performClick();
        TestSupport.idleUntil(() -> shadowOf(first).peekNextStartedActivity() != null);
        assertEquals("估价金额：￥2600.00", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderSucceedActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // The order placed from the previous screen is still under way on the same server, so this
        // request gets result 2 even though it carries all five options.
        PhonePriceActivity second = open(iPhoneX(true), "认证已完成");
        second.findViewById(R.id.btn_evaluate).performClick();
        TestSupport.idleUntil(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals("您已经有正在申请的订单，请勿重复申请", ShadowToast.getTextOfLatestToast());
        assertEquals(RecycleRecordActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        // On result 2 the price screen also finishes itself after starting the records screen.
        assertTrue(second.isFinishing());
    }

    @Test
    public void orderScreenShowsTheApplicationStatus() throws Exception {
        // The order is placed through the API, and OrderSucceedActivity is started with no extras,
        // so the status it shows can only come from the server.
        LoanData.placeOrder(mToken);
        OrderSucceedActivity activity = Robolectric.buildActivity(OrderSucceedActivity.class).setup().get();
        TestSupport.idleUntil(() -> activity.mTvMessage.length() > 0);
        // 待审核 is the status before review(); the other test classes call review() to move past it.
        assertEquals("订单状态：待审核", activity.mTvStatus.getText().toString());
        assertEquals("待审核", activity.mTvMessage.getText().toString());

        activity.findViewById(R.id.btn_records).performClick();
        assertEquals(RecycleRecordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
