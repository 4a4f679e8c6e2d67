// Stand-in for LitePal's org.litepal.crud.ClusterQuery: the query that DataSupport.where/select
// start; the chain ends in find, findFirst or count.
package org.litepal.crud;

import android.database.Cursor;
import android.text.TextUtils;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds one SELECT from the where conditions, selected columns, order and limit, and turns each
 * result row into a model object; find, findFirst and count each run their own raw query.
 */
public class ClusterQuery {
    String[] columns;
    String[] conditions;
    private String order;
    private int limit = -1;

    public ClusterQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        order = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        limit = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, order, limit);
    }

    /** The first row by id (or by the given order), or null when none matches. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = find(modelClass, order == null ? "id" : order, 1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public int count(Class<?> modelClass) {
        Cursor c = query(modelClass, "COUNT(*)", null, -1);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    private <T> List<T> find(Class<T> modelClass, String orderBy, int max) {
        String cols = columns == null ? "*" : TextUtils.join(",", columns);
        if (!cols.contains("*")) {
            cols += ",id";
        }
        Map<String, Field> fields = DataSupport.fieldMap(modelClass);
        List<T> rows = new ArrayList<>();
        Cursor c = query(modelClass, cols, orderBy, max);
        try {
            while (c.moveToNext()) {
                rows.add(DataSupport.load(modelClass, c, fields));
            }
        } finally {
            c.close();
        }
        return rows;
    }

    private Cursor query(Class<?> modelClass, String cols, String orderBy, int max) {
        String where = DataSupport.clause(conditions);
        String sql = "SELECT " + cols + " FROM " + modelClass.getSimpleName()
                + (where == null ? "" : " WHERE " + where)
                + (orderBy == null ? "" : " ORDER BY " + orderBy)
                + (max < 0 ? "" : " LIMIT " + max);
        return Connector.getDatabase().rawQuery(sql, DataSupport.args(conditions));
    }
}
