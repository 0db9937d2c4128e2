package com.game.new3699game.utils;

/**
 * The site on which a web page's script may download, install or open apps (or close the mall screen): that of the
 * first page the web view showed (the one the app opened). Fed from the web view client's onPageStarted; asked from JS
 * bridge calls, which run on their own thread, where the web view itself may not be asked.
 */
public class WebPageSite {
    private volatile String firstPageUrl;
    private volatile String shownPageUrl;

    public void onPageStarted(String url) {
        if (firstPageUrl == null) firstPageUrl = url;
        shownPageUrl = url;
    }

    /** The app loads its own page anew: the next page started is the first page again. */
    public void restart() {
        firstPageUrl = null;
    }

    /** Whether the page shown now is on the first page's site. */
    public boolean isTrusted() {
        return GameUrlUtils.isSameSite(firstPageUrl, shownPageUrl);
    }
}
