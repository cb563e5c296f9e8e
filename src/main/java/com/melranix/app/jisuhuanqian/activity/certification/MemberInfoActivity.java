/*
 * Gathers a member profile from pick lists, an area dialog and free text, and submits it only once
 * every field is filled. The three reference lists are requested in initData and arrive through
 * separate callbacks. Until a list has arrived, tapping its field does nothing. Each pick writes
 * its id into the shared mUserModel at once, so a later pick for the same field replaces it.
 * commit then copies in the typed text and sends the model.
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
import com.melranix.app.jisuhuanqian.activity.certification.presenter.MemberInfoPresenter;
import com.melranix.app.jisuhuanqian.activity.certification.view.MemberInfoView;
import com.melranix.app.jisuhuanqian.bean.EducationInfo;
import com.melranix.app.jisuhuanqian.bean.ProfessionInfo;
import com.melranix.app.jisuhuanqian.bean.ProvinceInfo;
import com.melranix.app.jisuhuanqian.bean.UserModel;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;
import com.melranix.app.jisuhuanqian.config.UserManager;
import com.melranix.app.jisuhuanqian.widget.ChooseAreaDialog;

import java.util.List;

/**
 * Member info: education and profession from their lists, marriage, the home and work areas
 * through ChooseAreaDialog with their addresses, how long the user has lived at home (jjtime, which
 * the server asks for), the company's name and phone; all go to commitMemberInfo in one UserModel.
 */
