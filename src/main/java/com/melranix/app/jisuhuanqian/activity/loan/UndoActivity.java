/*
 * Manages an order in progress, identified by the "loanid" extra. Every onResume requests both the
 * order and its buy-back quote. The order fills the deposit and the latest send date. The quote
 * fills the days left and the progress ring, and it is kept for endOrder. buyVip opens
 * BuyVipActivity. endOrder confirms and commits a buy-back, and its success opens
 * RepaymentActivity with type 2 and the quoted BackMoney.
 */
package com.melranix.app.jisuhuanqian.activity.loan;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.melranix.app.R;
import com.melranix.app.common.widget.CustomDialog;
import com.melranix.app.jisuhuanqian.activity.loan.presenter.UndoPresenter;
import com.melranix.app.jisuhuanqian.activity.loan.view.UndoView;
import com.melranix.app.jisuhuanqian.bean.ApplyLoanModel;
import com.melranix.app.jisuhuanqian.bean.LoanMoneyInfo;
import com.melranix.app.jisuhuanqian.bean.TipsBean;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;
import com.melranix.app.jisuhuanqian.config.UserManager;
import com.melranix.app.jisuhuanqian.tools.NumberTools;
import com.melranix.app.jisuhuanqian.widget.TestView;

/**
 * An order in progress (the "loanid" extra): the money paid out, the latest day to send the phone
 * and the days left. From here the order is renewed (buyVip) or ended by buying the phone back.
 * Views and clicks are bound by UndoActivity_ViewBinding.
 */
public class UndoActivity extends BaseMvpActivity<UndoView, UndoPresenter> implements UndoView {

    TextView mTvDingJinYuFuKuan, mTvLatestSendDay, mTvDisplayDay;
    TestView mTvProgress;
    Button mBtnBuyVip;
    /**
     * A missing extra gives 0, which is then sent in both requests.
     */
    private int mLoanId;
    /**
     * Null until the first order reply, in which case buyVip passes a time of 0.
     */
    private ApplyLoanModel mApplyLoan;
    /**
     * The buy-back quote; ending the order pays its BackMoney.
     */
    private LoanMoneyInfo mBackMoneyInfo;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_undo;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        mLoanId = getIntent().getIntExtra("loanid", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asked again after a renewal or payment, so the days and sums stay current.
        String token = UserManager.getInstance().getToken();
        // Both requests run on each resume, so returning from BuyVipActivity or RepaymentActivity
        // refreshes the shown sums and days.
        getPresenter().getMyApplyLoan(token, mLoanId);
        getPresenter().getLoanBackMoneyInfo(token, mLoanId, 0, 0);
    }

    @Override
    protected UndoPresenter setPresenter() {
        return new UndoPresenter();
    }

    public void buyVip() {
        // BuyVipActivity receives the order ID and the order's Time value.
        startActivity(new Intent(this, BuyVipActivity.class).putExtra("loanid", mLoanId)
                .putExtra("time", mApplyLoan == null ? 0 : mApplyLoan.getTime()));
    }

    public void showTips() {
        // Each call fetches the tips again and opens a new dialog when they arrive.
        getPresenter().getTipsInfo();
    }

    public void endOrder() {
        // A tap before the quote has arrived does nothing.
        if (mBackMoneyInfo == null) return;
        new CustomDialog.Builder(this).setTitle("结束订单")
                .setContent("结束订单需支付回购金额￥" + NumberTools.doubleTo2PointText(mBackMoneyInfo.getBackMoney()) + "，确定吗？")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        // Both the quote's Money and its BackMoney are sent with the order ID.
                        getPresenter().commitRepaymentLoanApply(UserManager.getInstance().getToken(), mLoanId,
                                mBackMoneyInfo.getMoney(), mBackMoneyInfo.getBackMoney());
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).build()
                .show();
    }

    @Override
    public void onGetMyApplyLoanSucceed(ApplyLoanModel applyLoan) {
        // The order callbacks close the loading indicator on both success and failure.
        hideLoading();
        mApplyLoan = applyLoan;
        mTvDingJinYuFuKuan.setText("定金/预付款：￥" + NumberTools.doubleTo2PointText(applyLoan.getAdoptMoney()));
        mTvLatestSendDay.setText("最晚寄出日：" + applyLoan.getAdoptBackTime());
    }

    @Override
    public void onGetMyApplyLoanFailed(String msg) {
        hideLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * SYDays are the days left of TotalDays; the ring shows the days used.
     */
    @Override
    public void onGetLoanBackMoneyInfoSucceed(LoanMoneyInfo loanMoneyInfo) {
        mBackMoneyInfo = loanMoneyInfo;
        // With TotalDays 30 and SYDays 12, used is 18: the text reads 12 days left and the ring
        // shows 18 of 30, labelled 18 days used.
        int used = loanMoneyInfo.getTotalDays() - loanMoneyInfo.getSYDays();
        mTvDisplayDay.setText("剩余" + loanMoneyInfo.getSYDays() + "天");
        mTvProgress.setProgress(used, loanMoneyInfo.getTotalDays(), "已用" + used + "天");
    }

    @Override
    public void onGetTipsInfoSucceed(TipsBean tipsBean) {
        new CustomDialog.Builder(this).setTitle("说明").setSingleBtn(true)
                .setContent(tipsBean.getCSLC() + "\n" + tipsBean.getFHCX() + "\n" + tipsBean.getCXQY())
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                }).build()
                .show();
    }

    @Override
    public void onCommitRepaymentLoanApplySucceed(String msg, String applyLoanId) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // Type 2 means buy-back; the id returned by the server becomes the renewid, and the amount
        // is the quoted BackMoney.
        startActivity(RepaymentActivity.getIntent(this, 2, applyLoanId, mBackMoneyInfo.getBackMoney()));
    }

    @Override
    public void onCommitRepaymentLoanApplyFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
