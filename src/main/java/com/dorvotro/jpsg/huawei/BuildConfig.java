package com.dorvotro.jpsg.huawei;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
