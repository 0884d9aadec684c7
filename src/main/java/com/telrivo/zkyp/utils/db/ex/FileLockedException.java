/*
 * Exception that carries only a detail message and adds nothing to BaseException except a fixed
 * serialVersionUID.
 */
package com.telrivo.zkyp.utils.db.ex;

import org.xutils.ex.BaseException;

public class FileLockedException extends BaseException {
    private static final long serialVersionUID = 1L;

    public FileLockedException(final String detailMessage) {
        super(detailMessage);
    }

}
