package com.oppo.usbselection;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
