package com.talravo.zdlmgame;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
