/* Stand-in for ErrorInterceptor (cn.dlc.commonlibrary): returning true swallows the error, so the
 * callback's onFailure is not called. */
package cn.dlc.commonlibrary.okgo.interceptor;

public interface ErrorInterceptor {

    boolean interceptException(Throwable throwable);
}
