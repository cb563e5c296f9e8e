/*
 * Callbacks that deliver the option lists for choosing a phone: products, then memory capacity,
 * network type, color, condition and buy channel. Each list arrives through its own method, so an
 * implementer fills each selector independently.
 */
package com.melranix.app.jisuhuanqian.activity.loan.view;

import com.melranix.app.jisuhuanqian.bean.ProductModel;
import com.melranix.app.jisuhuanqian.bean.product.ProductBuyChannel;
import com.melranix.app.jisuhuanqian.bean.product.ProductColor;
import com.melranix.app.jisuhuanqian.bean.product.ProductCondition;
import com.melranix.app.jisuhuanqian.bean.product.ProductMemoryCapacity;
import com.melranix.app.jisuhuanqian.bean.product.ProductNetworkType;
import com.melranix.app.jisuhuanqian.common.BaseView;

import java.util.List;

public interface ChoosePhoneView extends BaseView {
    /**
     * Only success callbacks are declared here; this interface gives an implementer no failure
     * method to report a failed list load.
     */
    void onGetProductListSucceed(List<ProductModel> productList);

    void onGetProductMemoryCapacityListSucceed(List<ProductMemoryCapacity> productMemoryCapacityList);

    void onGetProductNetworkTypeListSucceed(List<ProductNetworkType> productNetworkTypeList);

    void onGetProductColorListSucceed(List<ProductColor> productColorList);

    void onGetProductConditionListSucceed(List<ProductCondition> productConditionList);

    void onGetProductBuyChannelListSucceed(List<ProductBuyChannel> productBuyChannelList);
}
