/*
 * Loads the user's messages with the stored token and lists them. When they arrive, the highest
 * message id is compared with the stored latest id, and the larger one is saved back to
 * UserManager before the list is shown. The list is drawn by an inline BaseAdapter over the
 * received list, and tv_empty takes its place when there are no rows.
 */
package com.melranix.app.jisuhuanqian.activity.user;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.activity.user.presenter.MyMessagePresenter;
import com.melranix.app.jisuhuanqian.activity.user.view.MyMessageView;
import com.melranix.app.jisuhuanqian.bean.MyMessage;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;
import com.melranix.app.jisuhuanqian.config.UserManager;

import java.util.List;

/**
 * The user's messages. Once they arrive the newest id is stored, so Home's unread dot clears.
 */
public class MyMessageActivity extends BaseMvpActivity<MyMessageView, MyMessagePresenter> implements
        MyMessageView {

    private ListView mLvMessage;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initView() {
        mLvMessage = findViewById(R.id.lv_message);
        // ListView shows tv_empty whenever the adapter has no rows, and also before any adapter is
        // set.
        mLvMessage.setEmptyView(findViewById(R.id.tv_empty));
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        getPresenter().getMyMessage(UserManager.getInstance().getToken());
    }

    @Override
    protected MyMessagePresenter setPresenter() {
        return new MyMessagePresenter();
    }

    @Override
    public void onGetMyMessageSucceed(final List<MyMessage> myMessageList) {
        // Starting from the stored id keeps the saved value from going down. With 12 stored and
        // messages 9 and 11, 12 is saved again; a message with id 15 saves 15.
        int latestId = UserManager.getInstance().getLatestMsgId();
        for (MyMessage message : myMessageList) {
            latestId = Math.max(latestId, message.getID());
        }
        // An empty list saves the stored id unchanged.
        UserManager.getInstance().saveLatestMsgId(latestId);
        mLvMessage.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return myMessageList.size();
            }

            @Override
            public Object getItem(int position) {
                return myMessageList.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Row ids are just positions, not message ids.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled row views are reused, so every field is set again below to avoid
                // showing text from an earlier row.
                View view = convertView != null ? convertView
                        : View.inflate(MyMessageActivity.this, R.layout.item_message, null);
                MyMessage message = myMessageList.get(position);
                ((TextView) view.findViewById(R.id.tv_title)).setText(message.getTitle());
                ((TextView) view.findViewById(R.id.tv_time)).setText(message.getAddDateTime());
                ((TextView) view.findViewById(R.id.tv_content)).setText(message.getContent());
                return view;
            }
        });
    }
}
