package com.melranix.app.jisuhuanqian.activity.certification;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melranix.app.R;
import com.melranix.app.common.widget.CustomDialog;
import com.melranix.app.jisuhuanqian.activity.certification.presenter.BankPayPresenter;
import com.melranix.app.jisuhuanqian.activity.certification.view.BankPayView;
import com.melranix.app.jisuhuanqian.bean.BankCardInfo;
import com.melranix.app.jisuhuanqian.bean.UserInfo;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;
import com.melranix.app.jisuhuanqian.config.UserManager;
import com.melranix.app.jisuhuanqian.tools.NumberTools;
import com.melranix.app.jisuhuanqian.widget.PaymentConfirmDialog;

/**
 * Pays an amount of the recycle flow with the saved bank card. The first commitBankPay call carries
 * no code: the server texts one to the card's mobile and answers data "2"; PaymentConfirmDialog
 * takes the code and the pay goes again with it. Once it is through, getPayStatus gives the
 * outcome. A finished pay closes the screen with RESULT_OK.
 */
public class BankPayActivity extends BaseMvpActivity<BankPayView, BankPayPresenter> implements BankPayView {

    private String mMoney, mLoanId, mType;
    private TextView mTvCard, mTvHolder;

    /**
     * @param money  the amount, as the server gave it ("1234.00")
     * @param loanId the payment's id (or its order's id)
     * @param type   the payment's kind: "1" renewal, "2" buy-back
     */
    public static Intent getIntent(Context context, String money, String loanId, String type) {
        return new Intent(context, BankPayActivity.class).putExtra("money", money)
                .putExtra("loanid", loanId).putExtra("type", type);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_bank_pay;
    }

    @Override
    protected void initView() {
        mTvCard = findViewById(R.id.tv_pay_card);
        mTvHolder = findViewById(R.id.tv_pay_holder);
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().commitBankPay(UserManager.getInstance().getToken(), mMoney, mLoanId, mType, null);
            }
        });
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        mMoney = getIntent().getStringExtra("money");
        mLoanId = getIntent().getStringExtra("loanid");
        mType = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.tv_pay_money)).setText("支付金额：" + NumberTools.doubleTo2PointText(Double.parseDouble(mMoney)) + "元");
        String token = UserManager.getInstance().getToken();
        // getMemberInfo shows the loading dialog; the first reply to come hides it.
        getPresenter().getMemberInfo(token);
        getPresenter().getMyBankCardInfo(token);
    }

    @Override
    protected BankPayPresenter setPresenter() {
        return new BankPayPresenter();
    }

    @Override
    public void onGetMemberInfoSucceed(UserInfo userInfo) {
        mTvHolder.setText("持卡人：" + userInfo.getTrueName());
    }

    @Override
    public void onGetMyBankCardInfoSucceed(BankCardInfo info) {
        String no = info.getBankNo();
        mTvCard.setText(info.getBankName() + " 尾号" + no.substring(Math.max(0, no.length() - 4)));
    }

    /**
     * The presenter passes the reply's data first and its message second.
     */
    @Override
    public void onCommitBankPaySucceed(String data, String message) {
        if ("2".equals(data)) {
            new PaymentConfirmDialog.Builder(this).setTitle("确认支付").setContent(message)
                    .setHintText("请输入短信验证码")
                    .setListener(new PaymentConfirmDialog.OnButtonClickListener() {
                        @Override
                        public void onConfirm(Dialog dialog, String inputNum) {
                            dialog.dismiss();
                            getPresenter().commitBankPay(UserManager.getInstance().getToken(), mMoney, mLoanId, mType, inputNum);
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).build().show();
        } else {
            getPresenter().getPayStatus(UserManager.getInstance().getToken(), mLoanId, mType);
        }
    }

    @Override
    public void onCommitBankPayFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * status 1 is paid; any other (2: still paying) leaves the screen open.
     */
    @Override
    public void onGetPayStatusSuccess(int status, String message) {
        showResult(status == 1 ? "支付成功" : "支付结果", message, status == 1);
    }

    @Override
    public void onGetPayStatusFailed(String message) {
        showResult("支付失败", message, false);
    }

    private void showResult(String title, String message, final boolean paid) {
        new CustomDialog.Builder(this).setTitle(title).setContent(message).setSingleBtn(true)
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        if (paid) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                }).build()
                .show();
    }
}
