package com.quavofen.chty.nearme.gamecenter;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
