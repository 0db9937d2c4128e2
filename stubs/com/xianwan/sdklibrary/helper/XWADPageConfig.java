// Stand-in for the Xianwan ad-wall page settings (XWADPageConfig): user id, OAIDs and title bar look.
package com.xianwan.sdklibrary.helper;

public class XWADPageConfig {
    final String userId;
    String title;

    XWADPageConfig(String userId) {
        this.userId = userId;
    }

    public static class Builder {
        private final XWADPageConfig config;

        public Builder(String userId) {
            config = new XWADPageConfig(userId);
        }

        public Builder actionBarTitle(String title) {
            config.title = title;
            return this;
        }

        // The wall page isn't rebuilt here, so there is nothing these settings could style or pass on.
        public Builder pageType(int pageType) {
            return this;
        }

        public Builder msaOAID(String oaid) {
            return this;
        }

        public Builder cnOAID(String oaid) {
            return this;
        }

        public Builder actionBarBgColor(String color) {
            return this;
        }

        public Builder actionBarBackImageRes(int resId) {
            return this;
        }

        public Builder actionBarTitleColor(String color) {
            return this;
        }

        public XWADPageConfig build() {
            return config;
        }
    }
}
