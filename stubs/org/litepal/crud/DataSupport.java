// Stand-in for LitePal 1.x (org.litepal.crud.DataSupport): the base class of the app's table models,
// with its static queries, kept in a real SQLite database (see TableMapping and Connector).
// Only the members the app calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the row id in baseObjId and turns each save, update, delete and static query into a direct
 * SQLite call through TableMapping and ClusterQuery. Associated models are neither saved with
 * their owner nor deleted with it here, whereas LitePal stores associations and removes the
 * associated rows when a model is deleted.
 */
public class DataSupport {
    long baseObjId;
    private final List<String> fieldsToSetToDefault = new ArrayList<>();

    protected DataSupport() {
    }

    protected long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    // ---- instance operations ----

    public synchronized boolean save() {
        TableMapping mapping = TableMapping.of(getClass());
        ContentValues values = mapping.values(this, false, fieldsToSetToDefault);
        SQLiteDatabase db = TableMapping.db();
        if (isSaved()) {
            db.update(mapping.table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
        } else {
            long id = db.insert(mapping.table, null, values);
            if (id == -1) {
                return false;
            }
            assignId(mapping, id);
        }
        fieldsToSetToDefault.clear();
        return true;
    }

    public synchronized boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        TableMapping mapping = TableMapping.of(getClass());
        List<Long> ids = new ArrayList<>();
        try (Cursor c = TableMapping.db().query(mapping.table, new String[]{"id"},
                TableMapping.clause(conditions), TableMapping.args(conditions), null, null, null)) {
            while (c.moveToNext()) {
                ids.add(c.getLong(0));
            }
        }
        if (ids.isEmpty()) {
            return save();
        }
        for (long id : ids) {
            assignId(mapping, id);
            if (!save()) {
                return false;
            }
        }
        return true;
    }

    public synchronized int update(long id) {
        TableMapping mapping = TableMapping.of(getClass());
        ContentValues values = mapping.values(this, true, fieldsToSetToDefault);
        fieldsToSetToDefault.clear();
        if (values.size() == 0) {
            return 0;
        }
        return TableMapping.db().update(mapping.table, values, "id = ?", new String[]{String.valueOf(id)});
    }

    public synchronized int updateAll(String... conditions) {
        TableMapping mapping = TableMapping.of(getClass());
        ContentValues values = mapping.values(this, true, fieldsToSetToDefault);
        fieldsToSetToDefault.clear();
        if (values.size() == 0) {
            return 0;
        }
        return TableMapping.db().update(mapping.table, values, TableMapping.clause(conditions), TableMapping.args(conditions));
    }

    public synchronized int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }

    /** The next update(id) or updateAll(...) writes this field's default value. */
    public void setToDefault(String fieldName) {
        fieldsToSetToDefault.add(fieldName);
    }

    private void assignId(TableMapping mapping, long id) {
        baseObjId = id;
        if (mapping.idField != null) {
            try {
                TableMapping.setNumber(mapping.idField, this, id);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // ---- static operations ----

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery select(String... columns) {
        return new ClusterQuery().select(columns);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return new ClusterQuery().where("id = ?", String.valueOf(id)).findFirst(modelClass);
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return new ClusterQuery().find(modelClass);
        }
        StringBuilder in = new StringBuilder("id in (");
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "" : ",").append(ids[i]);
        }
        return new ClusterQuery().where(in.append(')').toString()).find(modelClass);
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        return new ClusterQuery().where(conditions).count(modelClass) > 0;
    }

    public static synchronized int delete(Class<?> modelClass, long id) {
        TableMapping mapping = TableMapping.of(modelClass);
        return TableMapping.db().delete(mapping.table, "id = ?", new String[]{String.valueOf(id)});
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        TableMapping mapping = TableMapping.of(modelClass);
        return TableMapping.db().delete(mapping.table, TableMapping.clause(conditions), TableMapping.args(conditions));
    }

    public static synchronized int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        TableMapping mapping = TableMapping.of(modelClass);
        return TableMapping.db().update(mapping.table, values, TableMapping.clause(conditions), TableMapping.args(conditions));
    }
}
