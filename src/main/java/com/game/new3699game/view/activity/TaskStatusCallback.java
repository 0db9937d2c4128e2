/*
 * OkGo string callback for a task-status request made on behalf of MainActivity. On success it
 * parses the body as TaskStatus, stores a non-empty data number as Constant.watchTime and stops
 * there. Otherwise it parses the body again as BaseResponse. Code 403 shows a re-login toast and
 * logs out from the top activity, 406 makes MainActivity reload its main menu, and other codes are
 * ignored.
 */
package com.game.new3699game.view.activity;

import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.TaskStatus;
import com.game.new3699game.entity.base.BaseResponse;
import com.game.new3699game.utils.TokenUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xutil.tip.ToastUtils;

class TaskStatusCallback extends StringCallback {
    MainActivity activity;

    TaskStatusCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(Response<String> response) {
        // Errors get only OkGo's default handling, so nothing changes in the app state.
        super.onError(response);
    }

    @Override
    public void onSuccess(Response<String> response) {
        TaskStatus status = new Gson().fromJson(response.body(), TaskStatus.class);
        if(status.getData() != null && (status.getData().getNumber() != null) && status.getData().getNumber().length() > 0) {
            // The number must be a decimal integer string. "30" sets watchTime to 30, while "30s"
            // throws a NumberFormatException here.
            Constant.watchTime = Integer.parseInt(status.getData().getNumber());
            return;
        }

        // This second parse reads only the shared response code, so it runs only when no usable
        // number was present.
        int code = new Gson().fromJson(response.body(), BaseResponse.class).code;
        if (code == 403) {
            ToastUtils.toast("请重新登录");
            TokenUtils.logoutToLogin(XPageActivity.getTopActivity());
        }
        else if (code == 406) {
            this.activity.reloadMainMenu();
        }
    }
}
