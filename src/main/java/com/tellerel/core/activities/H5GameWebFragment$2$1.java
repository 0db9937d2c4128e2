package com.tellerel.core.activities;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

class H5GameWebFragment$2$1 extends StringCallback {
  @Override
  public void onError(Response<String> response) {
  }
  
  @Override
  public void onSuccess(Response<String> response) {}
}
