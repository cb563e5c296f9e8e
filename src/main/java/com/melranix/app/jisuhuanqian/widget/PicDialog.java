/*
 * Displays a remote picture in a centred dialog fragment that cannot be cancelled. Tapping the
 * picture opens its click URL in MyWebViewActivity, and a close icon dismisses it. newInstance
 * stores the title and both URLs in the arguments bundle, onCreateView binds the views with
 * ButterKnife and loads the picture, and onStart sizes and styles the window.
 */
package com.melranix.app.jisuhuanqian.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melranix.app.R;
import com.melranix.app.common.transform.GlideRoundTransform;
import com.melranix.app.jisuhuanqian.activity.MyWebViewActivity;


public class PicDialog extends DialogFragment {

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    private String clickUrl;
    private String title;

    /**
     * 创建实例
     * @param webTitle  标题
     * @param picUrl    图片地址
     * @param clickUrl  点图片之后跳转的地址
     */
    public static PicDialog newInstance(String webTitle,String picUrl,String clickUrl){
        Bundle bundle=new Bundle();
        bundle.putString("title",webTitle);
        bundle.putString("pic_url",picUrl);
        bundle.putString("click_url",clickUrl);
        PicDialog dialog=new PicDialog();
        dialog.setArguments(bundle);
        // Back presses and outside taps do not dismiss it, so the close icon and the picture tap
        // are the only ways out.
        dialog.setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be removed before the dialog gets its content, so this runs
        // before the layout is inflated and returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView =inflater.inflate(R.layout.dialog_pic,container,false);
        // Binding has to come before initData, which loads the image into ivPic.
        ButterKnife.bind(this,rootView);
        initData(getArguments());
        return rootView;
    }

    private void initData(Bundle arguments) {
        String picUrl = arguments.getString("pic_url");
        clickUrl = arguments.getString("click_url");
        title = arguments.getString("title");
        RequestOptions options=new RequestOptions();
        options.transform(new GlideRoundTransform(getContext(),5));
        Glide.with(getContext()).load(picUrl)
                .apply(options)
                .into(ivPic);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window=getDialog().getWindow();
        if (window!=null){
            // A WRAP_CONTENT width and a transparent window background leave only the layout's own
            // shape visible, centred on screen.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = params.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //透明

        }
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick(){
        dismiss();
    }
    @OnClick(R.id.iv_pic)
    public void onViewClick(){
        // The web page is started before the dialog is dismissed; title and clickUrl come from the
        // arguments read in initData.
        startActivity(MyWebViewActivity.getIntent(getContext(),title,clickUrl));
        dismiss();
    }
}
