/*
 * Keeps one process-wide instance whose SQLiteOpenHelper is created by init, and every read, write
 * and delete goes through that helper, so init must run before any of them. Values are stored as
 * serialized bytes under a text primary key, and the typed getters check the class of what they
 * read back.
 */
package com.cytero.cookbook.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Key-value store of Java-serialized objects in one SQLite table. A missing key, or a value that
 * cannot be read back, reads as null.
 */
public class DbManager {

    private static final String TABLE = "cache";

    /**
     * volatile so the double-checked lock in getInstance never hands another thread a half-built
     * instance.
     */
    private static volatile DbManager instance;

    private SQLiteOpenHelper helper;

    private DbManager() {
    }

    public static DbManager getInstance() {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }

    /**
     * Calling it again swaps in a new helper; only the application context is kept, so no activity
     * is held.
     */
    public synchronized void init(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "cookbook.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (key TEXT PRIMARY KEY, value BLOB)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public boolean putObject(String key, Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // Closing flushes the object stream's buffer into the byte array; calling toByteArray
            // before this could give incomplete bytes.
            out.close();
            ContentValues values = new ContentValues();
            values.put("key", key);
            values.put("value", bytes.toByteArray());
            // replace overwrites the row of an existing key; a -1 result or any exception, such as
            // an object graph holding a non-serializable field, gives false.
            return helper.getWritableDatabase().replace(TABLE, null, values) != -1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public <T> T getObject(String key, Class<T> type) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"value"}, "key = ?",
                new String[]{key}, null, null, null);
        try {
            // A missing key returns null here, and the finally block still closes the cursor.
            if (!cursor.moveToFirst()) {
                return null;
            }
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(0)));
            Object value = in.readObject();
            // A stored value of another class also reads as null.
            return type.isInstance(value) ? type.cast(value) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            cursor.close();
        }
    }

    public boolean putList(String key, List<?> list) {
        // Copying into an ArrayList makes the stored class always ArrayList, which is the class
        // getList asks for.
        return putObject(key, new ArrayList<>(list));
    }

    public <T> List<T> getList(String key, Class<T> type) {
        List<?> list = getObject(key, ArrayList.class);
        if (list == null) {
            return null;
        }
        List<T> result = new ArrayList<>();
        for (Object item : list) {
            // Nulls are kept and items of other classes dropped: ["a", 1, null] read with
            // String.class gives ["a", null].
            if (item == null || type.isInstance(item)) {
                result.add(type.cast(item));
            }
        }
        return result;
    }

    public boolean deleteObject(String key) {
        // False when no row had that key.
        return helper.getWritableDatabase().delete(TABLE, "key = ?", new String[]{key}) > 0;
    }
}
