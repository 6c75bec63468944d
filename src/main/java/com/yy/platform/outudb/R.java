package com.yy.platform.outudb;

public final class R {
  private R() {
  }
}
