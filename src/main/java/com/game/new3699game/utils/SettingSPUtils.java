package com.game.new3699game.utils;

import com.xuexiang.xutil.data.BaseSPUtil;

/**
 * this is for hold some config data locally
 */
public class SettingSPUtils extends BaseSPUtil {
}
