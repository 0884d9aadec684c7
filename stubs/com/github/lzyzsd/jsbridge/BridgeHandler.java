/* Stand-in for BridgeHandler (com.github.lzyzsd.jsbridge): handles a message from the page and
 * may answer it through function. */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
