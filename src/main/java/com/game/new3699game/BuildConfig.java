package com.game.new3699game;

public final class BuildConfig {
}
