/*
 * Offers two link-event report methods with empty bodies, so calling them has no effect, and
 * IgnoreResponseCallback, a package-private OkGo StringCallback for requests whose response body
 * is not needed.
 */
package com.game.new3699game.utils;

import android.content.Context;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class LinkEventUtils {

    public static void reportLinkEvent(Context context, String linkType) {
    }

    public static void recordLinkEvent(String type) {
    }

    static class IgnoreResponseCallback extends StringCallback {
        /**
         * onError only defers to StringCallback. onSuccess ignores the response.
         */
        @Override
        public void onError(Response<String> response) {
            super.onError(response);
        }

        @Override
        public void onSuccess(Response<String> response) {
        }
    }
}