public class MemberInfoActivity extends BaseMvpActivity<MemberInfoView, MemberInfoPresenter>
        implements MemberInfoView, View.OnClickListener {

    /**
     * Marriage is sent as the picked index, so this order is the order of values the server
     * receives: 0 for 未婚 through 3 for 丧偶.
     */
    private static final String[] MARRIAGES = {"未婚", "已婚", "离异", "丧偶"};
    /**
     * Unlike marriage, the live time is sent as the label text itself, so changing a label here
     * changes the value submitted.
     */
    private static final String[] LIVE_TIMES = {"半年以内", "半年至一年", "一至三年", "三年以上"};

    private TextView mTvEducation, mTvProfession, mTvMarriage, mTvHomeArea, mTvLiveTime, mTvWorkArea;
    private EditText mEtHomeAddress, mEtCompanyName, mEtCompanyPhone, mEtWorkAddress;
    private List<EducationInfo> mEducationList;
    private List<ProfessionInfo> mProfessionList;
    private List<ProvinceInfo> mProvinceList;
    /**
     * Collects the choices as they are made; the typed fields are added on commit.
     */
    private UserModel mUserModel = new UserModel();

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_member_info;
    }

    @Override
    protected void initView() {
        mTvEducation = findViewById(R.id.tv_education);
        mTvProfession = findViewById(R.id.tv_profession);
        mTvMarriage = findViewById(R.id.tv_marriage);
        mTvHomeArea = findViewById(R.id.tv_home_area);
        mTvLiveTime = findViewById(R.id.tv_live_time);
        mTvWorkArea = findViewById(R.id.tv_work_area);
        mEtHomeAddress = findViewById(R.id.et_home_address);
        mEtCompanyName = findViewById(R.id.et_company_name);
        mEtCompanyPhone = findViewById(R.id.et_company_phone);
        mEtWorkAddress = findViewById(R.id.et_work_address);
        // The commit button is looked up inline because no field holds it; every view in this
        // array shares the one onClick below.
        for (View v : new View[]{mTvEducation, mTvProfession, mTvMarriage, mTvHomeArea, mTvLiveTime, mTvWorkArea,
                findViewById(R.id.btn_commit)}) {
            v.setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        // The profession list shows the loading dialog and the first reply to come hides it.
        getPresenter().getProfessionInfoList();
        getPresenter().getXueLiInfo();
        getPresenter().getProvinceArea();
    }

    @Override
    protected MemberInfoPresenter setPresenter() {
        return new MemberInfoPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_education:
                // The list arrives asynchronously; until it does, the tap is ignored rather than
                // opening an empty dialog.
                if (mEducationList == null) return;
                String[] educations = new String[mEducationList.size()];
                // Names are copied in list order, so the dialog's which index maps straight back
                // to the same list entry.
                for (int i = 0; i < educations.length; i++) educations[i] = mEducationList.get(i).getName();
                pick("学历", educations, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The server id of the entry is stored, not its position; picking again
                        // overwrites it.
                        mUserModel.setEducationID(mEducationList.get(which).getID());
                        mTvEducation.setText(mEducationList.get(which).getName());
                    }
                });
                break;
            case R.id.tv_profession:
                if (mProfessionList == null) return;
                String[] professions = new String[mProfessionList.size()];
                for (int i = 0; i < professions.length; i++) professions[i] = mProfessionList.get(i).getName();
                pick("职业", professions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mUserModel.setOccupationID(mProfessionList.get(which).getID());
                        mTvProfession.setText(mProfessionList.get(which).getName());
                    }
                });
                break;
            case R.id.tv_marriage:
                pick("婚姻状况", MARRIAGES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which runs 0 to 3 here; for example, tapping 离异 stores 2.
                        mUserModel.setMarriage(which);
                        mTvMarriage.setText(MARRIAGES[which]);
                    }
                });
                break;
            case R.id.tv_live_time:
                pick("居住时长", LIVE_TIMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mUserModel.setJjtime(LIVE_TIMES[which]);
                        mTvLiveTime.setText(LIVE_TIMES[which]);
                    }
                });
                break;
            case R.id.tv_home_area:
            case R.id.tv_work_area:
                // Both area fields share one dialog flow; the boolean decides which set of
                // province, city and county ids gets written.
                chooseArea(v.getId() == R.id.tv_home_area);
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    private void pick(String title, String[] names, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setTitle(title).setItems(names, listener).show();
    }

    private void chooseArea(final boolean home) {
        // Without the province list the chooser cannot be built, so the tap is ignored.
        if (mProvinceList == null) return;
        new ChooseAreaDialog.Builder(this, mProvinceList).setListener(new ChooseAreaDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(String result, int province, int city, int county, Dialog dialog) {
                // The ids from the chooser go to the JT setters for the home area or the GZ
                // setters for the work area, and the chosen text becomes the field's label.
                dialog.dismiss();
                if (home) {
                    mUserModel.setJTProvinceID(province);
                    mUserModel.setJTCityID(city);
                    mUserModel.setJTDisID(county);
                    mTvHomeArea.setText(result);
                } else {
                    mUserModel.setGZProvinceID(province);
                    mUserModel.setGZCityID(city);
                    mUserModel.setGZDisID(county);
                    mTvWorkArea.setText(result);
                }
            }
        }).build().show();
    }

    private void commit() {
        // TextView is the common type, so the EditTexts sit in the same loop. A picked field
        // counts as filled because its label text was set when it was picked. Every field is
        // required, including the company phone and both addresses.
        for (TextView v : new TextView[]{mTvEducation, mTvProfession, mTvMarriage, mTvHomeArea,
                mEtHomeAddress, mTvLiveTime, mEtCompanyName, mEtCompanyPhone, mTvWorkArea, mEtWorkAddress}) {
            if (v.length() == 0) {
                Toast.makeText(this, "请完善个人信息", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The typed values are copied only now, so any edit made after the picks still reaches the
        // model; the picked ids were already set by the dialogs.
        mUserModel.setJTAddress(mEtHomeAddress.getText().toString());
        mUserModel.setCompanyName(mEtCompanyName.getText().toString());
        mUserModel.setCompanyMobile(mEtCompanyPhone.getText().toString());
        mUserModel.setGZAddress(mEtWorkAddress.getText().toString());
        // A failed commit leaves mUserModel as it is, so a retry sends the same picks with the
        // text as typed at that time.
        getPresenter().commitMemberInfo(mUserModel, UserManager.getInstance().getToken());
    }

    @Override
    public void onGetXueLiInfoSucceed(List<EducationInfo> educationList) {
        // Stored only; the education dialog reads it on the next tap.
        mEducationList = educationList;
    }

    @Override
    public void onGetZhiYeInfoSucceed(List<ProfessionInfo> professionList) {
        mProfessionList = professionList;
    }

    @Override
    public void onGetProvinceAreaSucceed(List<ProvinceInfo> provinceInfoList) {
        mProvinceList = provinceInfoList;
    }

    @Override
    public void onCommitSucceed(String message) {
        showTipsAndFinish("提示", message);
    }

    @Override
    public void onCommitFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCertSucceed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCertFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
