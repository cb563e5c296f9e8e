package com.melranix.app.jisuhuanqian.common;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melranix.app.R;
import com.melranix.app.common.widget.CustomDialog;
import com.melranix.app.jisuhuanqian.widget.GradientLoadingView;

/**
 * A screen with a presenter: it sets its layout, binds its views, attaches its presenter, then
 * sets up its views and loads its data. The presenter is detached when the screen goes.
 */
public abstract class BaseMvpActivity<V extends BaseView, P extends BasePresenter<V>> extends FragmentActivity {

    private P mPresenter;
    private Unbinder mUnbinder;
    private Dialog mLoadingDialog;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentLayoutRes());
        mUnbinder = ButterKnife.bind(this);
        mPresenter = setPresenter();
        mPresenter.attach((V) this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        mPresenter.detach();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        mUnbinder.unbind();
        super.onDestroy();
    }

    protected abstract int setContentLayoutRes();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract P setPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    /**
     * The screens' shared loading dialog and connection-failure handling; a screen that shows them
     * otherwise overrides these.
     */
    public void showLoading() {
        getDialog().show();
    }

    /**
     * Dismissed 100 ms later, so the loading animation shows at least briefly.
     */
    public void hideLoading() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDialog().dismiss();
            }
        }, 100);
    }

    /**
     * A connection failure offers no retry. Confirming closes the screen.
     */
    public void onNetworkConnectFailed() {
        hideLoading();
        showTipsAndFinish("连接失败", "连接网络失败");
    }

    /**
     * A single-button dialog whose confirm closes the screen.
     */
    protected void showTipsAndFinish(String title, String content) {
        new CustomDialog.Builder(this).setTitle(title)
                .setContent(content).setSingleBtn(true)
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                }).build()
                .show();
    }

    /**
     * The loading dialog, made once: the app's loading animation on a dimmed window.
     */
    public Dialog getDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this, R.style.CustomDialog);
            GradientLoadingView loadingView = new GradientLoadingView(this);
            int size = Math.round(60 * getResources().getDisplayMetrics().density);
            mLoadingDialog.setContentView(loadingView, new android.view.ViewGroup.LayoutParams(size, size));
            mLoadingDialog.setCancelable(false);
        }
        return mLoadingDialog;
    }

    /**
     * Colours the status bar; darkText asks for dark icons on a light bar where the platform can.
     */
    protected void requestTranslucentStatusBar(int color, boolean darkText) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = getWindow();
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = window.getDecorView().getSystemUiVisibility();
            flags = darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }
}
