package com.renritec.wall.constants;

import com.game.new3699game.R;

/**
 * Settings of the task wall: the developer id and secret in use, the title size and the default
 * back icon of the wall page.
 */
public class JhlConstants {
    public static String AppID = "";
    public static String AppSecret = "";
    public static float HOME_TITLE_SIZE = 0;
    public static final int PAGE_BACK_IMAGE = R.mipmap.back_arrow_white;
}
