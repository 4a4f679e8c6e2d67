// Stand-in for LitePal's org.litepal.crud.DataSupport (LitePal is not served here): base class of
// the table classes. An instance is one row of the table named after its class, one column per
// mapped field (see Connector.fields) plus the id column; conditions are a where clause with ?
// followed by its arguments.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DataSupport {
    private transient long baseObjId;
    private transient Set<String> fieldsToSetToDefault = new HashSet<>();

    /** Inserts the row, or writes every field back to it once it was saved or loaded. */
    public boolean save() {
        String table = getClass().getSimpleName();
        if (baseObjId > 0) {
            return Connector.getDatabase().update(table, values(true, false), "id = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = Connector.getDatabase().insert(table, null, values(false, false));
        if (id == -1) {
            return false;
        }
        // The new id is kept only in baseObjId; LitePal also writes it to a model field named id.
        baseObjId = id;
        return true;
    }

    /** Writes the fields that hold a non-default value, and those passed to setToDefault, to the matching rows. */
    public int updateAll(String... conditions) {
        ContentValues values = values(false, true);
        if (values.size() == 0) {
            return 0;
        }
        return Connector.getDatabase().update(getClass().getSimpleName(), values,
                clause(conditions), args(conditions));
    }

    /** Makes the next updateAll write the field's Java default (0 or null). */
    public void setToDefault(String fieldName) {
        fieldsToSetToDefault.add(fieldName.toLowerCase(Locale.ROOT));
    }

    public static ClusterQuery where(String... conditions) {
        ClusterQuery query = new ClusterQuery();
        query.conditions = conditions;
        return query;
    }

    public static ClusterQuery select(String... columns) {
        ClusterQuery query = new ClusterQuery();
        query.columns = columns;
        return query;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new ClusterQuery().find(modelClass);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return new ClusterQuery().findFirst(modelClass);
    }

    /** sql[0] is the statement, the rest its arguments; the caller closes the cursor. */
    public static Cursor findBySQL(String... sql) {
        return Connector.getDatabase().rawQuery(sql[0], args(sql));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return deleteAll(modelClass.getSimpleName(), conditions);
    }

    public static int deleteAll(String tableName, String... conditions) {
        return Connector.getDatabase().delete(tableName, clause(conditions), args(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return Connector.getDatabase().update(modelClass.getSimpleName(), values,
                clause(conditions), args(conditions));
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** One object of modelClass from the cursor's current row, fields matched to columns by name. */
    static <T> T load(Class<T> modelClass, Cursor c, Map<String, Field> fields) {
        try {
            T row = modelClass.getDeclaredConstructor().newInstance();
            for (int i = 0; i < c.getColumnCount(); i++) {
                String name = c.getColumnName(i).toLowerCase(Locale.ROOT);
                Field f = fields.get(name);
                Class<?> t = f == null ? null : f.getType();
                // The id column only fills baseObjId; a model field named id stays unset, whereas
                // LitePal fills it with the row id.
                if (name.equals("id")) {
                    ((DataSupport) row).baseObjId = c.getLong(i);
                } else if (f == null || (c.isNull(i) && !t.isPrimitive())) {
                    continue;
                } else if (t == String.class) {
                    f.set(row, c.getString(i));
                } else if (t == int.class) {
                    f.setInt(row, c.getInt(i));
                } else if (t == Date.class) {
                    f.set(row, new Date(c.getLong(i)));
                } else {
                    f.set(row, c.getDouble(i));
                }
            }
            return row;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    static Map<String, Field> fieldMap(Class<?> modelClass) {
        Map<String, Field> map = new HashMap<>();
        for (Field f : Connector.fields(modelClass)) {
            map.put(f.getName().toLowerCase(Locale.ROOT), f);
        }
        return map;
    }

    /**
     * For insert: every non-null field. For a saved row: every field. For updateAll: fields that
     * differ from their Java default (0, null), plus the setToDefault ones at that default.
     */
    private ContentValues values(boolean withNulls, boolean changedOnly) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : Connector.fields(getClass())) {
                String name = f.getName();
                Object v = f.get(this);
                boolean isDefault = v == null || (f.getType().isPrimitive() && ((Number) v).doubleValue() == 0);
                if (changedOnly && fieldsToSetToDefault.contains(name.toLowerCase(Locale.ROOT))) {
                    v = f.getType().isPrimitive() ? (Object) 0 : null;
                } else if (changedOnly ? isDefault : v == null && !withNulls) {
                    continue;
                }
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof Date) {
                    values.put(name, ((Date) v).getTime());
                } else if (v instanceof Integer) {
                    values.put(name, (Integer) v);
                } else if (v instanceof Double) {
                    values.put(name, (Double) v);
                } else {
                    values.put(name, (String) v);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }
}
