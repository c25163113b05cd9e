package com.dalbeno;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
