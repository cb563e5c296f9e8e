/*
 * Exercises the three screens of an approved order: the pending-order screen with its day counter
 * and end-order path, the renewal screen, and the repayment screen with its two payment kinds.
 * Before each test a new user logs in and places an order through LoanData, and the server's
 * review() then moves that order on. Every test therefore starts from one reviewed order whose id
 * is kept in mOrderId. Tests that depend on elapsed time rewrite the order timestamps held by the
 * server through reflection instead of waiting.
 */
package com.melranix.app.jisuhuanqian.activity.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melranix.app.R;
import com.melranix.app.common.widget.CustomDialog;
import com.melranix.app.jisuhuanqian.TestSupport;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/**
 * An approved order of iPhone X at 2600: buy-back 2648.20 (interest 18.20, service fee 30).
 */
@RunWith(RobolectricTestRunner.class)
public class PendingOrderTest {

    private String mToken;
    private int mOrderId;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        mToken = TestSupport.loginNewUser("13700003333", "abc123");
        mOrderId = LoanData.placeOrder(mToken);
        // review() must come after placeOrder. It turns the order from 待审核 into the 回收中 state seen
        // in RecycleRecordActivityTest.
        TestSupport.server().review();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /** Moves the stand-in's orders 3 days into their term, as if 3 days had passed since approval. */
    private static void threeDaysPass() throws Exception {
        // Reflection reads BackendServer's private store and its orders list by field name.
        // Renaming store, orders, loanAt or backAt on the server side makes this throw
        // NoSuchFieldException.
        Field store = BackendServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object st = store.get(TestSupport.server());
        Field orders = st.getClass().getDeclaredField("orders");
        orders.setAccessible(true);
        for (Object order : (List<?>) orders.get(st)) {
            for (String at : new String[] {"loanAt", "backAt"}) {
                Field time = order.getClass().getDeclaredField(at);
                time.setAccessible(true);
                // Both timestamps shift back by 3 × 24 × 3600 × 1000 = 259,200,000 ms. Moving
                // loanAt and backAt together keeps the span between them unchanged, so only the
                // elapsed part of the term changes.
                time.setLong(order, time.getLong(order) - 3 * 24 * 3600 * 1000L);
            }
        }
    }

    private static String dialogText(int id) {
        // Reads a TextView from whichever dialog Robolectric saw shown last, so callers must first
        // make sure the dialog they mean is the latest one.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void pendingOrderShowsItsDaysTipsAndEndsByBuyingBack() throws Exception {
        threeDaysPass();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UndoActivity.class).putExtra("loanid", mOrderId);
        UndoActivity activity = Robolectric.buildActivity(UndoActivity.class, intent).setup().get();
        // Both labels are filled only after the server replies, so the wait covers both before any
        // text is compared.
        TestSupport.idleUntil(() -> activity.mTvDisplayDay.length() > 0 && activity.mTvLatestSendDay.length() > 0);
        assertEquals("定金/预付款：￥2600.00", activity.mTvDingJinYuFuKuan.getText().toString());
        assertTrue(activity.mTvLatestSendDay.getText().toString().matches("最晚寄出日：\\d{4}-\\d\\d-\\d\\d .*"));
        // After three days have passed, the screen shows 3 days used and 4 left, a seven-day span
        // in total.
        assertEquals("剩余4天", activity.mTvDisplayDay.getText().toString());
        assertEquals("已用3天", activity.mTvProgress.getText());

        activity.findViewById(R.id.iv_tips).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        assertEquals("提交估价 → 审核 → 打款 → 到期回购\n审核结果会以消息通知您\n可在回收记录中查询订单进度",
                dialogText(R.id.tv_content_custom_dialog));

