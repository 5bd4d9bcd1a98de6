// Stand-in for OkGo (not served by any registry): cookies in SQLite.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DBCookieStore implements CookieStore {
    private final SQLiteOpenHelper helper;

    public DBCookieStore(Context context) {
        helper = new SQLiteOpenHelper(context, "okgo_cookie.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // host = cookie domain, value = cookie in Set-Cookie form
                db.execSQL("CREATE TABLE cookie (host TEXT, name TEXT, path TEXT, value TEXT,"
                        + " expiry INTEGER, PRIMARY KEY (host, name, path))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
        };
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        for (Cookie c : cookies) {
            helper.getWritableDatabase().execSQL("INSERT OR REPLACE INTO cookie VALUES (?, ?, ?, ?, ?)",
                    new Object[]{c.domain(), c.name(), c.path(), c.toString(), c.expiresAt()});
        }
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("DELETE FROM cookie WHERE expiry <= ?", new Object[]{System.currentTimeMillis()});
        List<Cookie> out = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT host, value FROM cookie", null)) {
            while (c.moveToNext()) {
                Cookie cookie = Cookie.parse(HttpUrl.get("http://" + c.getString(0) + "/"), c.getString(1));
                if (cookie != null && cookie.matches(url)) out.add(cookie);
            }
        }
        return out;
    }
}
