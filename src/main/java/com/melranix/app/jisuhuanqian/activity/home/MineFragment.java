/*
 * Shows the user's "mine" page: a name or masked phone line, avatar, app version and a menu list,
 * each row opening another screen. On creation a local broadcast receiver is registered; once the
 * activity exists the views are bound and filled from locally stored login state. Each onResume
 * then asks MinePresenter for fresh user info with the stored token, and the presenter answers
 * through the MineView callbacks. A success updates the name, the saved nickname and the avatar; a
 * failure logs the user out. The receiver is unregistered and the presenter detached in onDestroy.
 */
package com.melranix.app.jisuhuanqian.activity.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melranix.app.R;
import com.melranix.app.common.base.NestedListView;
import com.melranix.app.common.utils.AppUtils;
import com.melranix.app.common.widget.CustomDialog;
import com.melranix.app.jisuhuanqian.MyApplication;
import com.melranix.app.jisuhuanqian.activity.SettingActivity;
import com.melranix.app.jisuhuanqian.activity.certification.AllCertListActivity;
import com.melranix.app.jisuhuanqian.activity.home.presenter.MinePresenter;
import com.melranix.app.jisuhuanqian.activity.home.view.MineView;
import com.melranix.app.jisuhuanqian.activity.loan.RecycleRecordActivity;
import com.melranix.app.jisuhuanqian.activity.user.FeedbackActivity;
import com.melranix.app.jisuhuanqian.activity.user.HelpCenterActivity;
import com.melranix.app.jisuhuanqian.activity.user.LoginActivity;
import com.melranix.app.jisuhuanqian.activity.user.UserInfoActivity;
import com.melranix.app.jisuhuanqian.bean.UserInfo;
import com.melranix.app.jisuhuanqian.config.UserManager;

/**
 * 我的fragment
 */
public class MineFragment extends Fragment implements AdapterView.OnItemClickListener, MineView {

