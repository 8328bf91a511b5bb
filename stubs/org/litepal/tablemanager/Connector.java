// Stand-in for LitePal 1.x (org.litepal.tablemanager.Connector): opens the app's SQLite database.
// Its name comes from <dbname value="..."/> in assets/litepal.xml (".db" appended), else "litepal.db".
// The context is the running application's (a new application, as each Robolectric test has,
// opens its own database); tables are made per model class on first use (see
// org.litepal.crud.TableMapping).
package org.litepal.tablemanager;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Connector {
    private static SQLiteOpenHelper helper;
    private static Context openedFor;

    public static synchronized SQLiteDatabase getDatabase() {
        Context context = currentApplication();
        if (helper == null || context != openedFor) {
            if (helper != null) {
                helper.close();
            }
            openedFor = context;
            helper = new SQLiteOpenHelper(context, databaseName(context), null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Application) {
                return (Application) app;
            }
        } catch (ReflectiveOperationException ignored) {
        }
        throw new IllegalStateException("LitePal: no running application to open the database with");
    }

    private static String databaseName(Context context) {
        try (InputStream in = context.getAssets().open("litepal.xml");
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            String xml = scanner.hasNext() ? scanner.next() : "";
            Matcher m = Pattern.compile("<dbname\\s+value\\s*=\\s*\"([^\"]+)\"").matcher(xml);
            if (m.find()) {
                String name = m.group(1).trim();
                return name.endsWith(".db") ? name : name + ".db";
            }
        } catch (Exception ignored) {
        }
        return "litepal.db";
    }
}
