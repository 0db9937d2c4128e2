/*
 * Holds the settings for the aggregate wall pages: title bar look, page type, ids, page URLs and
 * layout flags. It carries them between Android components as a Parcelable. Callers normally
 * create it through the nested Builder, which starts from a required appSign plus preset colors,
 * back icon and page URLs, and whose build() copies every builder field into a fresh instance. The
 * instance is written by writeToParcel and rebuilt by CREATOR through the Parcel constructor, so
 * those two must handle the same fields in the same order.
 */
package com.renritec.wall.helper;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.renritec.wall.constants.JhlConstants;

/**
 * 聚合墙 配置
 */

public class JhlPageConfig implements Parcelable {
    /**
     * These are the page type values held in pageType. A fresh config and a fresh Builder both
     * start at 0, which is PAGE_AD_LIST. Nothing in this class checks that a value set later is
     * one of these four.
     */
    public static final int PAGE_AD_LIST = 0;
    public static final int PAGE_AD_DETAIL = 1;
    public static final int PAGE_AD_STRATEGY = 2;
    public static final int PAGE_AD_ACTIVITY = 3;

    /**
     * Only the two title flags are set here; every other field keeps its Java default (null
     * strings, 0 ints, false flags). So unlike Builder.build(), this constructor leaves the colors
     * and page URLs null.
     */
    public JhlPageConfig() {
        showTitle = true;
        needPaddingTitle = false;
    }

    /**
     * 页面类型
     */
    private int pageType;

    /**
     * Returns the constant 0 whatever the instance holds.
     */
    public static int getPageAdList() {
        return PAGE_AD_LIST;
    }

    /**
     * 广告位id
     */
    private String appSign;

    /**
     * 广告墙标题
     */
    private String actionBarTitle;
    /**
     * 标题 颜色
     */
    private String actionBarTitleColor;
    /**
     * 标题 栏背景 颜色
     */
    private String actionBarBgColor;
    /**
     * 广告主ID
     */
    private String advertID;
    /**
     * MSA oaid
     */
    private String msaOAID;
    /**
     * 另组合OAID
     */
    private String cnOAID;

    /**
     * 返回 到按钮 资源ID
     */
    @DrawableRes
    private int actionBarBackImageRes;

    /**
     * 关闭按钮 资源ID
     */
    private int actionBarCloseImageRes;
    /**
     * 活动url
     */
    private String activityUrl;
    /**
     * 全部攻略url
     */
    private String strategyUrl;
    /**
     * 试玩详情页地址
     */

    private String detailUrl;
    /**
     * 首页列表请求URL
     */
    private String homeListUrl;
    /**
     * 直接打开指定页面
     */
    private boolean openNow;

    /**
     * 直接打开指定页面 的 链接
     */
    private String openLink;

    /**
     * 隐藏 底部的 tab
     */
    private boolean noBottomTab;
    /**
     * 页面中 显示 浮动 聚合墙按钮
     */
    private boolean showFloatMenu;

    /**
     * 是否显示标题
     */
    private boolean showTitle;
    /**
     * 是否要 标题 padding
     */
    private boolean needPaddingTitle;

    /**
     * Returns the flag set by setShowFloatMenu or the Builder; unlike the other accessors it has
     * no "is" or "get" prefix.
     */
    public boolean showFloatMenu() {
        return showFloatMenu;
    }

    public int getActionBarBackImageRes() {
        return actionBarBackImageRes;
    }

    public String getActionBarBgColor() {
        return actionBarBgColor;
    }

    public int getActionBarCloseImageRes() {
        return actionBarCloseImageRes;
    }

    public String getActionBarTitle() {
        return actionBarTitle;
    }

