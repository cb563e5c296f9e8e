/*
 * Loads the profile with the stored token and fills in mobile, nickname, the sex radios and the
 * avatar. Tapping the avatar opens a picker; the chosen image is copied to head.jpg in the cache
 * dir and uploaded, and a successful upload reloads the profile to show the new image. The
 * nickname is saved by its button and also stored in UserManager once the server accepts it. Each
 * sex radio click sends its value at once, and a failed sex update reloads the profile so the
 * radios go back to the server's value.
 */
package com.melranix.app.jisuhuanqian.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.activity.user.presenter.UserInfoPresenter;
import com.melranix.app.jisuhuanqian.activity.user.view.UserInfoView;
import com.melranix.app.jisuhuanqian.bean.UserInfo;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;
import com.melranix.app.jisuhuanqian.config.UserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The user's profile: avatar, mobile, nickname and sex. The avatar is picked from the gallery,
 * copied to the cache dir and uploaded; after each change the profile is loaded again.
 */
public class UserInfoActivity extends BaseMvpActivity<UserInfoView, UserInfoPresenter> implements
        UserInfoView, View.OnClickListener {

    /**
     * Request code that onActivityResult checks to recognise the picker's result.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    /**
     * Sex values as the server keeps them.
     */
    private static final int SEX_MALE = 1;
    private static final int SEX_FEMALE = 2;
    private ImageView mIvAvatar;
    private TextView mTvMobile;
    private EditText mEtNickname;
    private RadioButton mRbMale;
    private RadioButton mRbFemale;
    /**
     * The address of the avatar shown.
     */
    String mHeadImg = "";

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvMobile = findViewById(R.id.tv_mobile);
        mEtNickname = findViewById(R.id.et_nickname);
        mRbMale = findViewById(R.id.rb_male);
        mRbFemale = findViewById(R.id.rb_female);
        mIvAvatar.setOnClickListener(this);
        findViewById(R.id.tv_save_nickname).setOnClickListener(this);
        // Click listeners, not a checked-change listener, so showing the loaded sex sends nothing.
        mRbMale.setOnClickListener(this);
        mRbFemale.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        getPresenter().getUserInfo(token());
    }

    @Override
    protected UserInfoPresenter setPresenter() {
        return new UserInfoPresenter();
    }

    /**
     * The token is read from UserManager on every request rather than kept in a field.
     */
    private String token() {
        return UserManager.getInstance().getToken();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                        REQUEST_PICK_IMAGE);
                break;
            case R.id.tv_save_nickname:
                // The nickname goes as typed. UserManager is updated only after the server
                // confirms, in onUpdateNicknameSucceed.
                getPresenter().updateNickName(token(), mEtNickname.getText().toString());
                break;
            case R.id.rb_male:
                // A click fires even when this radio was already checked, so tapping the current
                // sex again sends the same value again.
                getPresenter().updateSex(token(), SEX_MALE);
                break;
            case R.id.rb_female:
                getPresenter().updateSex(token(), SEX_FEMALE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing result intent all stop here without
        // touching the cache file.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The picked content may live in another app; the upload needs a file of our own.
        File file = new File(getCacheDir(), "head.jpg");
        // Every pick overwrites the same cache file. Try-with-resources closes both streams even
        // when the copy throws.
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Each pass writes only the n bytes that read filled, so a 20000-byte image goes
            // through reads of 8192, 8192 and 3616 bytes.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failed copy shows a toast and skips the upload.
            Toast.makeText(this, "读取图片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The upload starts only after both streams are closed, so it sends the whole copied file.
        getPresenter().updateHeadImg(token(), file);
    }

    @Override
    public void onGetUserInfoSucceed(UserInfo userInfo) {
        mTvMobile.setText(userInfo.getMobile());
        mEtNickname.setText(userInfo.getNickName());
        // A sex value other than SEX_MALE or SEX_FEMALE leaves both radios unchecked.
        mRbMale.setChecked(userInfo.getSex() == SEX_MALE);
        mRbFemale.setChecked(userInfo.getSex() == SEX_FEMALE);
        mHeadImg = userInfo.getHeadImg();
        // The default avatar goes in as a Drawable: Glide's own loading of a resource id needs
        // the appcompat classes, which this app does not have.
        Drawable avatar = ContextCompat.getDrawable(this, R.mipmap.avatar);
        // The default avatar shows while the image loads and stays whenever the address fails to
        // load.
        Glide.with(this).load(mHeadImg).apply(new RequestOptions().placeholder(avatar).error(avatar))
                .into(mIvAvatar);
    }

    @Override
    public void onGetUserInfoFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdateNicknameSucceed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // The field is read again here, so UserManager stores whatever the field holds when the
        // reply arrives.
        UserManager.getInstance().saveNickName(mEtNickname.getText().toString());
    }

    @Override
    public void onUpdateNicknameFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdateHeadSucceed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // Reloading takes the new avatar address from the server instead of showing the local
        // copy.
        getPresenter().getUserInfo(token());
    }

    @Override
    public void onUpdateHeadFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdateSexSucceed(String message) {
        // No reload is needed here because the radios already show the value that was just
        // accepted.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdateSexFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // Reloading puts the radios back to the sex the server still holds after it rejected the
        // change.
        getPresenter().getUserInfo(token());
    }
}
