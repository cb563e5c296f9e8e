/*
 * Shown after an order is placed. It asks the presenter for the current application status using
 * the user's token, then shows the status name through LoanUi.statusName together with the
 * server's message. The records button opens RecycleRecordActivity and closes this screen.
 */
package com.melranix.app.jisuhuanqian.activity.loan;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.activity.loan.presenter.OrderSucceedPresenter;
import com.melranix.app.jisuhuanqian.activity.loan.view.OrderSucceedView;
import com.melranix.app.jisuhuanqian.bean.ApplyLoanStatus;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;
import com.melranix.app.jisuhuanqian.config.UserManager;

/**
 * Shown once an order is placed: the application's status and the server's message.
 */
public class OrderSucceedActivity extends BaseMvpActivity<OrderSucceedView, OrderSucceedPresenter> implements
        OrderSucceedView {

    TextView mTvStatus, mTvMessage;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_order_succeed;
    }

    @Override
    protected void initView() {
        mTvStatus = findViewById(R.id.tv_status);
        mTvMessage = findViewById(R.id.tv_message);
        findViewById(R.id.btn_records).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OrderSucceedActivity.this, RecycleRecordActivity.class));
                // Finishing means Back from the records does not return to this confirmation.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        getPresenter().getApplyLoanStatus(UserManager.getInstance().getToken());
    }

    @Override
    protected OrderSucceedPresenter setPresenter() {
        return new OrderSucceedPresenter();
    }

    @Override
    public void onGetApplyLoanStatusSucceed(String message, ApplyLoanStatus applyLoanStatus) {
        // Status codes 0 to 3 map to names through LoanUi.statusName; any other value shows the
        // unknown label.
        mTvStatus.setText("订单状态：" + LoanUi.statusName(applyLoanStatus.getStatus()));
        mTvMessage.setText(message);
    }

    @Override
    public void onGetApplyLoanStatusFailed(String msg) {
        // On failure only the message view changes; the status view keeps its layout text.
        mTvMessage.setText(msg);
    }
}
