package com.telrivo.zkyp.bean;

/**
 * A friend from the address book, as api/queryFriend lists them; the app reads no field
 * of it.
 */
public class EvFriendEntity {
}
