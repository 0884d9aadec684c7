package com.telrivo.zkyp.utils.ticketthird;

/**
 * Told the avatar URL and nickname once the server has accepted a profile change.
 */
public interface ThirdUpdateService {
    void renew(String headimgurl, String name);
}
