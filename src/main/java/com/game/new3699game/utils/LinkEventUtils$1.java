package com.game.new3699game.utils;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

class LinkEventUtils$1 extends StringCallback {
/**
 * b only defers to StringCallback. c ignores the response.
 */
@Override
public void b(Response<String> response) {
    super.b(response);
}

@Override
public void c(Response<String> response) {
}
}
