/* Stand-in for ApiException (cn.dlc.commonlibrary): an error answer with its code; OkGoWrapper
 * raises it with the HTTP status when the server does not answer 2xx. */
package cn.dlc.commonlibrary.okgo.exception;

public class ApiException extends RuntimeException {

    private final int mCode;

    public ApiException(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
