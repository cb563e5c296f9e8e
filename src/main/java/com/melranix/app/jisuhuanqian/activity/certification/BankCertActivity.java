/*
 * Bank card certification form. initData sends four presenter requests at once: the member info
 * fills the holder, the bank list and the province tree are stored for the pickers, and a card
 * bound before fills the form. Picks from the bank list and from ChooseAreaDialog go straight into
 * mModel. The card number and mobile are read from their fields only on commit. A successful
 * commit shows a tip and closes the screen.
 */
package com.melranix.app.jisuhuanqian.activity.certification;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.activity.certification.presenter.BankCertPresenter;
import com.melranix.app.jisuhuanqian.activity.certification.view.BankCertView;
import com.melranix.app.jisuhuanqian.bean.BankCardInfo;
import com.melranix.app.jisuhuanqian.bean.BankCertModel;
import com.melranix.app.jisuhuanqian.bean.BankInfo;
import com.melranix.app.jisuhuanqian.bean.ProvinceInfo;
import com.melranix.app.jisuhuanqian.bean.UserInfo;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;
import com.melranix.app.jisuhuanqian.config.UserManager;
import com.melranix.app.jisuhuanqian.widget.ChooseAreaDialog;

import java.util.List;

/**
 * Bank card: the holder's name and ID number come from the member info; the bank from its list,
 * the card number, its mobile and the opening bank's area through ChooseAreaDialog go to
 * commitBankCert. A card saved before fills the form.
 */
public class BankCertActivity extends BaseMvpActivity<BankCertView, BankCertPresenter>
        implements BankCertView, View.OnClickListener {

    private TextView mTvHolderName, mTvHolderIdNo, mTvBank, mTvArea;
    private EditText mEtCardNo, mEtMobile;
    /**
     * Both stay null until their replies arrive, and the pickers ignore taps until then.
     */
    private List<BankInfo> mBankList;
    private List<ProvinceInfo> mProvinceList;
    /**
     * Collects the holder, the bank and the area as they come; the typed fields are added on
     * commit.
     */
    private BankCertModel mModel = new BankCertModel();

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_bank_cert;
    }

    @Override
    protected void initView() {
        mTvHolderName = findViewById(R.id.tv_holder_name);
        mTvHolderIdNo = findViewById(R.id.tv_holder_id_no);
        mTvBank = findViewById(R.id.tv_bank);
        mTvArea = findViewById(R.id.tv_bank_area);
        mEtCardNo = findViewById(R.id.et_card_no);
        mEtMobile = findViewById(R.id.et_bank_mobile);
        mTvBank.setOnClickListener(this);
        mTvArea.setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        String token = UserManager.getInstance().getToken();
        // getMemberInfo shows the loading dialog; the first reply to come hides it.
        getPresenter().getMemberInfo(token);
        // The four replies can come in any order; each one fills a different part of mModel and
        // the form.
        getPresenter().getBankInfo();
        getPresenter().getProvinceArea();
        getPresenter().getMyBankCardInfo(token);
    }

    @Override
    protected BankCertPresenter setPresenter() {
        return new BankCertPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bank:
                // Taps that come before the bank list has arrived are ignored.
                if (mBankList == null) return;
                String[] names = new String[mBankList.size()];
                // Names are kept in list order, so the dialog's which index points to the same
                // BankInfo.
                for (int i = 0; i < names.length; i++) names[i] = mBankList.get(i).getName();
                new AlertDialog.Builder(this).setTitle("银行").setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id and the name both go into mModel, and the field shows the name,
                        // which commit checks is not empty.
                        mModel.setBankID(mBankList.get(which).getID());
                        mModel.setBankName(mBankList.get(which).getName());
                        mTvBank.setText(mModel.getBankName());
                    }
                }).show();
                break;
            case R.id.tv_bank_area:
                // Same guard as the bank picker, here for the province tree.
                if (mProvinceList == null) return;
                new ChooseAreaDialog.Builder(this, mProvinceList).setListener(new ChooseAreaDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(String result, int province, int city, int county, Dialog dialog) {
                        dialog.dismiss();
                        // The three area ids and the combined text go into mModel, and the text
                        // also fills the field that commit checks.
                        mModel.setProvinceID(province);
                        mModel.setCityID(city);
                        mModel.setDisID(county);
                        mModel.setAddress(result);
                        mTvArea.setText(result);
                    }
                }).build().show();
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    private void commit() {
        // Only text lengths are checked: the bank and area fields count as filled once a pick or a
        // bound card has set them.
        if (mTvBank.length() == 0 || mEtCardNo.length() == 0 || mEtMobile.length() == 0 || mTvArea.length() == 0) {
            Toast.makeText(this, "请完善银行卡信息", Toast.LENGTH_SHORT).show();
            return;
        }
        // The typed fields join mModel only here, after the check, so any edits made before commit
        // are taken.
        mModel.setBankNo(mEtCardNo.getText().toString());
        mModel.setMobile(mEtMobile.getText().toString());
        // The reply comes back in onCommitBankCertSucceed or onCommitBankCertFailed.
        getPresenter().commitBankCert(UserManager.getInstance().getToken(), mModel);
    }

    @Override
    public void onGetMemberInfoSucceed(UserInfo userInfo) {
        mModel.setName(userInfo.getTrueName());
        // The holder's true name is used for both the name and the open-bank name in mModel.
        mModel.setOpenBankName(userInfo.getTrueName());
        mModel.setCardno(userInfo.getCardNo());
        mTvHolderName.setText("持卡人：" + userInfo.getTrueName());
        mTvHolderIdNo.setText("身份证号：" + userInfo.getCardNo());
    }

    @Override
    public void onGetBankCardListSucceed(List<BankInfo> bankInfoList) {
        mBankList = bankInfoList;
    }

    @Override
    public void onGetProvinceAreaSucceed(List<ProvinceInfo> provinceInfoList) {
        mProvinceList = provinceInfoList;
    }

    @Override
    public void onGetMyBankCardInfoSucceed(BankCardInfo info) {
        // Called only when a card is bound; the server answers result 0 otherwise.
        mModel.setBankID(info.getBankID());
        mModel.setBankName(info.getBankName());
        mModel.setProvinceID(info.getProvinceID());
        mModel.setCityID(info.getCityID());
        mModel.setDisID(info.getDisID());
        // The names are joined with no separator: province A, city B and district C give "ABC".
        mModel.setAddress(info.getProName() + info.getCityName() + info.getDisName());
        mTvBank.setText(info.getBankName());
        // The card number and mobile go into the fields, not mModel; commit reads them from the
        // fields, just like typed values.
        mEtCardNo.setText(info.getBankNo());
        mEtMobile.setText(info.getMobile());
        mTvArea.setText(mModel.getAddress());
    }

    /**
     * The presenter passes the reply's data first and its message second.
     */
    @Override
    public void onCommitBankCertSucceed(String accountId, String message) {
        // accountId is not used; showTipsAndFinish receives the message.
        showTipsAndFinish("提示", message);
    }

    @Override
    public void onCommitBankCertFailed(String message) {
        // A failed commit leaves the form as it was filled, so it can be sent again.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
