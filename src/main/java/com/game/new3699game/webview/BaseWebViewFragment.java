/*
 * Ties an AgentWeb instance, which subclasses assign to agentWeb, to the fragment lifecycle and to
 * key handling. The web view is paused, resumed and destroyed before the matching base-class step,
 * and each of these calls is skipped while agentWeb is null.
 */
package com.game.new3699game.webview;

import android.view.KeyEvent;

import androidx.viewbinding.ViewBinding;

import com.game.new3699game.base.BaseFragment;
import com.just.agentweb.core.AgentWeb;

public abstract  class BaseWebViewFragment<Binding extends ViewBinding> extends BaseFragment<Binding> {

    protected AgentWeb agentWeb;

    @Override
    public void onDestroyView() {
        if (agentWeb != null){
            agentWeb.destroy();
        }
        super.onDestroyView();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys go only to the base class, so AgentWeb never consumes them. For any other
        // key the base class is still called, but its return value is dropped; AgentWeb's handling
        // decides the result, which is false when no AgentWeb is set.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return super.onKeyDown(keyCode, event);
        }
        super.onKeyDown(keyCode,event) ;
        return agentWeb != null && agentWeb.handleKeyEvent(keyCode, event);
    }

    @Override
    public void onPause() {
        if (agentWeb != null){
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (agentWeb != null){
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }


}
