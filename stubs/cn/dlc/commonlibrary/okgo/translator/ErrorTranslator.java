/* Stand-in for ErrorTranslator (cn.dlc.commonlibrary): turns a request's error into the message
 * that onFailure receives. */
package cn.dlc.commonlibrary.okgo.translator;

public interface ErrorTranslator {

    String translate(Throwable throwable);
}
