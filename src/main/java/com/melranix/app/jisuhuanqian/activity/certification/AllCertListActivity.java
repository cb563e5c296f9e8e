/*
 * Shows certification items in two lists, done and to-do, filled from the presenter's getCertInfo
 * reply. A tap routes by the item's code to a native screen, to a presenter request for a web
 * address, or to the auth SDK, whose task id goes back to the presenter. Coming back to this
 * screen calls getCertStatus, and its success reloads the lists. The "AliPay" page is opened for a
 * result so that the task id taken from its address can be submitted when it returns.
 */
package com.melranix.app.jisuhuanqian.activity.certification;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.melranix.app.R;

import com.melranix.app.jisuhuanqian.activity.MyWebViewActivity;
import com.melranix.app.jisuhuanqian.activity.certification.presenter.AllCertListPresenter;
import com.melranix.app.jisuhuanqian.activity.certification.view.AllCertListView;
import com.melranix.app.jisuhuanqian.bean.CertBean;
import com.melranix.app.jisuhuanqian.bean.CertState;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;
import com.melranix.app.jisuhuanqian.config.UserManager;

import java.util.ArrayList;
import java.util.List;

import stubs.authsdk.AuthSdk;

/**
 * 信用认证: the items done and the items still to do, as getCertInfo splits them. A tap opens the
 * item's own screen, its web page (carrier, Alipay) or the Taobao authorisation; coming back to
 * the list asks getCertStatus and, when it answers, reloads the list. The Alipay page is an
 * authorisation task whose id is the page address's "task" parameter: coming back from it hands
 * that id to addAliPayInfo.
 */