    @BindView(R.id.iv_setting)
    ImageView mIvSetting;
    /**
     * Titles and icons are parallel arrays read with the same index, so both must keep the same
     * length and order; the adapter and onItemClick both assume this order.
     */
    private String[] mMenuTitles = {"我的资料", "回收记录", "信用认证", "帮助中心", "意见反馈"};
    private int[] mMenuIcons = {R.mipmap.m1, R.mipmap.m2, R.mipmap.m3, R.mipmap.m4, R.mipmap.m5};
    public static final String ACTION_LOGIN_SUCCEED = "login_succeed";
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives as long as the fragment,
     * not just its view.
     */
    private LoginSucceedReceiver mReceiver;
    /**
     * Assigned in initData; onResume and doLogin read it, which works because onActivityCreated
     * runs before onResume.
     */
    private UserManager mUserManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than with the view, so a login broadcast is still received while
        // the view is being recreated.
        registerSucceedReceiver();
    }

    private void registerSucceedReceiver() {
        mReceiver = new LoginSucceedReceiver();
        IntentFilter filter = new IntentFilter(ACTION_LOGIN_SUCCEED);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, filter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    //回调
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The @BindView fields stay null until this call, so nothing may touch them before
        // onActivityCreated.
        ButterKnife.bind(this, getView());
        initData();
    }

    private void initData() {
        //操作项
        mLvOperate.setAdapter(new OperateMenuAdapter());
        mLvOperate.setOnItemClickListener(this);

        mUserManager = UserManager.getInstance();
        if (mUserManager.isLogin()) {
            //从本地加载
            mTvUserName.setText(mUserManager.getNickName());
        } else {
            //用户没登录
            mTvUserName.setText("点击登录");
        }
        //版本号
        mTvAppVersion.setText("- 软件版本:" + AppUtils.getVersionName(getActivity()) + " -");
    }

    /**
     * 回到页面的时候，从网络同步用户信息
     */
    @Override
    public void onResume() {
        super.onResume();
        updateUserInfoFromServer();
    }

    /**
     * The presenter is created and attached only on the first logged-in resume and then reused;
     * every later resume sends a new request with the current token.
     */
    private void updateUserInfoFromServer() {
        if (mUserManager.isLogin()) { //登陆状态才显示
            if (mMinePresenter == null) {
                mMinePresenter = new MinePresenter();
                mMinePresenter.attach(this);
            }
            mMinePresenter.getUserInfo(UserManager.getInstance().getToken());
        } else {
            mTvUserName.setText("点击登录");
        }
    }

    /**
     * Avatar and name share this handler; when already logged in a tap does nothing.
     */
    @OnClick({R.id.iv_mine_avatar, R.id.tv_username})
    public void doLogin() {
        if (!mUserManager.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    private class OperateMenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One row more than there are titles: 5 titles give 6 rows, the extra one being the
            // spacer at position 3.
            return mMenuTitles.length + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            Holder holder;
            // Rows are recycled: a new row is inflated only without a convertView, and its child
            // views are cached in a Holder tag to avoid repeated lookups.
            if (convertView == null) {
                view = View.inflate(getActivity(), R.layout.item_my_operate, null);

                holder = new Holder();
                holder.mTitle = view.findViewById(R.id.tv_title);
                holder.mIcon = view.findViewById(R.id.iv_icon);
                holder.mBlock = view.findViewById(R.id.v_block);
                holder.mLine = view.findViewById(R.id.v_line);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (Holder) view.getTag();
            }
            // Row 3 is a blank spacer block; every part of the row is toggled on both branches
            // because a recycled row may have been either kind.
            if (position == 3) {
                //占位方块
                holder.mIcon.setVisibility(View.GONE);
                holder.mTitle.setVisibility(View.GONE);
                holder.mLine.setVisibility(View.GONE);
                holder.mBlock.setVisibility(View.VISIBLE);
            } else {
                //除了占位方块的其他position
                if (position > 3) {
                    position--;
                }
                holder.mBlock.setVisibility(View.GONE);
                holder.mIcon.setVisibility(View.VISIBLE);
                holder.mTitle.setVisibility(View.VISIBLE);
                holder.mLine.setVisibility(View.VISIBLE);

                holder.mTitle.setText(mMenuTitles[position]);
                holder.mIcon.setImageResource(mMenuIcons[position]);
            }
            return view;
        }

        private class Holder {
            TextView mTitle;
            ImageView mIcon;
            View mLine, mBlock;
        }
    }

    /**
     * 进入设置
     */
    @OnClick(R.id.iv_setting)
    public void gotoSetting(View view) {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    /**
     * Positions are adapter rows including the spacer, so 4 is help center and 5 is feedback; row
     * 3 has no case.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //帮助中心无需登录
        if (position != 4 && !UserManager.getInstance().isLogin()) {
            //未登录,首先提示
            new CustomDialog.Builder(getActivity())
                    .setTitle("需要登录")
                    .setContent("您尚未登录，现在是否立即登录？")
                    .setListener(new CustomDialog.OnButtonClickListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).build().show();
            return;
        }
        //下面是已经登陆的情况
        switch (position) {
            case 0:
                //我的资料
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case 1:
                //回收记录
                startActivity(new Intent(getActivity(), RecycleRecordActivity.class));
                break;
            case 2:
                //信用认证
                startActivity(new Intent(getActivity(), AllCertListActivity.class));
                break;
            case 4:
                //帮助中心
                startActivity(new Intent(getActivity(), HelpCenterActivity.class));
                break;
            case 5:
                //意见反馈
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
        }
    }

    /**
     * Sets the name line to the stored uid when a login broadcast arrives.
     */
    private class LoginSucceedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            mTvUserName.setText(UserManager.getInstance().getUid());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same LocalBroadcastManager used in registerSucceedReceiver.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        // A user info reply still under way is dropped, so it never reaches the gone fragment.
        if (mMinePresenter != null) {
            mMinePresenter.detach();
        }
    }

    /**
     * The loading and network-failure callbacks are left empty, so no spinner or error appears on
     * this page.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onNetworkConnectFailed() {

    }

    /**
     * Null until the first logged-in resume, hence the null check in onDestroy.
     */
    MinePresenter mMinePresenter;

    @Override
    public void onGetUserInfoSucceed(UserInfo info) {
        //显示手机号
        mTvUserName.setText(info.getMobile().substring(0, 3) + "****"
                + info.getMobile().substring(7, info.getMobile().length()));
        // Saving the nickname lets initData show it from local storage the next time the view is
        // built.
        mUserManager.saveNickName(info.getNickName());
        //显示头像
        Glide.with(this).load(info.getHeadImg())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.avatar)
                        .error(R.mipmap.avatar))
                .into(mIvAvatar);
    }

    /**
     * Any failure is handled as an expired token: the login is cleared and the login screen
     * opened, and the message is shown with the application context.
     */
    @Override
    public void onGetUserInfoFailed(String message) {
        //token过期获取不到用户信息
        UserManager.getInstance().clearLogin();
        startActivity(new Intent(getActivity(), LoginActivity.class));
        Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();

    }

    /**
     * Assigned by ButterKnife.bind in onActivityCreated.
     */
    @BindView(R.id.lv_operate)
    NestedListView mLvOperate;
    @BindView(R.id.iv_mine_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_username)
    TextView mTvUserName;
    @BindView(R.id.tv_version)
    TextView mTvAppVersion;
}
