package com.game.new3699game.webview;

import android.view.KeyEvent;

import com.game.new3699game.base.BaseFragment;
import com.just.agentweb.core.AgentWeb;

public abstract  class BaseWebViewFragment extends BaseFragment {

    protected AgentWeb agentWeb;

    @Override
    public void onDestroyView() {
        if (agentWeb != null){
            agentWeb.e();
        }
        super.onDestroyView();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return super.onKeyDown(keyCode, event);
        }
        super.onKeyDown(keyCode,event) ;
        return agentWeb != null && agentWeb.s(keyCode, event);
    }

    @Override
    public void onPause() {
        if (agentWeb != null){
            agentWeb.p().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (agentWeb != null){
            agentWeb.p().onResume();
        }
        super.onResume();
    }


}
