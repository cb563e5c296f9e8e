/*
 * Checks bank card binding for a user whose real name is already certified on the server. The
 * screen shows the holder's name and ID number fetched from the server, the form is filled through
 * the shared pickers and committed, and a second launch shows the bound card read back. setUp
 * certifies the real name first, so the holder fields have something to show.
 */
package com.melranix.app.jisuhuanqian.activity.certification;

import static com.melranix.app.jisuhuanqian.activity.certification.CertTesting.chooseArea;
import static com.melranix.app.jisuhuanqian.activity.certification.CertTesting.dialogText;
import static com.melranix.app.jisuhuanqian.activity.certification.CertTesting.pick;
import static com.melranix.app.jisuhuanqian.activity.certification.CertTesting.type;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankCertActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.loginNewUser("13800000075", "abc123");
        CertTesting.trueName();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    private static String text(BankCertActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cardIsBoundAndShowsNextTime() {
        BankCertActivity activity = Robolectric.buildActivity(BankCertActivity.class).setup().get();
        // The holder details load asynchronously; the text is empty until the reply lands.
        TestSupport.idleUntil(() -> text(activity, R.id.tv_holder_name).length() > 0);
        assertEquals("持卡人：" + CertTesting.NAME, text(activity, R.id.tv_holder_name));
        assertEquals("身份证号：" + CertTesting.ID_NO, text(activity, R.id.tv_holder_id_no));
        // Bank list index 0 is the bank asserted on the second screen below.
        pick(activity, R.id.tv_bank, 0);
        type(activity, R.id.et_card_no, "6222021234567890123");
        type(activity, R.id.et_bank_mobile, "13911112222");
        // Province index 1 yields the area text checked on the second screen.
        chooseArea(activity, R.id.tv_bank_area, 1);
        activity.findViewById(R.id.btn_commit).performClick();
        TestSupport.idleUntil(() -> "银行卡绑定成功".equals(dialogText(R.id.tv_content_custom_dialog)));
        assertEquals("银行卡绑定成功", dialogText(R.id.tv_content_custom_dialog));

        // A separate instance with no state from the first, so its values can only come from the
        // server.
        BankCertActivity again = Robolectric.buildActivity(BankCertActivity.class).setup().get();
        TestSupport.idleUntil(() -> text(again, R.id.et_card_no).length() > 0);
        assertEquals("6222021234567890123", text(again, R.id.et_card_no));
        assertEquals("工商银行", text(again, R.id.tv_bank));
        assertEquals("广东省深圳市南山区", text(again, R.id.tv_bank_area));
    }
}
