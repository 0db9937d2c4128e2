/*
 * Receives OkGo string responses but does nothing with them, since both the error and the success
 * handler are empty.
 */
package com.game.new3699game.view.fragment.game;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

class OnlineGameCallback extends StringCallback {
    @Override
    public void onError(Response<String> objectResponse) {
    }

    @Override
    public void onSuccess(Response<String> response) {

    }
}