        activity.mBtnBuyVip.performClick();
        // getNextStartedActivity removes the intent it returns, which is why the later
        // peekNextStartedActivity wait ends only when the repayment screen starts.
        Intent buyVip = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyVipActivity.class.getName(), buyVip.getComponent().getClassName());
        assertEquals(mOrderId, buyVip.getIntExtra("loanid", 0));

        // Runs the main-thread work still queued from the earlier clicks before the end-order
        // click, so dialogText afterwards reads the dialog this click opens.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_end_order).performClick();
        assertEquals("结束订单需支付回购金额￥2648.20，确定吗？", dialogText(R.id.tv_content_custom_dialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_custom_dialog).performClick();
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent repay = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepaymentActivity.class.getName(), repay.getComponent().getClassName());
        // Type 2 marks a buy-back payment, and type 1, in the renewal test, marks a renewal fee.
        // The money extra carries the amount as a double.
        assertEquals(2, repay.getIntExtra("type", 0));
        assertEquals(2648.2, repay.getDoubleExtra("money", 0), 0.001);
        // renewid only has to be non-empty; its value comes from the server.
        assertTrue(repay.getStringExtra("renewid").length() > 0);
    }

    @Test
    public void renewalShowsEachTermsFeesAndGoesOnToPayThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyVipActivity.class).putExtra("loanid", mOrderId);
        BuyVipActivity activity = Robolectric.buildActivity(BuyVipActivity.class, intent).setup().get();
        // The three term buttons and the protocol text arrive separately from the server, so the
        // test waits for both.
        TestSupport.idleUntil(() -> activity.mRgTerm.getChildCount() == 3 && activity.mTvProtocol.length() > 0);
        assertTrue(activity.mTvProtocol.getText().toString().startsWith("用户协议"));

        // Index 1 is the second term, shown as 14 days.
        activity.mRgTerm.check(activity.mRgTerm.getChildAt(1).getId());
        TestSupport.idleUntil(() -> activity.mTvFees.length() > 0);
        // The amount due is the sum of the two fees: 36.40 + 52.00 = 88.40.
        assertEquals("续期天数：14天\n利息：￥36.40\n服务费：￥52.00\n应付续期费：￥88.40", activity.mTvFees.getText().toString());

        activity.findViewById(R.id.btn_submit).performClick();
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent repay = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepaymentActivity.class.getName(), repay.getComponent().getClassName());
        assertEquals(1, repay.getIntExtra("type", 0));
        assertEquals(88.4, repay.getDoubleExtra("money", 0), 0.001);
    }

    /**
     * A transfer is handed to the back office; a bank card goes on to the card payment screen.
     */
    @Test
    public void repaymentByTransferOrByBankCard() throws Exception {
        // A repayment is first registered through the API with the principal 2600, the order id
        // and the buy-back 2648.2. The string in data is the payment id, which the screen later
        // passes on as loanid.
        String paymentId = LoanData.api("commitRepaymnetLoanApply", mToken,
                "{\"money\":2600,\"recordid\":" + mOrderId + ",\"backm\":2648.2}").get("data").getAsString();
        Intent intent = RepaymentActivity.getIntent(RuntimeEnvironment.getApplication(), 2, paymentId, 2648.2);
        RepaymentActivity activity = Robolectric.buildActivity(RepaymentActivity.class, intent).setup().get();
        RadioGroup types = activity.mRgPayType;
        TestSupport.idleUntil(() -> types.getChildCount() == 3 && activity.mTvService.length() > 0);
        assertEquals("回购金额：￥2648.20", activity.mTvMoney.getText().toString());
        assertTrue(activity.mTvService.getText().toString().contains("客服电话：400-000-0000（09:00-18:00）"));

        // RadioGroup.check takes a view id, so this relies on the activity giving its pay-type
        // buttons the ids 1 and 2. Id 2 is the transfer choice, which ends in a dialog rather than
        // a new screen.
        types.check(2);
        activity.findViewById(R.id.btn_pay).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("请转账￥2648.20至官方账户，到账确认后订单自动更新",
                ((TextView) done.findViewById(R.id.tv_content_custom_dialog)).getText().toString());

        // Switching to 1, the bank card, happens on the same open screen, and the second Pay click
        // starts BankPayActivity.
        types.check(1);
        activity.findViewById(R.id.btn_pay).performClick();
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent bankPay = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.melranix.app.jisuhuanqian.activity.certification.BankPayActivity",
                bankPay.getComponent().getClassName());
        // The extras for the card screen are all strings: the money formatted with two decimals,
        // the payment id under loanid, and the type as "2".
        assertEquals("2648.20", bankPay.getStringExtra("money"));
        assertEquals(paymentId, bankPay.getStringExtra("loanid"));
        assertEquals("2", bankPay.getStringExtra("type"));
    }
}
