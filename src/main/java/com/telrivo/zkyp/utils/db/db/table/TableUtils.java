/*
 * Builds an entity's column map by reflection. findColumnMap starts an empty insertion-ordered
 * map, and addColumns2Map fills it first from the class itself and then recurses into each
 * superclass until Object. Subclass columns go in first, so they come first in the map. When a
 * subclass and a superclass both declare a column of the same name, the subclass column is the one
 * kept.
 */
package com.telrivo.zkyp.utils.db.db.table;

import org.xutils.common.util.LogUtil;
import org.xutils.db.annotation.Column;
import org.xutils.db.converter.ColumnConverterFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;

final class TableUtils {
    private TableUtils() {
    }

    static LinkedHashMap<String, ColumnEntity> findColumnMap(Class<?> entityType) {
        LinkedHashMap<String, ColumnEntity> columnMap = new LinkedHashMap<String, ColumnEntity>();
        addColumns2Map(entityType, columnMap);

        return columnMap;
    }

    /**
     * Any Throwable at one level is logged and stops the recursion there, so the caller gets the
     * columns collected so far instead of an exception.
     */
    private static void addColumns2Map(Class<?> entityType, HashMap<String, ColumnEntity> columnMap) {
        if (Object.class.equals(entityType)) return;

        try {
            Field[] fields = entityType.getDeclaredFields();
            if (fields != null) {
                for (Field field : fields) {
                    int modify = field.getModifiers();
                    if (Modifier.isStatic(modify) || Modifier.isTransient(modify)) {
                        continue;
                    }

                    Column column = field.getAnnotation(Column.class);
                    // Only annotated fields whose type has a converter become columns. Other
                    // annotated fields are dropped without any log.
                    if (column != null && ColumnConverterFactory.isSupportColumnConverter(field.getType())) {
                        ColumnEntity columnEntity = new ColumnEntity(entityType, field, column);
                        if (!columnMap.containsKey(columnEntity.getName())) {
                            columnMap.put(columnEntity.getName(), columnEntity);
                        }
                    }
                }
            }

            addColumns2Map(entityType.getSuperclass(), columnMap);
        } catch (Throwable e) {
            LogUtil.e(e.getMessage(), e);
        }
    }
}
