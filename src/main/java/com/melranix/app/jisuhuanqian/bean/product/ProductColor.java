package com.melranix.app.jisuhuanqian.bean.product;

/**
 * A 颜色 option (getTermInfo).
 */
public class ProductColor extends ProductOption {
}
