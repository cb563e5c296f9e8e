/*
 * Pays either a renewal fee or a buy-back for one request. The type, the request id and the amount
 * come from the extras built by getIntent. initData loads the payment types into a RadioGroup
 * (button id = type ID) and loads the official account and service details. pay sends the checked
 * type to renewOrBackPay. The reply then either continues to BankPayActivity for a bank-card type
 * or shows transfer instructions and finishes.
 */
package com.melranix.app.jisuhuanqian.activity.loan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.activity.certification.BankPayActivity;
import com.melranix.app.jisuhuanqian.activity.loan.presenter.RepaymentPresenter;
import com.melranix.app.jisuhuanqian.activity.loan.view.RepaymentView;
import com.melranix.app.jisuhuanqian.bean.PaymentType;
import com.melranix.app.jisuhuanqian.bean.ServiceBean;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;
import com.melranix.app.jisuhuanqian.config.UserManager;
import com.melranix.app.jisuhuanqian.tools.NumberTools;

import java.util.List;

/**
 * Paying a renewal fee (type 1) or the buy-back (type 2) of the request renewid. A bank-card way
 * of paying goes on to the card payment screen; a transfer waits for the back office.
 */
public class RepaymentActivity extends BaseMvpActivity<RepaymentView, RepaymentPresenter> implements
        RepaymentView {

    TextView mTvMoney, mTvService;
    RadioGroup mRgPayType;
    EditText mEtRemark;
    private int mType;
    private String mRenewId;
    private double mMoney;
    /**
     * Null until onGetPaymentTypeSucceed; checkedType searches it to match the checked button.
     */
    private List<PaymentType> mPaymentTypes;

    /**
     * The caller provides all three extras; UndoActivity uses type 2 with the buy-back amount.
     */
    public static Intent getIntent(Context context, int type, String renewId, double money) {
        return new Intent(context, RepaymentActivity.class).putExtra("type", type)
                .putExtra("renewid", renewId).putExtra("money", money);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_repayment;
    }

    @Override
    protected void initView() {
        mTvMoney = findViewById(R.id.tv_money);
        mTvService = findViewById(R.id.tv_service);
        mRgPayType = findViewById(R.id.rg_pay_type);
        mEtRemark = findViewById(R.id.et_remark);
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        // A missing extra gives 0, and any type other than 1 is labelled as a buy-back amount.
        mType = getIntent().getIntExtra("type", 0);
        mRenewId = getIntent().getStringExtra("renewid");
        mMoney = getIntent().getDoubleExtra("money", 0);
        mTvMoney.setText((mType == 1 ? "续期费用：￥" : "回购金额：￥") + NumberTools.doubleTo2PointText(mMoney));
        String token = UserManager.getInstance().getToken();
        // Both requests use the same token; payment types and service details arrive in separate
        // callbacks.
        getPresenter().getRepaymentType(token);
        getPresenter().getServiceInfo(token);
    }

    @Override
    protected RepaymentPresenter setPresenter() {
        return new RepaymentPresenter();
    }

    private void pay() {
        PaymentType payType = checkedType();
        // No choice, or a checked id matching no loaded type, stops here with a toast.
        if (payType == null) {
            Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
            return;
        }
        // The amount goes as text formatted by doubleTo2PointText, the pay type as its ID string,
        // and the remark exactly as typed, which may be empty.
        getPresenter().renewOrBackPay(mType, UserManager.getInstance().getToken(), mRenewId,
                NumberTools.doubleTo2PointText(mMoney), String.valueOf(payType.getID()), mEtRemark.getText().toString());
    }

    private PaymentType checkedType() {
        for (PaymentType type : mPaymentTypes) {
            // Buttons were added with the type's ID as their view id, so this compares IDs
            // directly.
            if (type.getID() == mRgPayType.getCheckedRadioButtonId()) return type;
        }
        return null;
    }

    /**
     * waittopaymoney is the sum to pay and customerId the payment's id; a card payment goes on to
     * BankPayActivity with them.
     */
    @Override
    public void onBackMoneySucceed(String waittopaymoney, String customerId) {
        // The selection is read again when the reply arrives, so the branch follows whatever type
        // is checked at that moment.
        if (checkedType().isBank()) {
            startActivity(BankPayActivity.getIntent(this, waittopaymoney, customerId, String.valueOf(mType)));
            // Finishing means Back from the card screen skips this form.
            finish();
            return;
        }
        // A type that is not a bank card ends here with transfer instructions for the amount the
        // server returned.
        showTipsAndFinish("提交成功", "请转账￥" + waittopaymoney + "至官方账户，到账确认后订单自动更新");
    }

    @Override
    public void onBackMoneyFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetPaymentTypeSucceed(List<PaymentType> paymentTypeList) {
        mPaymentTypes = paymentTypeList;
        // Each type becomes one radio button whose id is its ID, matching checkedType's lookup.
        for (PaymentType type : paymentTypeList) LoanUi.addOption(mRgPayType, type.getID(), type.getName());
    }

    @Override
    public void onGetPaymentTypeFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetServiceInfoSucceed(ServiceBean serviceBean) {
        // Joins the official Alipay and WeChat accounts, the service phone with its hours, and a
        // remark into one text block.
        mTvService.setText("官方支付宝：" + serviceBean.getGFZFBZH()
                + "\n官方微信：" + serviceBean.getGFWXZH()
                + "\n客服电话：" + serviceBean.getTel() + "（" + serviceBean.getServiceTime() + "）"
                + "\n" + serviceBean.getRemarkGS());
    }

    @Override
    public void onGetServiceInfoFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
