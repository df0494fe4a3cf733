package com.teldefen.libertadores;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
