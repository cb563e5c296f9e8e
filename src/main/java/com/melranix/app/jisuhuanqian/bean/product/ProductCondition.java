package com.melranix.app.jisuhuanqian.bean.product;

/**
 * A 成色 option (getTermInfo).
 */
public class ProductCondition extends ProductOption {
}
