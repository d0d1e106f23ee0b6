/*
 * Declares an empty package-private class with no members.
 */
package com.lorvimex.tianyu.fuse.pay.recharge;

class EmptyPayHolder {
}
