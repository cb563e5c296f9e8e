/*
 * Exercises the buy-back payment screen against the test server. setUp builds all server state
 * through API calls, in order: a real name, a bound card, an order the server then approves, a
 * quote and a repayment application. It then opens BankPayActivity with the repayment's amount and
 * id. One test walks the texted-code dialog to a paid result. The other calls the presenter's
 * getPayStatus directly to check both reply kinds and the loading dialog's animation.
 */
package com.melranix.app.jisuhuanqian.activity.certification;

import static com.melranix.app.jisuhuanqian.activity.certification.CertTesting.dialogText;
import static com.melranix.app.jisuhuanqian.activity.certification.CertTesting.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.TestSupport;
import com.melranix.app.jisuhuanqian.config.UserManager;
import com.melranix.app.jisuhuanqian.widget.PaymentConfirmDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankPayActivityTest {

    /**
     * The card's phone: its last four digits appear in the code dialog, and the server's sent code
     * is looked up by it.
     */
    private static final String CARD_MOBILE = "13911112222";
    private String money, paymentId;
    private BankPayActivity activity;

    /** A bound card and an approved order whose buy-back is opened for payment. */
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.loginNewUser("13800000076", "abc123");
        CertTesting.trueName();
        // The card number ends in 0123, which is the tail shown as "尾号0123".
        post("bankCardCert", "{\"name\":\"" + CertTesting.NAME + "\",\"cardno\":\"" + CertTesting.ID_NO
                + "\",\"mobile\":\"" + CARD_MOBILE + "\",\"bankid\":1,\"bankno\":\"6222021234567890123\","
                + "\"provinceid\":19,\"cityid\":1901,\"disid\":190101}");
        // The reply's data is the new order's id, used by every later call.
        String orderId = post("getMoneyNow", "{\"pid\":1,\"param7\":701,\"param8\":801,\"param9\":901,"
                + "\"param10\":1001,\"param11\":1101,\"isbx\":0}").get("data").getAsString();
        // The server's review step moves the order on, so a quote can be asked for.
        TestSupport.server().review();
        // The quote's data is itself a JSON string, so it is parsed a second time.
        JsonObject quote = new Gson().fromJson(post("getLoanMoneyInfo", "{\"loanid\":\"" + orderId + "\",\"id\":0}")
                .get("data").getAsString(), JsonObject.class);
        money = quote.get("BackMoney").getAsString();
        // The quoted BackMoney goes in as both money and backm; the reply's data is the payment
        // id.
        paymentId = post("commitRepaymnetLoanApply", "{\"money\":\"" + money + "\",\"recordid\":\"" + orderId
                + "\",\"backm\":\"" + money + "\"}").get("data").getAsString();
        activity = Robolectric.buildActivity(BankPayActivity.class,
                BankPayActivity.getIntent(RuntimeEnvironment.getApplication(), money, paymentId, "2")).setup().get();
        // Waits until the bound card's text arrives, so both tests start from a loaded screen.
        TestSupport.idleUntil(() -> ((TextView) activity.findViewById(R.id.tv_pay_card)).length() > 0);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void payAsksForTheTextedCodeThenShowsThePaidStatus() {
        assertEquals("工商银行 尾号0123", ((TextView) activity.findViewById(R.id.tv_pay_card)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_pay_money)).getText().toString().contains(money));

        activity.findViewById(R.id.btn_pay).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PaymentConfirmDialog);
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        assertEquals("验证码已发送至尾号2222的手机", dialogText(R.id.tv_content_custom_dialog));

        // an empty code is refused in the dialog
        codeDialog.findViewById(R.id.tv_confirm_custom_dialog).performClick();
        assertEquals("请输入", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the dialog open for another try.
        assertTrue(codeDialog.isShowing());

        ((TextView) codeDialog.findViewById(R.id.et_input)).setText(TestSupport.server().lastPaySmsCode(CARD_MOBILE));
        codeDialog.findViewById(R.id.tv_confirm_custom_dialog).performClick();
        TestSupport.idleUntil(() -> "支付成功".equals(dialogText(R.id.tv_title_custom_dialog)));
        assertEquals("支付成功", dialogText(R.id.tv_content_custom_dialog));
        // Confirming the paid dialog finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_custom_dialog).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * getPayStatus: result 0 is a failure; any other result is a status with its message. Either
     * reply hides the loading dialog, whose animation stops with it and starts again when it shows.
     */
    @Test
    public void payStatusZeroIsAFailureOthersAreAStatus() {
        String token = UserManager.getInstance().getToken();
        // The presenter is called directly with the current token, bypassing the pay button.
        activity.getPresenter().getPayStatus(token, paymentId, "2");
        TestSupport.idleUntil(() -> "支付结果".equals(dialogText(R.id.tv_title_custom_dialog)));
        // An unpaid order gives a non-zero result, shown as a status titled "支付结果".
        assertEquals("等待支付", dialogText(R.id.tv_content_custom_dialog));
        assertTrue(TestSupport.loadingHidden(activity));
        // The loading dialog's content view's first child is the animated view.
        View loading = ((ViewGroup) activity.getDialog().findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(loading).clearWasInvalidated();
        // Clearing the flag and then advancing one second: no redraw means the animation stopped
        // when the dialog hid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shadowOf(loading).wasInvalidated());

        // An id the server does not know gives result 0, the failure branch.
        activity.getPresenter().getPayStatus(token, "999999", "2");
        // The loading dialog shows again for the new call, and 50 ms is enough for its restarted
        // animation to redraw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(shadowOf(loading).wasInvalidated());
        TestSupport.idleUntil(() -> "支付失败".equals(dialogText(R.id.tv_title_custom_dialog)));
        assertEquals("支付单不存在", dialogText(R.id.tv_content_custom_dialog));
        assertTrue(TestSupport.loadingHidden(activity));
    }
}
