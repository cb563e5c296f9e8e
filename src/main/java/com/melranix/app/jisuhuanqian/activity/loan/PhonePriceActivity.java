package com.melranix.app.jisuhuanqian.activity.loan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.activity.certification.AllCertListActivity;
import com.melranix.app.jisuhuanqian.activity.loan.presenter.MobilePricePresenter;
import com.melranix.app.jisuhuanqian.activity.loan.view.MobilePriceView;
import com.melranix.app.jisuhuanqian.bean.CertBean;
import com.melranix.app.jisuhuanqian.bean.CertState;
import com.melranix.app.jisuhuanqian.bean.ProductModel;
import com.melranix.app.jisuhuanqian.bean.TipsBean;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;
import com.melranix.app.jisuhuanqian.config.UserManager;
import com.melranix.app.jisuhuanqian.tools.NumberTools;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen model and its options, the tips and the protocol. 估价 asks for the price once the
 * certifications are done; otherwise it names the missing ones and opens the certification list.
 */
public class PhonePriceActivity extends BaseMvpActivity<MobilePriceView, MobilePricePresenter> implements
        MobilePriceView {

    TextView mTvModel, mTvPrice, mTvChoices, mTvCert, mTvTips, mTvProtocol;
    private ProductModel mProduct;
    /**
     * Names of the certifications still to do; null until the server has told.
     */
    private String mMissingCerts;
    private List<CertBean> mCertList;
    private CertState mCertState;

    public static Intent getIntent(Context context, ProductModel model) {
        return new Intent(context, PhonePriceActivity.class).putExtra("product", model);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_phone_price;
    }

    @Override
    protected void initView() {
        mTvModel = findViewById(R.id.tv_model);
        mTvPrice = findViewById(R.id.tv_price);
        mTvChoices = findViewById(R.id.tv_choices);
        mTvCert = findViewById(R.id.tv_cert);
        mTvTips = findViewById(R.id.tv_tips);
        mTvProtocol = findViewById(R.id.tv_protocol);
        findViewById(R.id.btn_evaluate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evaluate();
            }
        });
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        mProduct = (ProductModel) getIntent().getSerializableExtra("product");
        mTvModel.setText(mProduct.getModel());
        mTvPrice.setText("参考价：￥" + NumberTools.doubleTo2PointText(mProduct.getMoney()));
        String choices = getIntent().getStringExtra("choices");
        mTvChoices.setText(choices == null ? "未选择成色、颜色等选项" : choices);
        getPresenter().getTipsInfo();
        getPresenter().getPhoneProtocol();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asked again on every return, so certifications done meanwhile count.
        String token = UserManager.getInstance().getToken();
        getPresenter().getCertStatus(token);
        getPresenter().getCertInfo(token);
    }

    @Override
    protected MobilePricePresenter setPresenter() {
        return new MobilePricePresenter();
    }

    private void evaluate() {
        if (mMissingCerts == null) {
            Toast.makeText(this, "正在获取认证信息，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mMissingCerts.isEmpty()) {
            Toast.makeText(this, "请先完成认证：" + mMissingCerts, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, AllCertListActivity.class));
            return;
        }
        getPresenter().getMoneyNow(UserManager.getInstance().getToken(), mProduct);
    }

    /**
     * The presenter passes the shown items already certified first and the rest second; both
     * lists are kept, and CertState decides which are done.
     */
    @Override
    public void onGetCertListSucceed(List<CertBean> needCertList, List<CertBean> canCertList) {
        mCertList = new ArrayList<>(needCertList);
        mCertList.addAll(canCertList);
        showCerts();
    }

    @Override
    public void onGetCertStateSucceed(CertState certState) {
        mCertState = certState;
        showCerts();
    }

    /**
     * A certification that must be verified (IsYZ 1) is missing unless its state in CertState,
     * the field named by its Code plus "Status", is 1.
     */
    private void showCerts() {
        if (mCertList == null || mCertState == null) return;
        JsonObject states = new Gson().toJsonTree(mCertState).getAsJsonObject();
        StringBuilder missing = new StringBuilder();
        for (CertBean cert : mCertList) {
            JsonElement state = states.get(cert.getCode() + "Status");
            if (cert.getIsYZ() == 1 && (state == null || state.getAsInt() != 1)) {
                missing.append(missing.length() > 0 ? "、" : "").append(cert.getName());
            }
        }
        mMissingCerts = missing.toString();
        mTvCert.setText(mMissingCerts.isEmpty() ? "认证已完成" : "待完成认证：" + mMissingCerts);
    }

    @Override
    public void onGetCertStateFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetMoneySucceed(String money, boolean hasApplyLoan) {
        // Result 2: an order is already under way and no new one was opened; its records show.
        Toast.makeText(this, hasApplyLoan ? "您已经有正在申请的订单，请勿重复申请" : "估价金额：￥" + money,
                Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, hasApplyLoan ? RecycleRecordActivity.class : OrderSucceedActivity.class));
        finish();
    }

    @Override
    public void onGetMoneyFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetTipsInfoSucceed(TipsBean tipsBean) {
        mTvTips.setText(tipsBean.getCSLC() + "\n" + tipsBean.getFHCX() + "\n" + tipsBean.getHTXY());
    }

    @Override
    public void onGetPhoneProtocolSucceed(String html) {
        mTvProtocol.setText(Html.fromHtml(html));
    }
}
