/*
 * A string callback for requests whose success or error answer is dropped without any action.
 */
package com.tellerel.core.activities;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

class IgnoreResponseCallback extends StringCallback {
  @Override
  public void onError(Response<String> response) {
  }
  
  @Override
  public void onSuccess(Response<String> response) {}
}
