package com.telrivo.zkyp.utils.db;

import android.app.Application;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * The app's name for the xUtils3 entry point; hands on to org.xutils.x.
 */
public final class XUtils {

    private XUtils() {
    }

    public static DbManager getDb(DbManager.DaoConfig daoConfig) throws DbException {
        return x.getDb(daoConfig);
    }

    public static class Ext {
        public static void init(Application app) {
            x.Ext.init(app);
        }
    }
}
