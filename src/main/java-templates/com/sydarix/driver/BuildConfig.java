package com.sydarix.driver;

/** Written by the build from pom.xml's properties. */
public final class BuildConfig {
    public static final String BUILD_TYPE = "${build.type}";
    public static final String SERVER_URL = "${server.url}";
}
