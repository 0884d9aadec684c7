/* Stand-in for JsHandler (com.tamic.jswebview): handles the page's calls to the registered handler
 * names. */
package com.tamic.jswebview.browse.JsWeb;

import com.tamic.jswebview.browse.CallBackFunction;

public interface JsHandler {

    void OnHandler(String handlerName, String data, CallBackFunction callBackFunction);
}
