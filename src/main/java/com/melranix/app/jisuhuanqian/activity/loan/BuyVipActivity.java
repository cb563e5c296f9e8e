/*
 * Loads the renewal terms and the service protocol on start, and turns each term into a radio
 * option. Each time a term is checked, it asks for that term's fees. The latest fee reply is held
 * in mMoneyInfo, which submit needs and passes into the renew request. The renew reply's id then
 * opens the payment screen, and this screen closes. mLoanId and mTime come from the intent and go
 * unchanged into both the fee query and the renew request.
 */
package com.melranix.app.jisuhuanqian.activity.loan;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.activity.loan.presenter.BuyVipPresenter;
import com.melranix.app.jisuhuanqian.activity.loan.view.BuyVipView;
import com.melranix.app.jisuhuanqian.bean.LoanMoneyInfo;
import com.melranix.app.jisuhuanqian.bean.LoanTime;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;
import com.melranix.app.jisuhuanqian.config.UserManager;
import com.melranix.app.jisuhuanqian.tools.NumberTools;

import java.util.List;

/**
 * Renewing an order (the "loanid" extra): pick a term, see its fees, submit, then pay the fee.
 */
public class BuyVipActivity extends BaseMvpActivity<BuyVipView, BuyVipPresenter> implements BuyVipView {

    RadioGroup mRgTerm;
    TextView mTvFees, mTvProtocol;
    /**
     * Both default to 0 when the intent lacks the extra.
     */
    private int mLoanId, mTime;
    private List<LoanTime> mLoanTimes;
    private LoanMoneyInfo mMoneyInfo;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_buy_vip;
    }

    @Override
    protected void initView() {
        mRgTerm = findViewById(R.id.rg_term);
        mTvFees = findViewById(R.id.tv_fees);
        mTvProtocol = findViewById(R.id.tv_protocol);
        mRgTerm.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The buttons are numbered from 1 in list order.
                LoanTime term = mLoanTimes.get(checkedId - 1);
                // Cleared before the new query, so submit refuses until this term's fees arrive
                // and never sends the previous term's.
                mMoneyInfo = null;
                getPresenter().getLoanMoneyInfo(UserManager.getInstance().getToken(), mLoanId, term.getID(),
                        term.getNum(), mTime);
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        mLoanId = getIntent().getIntExtra("loanid", 0);
        mTime = getIntent().getIntExtra("time", 0);
        getPresenter().getLoanTime();
        getPresenter().getUserServiceProtocol();
    }

    @Override
    protected BuyVipPresenter setPresenter() {
        return new BuyVipPresenter();
    }

    private void submit() {
        // Also the case after a failed fee query, which leaves mMoneyInfo null.
        if (mMoneyInfo == null) {
            Toast.makeText(this, "请选择续期期限", Toast.LENGTH_SHORT).show();
            return;
        }
        getPresenter().loanApplyRenew(UserManager.getInstance().getToken(), mLoanId, mMoneyInfo.getDays(),
                mMoneyInfo.getMoney(), mMoneyInfo.getBackMoney(), mMoneyInfo.getInterest(),
                mMoneyInfo.getServiceCost(), mMoneyInfo.getBackMoney(), mTime);
    }

    @Override
    public void onGetLoanTimeSucceed(List<LoanTime> loanTimeList) {
        mLoanTimes = loanTimeList;
        for (int i = 0; i < loanTimeList.size(); i++) {
            // Option ids are i + 1, which onCheckedChanged undoes with checkedId - 1; for example,
            // the third term gets id 3 and maps back to index 2. mLoanTimes is set before any
            // option exists, so the listener always finds it.
            LoanUi.addOption(mRgTerm, i + 1, "续期" + loanTimeList.get(i).getNum() + "天");
        }
    }

    @Override
    public void onGetLoanMoneyInfoSucceed(LoanMoneyInfo loanMoneyInfo) {
        mMoneyInfo = loanMoneyInfo;
        // Amounts are formatted to two decimals by NumberTools. The days shown come from the fee
        // reply, not from the picked term.
        mTvFees.setText("续期天数：" + loanMoneyInfo.getDays() + "天"
                + "\n利息：￥" + NumberTools.doubleTo2PointText(loanMoneyInfo.getInterest())
                + "\n服务费：￥" + NumberTools.doubleTo2PointText(loanMoneyInfo.getServiceCost())
                + "\n应付续期费：￥" + NumberTools.doubleTo2PointText(loanMoneyInfo.getBackMoney()));
    }

    @Override
    public void onGetLoanMoneyInfoFailed(String msg) {
        // The error text replaces the fee breakdown in the same view.
        mTvFees.setText(msg);
    }

    /**
     * msg is the renewal's payment id; the fee is paid on the repayment screen.
     */
    @Override
    public void onLoanApplyRenewSucceed(String msg) {
        startActivity(RepaymentActivity.getIntent(this, 1, msg, mMoneyInfo.getBackMoney()));
        finish();
    }

    @Override
    public void onLoanApplyRenewFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetUserServiceProtocolSucceed(String html) {
        // The protocol arrives as HTML and is rendered as styled text.
        mTvProtocol.setText(Html.fromHtml(html));
    }
}
