/* Stand-in for DefaultHandler (com.github.lzyzsd.jsbridge): takes the page's messages that name no
 * handler and answers each with an empty string, so the page's callback still runs. */
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
