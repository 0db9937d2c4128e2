/*
 * Helpers for an in-app web game: they check URLs for fixed payment and game fragments, choose a
 * member's display name and avatar with fallbacks, and build a signed game launch URL.
 * buildGameUrl reads the stored user id and calls the name and avatar helpers, so all three follow
 * the same fallback rules. Every method is static and holds no state of its own.
 */
package com.game.new3699game.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.game.new3699game.MyApp;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.MemberBean;
import com.xuexiang.xaop.util.MD5Utils;

public class OnlineGameUtils {
    /**
     * 判断是否包含支付相关URL
     */
    public static boolean isPaymentUrl(String url) {
        // Returns true when any of the four payment fragments appears anywhere in the URL; a count
        // above zero only means the fragment is present, and its position does not matter.
        return AlphabeticStringUtils.countOccurrences(url, "alipay.com/cashier/mobilepay") > 0
               || AlphabeticStringUtils.countOccurrences(url, "alipays://platformapi/startApp") > 0
               || AlphabeticStringUtils.countOccurrences(url, "wx.tenpay.com/cgi-bin/mmpayweb-bin") > 0
               || AlphabeticStringUtils.countOccurrences(url, "weixin://wap/pay") > 0;
    }

    /**
     * 获取显示用昵称
     */
    public static String getDisplayNickname(MemberBean mUserBean) {
        String userName = "3699游戏";
        if (mUserBean == null) {
            return "3699游戏";
        }
        // An empty custom nickname falls back to the WeChat nickname only when is_we_chat equals
        // 2; for any other value the default name is kept.
        if (TextUtils.isEmpty(mUserBean.getData().getNickname())) {
            if (mUserBean.getData().getIs_we_chat() == 2) {
                userName = mUserBean.getData().getWeChat_nickname();
            }
        } else {
            userName = mUserBean.getData().getNickname();
        }
        return userName;
    }

    /**
     * 判断是否允许的URL
     */
    public static boolean isAllowedUrl(String url) {
        // Covers every fragment that isPaymentUrl checks, plus the game, auth and about:blank
        // fragments, so any URL accepted by isPaymentUrl is also allowed here.
        return AlphabeticStringUtils.countOccurrences(url, "indexTemp/jfindex.html?")  > 0
               || AlphabeticStringUtils.countOccurrences(url, "www.shandw.com/mi/game") > 0
               || AlphabeticStringUtils.countOccurrences(url, "www.shandw.com/auth") > 0
               || AlphabeticStringUtils.countOccurrences(url, "alipay.com/cashier/mobilepay") > 0
               || AlphabeticStringUtils.countOccurrences(url, "alipays://platformapi/startApp") > 0
               || AlphabeticStringUtils.countOccurrences(url, "wx.tenpay.com/cgi-bin/mmpayweb-bin") > 0
               || AlphabeticStringUtils.countOccurrences(url, "weixin://wap/pay") > 0
               || AlphabeticStringUtils.countOccurrences(url, "about:blank") > 0;
    }

    /**
     * 构建游戏URL
     */
    public static String buildGameUrl(MemberBean mUserBean) {
        if (mUserBean == null) {
            return "";
        }

        // The open id comes from stored preferences under Constant.USER_ID and is empty if nothing
        // is stored, but the URL is still built.
        String openId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        // The same timestamp goes into both the signed string and the query, so the two always
        // match.
        String timestamp = DateUtils.toUnixSeconds(DateUtils.currentTimestamp());

        // The signed string uses raw, unencoded values in a fixed order, and reordering or
        // encoding them changes the MD5. Its phone field holds Constant.ONLINE_APP_KEY while the
        // query sends phone empty, so the key is part of the hash without being sent.
        String signParams = "channel=" + Constant.ONLINE_CHANNEL_ID +
                            "&openid=" + openId +
                            "&time=" + timestamp +
                            "&nick=" + getDisplayNickname(mUserBean) +
                            "&avatar=" + getAvatarUrl(mUserBean) +
                            "&sex=0" +
                            "&phone=" + Constant.ONLINE_APP_KEY;

        // Query values pass through Uri.encode, so a nickname such as "a b" is sent as "a%20b" but
        // hashed as "a b".
        return Constant.ONLINE_GAME_URL2 +
               "?channel=" + Constant.ONLINE_CHANNEL_ID +
               "&openid=" + Uri.encode(openId) +
               "&time=" + timestamp +
               "&nick=" + Uri.encode(getDisplayNickname(mUserBean)) +
               "&avatar=" + Uri.encode(getAvatarUrl(mUserBean)) +
               "&sex=0" +
               "&phone=" +
               "&sign=" + MD5Utils.encode(signParams) +
               "&sdw_simple=8&sdw_ld=1&unique=YOUR_UNIQUE_ID";
    }

    /**
     * 获取头像URL
     */
    public static String getAvatarUrl(MemberBean mUserBean) {
        String avatarUrl = "https://assets.example/default_icon.png";
        if (mUserBean == null) {
            return "https://assets.example/default_icon.png";
        }
        // Uses the same fallback as getDisplayNickname: the custom image first, then the WeChat
        // image when is_we_chat is 2, otherwise the default icon.
        if (TextUtils.isEmpty(mUserBean.getData().getUser_img())) {
            if (mUserBean.getData().getIs_we_chat() == 2) {
                avatarUrl = mUserBean.getData().getWeChat_img();
            }
        } else {
            avatarUrl = mUserBean.getData().getUser_img();
        }
        return avatarUrl;
    }
}
