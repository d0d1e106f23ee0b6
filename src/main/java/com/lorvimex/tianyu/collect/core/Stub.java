/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lorvimex.tianyu.collect.core;

class Stub {
}
