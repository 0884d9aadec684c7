/* Stand-in for JavaCallHandler (com.tamic.jswebview): receives the page's answer to a call from Java. */
package com.tamic.jswebview.browse.JsWeb;

public interface JavaCallHandler {

    void OnHandler(String handlerName, String data);
}
