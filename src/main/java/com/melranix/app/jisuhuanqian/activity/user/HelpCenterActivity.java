/*
 * Shows one server page as HTML text above a list of FAQ titles. initData asks the presenter for
 * both, and each result comes back through its own callback: onGetSinglePageSucceed fills the text
 * view and onGetFAQSucceed builds the list. Neither callback depends on the other having run.
 * Tapping a row opens PageDialog with that item's title and contents.
 */
package com.melranix.app.jisuhuanqian.activity.user;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.activity.user.presenter.HelpCenterPresenter;
import com.melranix.app.jisuhuanqian.activity.user.view.HelpCenterView;
import com.melranix.app.jisuhuanqian.bean.HelpItem;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Help center: a page of text above the FAQ titles; tapping a title shows its answer.
 */
public class HelpCenterActivity extends BaseMvpActivity<HelpCenterView, HelpCenterPresenter> implements
        HelpCenterView {

    /**
     * The single page shown above the FAQ list: the valuation rules (手机估价协议).
     */
    private static final int HELP_PAGE_ID = 15;
    private TextView mTvPage;
    private ListView mLvHelp;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void initView() {
        mTvPage = findViewById(R.id.tv_page);
        mLvHelp = findViewById(R.id.lv_help);
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        getPresenter().getSinglePage(HELP_PAGE_ID);
        getPresenter().getFAQ();
    }

    @Override
    protected HelpCenterPresenter setPresenter() {
        return new HelpCenterPresenter();
    }

    @Override
    public void onGetFAQSucceed(final List<HelpItem> helpItems) {
        // Only titles go into the ArrayAdapter, while the listener keeps the full HelpItem list.
        // Titles are built in the same order with nothing skipped, so row n always maps to
        // helpItems.get(n).
        List<String> titles = new ArrayList<>();
        for (HelpItem item : helpItems) {
            titles.add(item.getTitle());
        }
        mLvHelp.setAdapter(new ArrayAdapter<>(this, R.layout.item_help, titles));
        mLvHelp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes helpItems directly. Any filtering or sorting of titles
                // would have to be applied to helpItems too, or taps would open the wrong answer.
                HelpItem item = helpItems.get(position);
                PageDialog.show(HelpCenterActivity.this, item.getTitle(), item.getContents());
            }
        });
    }

    @Override
    public void onGetFAQFailed(String message) {
        // A failure only shows a toast. The list stays empty, and the page text, which was
        // requested separately, is unaffected.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetSinglePageSucceed(String content) {
        // The content is parsed as HTML and shown as styled text rather than raw markup.
        mTvPage.setText(Html.fromHtml(content));
    }
}
