/*
 * Drives the home screen: a banner image, a scrolling line of tips, a horizontal list of phone
 * models with prices, a message dot and the entry points for valuing a phone. HomePresenter makes
 * the requests and answers through the HomeView methods here. refreshData starts the banner and
 * tip requests, and the product list is fetched only after the banner has loaded. The message
 * icon, the valuation entries and product taps each require a login from UserManager. A flag set
 * on resume sends users who have an open application to their records instead. Network failures
 * show one retry dialog at a time.
 */
package com.melranix.app.jisuhuanqian.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dawei.okmaster.utils.DisplayUtil;
import com.melranix.app.R;
import com.melranix.app.common.base.BaseFragment;
import com.melranix.app.common.utils.AppUtils;
import com.melranix.app.common.widget.CustomDialog;
import com.melranix.app.jisuhuanqian.activity.home.presenter.HomePresenter;
import com.melranix.app.jisuhuanqian.activity.home.view.HomeView;
import com.melranix.app.jisuhuanqian.activity.loan.ChoosePhoneActivity;
import com.melranix.app.jisuhuanqian.activity.loan.PhonePriceActivity;
import com.melranix.app.jisuhuanqian.activity.loan.RecycleRecordActivity;
import com.melranix.app.jisuhuanqian.activity.user.MyMessageActivity;
import com.melranix.app.jisuhuanqian.activity.user.ServiceActivity;
import com.melranix.app.jisuhuanqian.bean.ProductModel;
import com.melranix.app.jisuhuanqian.bean.UpdateInfo;
import com.melranix.app.jisuhuanqian.config.Global;
import com.melranix.app.jisuhuanqian.config.UserManager;
import com.melranix.app.jisuhuanqian.service.ApkDownloadService;
import com.melranix.app.jisuhuanqian.widget.LooperTextView;
import com.melranix.app.jisuhuanqian.widget.UpdateDialog;

import java.util.List;

public class HomeFragment extends BaseFragment implements HomeView {

    @BindView(R.id.rv_product)
    RecyclerView mRvProduct;
    @BindView(R.id.iv_msg)
    ImageView mIvMsg;
    @BindView(R.id.iv_msg_point)
    View mVMsgPoint;

