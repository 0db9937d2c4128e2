// Stand-in for AgentWeb's MiddlewareWebChromeBase: a WebChromeClient the app subclasses to watch alerts and progress.
package com.just.agentweb.core.client;

import android.webkit.WebChromeClient;

public class MiddlewareWebChromeBase extends WebChromeClient {
}
