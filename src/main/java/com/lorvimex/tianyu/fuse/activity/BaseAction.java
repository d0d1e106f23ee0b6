/*
 * Abstract pair of begin and end hooks that each subclass implements.
 */
package com.lorvimex.tianyu.fuse.activity;

public abstract class BaseAction {
    public BaseAction(){}
    public abstract void begin();
    public abstract void end();
}