    /**
     * The model the user last picked: set to the first item when a list arrives, to a tapped item
     * before PhonePriceActivity opens, and from the "product" result extra.
     */
    ProductModel mProductModel;
    private HomePresenter mHomePresenter;
    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    @BindView(R.id.ll_loading)
    LinearLayout mLlLoading;
    /**
     * True only after the presenter reports an open application through onGetApplyLoanStatus;
     * cleared on every resume so it reflects the latest check.
     */
    private boolean mIsHasApplyRecord = false;
    @BindView(R.id.sr_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.loopv_show)
    LooperTextView mLooperTextView;
    /**
     * Keeps at most one connection-failure dialog on screen when several requests fail together;
     * it is reset only when the user chooses to retry.
     */
    private boolean mIsHasShowedFailDialog = false;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void initView() {
        // getView() must already return the inflated layout, so this runs after onCreateView; the
        // bound fields are null until then.
        ButterKnife.bind(this, getView());
        mIvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.getInstance().isLogin()) {
                    showLoginDialog();
                    return;
                }
                startActivity(new Intent(getActivity(), MyMessageActivity.class));
            }
        });
        // Pull to refresh repeats the banner and tip requests of the first load; the spinner is
        // stopped in onGetProductListSucceed.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter is created and attached here and detached in onDestroy; the calls in
        // onResume and refreshData need it to exist.
        mHomePresenter = new HomePresenter();
        mHomePresenter.attach(this);

        // The version check runs once per initData and not on pull to refresh.
        mHomePresenter.checkAppVersion();
        refreshData();
    }

    @Override
    public void onDestroy() {
        // Replies still under way are dropped, so none reaches the gone fragment.
        mHomePresenter.detach();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset before asking so that a record which has since closed no longer blocks a new
        // application; a logged-out user keeps false and sends no request.
        mIsHasApplyRecord = false;
        if (UserManager.getInstance().isLogin()) {
            mHomePresenter.getApplyLoanStatus(UserManager.getInstance().getToken());
            mHomePresenter.checkTheLatestMessage(UserManager.getInstance().getToken());
        }
    }

    @OnClick(R.id.tv_evaluate)
    public void phonePrice() {
        toPinGu();
    }

    @OnClick(R.id.iv_service)
    public void openService() {
        startActivity(new Intent(getActivity(), ServiceActivity.class));
    }

    private void showLoginDialog() {
        Global.showLoginTipsDialog(getActivity());
    }

    @OnClick(R.id.ll_more)
    public void choosePhone() {
        toPinGu();
    }


    /**
     * Checks run in order: login first, then any open application, and only then the phone picker
     * opens. Both tv_evaluate and ll_more lead here.
     */
    private void toPinGu() {
        if (!UserManager.getInstance().isLogin()) {
            showLoginDialog();
            return;
        }
        if (mIsHasApplyRecord) {
            // Confirm dismisses the dialog and opens RecycleRecordActivity; cancel only dismisses
            // it and leaves the user on the home screen.
            Dialog dialog = new CustomDialog.Builder(getActivity())
                    .setTitle("请不要重复申请")
                    .setContent("您已经有正在申请的订单，是否立即查看？")
                    .setListener(new CustomDialog.OnButtonClickListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            startActivity(new Intent(getActivity(), RecycleRecordActivity.class));
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).build();
            dialog.show();
            return;
        }
        startActivity(new Intent(getActivity(), ChoosePhoneActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply is read for the chosen product under the "product" extra; any
        // other result leaves mProductModel as it was.
        if (resultCode == Activity.RESULT_OK) {
            mProductModel = (ProductModel) data.getSerializableExtra("product");
            updateProductDisplayInfo();
        }
    }

    private void updateProductDisplayInfo() {

    }


    private void refreshData() {
        mHomePresenter.getBanner();
        mHomePresenter.getLunBoInfo();
    }

    @Override
    public void onGetBannerSucceed(String bannerUrl) {
        // home_bg is shown while the banner loads and also if its URL fails to load.
        Glide.with(this).load(bannerUrl)
                .apply(new RequestOptions().placeholder(R.mipmap.home_bg)
                        .error(R.mipmap.home_bg)).into(mIvBanner);
        // This is the path by which the list is fetched here, so a failed banner request does not
        // refresh the list.
        mHomePresenter.getProductList();//Banner获取到之后再刷新机型列表
    }

    @Override
    public void onGetProductListSucceed(List<ProductModel> pList) {
        // The first model in the list becomes the default selection.
        mProductModel = pList.get(0);
        mRefreshLayout.setRefreshing(false);
        // Each result builds a fresh adapter and a horizontal, non-reversed layout manager, which
        // replace the earlier list.
        mRvProduct.setAdapter(new PAdapter(getActivity(), pList));
        mRvProduct.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                false) {
        });
    }

    @Override
    public void onGetApplyLoanStatus() {
        // Only ever sets the flag to true; onResume does the clearing.
        mIsHasApplyRecord = true;
    }

    @Override
    public void onCheckedNewVersion(final UpdateInfo updateInfo) {
        if (updateInfo == null) return;
        String currentVersionName = AppUtils.getVersionName(getActivity());
        // Versions are compared part by part as integers, a missing part counting as 0. For
        // example, local "1.0.0" against server "1.1" compares 0 with 1, so the dialog is shown.
        // A part that is not a number makes parseInt throw NumberFormatException.
        String[] currentParts = currentVersionName.split("\\.");
        String[] serviceParts = updateInfo.getVerSionNO().split("\\.");
        int compare = 0;
        for (int i = 0; compare == 0 && i < Math.max(currentParts.length, serviceParts.length); i++) {
            compare = Integer.compare(i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0,
                    i < serviceParts.length ? Integer.parseInt(serviceParts[i]) : 0);
        }
        // An equal or newer local version shows no dialog. For example, local "1.2" against server
        // "1.10" compares 2 with 10 and gives a negative result, so the update is offered.
        if (compare >= 0) return;

        // The title appends the server's version string, and the body shows the server's contents
        // text.
        Dialog dialog = new UpdateDialog.Builder(getActivity())
                .setTitle("发现新版本" + updateInfo.getVerSionNO())
                .setContent(updateInfo.getContents())
                .setSingleBtn(updateInfo.isMustUpdate())
                .setListener(new UpdateDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // For a forced update the dialog stays open while ApkDownloadService downloads
                        // the package, and it cannot be cancelled, so the user cannot get past it.
                        if (!updateInfo.isMustUpdate()) {
                            dialog.dismiss();
                        }
                        ApkDownloadService.startDownload(getActivity(), updateInfo.getAddr());
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build();
        dialog.setCancelable(!updateInfo.isMustUpdate());
        dialog.show();

    }

    @Override
    public void onCheckedTheLatestMessage(int msgId) {
        // The dot marks a message not yet seen. A stored id of 5 against a server id of 7 shows
        // it, and equal ids hide it. Any difference shows it, a lower server id included.
        if (UserManager.getInstance().getLatestMsgId() != msgId)
            mVMsgPoint.setVisibility(View.VISIBLE);
        else
            mVMsgPoint.setVisibility(View.GONE);
    }

    @Override
    public void onGetLunBoInfoSucceed(List<String> list) {
        // The tip lines go to LooperTextView as they are.
        mLooperTextView.setTipList(list);
    }

    private void openSystemBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }


    @Override
    public void showLoading() {
        mLlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        //延迟隐藏，保证mLlLoading动画至少显示一个周期
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLlLoading.setVisibility(View.GONE);
            }
        }, 100);
    }

    @Override
    public void onNetworkConnectFailed() {
        // Loading is hidden even when the failure dialog is already showing.
        hideLoading();
        if (mIsHasShowedFailDialog) return;
        mIsHasShowedFailDialog = true;
        Dialog dialog = new CustomDialog.Builder(getActivity())
                .setTitle("连接失败")
                .setContent("获取首页数据失败，是否刷新页面?")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // Cleared before refreshing so that a failure of the retried requests can
                        // show the dialog again.
                        mIsHasShowedFailDialog = false;
                        dialog.dismiss();
                        refreshData();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                        // Cancelling finishes the host activity, which closes the home screen.
                        getActivity().finish();
                    }
                }).build();
        // Back and outside touches cannot close it, so the user must either retry or leave.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 机型适配器
     */
    class PAdapter extends RecyclerView.Adapter<PAdapter.Holder> {

        private Context mContext;
        private List<ProductModel> mPList;

        public PAdapter(Context context, List<ProductModel> pList) {
            mContext = context;
            mPList = pList;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(mContext).
                    inflate(R.layout.item_home_product, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final ProductModel product = mPList.get(position);
            holder.mTvPhoneName.setText(product.getModel());
            holder.mTvPhonePrice.setText("￥" + product.getMoney());
            // Each side is a third of the screen width. For example, 1080 px gives a 360 by 360
            // image, so about three items fit across the horizontal list.
            holder.mIvPhone.getLayoutParams().width = DisplayUtil.getScreenWidth(mContext) / 3;
            holder.mIvPhone.getLayoutParams().height = DisplayUtil.getScreenWidth(mContext) / 3;
            Glide.with(getActivity()).load(product.getImgUrl()).into(holder.mIvPhone);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same checks in the same order as toPinGu, but passing them opens
                    // PhonePriceActivity for this model instead of the phone picker.
                    if (!UserManager.getInstance().isLogin()) {
                        showLoginDialog();
                        return;
                    }
                    if (mIsHasApplyRecord) {
                        Dialog dialog = new CustomDialog.Builder(getActivity())
                                .setTitle("请不要重复申请")
                                .setContent("您已经有正在申请的订单，是否立即查看？")
                                .setListener(new CustomDialog.OnButtonClickListener() {
                                    @Override
                                    public void onConfirm(Dialog dialog) {
                                        dialog.dismiss();
                                        startActivity(new Intent(getActivity(), RecycleRecordActivity.class));
                                    }

                                    @Override
                                    public void onCancel(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).build();
                        dialog.show();
                        return;
                    }
                    // Records the tapped model so that it also becomes the fragment's current
                    // selection.
                    mProductModel = product;
                    startActivity(PhonePriceActivity.getIntent(getActivity(), mProductModel));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPList.size();
        }

        public class Holder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_phone)
            ImageView mIvPhone;
            @BindView(R.id.tv_phone_name)
            TextView mTvPhoneName;
            @BindView(R.id.tv_phone_price)
            TextView mTvPhonePrice;

            public Holder(View itemView) {
                super(itemView);
                // Binds this row's three views as soon as the holder is built, so onBindViewHolder
                // can use them.
                ButterKnife.bind(this, itemView);
            }

        }
    }
}
