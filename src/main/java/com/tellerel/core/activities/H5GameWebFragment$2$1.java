package com.tellerel.core.activities;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

class H5GameWebFragment$2$1 extends StringCallback {
  @Override
  public void b(Response<String> response) {
  }
  
  @Override
  public void c(Response<String> response) {}
}
