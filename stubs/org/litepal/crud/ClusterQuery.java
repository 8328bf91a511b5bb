// Stand-in for LitePal 1.x (org.litepal.crud.ClusterQuery): a query built by chaining select /
// where / order and run against the model's SQLite table.
package org.litepal.crud;

import android.database.Cursor;

import org.litepal.crud.async.FindExecutor;
import org.litepal.crud.async.FindMultiExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the select, where, order, limit and offset parts in fields and runs them as one SQLite
 * query on the model's table under a lock on DataSupport's class, reading each row back through
 * TableMapping; there is no eager loading of associated models, which LitePal's find(Class,
 * boolean) offers.
 */
public class ClusterQuery {
    private String[] columns;
    private String[] conditions;
    private String orderBy;
    private String limit;
    private String offset;

    ClusterQuery() {
    }

    public ClusterQuery select(String... columns) {
        this.columns = columns;
        return this;
    }

    public ClusterQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        this.limit = String.valueOf(value);
        return this;
    }

    public ClusterQuery offset(int value) {
        this.offset = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        TableMapping mapping = TableMapping.of(modelClass);
        String[] projection = null;
        if (columns != null && columns.length > 0) {
            projection = new String[columns.length + 1];
            projection[0] = "id";
            System.arraycopy(columns, 0, projection, 1, columns.length);
        }
        String limitClause = limit;
        if (offset != null) {
            limitClause = offset + "," + (limit != null ? limit : "-1");
        }
        List<T> result = new ArrayList<>();
        synchronized (DataSupport.class) {
            try (Cursor c = TableMapping.db().query(mapping.table, projection, TableMapping.clause(conditions),
                    TableMapping.args(conditions), null, null, orderBy != null ? orderBy : "id", limitClause)) {
                while (c.moveToNext()) {
                    result.add(mapping.<T>read(c));
                }
            }
        }
        return result;
    }

    public <T> T findFirst(Class<T> modelClass) {
        String saved = limit;
        if (limit == null) {
            limit = "1";
        }
        List<T> list = find(modelClass);
        limit = saved;
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> T findLast(Class<T> modelClass) {
        List<T> list = find(modelClass);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public int count(Class<?> modelClass) {
        TableMapping mapping = TableMapping.of(modelClass);
        String clause = TableMapping.clause(conditions);
        String sql = "select count(1) from " + mapping.table + (clause != null ? " where " + clause : "");
        synchronized (DataSupport.class) {
            try (Cursor c = TableMapping.db().rawQuery(sql, TableMapping.args(conditions))) {
                return c.moveToFirst() ? c.getInt(0) : 0;
            }
        }
    }

    public <T> FindMultiExecutor findAsync(final Class<T> modelClass) {
        return new FindMultiExecutor(() -> find(modelClass));
    }

    public <T> FindExecutor findFirstAsync(final Class<T> modelClass) {
        return new FindExecutor(() -> findFirst(modelClass));
    }
}
