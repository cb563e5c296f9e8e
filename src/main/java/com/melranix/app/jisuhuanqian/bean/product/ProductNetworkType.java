package com.melranix.app.jisuhuanqian.bean.product;

/**
 * A 网络类型 option (getTermInfo).
 */
public class ProductNetworkType extends ProductOption {
}
