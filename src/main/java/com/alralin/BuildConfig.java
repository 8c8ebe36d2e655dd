package com.alralin;

public final class BuildConfig {
	
    public static final boolean DEBUG = false;
}
