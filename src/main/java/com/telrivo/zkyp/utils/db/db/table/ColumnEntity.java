package com.telrivo.zkyp.utils.db.db.table;

import org.xutils.db.annotation.Column;

import java.lang.reflect.Field;

/**
 * A mapped column as TableUtils sees it: the name its @Column gives. (The served
 * org.xutils.db.table.ColumnEntity cannot be built outside its package.)
 */
final class ColumnEntity {
    private final String name;

    ColumnEntity(Class<?> entityType, Field field, Column column) {
        this.name = column.name();
    }

    String getName() {
        return name;
    }
}
