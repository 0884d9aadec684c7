/*
 * Task priority levels: UI levels first, then default, then background levels.
 */
package com.telrivo.zkyp.utils.db.common.task;

public enum  Priority {
    UI_TOP,
    UI_NORMAL,
    UI_LOW,
    DEFAULT,
    BG_TOP,
    BG_NORMAL,
    BG_LOW,
}
