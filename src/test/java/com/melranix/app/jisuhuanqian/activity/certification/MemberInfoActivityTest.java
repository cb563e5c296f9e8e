/*
 * Fills every field of the member information screen for a new user and checks that committing it
 * is answered with a success dialog. The list fields go through the shared pick helper, which taps
 * until the server-loaded list opens. The two areas go through chooseArea, which selects a
 * province and confirms.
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
public class MemberInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.loginNewUser("13800000073", "abc123");
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void filledFormIsCommitted() {
        MemberInfoActivity activity = Robolectric.buildActivity(MemberInfoActivity.class).setup().get();
        // Indices into each loaded list; education index 3 gives "本科", asserted below.
        pick(activity, R.id.tv_education, 3);
        pick(activity, R.id.tv_profession, 0);
        pick(activity, R.id.tv_marriage, 1);
        pick(activity, R.id.tv_live_time, 2);
        // Home uses province index 1 and work uses index 0, so the two area fields get different
        // values.
        chooseArea(activity, R.id.tv_home_area, 1);
        chooseArea(activity, R.id.tv_work_area, 0);
        type(activity, R.id.et_home_address, "科技园路1号");
        type(activity, R.id.et_company_name, "某某科技有限公司");
        type(activity, R.id.et_company_phone, "0755-12345678");
        type(activity, R.id.et_work_address, "建国路2号");
        // Confirms that the pickers wrote their choices back into the text views before anything
        // is submitted.
        assertEquals("本科", ((TextView) activity.findViewById(R.id.tv_education)).getText().toString());
        assertEquals("广东省深圳市南山区", ((TextView) activity.findViewById(R.id.tv_home_area)).getText().toString());

        activity.findViewById(R.id.btn_commit).performClick();
        // The commit reply is asynchronous, and dialogText returns "" until its dialog appears.
        TestSupport.idleUntil(() -> "提交成功".equals(dialogText(R.id.tv_content_custom_dialog)));
        assertEquals("提交成功", dialogText(R.id.tv_content_custom_dialog));
    }
}
