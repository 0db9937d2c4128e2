package com.mirario.pihat.circleprogress;

public final class BuildConfig {
}
