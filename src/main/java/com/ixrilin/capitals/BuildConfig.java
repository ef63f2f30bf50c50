package com.ixrilin.capitals;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
