/*
 * Looks up a city code by city name in xiaomi_weather.db, which is copied from the app's assets
 * into the directory App reports on first use. findCityCode normalizes the name, opens the
 * database through openOrCopyDatabase, reads city_num from the first matching row of citys, and
 * closes everything before returning. It returns null for empty input, a missing database or no
 * match.
 */
package tai.mengzhu.circle.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import tai.mengzhu.circle.App;

public class CityWeatherDb {

    /**
     * 根据城市名获取城市编号
     *
     * @param name 城市名
     * @return 城市编号，找不到时为 null
     */
    public static String findCityCode(String name) {
        String cityCode = null;
        Cursor cursor;

        // A null or empty name returns null before any database work.
        if (TextUtils.isEmpty(name))
            return cityCode;

        // replace removes every 市, so "北京市" becomes "北京". Names in citys are therefore looked up
        // without that suffix.
        if (name.contains("市")) {
            name = name.replace("市", "");
        }

        String sql = "select * from citys where name=?";
        SQLiteDatabase database = new CityWeatherDb().openOrCopyDatabase(App.getInstance());
        // Without the database no city is known.
        if (database == null)
            return cityCode;
        cursor = database.rawQuery(sql, new String[]{name});
        // Only the first matching row is read; with no match, cityCode stays null.
        if (cursor.moveToFirst()) {
            cityCode = cursor.getString(cursor.getColumnIndex("city_num"));
        }
        cursor.close();
        database.close();
        return cityCode;
    }

    /**
     * 打开或复制数据库
     *
     * @param context Context
     * @return SQLiteDatabase
     */
    public SQLiteDatabase openOrCopyDatabase(Context context) {
        // The file path is built from the directory App reports, so the check, the copy and the
        // open all use that one location.
        String pathStr = App.getInstance().getDatabaseDir();
        String dbFilePath = pathStr + "/xiaomi_weather.db";
        File dbFile = new File(dbFilePath);
        if (dbFile.exists()) {
            Log.i("Q_TAG", "存在数据库");
            // 数据库已经存在则直接打开
            return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        } else {
            // 否则从 assets 复制数据库文件
            File dir = new File(pathStr);
            Log.i("Q_TAG", "pathStr=" + dir);
            boolean isSuccess = dir.mkdir();//必须先要创建文件夹
            Log.i("Q_TAG", isSuccess ? "创建成功" : "创建失败");
            try {
                InputStream is = context.getAssets().open("xiaomi_weather.db");

                Log.i("Q_TAG", is + "");

                FileOutputStream fos = new FileOutputStream(dbFile);

                byte[] buffer = new byte[1024];
                int count;
                // Copies up to 1024 bytes per read until read returns -1 at the end of the asset.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }

                // After the streams close, the file exists, so the recursive call below opens it
                // through the first branch, one level deep.
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy leaves no part-written file behind and returns null.
                dbFile.delete();
                return null;
            }
            // 复制成功之后再次调用本方法进行实例化并返回SQLiteDatabase对象
            return openOrCopyDatabase(context);
        }
    }
}
