/*
 * Takes a name and ID number, checks them with the server through the presenter, and starts the
 * face SDK only after that check passes. The face SDK's result goes back through the presenter for
 * a second check. The two steps share mName and mIdNo: commit sets them, and the success callback
 * reads them when the first reply arrives. Each failure shows the server's message and leaves the
 * form open for another try. Only the second success calls showTipsAndFinish.
 */
package com.melranix.app.jisuhuanqian.activity.certification;

import android.graphics.Color;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.activity.certification.presenter.IdCardCertPresenter;
import com.melranix.app.jisuhuanqian.activity.certification.view.IdCardCertView;
import com.melranix.app.jisuhuanqian.bean.FaceModel;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;
import com.melranix.app.jisuhuanqian.config.DataSPUtils;
import com.melranix.app.jisuhuanqian.config.UserManager;

import stubs.facesdk.FaceSdk;

/**
 * Real name and ID card: the name and ID number go to certTrueName; once that passes, the ID-card
 * and face check runs with the key the certification list saved, and its FaceModel goes to
 * IdCardCert.
 */
public class IdCardCertActivity extends BaseMvpActivity<IdCardCertView, IdCardCertPresenter>
        implements IdCardCertView {

    private EditText mEtName;
    private EditText mEtIdNo;
    private String mName;
    private String mIdNo;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_id_card_cert;
    }

    @Override
    protected void initView() {
        mEtName = findViewById(R.id.et_true_name);
        mEtIdNo = findViewById(R.id.et_id_no);
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
    }

    @Override
    protected IdCardCertPresenter setPresenter() {
        return new IdCardCertPresenter();
    }

    private void commit() {
        // Only emptiness is checked here; any other validation of the name or ID number is left to
        // the presenter's request.
        if (mEtName.length() == 0 || mEtIdNo.length() == 0) {
            Toast.makeText(this, "请填写姓名和身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Kept as typed now: the face check later reports these, not the fields as they are then.
        mName = mEtName.getText().toString();
        mIdNo = mEtIdNo.getText().toString();
        getPresenter().certTrueName(UserManager.getInstance().getToken(), mName, mIdNo);
    }

    @Override
    public void onTrueNameCertSucceed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // The callback runs whenever the SDK reports, and the token is read again at that moment
        // rather than reused from commit.
        FaceSdk.start(DataSPUtils.getIdCerKey(), mName, mIdNo, new FaceSdk.Callback() {
            @Override
            public void onResult(FaceModel model) {
                getPresenter().IdCardCert(UserManager.getInstance().getToken(), model);
            }
        });
    }

    @Override
    public void onTrueNameCertFailed(String message) {
        // The fields keep their text, so the user can correct them and commit again, which repeats
        // the name check from the start.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onIdCardCertSucceed(String message) {
        showTipsAndFinish("提示", message);
    }

    @Override
    public void onIdCardCertFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
