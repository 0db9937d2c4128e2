package com.game.new3699game.utils;

import androidx.core.content.FileProvider;

/**
 * 自定义FileProvider
 */
public class XwFileProvider extends FileProvider {

}