public class AllCertListActivity extends BaseMvpActivity<AllCertListView, AllCertListPresenter>
        implements AllCertListView, AdapterView.OnItemClickListener {

    /**
     * Request code that onActivityResult uses to recognise the return from the "AliPay" web page.
     */
    private static final int REQUEST_ALIPAY = 1;

    /**
     * Both adapters start with empty lists, so nothing is listed until the first getCertInfo
     * reply.
     */
    private CertAdapter mDoneAdapter = new CertAdapter();
    private CertAdapter mTodoAdapter = new CertAdapter();
    /**
     * The tapped item's name, the title of the web page its address opens.
     */
    private String mWebTitle;
    /**
     * Holds the "task" query parameter of the last "AliPay" address until that page returns; it is
     * null if the address has no such parameter.
     */
    private String mAliPayTaskId;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_all_cert_list;
    }

    @Override
    protected void initView() {
        ListView lvDone = findViewById(R.id.lv_cert_done);
        ListView lvTodo = findViewById(R.id.lv_cert_todo);
        lvDone.setAdapter(mDoneAdapter);
        lvTodo.setAdapter(mTodoAdapter);
        lvDone.setOnItemClickListener(this);
        lvTodo.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        // This is the initial load; later reloads come through onGetCertStateSucceed.
        getPresenter().getCertInfo(UserManager.getInstance().getToken());
    }

    @Override
    protected AllCertListPresenter setPresenter() {
        return new AllCertListPresenter();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the user comes back from a screen this one started, not on first
        // start, so the outcome of each certification screen is picked up.
        getPresenter().getCertStatus(UserManager.getInstance().getToken());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition goes through the adapter of the list that was tapped, so the cast to
        // CertBean holds for both lists.
        CertBean bean = (CertBean) parent.getItemAtPosition(position);
        final String token = UserManager.getInstance().getToken();
        // Stored for the web-address callbacks, which arrive later and use it as the page title.
        mWebTitle = bean.getName();
        // String.valueOf turns a null code into "null", which no case matches, so such a tap does
        // nothing instead of throwing.
        switch (String.valueOf(bean.getCode())) {
            case "TrueName":
            case "Card":
                startActivity(new Intent(this, IdCardCertActivity.class));
                break;
            case "MemberInfo":
                startActivity(new Intent(this, MemberInfoActivity.class));
                break;
            case "Address":
                startActivity(new Intent(this, SocialCertActivity.class));
                break;
            case "Bank":
                startActivity(new Intent(this, BankCertActivity.class));
                break;
            case "Mobile":
                // Shows loading while the presenter fetches the page address that
                // onGetMobileCertUrlSucceed receives.
                showLoading();
                getPresenter().getMobileCertUrl(token);
                break;
            case "AliPay":
                showLoading();
                getPresenter().getAliPayCertUrl();
                break;
            case "TaoBao":
                // On success the SDK reports a task id, which is sent with the token captured at
                // tap time; addTaoBaoInfo's success then rechecks the state.
                AuthSdk.start(AuthSdk.TAOBAO, UserManager.getInstance().getUid(), new AuthSdk.Callback() {
                    @Override
                    public void onSuccess(String taskId) {
                        getPresenter().addTaoBaoInfo(token, taskId);
                    }
                });
                break;
        }
    }

    @Override
    public void onGetCertListSucceed(List<CertBean> certList, List<CertBean> otherCertList) {
        // getCertInfo shows the loading dialog and leaves hiding it to the screen.
        hideLoading();
        // certList fills the done list and otherCertList the to-do list; setList replaces each
        // adapter's list and redraws it.
        mDoneAdapter.setList(certList);
        mTodoAdapter.setList(otherCertList);
    }

    @Override
    public void onGetCertListFailed(String message) {
        hideLoading();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetCertStateSucceed(CertState certState) {
        // The returned state is not used; a successful check only reloads both lists.
        getPresenter().getCertInfo(UserManager.getInstance().getToken());
    }

    @Override
    public void onGetCertStateFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetMobileCertUrlSucceed(String url) {
        // Opened as a plain activity; coming back triggers the state check in onRestart.
        startActivity(MyWebViewActivity.getIntent(this, mWebTitle, url));
    }

    @Override
    public void onGetAliPayCertUrlSucceed(String url) {
        // The id is taken before the page opens because the page returns no data: an address
        // ending in ?task=abc123 stores abc123.
        mAliPayTaskId = Uri.parse(url).getQueryParameter("task");
        startActivityForResult(MyWebViewActivity.getIntent(this, mWebTitle, url), REQUEST_ALIPAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, including leaving with back, so every return from the page
        // submits the stored task id.
        if (requestCode == REQUEST_ALIPAY) {
            getPresenter().addAliPayInfo(UserManager.getInstance().getToken(), mAliPayTaskId);
        }
    }

    @Override
    public void onAddTaoBaoInfoSucceed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        getPresenter().getCertStatus(UserManager.getInstance().getToken());
    }

    @Override
    public void onAddTaoBaoInfoFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAddAliPayInfoSucceed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        getPresenter().getCertStatus(UserManager.getInstance().getToken());
    }

    @Override
    public void onAddAliPayInfoFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * One row per item: its icon, its name and its state.
     */
    private class CertAdapter extends BaseAdapter {
        private List<CertBean> mList = new ArrayList<>();

        void setList(List<CertBean> list) {
            // Keeps the caller's list itself rather than a copy, then redraws the rows.
            mList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A row is inflated only when no recycled view is passed in; otherwise the old row
                // is refilled.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cert, parent, false);
            }
            // The state text is 已认证 (certified) when isCert is 1, otherwise 审核中 (under review)
            // when isTiJiao is 1, otherwise 去认证 (go certify).
            CertBean bean = mList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_cert_name)).setText(bean.getName());
            ((TextView) convertView.findViewById(R.id.tv_cert_state)).setText(bean.getIsCert() == 1
                    ? "已认证" : bean.getIsTiJiao() == 1 ? "审核中" : "去认证");
            // Glide is bound to the activity's lifecycle, and loading into a recycled row's
            // ImageView replaces any load still pending for it.
            Glide.with(AllCertListActivity.this).load(bean.getImgUrl())
                    .into((ImageView) convertView.findViewById(R.id.iv_cert_icon));
            return convertView;
        }
    }
}