    public String getActionBarTitleColor() {
        return actionBarTitleColor;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getAdvertID() {
        return advertID;
    }

    public String getAppSign() {
        return appSign;
    }

    public String getCnOAID() {
        return cnOAID;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getHomeListUrl() {
        return homeListUrl;
    }

    public String getMsaOAID() {
        return msaOAID;
    }

    public String getOpenLink() {
        return openLink;
    }

    public int getPageType() {
        return pageType;
    }

    public String getStrategyUrl() {
        return strategyUrl;
    }

    public boolean isNeedPaddingTitle() {
        return needPaddingTitle;
    }

    public boolean isNoBottomTab() {
        return noBottomTab;
    }

    public boolean isOpenNow() {
        return openNow;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setActionBarBackImageRes(@DrawableRes int actionBarBackImageRes) {
        this.actionBarBackImageRes = actionBarBackImageRes;
    }

    public void setActionBarBgColor(String actionBarBgColor) {
        this.actionBarBgColor = actionBarBgColor;
    }

    public void setActionBarCloseImageRes(int actionBarCloseImageRes) {
        this.actionBarCloseImageRes = actionBarCloseImageRes;
    }

    public void setActionBarTitle(String actionBarTitle) {
        this.actionBarTitle = actionBarTitle;
    }

    public void setActionBarTitleColor(String actionBarTitleColor) {
        this.actionBarTitleColor = actionBarTitleColor;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setAdvertID(String advertID) {
        this.advertID = advertID;
    }

    public void setAppSign(String appSign) {
        this.appSign = appSign;
    }

    public void setCnOAID(String cnOAID) {
        this.cnOAID = cnOAID;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setHomeListUrl(String homeListUrl) {
        this.homeListUrl = homeListUrl;
    }

    public void setMsaOAID(String msaOAID) {
        this.msaOAID = msaOAID;
    }

    public void setNeedPaddingTitle(boolean needPaddingTitle) {
        this.needPaddingTitle = needPaddingTitle;
    }

    public void setNoBottomTab(boolean noBottomTab) {
        this.noBottomTab = noBottomTab;
    }

    public void setOpenLink(String openLink) {
        this.openLink = openLink;
    }

    public void setOpenNow(boolean openNow) {
        this.openNow = openNow;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setShowFloatMenu(boolean showFloatMenu) {
        this.showFloatMenu = showFloatMenu;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setStrategyUrl(String strategyUrl) {
        this.strategyUrl = strategyUrl;
    }

    /**
     * Returns 0 because the written data holds only strings, ints and bytes, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format. The Parcel constructor reads the same fields in
        // exactly this sequence, so adding, removing or reordering a field here needs the same
        // change there; otherwise every later field is read from the wrong position. Null strings
        // are carried through by writeString and readString.
        dest.writeString(this.appSign);
        dest.writeString(this.actionBarTitle);
        dest.writeString(this.actionBarTitleColor);
        dest.writeString(this.actionBarBgColor);
        dest.writeInt(this.pageType);
        dest.writeString(this.advertID);
        dest.writeString(this.msaOAID);
        dest.writeString(this.cnOAID);
        dest.writeInt(this.actionBarBackImageRes);
        dest.writeInt(this.actionBarCloseImageRes);
        dest.writeString(this.activityUrl);
        dest.writeString(this.strategyUrl);
        dest.writeString(this.detailUrl);
        dest.writeString(this.homeListUrl);
        // Each boolean is written as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (this.openNow ? 1 : 0));
        dest.writeString(this.openLink);
        dest.writeByte((byte) (this.noBottomTab ? 1 : 0));
        dest.writeByte((byte) (this.showFloatMenu ? 1 : 0));
        dest.writeByte((byte) (this.showTitle ? 1 : 0));
        dest.writeByte((byte) (this.needPaddingTitle ? 1 : 0));
    }

    /**
     * CREATOR uses this constructor to rebuild a config from a parcel. The two title flags first
     * get the same defaults as the no-arg constructor, but the reads below overwrite them, so
     * afterwards they hold the written values.
     */
    public JhlPageConfig(Parcel in) {
        showTitle = true;
        needPaddingTitle = false;

        this.appSign = in.readString();
        this.actionBarTitle = in.readString();
        this.actionBarTitleColor = in.readString();
        this.actionBarBgColor = in.readString();
        this.pageType = in.readInt();
        this.advertID = in.readString();
        this.msaOAID = in.readString();
        this.cnOAID = in.readString();
        this.actionBarBackImageRes = in.readInt();
        this.actionBarCloseImageRes = in.readInt();
        this.activityUrl = in.readString();
        this.strategyUrl = in.readString();
        this.detailUrl = in.readString();
        this.homeListUrl = in.readString();
        // For example, openNow=true was written as byte 1, and 1 != 0 reads back as true.
        this.openNow = in.readByte() != 0;
        this.openLink = in.readString();
        this.noBottomTab = in.readByte() != 0;
        this.showFloatMenu = in.readByte() != 0;
        this.showTitle = in.readByte() != 0;
        this.needPaddingTitle = in.readByte() != 0;
    }

    /**
     * Android looks up this static field when unmarshalling, for example when the config is read
     * back from an Intent extra or a Bundle. createFromParcel defers to the Parcel constructor,
     * and newArray only allocates an array of nulls.
     */
    public static final Creator<JhlPageConfig> CREATOR = new Creator<JhlPageConfig>() {
        @Override
        public JhlPageConfig createFromParcel(Parcel source) {
            return new JhlPageConfig(source);
        }

        @Override
        public JhlPageConfig[] newArray(int size) {
            return new JhlPageConfig[size];
        }
    };

    /**
     * Collects settings through chainable setters, each of which returns this, then produces a
     * config with build(). The same Builder can be built more than once; each call returns a
     * separate instance holding the values current at that moment.
     */
    public static class Builder {
        /**
         * This is the only required value and is fixed at construction. It has no setter, so a
         * different app sign needs a new Builder.
         */
        private final String appSign;

        public Builder(@NonNull String appSign) {
            this.appSign = appSign;
        }

        private String actionBarTitle;
        private String actionBarTitleColor;
        private String actionBarBgColor;
        private String advertID;
        private String msaOAID;
        private String cnOAID;
        /**
         * Stays 0 unless setActionBarCloseImageRes is called, whereas the back icon gets a preset
         * in the initializer below.
         */
        private int actionBarCloseImageRes;
        private boolean openNow;
        private String openLink;
        private boolean noBottomTab;
        private boolean showFloatMenu;
        /**
         * These defaults match those of the outer class constructors. A config built without
         * calling showTitle or needPaddingTitle therefore has showTitle true and needPaddingTitle
         * false.
         */
        private boolean showTitle = true;
        private boolean needPaddingTitle = false;

        /**
         * 页面类型
         */
        private int pageType = 0;

        /**
         * 返回 到按钮 资源ID
         */
        @DrawableRes
        private int actionBarBackImageRes;

        /**
         * 全部攻略url
         */
        private String strategyUrl;
        /**
         * 活动url
         */
        private String activityUrl;
        /**
         * 试玩详情页地址
         */
        private String detailUrl;
        /**
         * 首页列表请求URL
         */
        private String homeListUrl;

        { // 默认值
            // The instance initializer runs on every new Builder before the constructor body, so
            // these presets are in place before any setter. A later setter call replaces its
            // preset, and passing null replaces it with null. The colors are strings in "#RRGGBB"
            // form, and each preset URL ends in "?", the "host?" form noted on setStrategyUrl.
            actionBarTitleColor = "#ffffff";
            actionBarBgColor = "#FF5200";
            //返回键
            actionBarBackImageRes = JhlConstants.PAGE_BACK_IMAGE;
            //默认攻略
            strategyUrl = "https://h5.offerwall.example/try/try_cpl_strategy.aspx?";

            //默认活动
            activityUrl = "https://h5.offerwall.example/dailybonus?";
            // 定义试玩详情页面地址
            detailUrl = "https://h5.offerwall.example/try/try_cpl_plus?";
            //首页，列表请求
            homeListUrl = "https://h5.offerwall.example/newlist/gamecenter?";
        }

        /**
         * openNow and openLink are stored independently; the Builder does not require a link when
         * openNow is true.
         */
        public Builder setOpenNow(boolean openNow) {
            this.openNow = openNow;
            return this;
        }

        public Builder setOpenLink(String openLink) {
            this.openLink = openLink;
            return this;
        }


        public Builder setNoBottomTab(boolean noBottomTab) {
            this.noBottomTab = noBottomTab;
            return this;
        }

        /**
         * 设置 activity 标题 背景
         *
         * @param actionBarBgColor 色号
         */
        public Builder actionBarBgColor(String actionBarBgColor) {
            this.actionBarBgColor = actionBarBgColor;
            return this;
        }

        /**
         * Replaces the JhlConstants.PAGE_BACK_IMAGE preset; the id is stored as given, with no
         * check.
         */
        public Builder actionBarBackImageRes(@DrawableRes int actionBarBackImageRes) {
            this.actionBarBackImageRes = actionBarBackImageRes;
            return this;
        }

        /**
         * Setter names here mix bare names like this one with "set" prefixes. Both forms behave
         * the same: they store the value and return the same Builder.
         */
        public Builder actionBarTitle(String actionBarTitle) {
            this.actionBarTitle = actionBarTitle;
            return this;
        }

        public Builder actionBarTitleColor(String actionBarTitleColor) {
            this.actionBarTitleColor = actionBarTitleColor;
            return this;
        }

        public Builder advertID(String advertID) {
            this.advertID = advertID;
            return this;
        }

        /**
         * 聚合墙打开方式
         */
        public Builder pageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        public Builder msaOAID(String msaOAID) {
            this.msaOAID = msaOAID;
            return this;
        }

        public Builder cnOAID(String cnOAID) {
            this.cnOAID = cnOAID;
            return this;
        }

        /**
         * 设置 自定义 关闭图标
         */
        public Builder setActionBarCloseImageRes(int actionBarCloseImageRes) {
            this.actionBarCloseImageRes = actionBarCloseImageRes;
            return this;
        }

        /**
         * 设置 攻略的 url
         *
         * @param strategyUrl 格式为 " host?"
         */
        public Builder setStrategyUrl(String strategyUrl) {
            this.strategyUrl = strategyUrl;
            return this;
        }

        public Builder setActivityUrl(String activityUrl) {
            this.activityUrl = activityUrl;
            return this;
        }

        public Builder setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
            return this;
        }

        public Builder setHomeListUrl(String homeListUrl) {
            this.homeListUrl = homeListUrl;
            return this;
        }

        public Builder setShowFloatMenu(boolean showFloatMenu) {
            this.showFloatMenu = showFloatMenu;
            return this;
        }

        public Builder showTitle(boolean show) {
            this.showTitle = show;
            return this;
        }

        public Builder needPaddingTitle(boolean need) {
            this.needPaddingTitle = need;
            return this;
        }


        /**
         * Copies every builder field into a new JhlPageConfig by direct field access, which a
         * nested class may use on its outer class's private fields. A field added to the outer
         * class must also be added here and to both parcel methods, or built configs will carry
         * only its default.
         */
        public JhlPageConfig build() {

            // The no-arg constructor sets the title flags, but the assignments below overwrite
            // them, so the builder's values win.
            JhlPageConfig helper = new JhlPageConfig();
            helper.appSign = appSign;
            helper.actionBarTitle = actionBarTitle;
            helper.actionBarTitleColor = actionBarTitleColor;
            helper.actionBarBgColor = actionBarBgColor;
            helper.pageType = pageType;
            helper.advertID = advertID;
            helper.msaOAID = msaOAID;
            helper.cnOAID = cnOAID;
            helper.actionBarBackImageRes = actionBarBackImageRes;
            helper.actionBarCloseImageRes = actionBarCloseImageRes;
            helper.activityUrl = activityUrl;
            helper.strategyUrl = strategyUrl;
            helper.detailUrl = detailUrl;
            helper.homeListUrl = homeListUrl;
            helper.openNow = openNow;
            helper.openLink = openLink;
            helper.noBottomTab = noBottomTab;
            helper.showFloatMenu = showFloatMenu;
            helper.showTitle = showTitle;
            helper.needPaddingTitle = needPaddingTitle;
            // The builder keeps its own fields, so later setter calls on it do not change a config
            // already returned.
            return helper;
        }

    }
}
