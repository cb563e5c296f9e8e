/*
 * Tests the records list and the order details screen for a user with one placed order.
 * openRecords keeps its ActivityController in mRecords so a later step can pause and resume that
 * same list. openDetails opens the records first, clicks the only row and builds the details
 * screen from the intent that click started. Both screens show a popup picture fragment tagged
 * popu, and the helpers wait for it, the row and the tips to load before a test looks at anything.
 * One test calls the server's review() first to see an order already in progress.
 */
package com.melranix.app.jisuhuanqian.activity.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.TestSupport;
import com.melranix.app.jisuhuanqian.activity.MyWebViewActivity;
import com.melranix.app.jisuhuanqian.widget.PicDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecycleRecordActivityTest {

    private String mToken;
    private int mOrderId;
    /**
     * Set by openRecords; it stays null until a test has opened the records screen.
     */
    private ActivityController<RecycleRecordActivity> mRecords;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        mToken = TestSupport.loginNewUser("13700002222", "abc123");
        mOrderId = LoanData.placeOrder(mToken);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    private RecycleRecordActivity openRecords() {
        mRecords = Robolectric.buildActivity(RecycleRecordActivity.class).setup();
        RecycleRecordActivity activity = mRecords.get();
        // Exactly one row is expected because setUp places exactly one order for a new user.
        TestSupport.idleUntil(() -> activity.mLvRecord.getCount() == 1 && activity.mTvTips.length() > 0
                && activity.getSupportFragmentManager().findFragmentByTag("popu") != null);
        return activity;
    }

    private static String row(RecycleRecordActivity activity, int id) {
        // Asks the adapter for a new view of row 0 with no view to reuse, so the text read
        // reflects the adapter's current data.
        View row = activity.mLvRecord.getAdapter().getView(0, null, activity.mLvRecord);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private RecycleRecordDetailsActivity openDetails() {
        RecycleRecordActivity records = openRecords();
        // The clicked view is null, and only the position 0 matters.
        records.mLvRecord.performItemClick(null, 0, 0);
        Intent intent = shadowOf(records).getNextStartedActivity();
        RecycleRecordDetailsActivity details = Robolectric.buildActivity(RecycleRecordDetailsActivity.class, intent)
                .setup().get();
        TestSupport.idleUntil(() -> details.getSupportFragmentManager().findFragmentByTag("popu") != null);
        return details;
    }

    @Test
    public void recordsListTheOrdersAndShowThePopupPicture() {
        RecycleRecordActivity activity = openRecords();
        assertEquals("订单号：LN" + mOrderId, row(activity, R.id.tv_order_no));
        // The row joins the model with the labels of the first option of each kind that
        // LoanData.placeOrder sends, and isbx 0 shows as 已过保.
        assertEquals("iPhone X / 全新未拆封 / 黑色 / 64G / 全网通 / 国行 / 已过保", row(activity, R.id.tv_model));
        assertEquals("￥2600.00", row(activity, R.id.tv_money));
        assertEquals("待审核", row(activity, R.id.tv_status));
        assertTrue(row(activity, R.id.tv_time).length() > 0);
        assertEquals("可在回收记录中查询订单进度\n每位用户同时只能有一笔进行中的订单", activity.mTvTips.getText().toString());

        // The popup asks for the floating picture too.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.money_rl).getVisibility());
        PicDialog popup = (PicDialog) activity.getSupportFragmentManager().findFragmentByTag("popu");
        popup.getDialog().findViewById(R.id.iv_pic).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("手机估价协议", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("/page/15"));

        activity.mLvRecord.performItemClick(null, 0, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecycleRecordDetailsActivity.class.getName(), details.getComponent().getClassName());

        // The floating picture stays where it is dropped through the next layout pass.
        View drag = activity.findViewById(R.id.money_rl);
        // The drag below goes from (300, 300) to (100, 100), so the view should end 200 px left of
        // and 200 px above where it started.
        int left = drag.getLeft() - 200, top = drag.getTop() - 200;
        drag.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 300, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, 100, 100, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_UP, 100, 100, 0));
        // A new layout pass is requested and run within 100 ms. isLayoutRequested turning false
        // shows the pass ran, and the unchanged left and top show the drop position survives it.
        drag.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(drag.isLayoutRequested());
        assertEquals(left, drag.getLeft());
        assertEquals(top, drag.getTop());
    }

    /**
     * The contract shows on the details screen; cancelling asks first, then the records show the
     * order cancelled.
     */
    @Test
    public void detailsShowTheContractAndACancelledOrderStaysCancelledInTheRecords() {
        RecycleRecordDetailsActivity details = openDetails();
        assertEquals("待审核", details.mTvStatus.getText().toString());
        assertTrue(details.mTvInfo.getText().toString().startsWith("订单号：LN" + mOrderId + "\n机型：iPhone X"));
        assertTrue(details.mTvInfo.getText().toString().contains("回购金额：￥2648.20"));
        // A pending order has no undo button; the last test shows the reverse for an order in
        // progress.
        assertEquals(View.GONE, details.findViewById(R.id.btn_undo).getVisibility());

        details.findViewById(R.id.btn_contract).performClick();
        TestSupport.idleUntil(() -> details.mTvContract.getVisibility() == View.VISIBLE);
        assertTrue(details.mTvContract.getText().toString().startsWith("手机回收合同"));

        details.findViewById(R.id.btn_cancel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定取消该回收申请吗？",
                ((TextView) confirm.findViewById(R.id.tv_content_custom_dialog)).getText().toString());
        confirm.findViewById(R.id.tv_confirm_custom_dialog).performClick();
        // Confirming the cancel finishes the details screen once the server replies, and the toast
        // is checked only after that.
        TestSupport.idleUntil(details::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());

        // The records screen is paused and resumed as a return to it would do. The wait then lasts
        // until row 0 reads 已取消.
        RecycleRecordActivity records = mRecords.pause().resume().get();
        TestSupport.idleUntil(() -> "已取消".equals(row(records, R.id.tv_status)));
        assertEquals("已取消", row(records, R.id.tv_status));
    }

    @Test
    public void anOrderInProgressOpensThePendingOrderScreen() {
        // review() runs before the screens open, so the order already shows as 回收中.
        TestSupport.server().review();
        RecycleRecordDetailsActivity details = openDetails();
        assertEquals("回收中", details.mTvStatus.getText().toString());
        // An order in progress has no cancel button. The undo button takes its place and opens
        // UndoActivity for the same order id.
        assertEquals(View.GONE, details.findViewById(R.id.btn_cancel).getVisibility());

        details.findViewById(R.id.btn_undo).performClick();
        Intent undo = shadowOf(details).getNextStartedActivity();
        assertEquals(UndoActivity.class.getName(), undo.getComponent().getClassName());
        assertEquals(mOrderId, undo.getIntExtra("loanid", 0));
    }
}
