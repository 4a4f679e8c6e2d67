// Stand-in for LitePal's org.litepal.tablemanager.Connector: opens the app's database named in
// assets/litepal.xml and makes a table for each class listed there (missing tables and columns
// are added when the version goes up).
package org.litepal.tablemanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;
import org.litepal.annotation.Column;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads litepal.xml from the app's assets once per application context and opens a helper whose
 * file name and version come from the dbname and version tags. On create or upgrade it goes
 * through each mapping class and builds or extends that class's table from its cached mapped
 * fields.
 */
public class Connector {
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    /** The open writable database; the first call creates or upgrades the tables. */
    public static synchronized SQLiteDatabase getDatabase() {
        final Context context = LitePalApplication.getContext();
        if (helper == null || helperContext != context) {
            if (helper != null) {
                helper.close();
            }
            final String xml;
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                xml = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            } catch (IOException e) {
                throw new IllegalStateException("assets/litepal.xml is missing", e);
            }
            helper = new SQLiteOpenHelper(context, value(xml, "dbname") + ".db", null,
                    Integer.parseInt(value(xml, "version"))) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    makeTables(db, xml);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    makeTables(db, xml);
                }
            };
            helperContext = context;
        }
        return helper.getWritableDatabase();
    }

    /** The mapped fields of a table class: not static, transient or ignored, of a column type. */
    public static synchronized List<Field> fields(Class<?> modelClass) {
        List<Field> list = FIELDS.get(modelClass);
        if (list == null) {
            list = new ArrayList<>();
            for (Field f : modelClass.getDeclaredFields()) {
                Column column = f.getAnnotation(Column.class);
                Class<?> t = f.getType();
                // Only int, double, Double, String and Date fields become columns here; LitePal
                // also maps types such as boolean, long, float and short.
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0
                        || (column != null && column.ignore())
                        || !(t == int.class || t == double.class || t == Double.class
                        || t == String.class || t == Date.class)) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
            FIELDS.put(modelClass, list);
        }
        return list;
    }

    private static String value(String xml, String tag) {
        Matcher m = Pattern.compile("<" + tag + "\\s+value\\s*=\\s*\"([^\"]*)\"").matcher(xml);
        if (!m.find()) {
            throw new IllegalStateException("litepal.xml has no " + tag);
        }
        return m.group(1).trim();
    }

    private static void makeTables(SQLiteDatabase db, String xml) {
        Matcher m = Pattern.compile("<mapping\\s+class\\s*=\\s*\"([^\"]*)\"").matcher(xml);
        while (m.find()) {
            Class<?> modelClass;
            try {
                modelClass = Class.forName(m.group(1).trim());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            String table = modelClass.getSimpleName();
            Set<String> existing = new HashSet<>();
            Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            while (c.moveToNext()) {
                existing.add(c.getString(c.getColumnIndex("name")).toLowerCase(Locale.ROOT));
            }
            c.close();
            StringBuilder create = new StringBuilder("CREATE TABLE " + table
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(modelClass)) {
                // Upgrades here only add missing tables and columns, whereas LitePal also removes
                // columns whose fields were dropped.
                if (existing.isEmpty()) {
                    create.append(", ").append(definition(f, true));
                } else if (!existing.contains(f.getName().toLowerCase(Locale.ROOT))) {
                    // SQLite cannot add a UNIQUE column to a table that exists.
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + definition(f, false));
                }
            }
            if (existing.isEmpty()) {
                db.execSQL(create.append(")").toString());
            }
        }
    }

    private static String definition(Field f, boolean withUnique) {
        Class<?> t = f.getType();
        String def = f.getName() + (t == String.class ? " TEXT"
                : t == double.class || t == Double.class ? " REAL" : " INTEGER");
        Column column = f.getAnnotation(Column.class);
        if (column != null && column.unique() && withUnique) {
            def += " UNIQUE";
        }
        if (column != null && (!column.unique() || !column.defaultValue().isEmpty())) {
            def += " DEFAULT '" + column.defaultValue().replace("'", "''") + "'";
        }
        return def;
    }
}
