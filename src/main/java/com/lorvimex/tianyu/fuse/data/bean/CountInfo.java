package com.lorvimex.tianyu.fuse.data.bean;

/**
 * count and total are public as well as settable; both start at 0.
 */
public class CountInfo extends BaseBean {

    public int count;
    public int total;

    public void setCount(int count) {
        this.count = count;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCount() {
        return count;
    }

    public int getTotal() {
        return total;
    }
}
