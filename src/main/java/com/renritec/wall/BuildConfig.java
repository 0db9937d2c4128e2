package com.renritec.wall;

public final class BuildConfig {
}
