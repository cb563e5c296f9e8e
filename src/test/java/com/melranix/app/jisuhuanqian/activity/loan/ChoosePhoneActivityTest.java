/*
 * Drives the phone-choice screen against the server that TestSupport starts before each test and
 * stops after it. The single test waits for the option groups to fill from the server and checks
 * that Next refuses to go on without a model. It then picks one option in each group and reads
 * back the ProductModel and summary text handed to the price screen.
 */
package com.melranix.app.jisuhuanqian.activity.loan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioGroup;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.TestSupport;
import com.melranix.app.jisuhuanqian.bean.ProductModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChoosePhoneActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void pickingAModelAndOneOptionOfEachOpensThePriceScreenWithThem() {
        ChoosePhoneActivity activity = Robolectric.buildActivity(ChoosePhoneActivity.class).setup().get();
        int[] ids = {R.id.rg_model, R.id.rg_condition, R.id.rg_color, R.id.rg_memory, R.id.rg_network, R.id.rg_channel};
        // rg_channel is the last group in ids, so the test takes its four buttons as the sign that
        // every option list has arrived. The model count is asserted only after this wait.
        TestSupport.idleUntil(() -> ((RadioGroup) activity.findViewById(R.id.rg_channel)).getChildCount() == 4);
        RadioGroup models = activity.findViewById(R.id.rg_model);
        assertEquals(4, models.getChildCount());

        activity.findViewById(R.id.btn_next).performClick();
        // With nothing checked, Next shows a toast asking for a model and starts no activity, so
        // the later getNextStartedActivity sees only the price screen.
        assertEquals("请选择机型", ShadowToast.getTextOfLatestToast());

        for (int id : ids) {
            RadioGroup group = activity.findViewById(id);
            // The second choice of each: 华为 P20 is the third model.
            group.check(group.getChildAt(id == R.id.rg_model ? 2 : 1).getId());
        }
        activity.mCbWarranty.setChecked(true);
        activity.findViewById(R.id.btn_next).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhonePriceActivity.class.getName(), next.getComponent().getClassName());
        ProductModel product = (ProductModel) next.getSerializableExtra("product");
        assertEquals("华为 P20", product.getModel());
        // Index 1 in each group maps to the ids ending in 02 (702, 802, up to 1102), one past the
        // 701-series ids that LoanData.placeOrder sends as the first options.
        assertEquals(702, product.getChengSeId());
        assertEquals(802, product.getYanSeId());
        assertEquals(902, product.getRongLiangId());
        assertEquals(1002, product.getWangLuoId());
        assertEquals(1102, product.getQuDaoId());
        // Checking mCbWarranty sets isBaoXiu to 1 and adds 在保修期内 as the last part of the choices
        // text, whose parts are joined with " / ".
        assertEquals(1, product.getIsBaoXiu());
        assertEquals("99新 / 白色 / 128G / 移动版 / 港版 / 在保修期内", next.getStringExtra("choices"));
    }
}
