// Stand-in for AgentWeb's WebLifeCycle: pauses and resumes the page with the host's lifecycle.
package com.just.agentweb.core.web;

public interface WebLifeCycle {
    void onResume();

    void onPause();
}
