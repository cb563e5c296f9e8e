/*
 * Shows one recycle order passed as the Serializable "record" extra. It lists the order's amounts
 * and times, and shows or hides the cancel and in-progress buttons depending on Status. A single
 * onClick handles all three buttons: it fetches the contract HTML, opens UndoActivity with the
 * order ID, or confirms a cancellation and sends it to the presenter. Results come back through
 * the view callbacks, and a successful cancellation closes the screen.
 */
package com.melranix.app.jisuhuanqian.activity.loan;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melranix.app.R;
import com.melranix.app.common.widget.CustomDialog;
import com.melranix.app.jisuhuanqian.activity.loan.presenter.RecycleRecordDetailsPresenter;
import com.melranix.app.jisuhuanqian.activity.loan.view.RecycleRecordDetailsView;
import com.melranix.app.jisuhuanqian.bean.LoanRecord;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;
import com.melranix.app.jisuhuanqian.config.UserManager;
import com.melranix.app.jisuhuanqian.tools.NumberTools;

import org.json.JSONException;

/**
 * One order (the "record" extra): its figures and contract. An order under review can be
 * cancelled; one in progress opens the pending-order screen.
 */
public class RecycleRecordDetailsActivity extends BaseMvpActivity<RecycleRecordDetailsView,
        RecycleRecordDetailsPresenter> implements RecycleRecordDetailsView, View.OnClickListener {

    TextView mTvStatus, mTvInfo, mTvContract;
    /**
     * Read once in initData; every click and request below uses its ID.
     */
    private LoanRecord mRecord;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_recycle_record_details;
    }

    @Override
    protected void initView() {
        mTvStatus = findViewById(R.id.tv_status);
        mTvInfo = findViewById(R.id.tv_info);
        mTvContract = findViewById(R.id.tv_contract);
        // All three buttons share this listener, and onClick tells them apart by view id.
        findViewById(R.id.btn_contract).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_undo).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        mRecord = (LoanRecord) getIntent().getSerializableExtra("record");
        mTvStatus.setText(LoanUi.statusName(mRecord.getStatus()));
        mTvInfo.setText("订单号：" + mRecord.getLoanNo()
                + "\n机型：" + mRecord.getProductInfo()
                + "\n估价金额：￥" + NumberTools.doubleTo2PointText(mRecord.getApplyMoney())
                + "\n回收金额：￥" + NumberTools.doubleTo2PointText(mRecord.getAdoptMoney())
                + "\n回收天数：" + mRecord.getApplyDay() + "天"
                + "\n服务费：￥" + NumberTools.doubleTo2PointText(mRecord.getServiceCost())
                + "\n回购金额：￥" + NumberTools.doubleTo2PointText(mRecord.getBackM())
                + "\n申请时间：" + mRecord.getApplyTime()
                + "\n回购时间：" + mRecord.getBackTime());
        // Status 0 is under review and can be cancelled; 1 is in progress.
        findViewById(R.id.btn_cancel).setVisibility(mRecord.getStatus() == 0 ? View.VISIBLE : View.GONE);
        // Only Status 1 shows the undo button; status 2, status 3 or any other value hides both
        // action buttons.
        findViewById(R.id.btn_undo).setVisibility(mRecord.getStatus() == 1 ? View.VISIBLE : View.GONE);
        // The same popup flow as on the records list, through LoanUi.showPopu.
        getPresenter().getPopuIv();
    }

    @Override
    protected RecycleRecordDetailsPresenter setPresenter() {
        return new RecycleRecordDetailsPresenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_contract) {
            showLoading();
            // The contract is requested by order ID as a string; the contract view stays hidden
            // until the HTML arrives.
            getPresenter().getPhoneProtocol(String.valueOf(mRecord.getID()));
        } else if (v.getId() == R.id.btn_undo) {
            // Passed as an int extra, which UndoActivity reads with getIntExtra and a default of
            // 0.
            startActivity(new Intent(this, UndoActivity.class).putExtra("loanid", mRecord.getID()));
        } else {
            // The remaining case is btn_cancel; nothing is sent unless the dialog's confirm button
            // is pressed.
            new CustomDialog.Builder(this).setTitle("取消申请").setContent("确定取消该回收申请吗？")
                    .setListener(new CustomDialog.OnButtonClickListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            getPresenter().cancelLoanApply(UserManager.getInstance().getToken(),
                                    String.valueOf(mRecord.getID()));
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).build()
                    .show();
        }
    }

    @Override
    public void onGetPhoneProtocolSucceed(String html) {
        // The view is only made visible here, so a failed request leaves it hidden.
        mTvContract.setVisibility(View.VISIBLE);
        mTvContract.setText(Html.fromHtml(html));
    }

    @Override
    public void onGetPopuFinish(String msg) {
        try {
            LoanUi.showPopu(this, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Back to the records, which load again and show the order cancelled.
     */
    @Override
    public void onCancelLoanSucceed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCancelLoanFailed(String msg) {
        // On failure the screen stays open and the order keeps its shown status.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
