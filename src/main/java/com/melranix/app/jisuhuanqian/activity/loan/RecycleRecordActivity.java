/*
 * Lists the user's recycle orders in a ListView backed by an inner BaseAdapter over mRecords.
 * Records are fetched again in every onResume, while the tips and the popup picture are requested
 * once in initData. Tapping a row passes that LoanRecord to RecycleRecordDetailsActivity. The
 * adapter and the click handler read the same mRecords list, which the records callback refills in
 * place.
 */
package com.melranix.app.jisuhuanqian.activity.loan;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.activity.loan.presenter.RecycleRecordPresenter;
import com.melranix.app.jisuhuanqian.activity.loan.view.RecycleRecordView;
import com.melranix.app.jisuhuanqian.bean.LoanRecord;
import com.melranix.app.jisuhuanqian.bean.TipsBean;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;
import com.melranix.app.jisuhuanqian.config.UserManager;
import com.melranix.app.jisuhuanqian.tools.NumberTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The user's recycle orders; a tap opens the order's details. The popup picture shows on arrival.
 */
public class RecycleRecordActivity extends BaseMvpActivity<RecycleRecordView, RecycleRecordPresenter> implements
        RecycleRecordView {

    ListView mLvRecord;
    TextView mTvTips;
    /**
     * Shared by the adapter and the click listener; replaced in place rather than reassigned, so
     * the adapter always reads the current contents.
     */
    private final List<LoanRecord> mRecords = new ArrayList<>();
    private final RecordAdapter mAdapter = new RecordAdapter();

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_recycle_record;
    }

    @Override
    protected void initView() {
        mLvRecord = findViewById(R.id.lv_record);
        mTvTips = findViewById(R.id.tv_tips);
        // The ListView shows tv_empty whenever the adapter count is 0, such as before the first
        // load or for a user with no orders.
        mLvRecord.setEmptyView(findViewById(R.id.tv_empty));
        mLvRecord.setAdapter(mAdapter);
        mLvRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mRecords directly, which holds because the list has no
                // header rows.
                startActivity(new Intent(RecycleRecordActivity.this, RecycleRecordDetailsActivity.class)
                        .putExtra("record", mRecords.get(position)));
            }
        });
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        getPresenter().getTipsInfo();
        // Requested only once per creation, so returning from a details screen does not show the
        // popup again.
        getPresenter().getPopuIv();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded again on every return, so a cancelled or renewed order shows its new state.
        getPresenter().getLoanRecords(UserManager.getInstance().getToken());
    }

    @Override
    protected RecycleRecordPresenter setPresenter() {
        return new RecycleRecordPresenter();
    }

    @Override
    public void onGetLoanRecordsSucceed(List<LoanRecord> loanRecordList) {
        // Both record callbacks close the loading indicator, whether they succeed or fail.
        hideLoading();
        mRecords.clear();
        mRecords.addAll(loanRecordList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetLoanRecordsFailed(String msg) {
        hideLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetTipsInfoSucceed(TipsBean tipsBean) {
        mTvTips.setText(tipsBean.getCXQY() + "\n" + tipsBean.getOrderMsg());
    }

    @Override
    public void onGetPopuFinish(String msg) {
        try {
            // showPopu returns without showing anything unless result and IsShow are both 1; text
            // that is not valid JSON throws, and the error is only printed here.
            LoanUi.showPopu(this, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private class RecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mRecords.size();
        }

        @Override
        public Object getItem(int position) {
            return mRecords.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position; the record's own ID is not used.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are, and every text field is set again below, so no
            // stale values remain.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_record, parent, false);
            }
            LoanRecord record = mRecords.get(position);
            ((TextView) convertView.findViewById(R.id.tv_order_no)).setText("订单号：" + record.getLoanNo());
            ((TextView) convertView.findViewById(R.id.tv_status)).setText(LoanUi.statusName(record.getStatus()));
            ((TextView) convertView.findViewById(R.id.tv_model)).setText(record.getProductInfo());
            ((TextView) convertView.findViewById(R.id.tv_money)).setText("￥" + NumberTools.doubleTo2PointText(record.getApplyMoney()));
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(record.getApplyTime());
            return convertView;
        }
    }
}
