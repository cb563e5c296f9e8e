package com.melranix.app.jisuhuanqian.bean.product;

/**
 * A 购买渠道 option (getTermInfo).
 */
public class ProductBuyChannel extends ProductOption {
}
