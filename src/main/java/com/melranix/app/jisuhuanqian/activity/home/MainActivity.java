package com.melranix.app.jisuhuanqian.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.melranix.app.R;

/**
 * The launcher: HomeFragment and MineFragment under a two-tab bar (首页 / 我的). Each fragment is
 * added on its first tab tap and then only shown or hidden, so Home keeps its data.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    private static final String[] TAGS = {"home", "mine"};
    private TextView[] mTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_mine)};
        for (TextView tab : mTabs) tab.setOnClickListener(this);
        select(0);
    }

    @Override
    public void onClick(View v) {
        select(v == mTabs[0] ? 0 : 1);
    }

    private void select(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = fm.findFragmentByTag(TAGS[i]);
            if (i != index) {
                if (fragment != null) transaction.hide(fragment);
            } else if (fragment == null) {
                transaction.add(R.id.fl_content, i == 0 ? new HomeFragment() : new MineFragment(), TAGS[i]);
            } else {
                transaction.show(fragment);
            }
            mTabs[i].setTextColor(getResources().getColor(i == index ? R.color.colorPrimary : R.color.text_gray));
        }
        // Done at once, so a second tap finds the fragment the first one added.
        transaction.commitNow();
    }
}
