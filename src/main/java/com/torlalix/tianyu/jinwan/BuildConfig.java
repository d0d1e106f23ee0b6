package com.torlalix.tianyu.jinwan;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
