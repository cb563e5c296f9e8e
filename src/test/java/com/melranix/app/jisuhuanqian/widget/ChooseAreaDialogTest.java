/*
 * Tests ChooseAreaDialog alone, built over a small province, city and county tree that Gson
 * parses. Confirm is clicked once before a province is chosen and once after. What onConfirm
 * reports is kept in result, so the test can see whether confirm went through.
 */
package com.melranix.app.jisuhuanqian.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.bean.ProvinceInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChooseAreaDialogTest {

    /**
     * Gson reads this lenient text with unquoted keys and single quotes. Index 1 is 广东省, which has
     * one city with two counties.
     */
    private static final String PROVINCES = "[{ID:1,Name:'北京市',city:[{ID:101,Name:'北京市',county:[{ID:10101,Name:'朝阳区'}]}]},"
            + "{ID:19,Name:'广东省',city:[{ID:1901,Name:'深圳市',county:[{ID:190101,Name:'南山区'},{ID:190102,Name:'福田区'}]}]}]";

    /**
     * The field stays null until onConfirm runs, so the null check proves that the refused confirm
     * never called it.
     */
    private String result;

    @Test
    public void confirmNeedsAProvinceThenGivesTheChosenArea() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ProvinceInfo> provinces = new Gson().fromJson(PROVINCES, new TypeToken<List<ProvinceInfo>>() {}.getType());
        Dialog dialog = new ChooseAreaDialog.Builder(activity, provinces).setListener(new ChooseAreaDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(String text, int province, int city, int county, Dialog d) {
                result = text + "/" + province + "/" + city + "/" + county;
            }
        }).build();
        dialog.show();
        // Running the main looper lets the lists lay out, so a view holder exists for each row.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("你尚未选择省份", ShadowToast.getTextOfLatestToast());
        assertNull(result);

        RecyclerView rvProvince = dialog.findViewById(R.id.rv_province);
        // Only the province at position 1 is chosen. The asserted result shows confirm then uses
        // the first city and county: 深圳市 1901 and 南山区 190101.
        rvProvince.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("广东省深圳市南山区/19/1901/190101", result);
    }
}
