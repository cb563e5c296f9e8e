package com.melranix.app.jisuhuanqian.bean.product;

/**
 * A 内存容量 option (getTermInfo).
 */
public class ProductMemoryCapacity extends ProductOption {
}
