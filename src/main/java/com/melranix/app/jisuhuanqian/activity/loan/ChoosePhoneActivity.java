/*
 * Lets the user pick a phone model, its condition, color, memory, network type and purchase
 * channel, plus an optional warranty flag, and then opens PhonePriceActivity with the chosen
 * model. initData asks the presenter for six lists. Each list arrives in its own callback and
 * fills one RadioGroup, and every button's id is set to the item's ID. toPhonePrice checks that
 * every group has a choice. It then maps each checked button id back onto the ProductModel and
 * builds the summary line of choices for the next screen.
 */
package com.melranix.app.jisuhuanqian.activity.loan;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.activity.loan.presenter.ChoosePhonePresenter;
import com.melranix.app.jisuhuanqian.activity.loan.view.ChoosePhoneView;
import com.melranix.app.jisuhuanqian.bean.ProductModel;
import com.melranix.app.jisuhuanqian.bean.product.ProductBuyChannel;
import com.melranix.app.jisuhuanqian.bean.product.ProductColor;
import com.melranix.app.jisuhuanqian.bean.product.ProductCondition;
import com.melranix.app.jisuhuanqian.bean.product.ProductMemoryCapacity;
import com.melranix.app.jisuhuanqian.bean.product.ProductNetworkType;
import com.melranix.app.jisuhuanqian.bean.product.ProductOption;
import com.melranix.app.jisuhuanqian.common.BaseMvpActivity;

import java.util.List;

/**
 * Choose a model and one option of each kind, then go to the price screen with them.
 */
public class ChoosePhoneActivity extends BaseMvpActivity<ChoosePhoneView, ChoosePhonePresenter> implements
        ChoosePhoneView {

    RadioGroup mRgModel, mRgCondition, mRgColor, mRgMemory, mRgNetwork, mRgChannel;
    CheckBox mCbWarranty;
    /**
     * Filled by onGetProductListSucceed; toPhonePrice looks the checked model up here by its ID.
     */
    private List<ProductModel> mProductList;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_choose_phone;
    }

    @Override
    protected void initView() {
        mRgModel = findViewById(R.id.rg_model);
        mRgCondition = findViewById(R.id.rg_condition);
        mRgColor = findViewById(R.id.rg_color);
        mRgMemory = findViewById(R.id.rg_memory);
        mRgNetwork = findViewById(R.id.rg_network);
        mRgChannel = findViewById(R.id.rg_channel);
        mCbWarranty = findViewById(R.id.cb_warranty);
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPhonePrice();
            }
        });
    }

    @Override
    protected void initData() {
        requestTranslucentStatusBar(Color.parseColor("#FFFFFF"), true);
        // Each request is answered in a separate callback, so the groups fill independently of one
        // another.
        getPresenter().getProductList();
        getPresenter().getProductConditionList();
        getPresenter().getProductColorList();
        getPresenter().getProductMemoryCapacityList();
        getPresenter().getProductNetworkTypeList();
        getPresenter().getProductBuyChannelList();
    }

    @Override
    protected ChoosePhonePresenter setPresenter() {
        return new ChoosePhonePresenter();
    }

    private void toPhonePrice() {
        RadioGroup[] groups = {mRgModel, mRgCondition, mRgColor, mRgMemory, mRgNetwork, mRgChannel};
        // Indexes match groups, so names[i] labels the toast for groups[i]; the first unchecked
        // group in this order stops the method.
        String[] names = {"机型", "成色", "颜色", "内存容量", "网络类型", "购买渠道"};
        StringBuilder choices = new StringBuilder();
        for (int i = 0; i < groups.length; i++) {
            String name = LoanUi.checkedName(groups[i]);
            if (name == null) {
                Toast.makeText(this, "请选择" + names[i], Toast.LENGTH_SHORT).show();
                return;
            }
            // The model (i = 0) is left out of the summary, and only the second and later option
            // names get a " / " prefix, so condition A, color B and memory C give "A / B / C".
            if (i > 0) choices.append(i > 1 ? " / " : "").append(name);
        }
        ProductModel model = null;
        for (ProductModel product : mProductList) {
            // Model buttons were added with the product ID as the view id, so the checked id
            // equals the chosen product's ID; if IDs repeat, the last match wins.
            if (product.getID() == mRgModel.getCheckedRadioButtonId()) model = product;
        }
        // Option buttons also carry the option's ID as their view id, so each checked id is stored
        // directly as that option's ID.
        model.setChengSeId(mRgCondition.getCheckedRadioButtonId());
        model.setYanSeId(mRgColor.getCheckedRadioButtonId());
        model.setRongLiangId(mRgMemory.getCheckedRadioButtonId());
        model.setWangLuoId(mRgNetwork.getCheckedRadioButtonId());
        model.setQuDaoId(mRgChannel.getCheckedRadioButtonId());
        model.setIsBaoXiu(mCbWarranty.isChecked() ? 1 : 0);
        if (mCbWarranty.isChecked()) choices.append(" / 在保修期内");
        // The model travels as the "product" extra. The summary goes as "choices", which
        // PhonePriceActivity shows in place of its placeholder text.
        startActivity(PhonePriceActivity.getIntent(this, model).putExtra("choices", choices.toString()));
    }

    @Override
    public void onGetProductListSucceed(List<ProductModel> productList) {
        mProductList = productList;
        for (ProductModel product : productList) {
            LoanUi.addOption(mRgModel, product.getID(), product.getModel());
        }
    }

    @Override
    public void onGetProductMemoryCapacityListSucceed(List<ProductMemoryCapacity> list) {
        addOptions(mRgMemory, list);
    }

    @Override
    public void onGetProductNetworkTypeListSucceed(List<ProductNetworkType> list) {
        addOptions(mRgNetwork, list);
    }

    @Override
    public void onGetProductColorListSucceed(List<ProductColor> list) {
        addOptions(mRgColor, list);
    }

    @Override
    public void onGetProductConditionListSucceed(List<ProductCondition> list) {
        addOptions(mRgCondition, list);
    }

    @Override
    public void onGetProductBuyChannelListSucceed(List<ProductBuyChannel> list) {
        addOptions(mRgChannel, list);
    }

    /**
     * Shared by the five option callbacks; any ProductOption list becomes buttons whose id is
     * getID() and whose text is getName().
     */
    private static void addOptions(RadioGroup group, List<? extends ProductOption> list) {
        for (ProductOption option : list) LoanUi.addOption(group, option.getID(), option.getName());
    }
}
