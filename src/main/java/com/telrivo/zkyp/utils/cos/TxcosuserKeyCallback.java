/*
 * Receives the Msg that TxCosUserKey parses after a successful key request.
 */
package com.telrivo.zkyp.utils.cos;

import com.telrivo.zkyp.bean.Msg;

public interface TxcosuserKeyCallback {
     void renew(Msg ticketLogin);
}
