/*
 * Builds two contact records from the relation picks and the typed names and mobiles. It then
 * saves them one request at a time, and a final request sends the whole list with the QQ and
 * WeChat text. The save callbacks drive the chain: mSaved counts confirmed saves and picks the
 * next contact, and commit rebuilds the list each time. A failure at any step ends the chain with
 * a toast, and committing again starts over from the first contact.
 */
package com.melranix.app.jisuhuanqian.activity.certification;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.activity.certification.presenter.SocialCertPresenter;
import com.melranix.app.jisuhuanqian.activity.certification.view.SocialCertView;
import com.melranix.app.jisuhuanqian.bean.RelationShip;
import com.melranix.app.jisuhuanqian.bean.SocialModel;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;
import com.melranix.app.jisuhuanqian.config.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Emergency contacts: a family and a social contact, each with its relation, name and mobile.
 * Each contact goes to saveSocialInfo in turn; after the last, saveSocialCert sends them all with
 * the QQ and WeChat ids.
 */
public class SocialCertActivity extends BaseMvpActivity<SocialCertView, SocialCertPresenter>
        implements SocialCertView, View.OnClickListener {

    private TextView mTvFamilyRelation, mTvSocialRelation;
    private EditText mEtFamilyName, mEtFamilyMobile, mEtSocialName, mEtSocialMobile, mEtQq, mEtWechat;
    /**
     * The lists come from the presenter. The single fields hold the chosen entries and stay null
     * until a pick, which commit checks.
     */
    private List<RelationShip> mFamilyRelations, mSocialRelations;
    private RelationShip mFamilyRelation, mSocialRelation;
    private List<SocialModel> mContacts = new ArrayList<>();
    /**
     * How many of mContacts the server has saved so far.
     */
    private int mSaved;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_social_cert;
    }

    @Override
    protected void initView() {
        mTvFamilyRelation = findViewById(R.id.tv_family_relation);
        mTvSocialRelation = findViewById(R.id.tv_social_relation);
        mEtFamilyName = findViewById(R.id.et_family_name);
        mEtFamilyMobile = findViewById(R.id.et_family_mobile);
        mEtSocialName = findViewById(R.id.et_social_name);
        mEtSocialMobile = findViewById(R.id.et_social_mobile);
        mEtQq = findViewById(R.id.et_qq);
        mEtWechat = findViewById(R.id.et_wechat);
        mTvFamilyRelation.setOnClickListener(this);
        mTvSocialRelation.setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        getPresenter().getFamilyRelationList();
        getPresenter().getSocialRelationList();
    }

    @Override
    protected SocialCertPresenter setPresenter() {
        return new SocialCertPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_family_relation:
                // pick returns without a dialog while the list is still loading, so the tap does
                // nothing.
                pick(mFamilyRelations, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mFamilyRelation = mFamilyRelations.get(which);
                        mTvFamilyRelation.setText(mFamilyRelation.getName());
                    }
                });
                break;
            case R.id.tv_social_relation:
                pick(mSocialRelations, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSocialRelation = mSocialRelations.get(which);
                        mTvSocialRelation.setText(mSocialRelation.getName());
                    }
                });
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    private void pick(List<RelationShip> relations, DialogInterface.OnClickListener listener) {
        if (relations == null) return;
        String[] names = new String[relations.size()];
        for (int i = 0; i < names.length; i++) names[i] = relations.get(i).getName();
        new AlertDialog.Builder(this).setTitle("与本人关系").setItems(names, listener).show();
    }

    private void commit() {
        // QQ and WeChat are not checked; they are sent as typed, even when empty.
        if (mFamilyRelation == null || mSocialRelation == null || mEtFamilyName.length() == 0
                || mEtFamilyMobile.length() == 0 || mEtSocialName.length() == 0 || mEtSocialMobile.length() == 0) {
            Toast.makeText(this, "请完善联系人信息", Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared so a repeat commit after a failure does not append more entries; the list holds
        // the family contact and then the social contact.
        mContacts.clear();
        mContacts.add(contact(mFamilyRelation, 3, "家庭联系人", mEtFamilyName, mEtFamilyMobile));
        mContacts.add(contact(mSocialRelation, 4, "社会联系人", mEtSocialName, mEtSocialMobile));
        // Restarting the count means a retry resends from the family contact, even one the server
        // had already saved.
        mSaved = 0;
        getPresenter().saveSocialInfo(UserManager.getInstance().getToken(), mContacts.get(0));
    }

    /**
     * propertyId is the relation list's own (3 family, 4 social), as the presenter asks for them.
     */
    private SocialModel contact(RelationShip relation, int propertyId, String kind, EditText name, EditText mobile) {
        SocialModel model = new SocialModel();
        model.setPropertyID(propertyId);
        // The relation's own id and its name both go in, next to the fixed kind label.
        model.setProParamID(relation.getID());
        model.setProRelation(kind);
        model.setParamRelation(relation.getName());
        model.setName(name.getText().toString());
        model.setMobile(mobile.getText().toString());
        return model;
    }

    @Override
    public void onGetFamilyRelationListSucceed(List<RelationShip> relationShipList) {
        mFamilyRelations = relationShipList;
    }

    @Override
    public void onGetSocialRelationListSucceed(List<RelationShip> relationShipList) {
        mSocialRelations = relationShipList;
    }

    @Override
    public void onSaveSocialInfoSucceed(String message) {
        // The loading dialog stays up through the chain; saveSocialCert's reply hides it.
        mSaved++;
        String token = UserManager.getInstance().getToken();
        // With two contacts: commit sends index 0. The first success makes mSaved 1, below 2, so
        // index 1 goes out. The second success makes it 2, and saveSocialCert follows.
        if (mSaved < mContacts.size()) {
            getPresenter().saveSocialInfo(token, mContacts.get(mSaved));
        } else {
            // The same mContacts list goes to the final request. QQ and WeChat are read only now,
            // so edits made during the chain are included.
            getPresenter().saveSocialCert(token, mContacts, mEtQq.getText().toString(),
                    mEtWechat.getText().toString());
        }
    }

    @Override
    public void onSaveSocialInfoFailed(String message) {
        // mSaved stays where the chain stopped, but the next commit resets it, so nothing resumes
        // mid-chain.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveSocialCertSucceed(String message) {
        showTipsAndFinish("提示", message);
    }

    @Override
    public void onSaveSocialCertFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
