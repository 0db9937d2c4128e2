package com.game.new3699game.utils;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

class LinkEventUtils$1 extends StringCallback {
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
