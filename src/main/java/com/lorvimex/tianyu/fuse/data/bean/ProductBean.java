package com.lorvimex.tianyu.fuse.data.bean;

/**
 * productIds is null until set, so callers need to check it.
 */
public class ProductBean extends BaseBean {

    private ProductIds productIds;

    public void setProductIds(ProductIds productIds) {
        this.productIds = productIds;
    }

    public ProductIds getProductIds() {
        return productIds;
    }
}
