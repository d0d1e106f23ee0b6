package com.lorvimex.tianyu.fuse.data.bean;

/**
 * payConfig is null until set, so callers need to check it.
 */
public class ProductBean extends BaseBean {

    private ProductIds payConfig;

    public void setPayConfig(ProductIds payConfig) {
        this.payConfig = payConfig;
    }

    public ProductIds getPayConfig() {
        return payConfig;
    }
}
