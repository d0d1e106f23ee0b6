/*
 * Empty final class with no fields or methods.
 */
package com.lorvimex.tianyu.fuse;

public final class ResourceIndex {
}
