// Part of the LitePal 1.x stand-in (org.litepal.crud): maps a model class to its SQLite table.
// The table is named after the class and has an "id" primary key plus one column per field of a
// supported type (fields of the class and its superclasses below DataSupport; static, transient
// and @Column(ignore = true) fields are left out). A field named "id" holds the row id. The table
// is created, and missing columns are added, the first time the class is used.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;
import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Builds, once per model class, the list of persisted fields and the id field. It checks the table
 * once for each database Connector opens, noticing a new one by comparing against checkedDb, and
 * converts models to ContentValues and cursor rows back to models by reflection for DataSupport
 * and ClusterQuery. Fields holding other models or collections get no column here, whereas LitePal
 * keeps such fields as associations through foreign keys or join tables.
 */
final class TableMapping {
    private static final Map<Class<?>, TableMapping> MAPPINGS = new HashMap<>();

    final Class<?> modelClass;
    final String table;
    final List<Field> columns = new ArrayList<>();
    Field idField;
    private Object emptyModel;
    private SQLiteDatabase checkedDb;

    private TableMapping(Class<?> modelClass) {
        this.modelClass = modelClass;
        this.table = modelClass.getSimpleName();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || sqlType(f.getType()) == null) {
                    continue;
                }
                Column column = f.getAnnotation(Column.class);
                if (column != null && column.ignore()) {
                    continue;
                }
                f.setAccessible(true);
                if (f.getName().equalsIgnoreCase("id") && isIdType(f.getType())) {
                    idField = f;
                } else if (!hasColumn(f.getName())) {
                    columns.add(f);
                }
            }
        }
    }

    static TableMapping of(Class<?> modelClass) {
        synchronized (MAPPINGS) {
            TableMapping mapping = MAPPINGS.get(modelClass);
            if (mapping == null) {
                mapping = new TableMapping(modelClass);
                MAPPINGS.put(modelClass, mapping);
            }
            SQLiteDatabase db = Connector.getDatabase();
            if (mapping.checkedDb != db) {
                mapping.createOrAlter(db);
                mapping.checkedDb = db;
            }
            return mapping;
        }
    }

    static SQLiteDatabase db() {
        return Connector.getDatabase();
    }

    private boolean hasColumn(String name) {
        for (Field f : columns) {
            if (f.getName().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isIdType(Class<?> type) {
        return type == int.class || type == long.class || type == Integer.class || type == Long.class;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "integer";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "text";
        }
        if (type == byte[].class) {
            return "blob";
        }
        return null;
    }

    /**
     * Columns are only ever added here, never dropped or given a new type, and the version and
     * mapping list in litepal.xml play no part; LitePal builds its tables from that mapping list
     * and rebuilds them when the version is raised.
     */
    private void createOrAlter(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("create table if not exists ").append(table)
                .append(" (id integer primary key autoincrement");
        for (Field f : columns) {
            sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
        }
        db.execSQL(sql.append(')').toString());
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("pragma table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                existing.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
            }
        }
        for (Field f : columns) {
            if (!existing.contains(f.getName().toLowerCase(Locale.ROOT))) {
                db.execSQL("alter table " + table + " add column " + f.getName() + ' ' + sqlType(f.getType()));
            }
        }
    }

    Field column(String name) {
        for (Field f : columns) {
            if (f.getName().equalsIgnoreCase(name)) {
                return f;
            }
        }
        return null;
    }

    /** A new model as its no-argument constructor makes it; its field values count as defaults. */
    Object newModel() {
        try {
            Constructor<?> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LitePal: " + modelClass.getName() + " needs a no-argument constructor", e);
        }
    }

    Object defaultValue(Field f) throws IllegalAccessException {
        if (emptyModel == null) {
            emptyModel = newModel();
        }
        return f.get(emptyModel);
    }

    /** Column values of the model; with skipDefaults, fields that still hold their default value are left out. */
    ContentValues values(Object model, boolean skipDefaults, List<String> forceDefault) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns) {
                Object value = f.get(model);
                if (skipDefaults) {
                    boolean named = false;
                    for (String name : forceDefault) {
                        named |= name.equalsIgnoreCase(f.getName());
                    }
                    Object def = defaultValue(f);
                    if (named) {
                        value = def;
                    } else if (value == null ? def == null : value.equals(def)) {
                        continue;
                    }
                }
                put(values, f.getName(), value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Boolean) {
            values.put(key, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(key, ((Date) value).getTime());
        } else if (value instanceof Character) {
            values.put(key, value.toString());
        } else if (value instanceof byte[]) {
            values.put(key, (byte[]) value);
        } else if (value instanceof Number) {
            Number n = (Number) value;
            if (value instanceof Float || value instanceof Double) {
                values.put(key, n.doubleValue());
            } else {
                values.put(key, n.longValue());
            }
        } else {
            values.put(key, value.toString());
        }
    }

    /** Builds a model from the current cursor row; columns the cursor lacks keep their defaults. */
    <T> T read(Cursor cursor) {
        @SuppressWarnings("unchecked")
        T model = (T) newModel();
        try {
            int idIndex = cursor.getColumnIndex("id");
            if (idIndex >= 0) {
                long id = cursor.getLong(idIndex);
                ((DataSupport) model).baseObjId = id;
                if (idField != null) {
                    setNumber(idField, model, id);
                }
            }
            for (Field f : columns) {
                int i = cursor.getColumnIndex(f.getName());
                if (i < 0) {
                    continue;
                }
                Class<?> type = f.getType();
                if (cursor.isNull(i)) {
                    if (!type.isPrimitive()) {
                        f.set(model, null);
                    }
                } else if (type == String.class) {
                    f.set(model, cursor.getString(i));
                } else if (type == char.class || type == Character.class) {
                    String s = cursor.getString(i);
                    if (!s.isEmpty()) {
                        f.set(model, s.charAt(0));
                    }
                } else if (type == boolean.class || type == Boolean.class) {
                    f.set(model, cursor.getInt(i) != 0);
                } else if (type == Date.class) {
                    f.set(model, new Date(cursor.getLong(i)));
                } else if (type == byte[].class) {
                    f.set(model, cursor.getBlob(i));
                } else if (type == float.class || type == Float.class) {
                    f.set(model, cursor.getFloat(i));
                } else if (type == double.class || type == Double.class) {
                    f.set(model, cursor.getDouble(i));
                } else {
                    setNumber(f, model, cursor.getLong(i));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return model;
    }

    static void setNumber(Field f, Object model, long value) throws IllegalAccessException {
        Class<?> type = f.getType();
        if (type == int.class || type == Integer.class) {
            f.set(model, (int) value);
        } else if (type == long.class || type == Long.class) {
            f.set(model, value);
        } else if (type == short.class || type == Short.class) {
            f.set(model, (short) value);
        } else if (type == byte.class || type == Byte.class) {
            f.set(model, (byte) value);
        }
    }

    /** Splits LitePal-style conditions (clause, then its arguments) into a clause and an argument array. */
    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        if (conditions == null || conditions.length <= 1) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }
}
