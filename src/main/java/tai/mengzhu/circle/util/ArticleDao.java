/*
 * Reads and updates article rows in the datamodel table of data.db. Each static method creates an
 * ArticleDao only to call openDatabase. On first use, openDatabase copies data.db from the app's
 * assets into the databases directory, then opens it. The calling method runs its query or update
 * and closes the connection itself, so no connection is shared between calls. The four query
 * methods differ only in their WHERE clause and map each row to a new ArticleModel in the same
 * way. The two toggle methods flip a 0/1 flag on both the passed model and its row inside a
 * transaction.
 */
package tai.mengzhu.circle.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.ArticleModel;

/**
 * 文章数据库操作
 */
public class ArticleDao {
    /**
     * 查询所有收藏的
     */
    public static List<ArticleModel> getFavorites() {
        // The instance is needed only because openDatabase is not static. The connection it
        // returns is opened and closed within this one call.
        ArticleDao articleDao = new ArticleDao();
        SQLiteDatabase database = articleDao.openDatabase(App.getInstance());
        //cursor就是条件结果集
        Cursor cursor = database.rawQuery("select * from datamodel where favorite=1", null);
        List<ArticleModel> models = new ArrayList<>();
        // moveToFirst is false for an empty result, so the loop is skipped and an empty list,
        // never null, is returned.
        if (cursor.moveToFirst()) {
            do {
                ArticleModel articleModel = new ArticleModel();
                // Columns are found by name, so their order in the table does not matter. The
                // content column is stored in url, miaoshu in des, and favorite in like.
                articleModel.title = cursor.getString(cursor.getColumnIndex("title"));
                articleModel.img = cursor.getString(cursor.getColumnIndex("image"));
                articleModel.url = cursor.getString(cursor.getColumnIndex("content"));
                articleModel.des = cursor.getString(cursor.getColumnIndex("miaoshu"));
                articleModel.id = cursor.getLong(cursor.getColumnIndex("id"));
                articleModel.like = cursor.getInt(cursor.getColumnIndex("favorite"));
                articleModel.sc = cursor.getInt(cursor.getColumnIndex("sc"));
                models.add(articleModel);
            } while (cursor.moveToNext());//移到下一个
        }
        // Both are closed before returning, so the returned models are plain objects with no open
        // cursor behind them.
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        if (database.isOpen() || database != null)
            database.close();
        return models;
    }

    /**
     * 获取所有收藏的文章
     */
    public static List<ArticleModel> getCollected() {
        ArticleDao articleDao = new ArticleDao();
        SQLiteDatabase database = articleDao.openDatabase(App.getInstance());
        //cursor就是条件结果集
        Cursor cursor = database.rawQuery("select * from datamodel where sc=1", null);
        List<ArticleModel> models = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ArticleModel articleModel = new ArticleModel();
                articleModel.title = cursor.getString(cursor.getColumnIndex("title"));
                articleModel.img = cursor.getString(cursor.getColumnIndex("image"));
                articleModel.url = cursor.getString(cursor.getColumnIndex("content"));
                articleModel.des = cursor.getString(cursor.getColumnIndex("miaoshu"));
                articleModel.id = cursor.getLong(cursor.getColumnIndex("id"));
                articleModel.like = cursor.getInt(cursor.getColumnIndex("favorite"));
                articleModel.sc = cursor.getInt(cursor.getColumnIndex("sc"));
                models.add(articleModel);
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        if (database.isOpen() || database != null)
            database.close();
        return models;
    }

    /**
     * 设置收藏/解除收藏
     *
     * @param model 文章
     */
    public static void toggleFavorite(ArticleModel model) {
        ArticleDao articleDao = new ArticleDao();
        SQLiteDatabase database = articleDao.openDatabase(App.getInstance());
        try {
            database.beginTransaction();
            ContentValues update = new ContentValues();
            // The new value comes from the in-memory model, not from the row. Example: like 1
            // writes favorite 0 and sets like to 0, while like 0 or any other value writes 1.
            if (model.like == 1) {
                update.put("favorite", 0);
                model.like = 0;
            } else {
                update.put("favorite", 1);
                model.like = 1;
            }
            // The row is matched by model.id. update returns the number of rows changed, which is
            // 0 when no row has that id; the count is only logged.
            int result = database.update("datamodel", update, "id = ?", new String[]{String.valueOf(model.id)});
            Log.i("article===", result + "");
            // Marking success is what makes endTransaction in the finally block commit. If an
            // exception skips this line, the update is rolled back.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block ends the transaction before closing, whether or not the update
            // succeeded.
            database.endTransaction();
            if (database.isOpen())
                database.close();
        }
    }

    /**
     * 查询所有的
     */
    public static List<ArticleModel> getAll() {
        ArticleDao articleDao = new ArticleDao();
        SQLiteDatabase database = articleDao.openDatabase(App.getInstance());
        //cursor就是条件结果集
        Cursor cursor = database.rawQuery("select * from datamodel ", null);
        List<ArticleModel> models = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ArticleModel articleModel = new ArticleModel();
                articleModel.title = cursor.getString(cursor.getColumnIndex("title"));
                articleModel.img = cursor.getString(cursor.getColumnIndex("image"));
                articleModel.url = cursor.getString(cursor.getColumnIndex("content"));
                articleModel.des = cursor.getString(cursor.getColumnIndex("miaoshu"));
                articleModel.id = cursor.getLong(cursor.getColumnIndex("id"));
                articleModel.like = cursor.getInt(cursor.getColumnIndex("favorite"));
                articleModel.sc = cursor.getInt(cursor.getColumnIndex("sc"));

                models.add(articleModel);
            } while (cursor.moveToNext());//移到下一个
        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        if (database.isOpen() || database != null)
            database.close();
        return models;
    }

    /**
     * 搜索
     *
     * @param section 标题关键字
     */
    public static List<ArticleModel> searchByTitle(String section) {
        // The keyword is passed as a bound argument, so quotes in it cannot change the SQL.
        String sql = "select * from datamodel where title like ?";
        ArticleDao articleDao = new ArticleDao();
        SQLiteDatabase database = articleDao.openDatabase(App.getInstance());
        //cursor就是条件结果集
        Cursor cursor = database.rawQuery(sql, new String[]{"%" + section + "%"});
        List<ArticleModel> models = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ArticleModel articleModel = new ArticleModel();
                articleModel.title = cursor.getString(cursor.getColumnIndex("title"));
                articleModel.img = cursor.getString(cursor.getColumnIndex("image"));
                articleModel.url = cursor.getString(cursor.getColumnIndex("content"));
                articleModel.des = cursor.getString(cursor.getColumnIndex("miaoshu"));
                articleModel.id = cursor.getLong(cursor.getColumnIndex("id"));
                articleModel.like = cursor.getInt(cursor.getColumnIndex("favorite"));
                articleModel.sc = cursor.getInt(cursor.getColumnIndex("sc"));
                models.add(articleModel);
            } while (cursor.moveToNext());//移到下一个
        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        if (database.isOpen() || database != null)
            database.close();
        return models;
    }

    /**
     * 设置收藏/解除收藏
     *
     * @param model 文章
     */
    public static void toggleCollected(ArticleModel model) {
        // Follows the same transaction pattern as toggleFavorite, but on the sc column and without
        // logging the changed-row count.
        ArticleDao articleDao = new ArticleDao();
        SQLiteDatabase database = articleDao.openDatabase(App.getInstance());
        try {
            database.beginTransaction();
            ContentValues update = new ContentValues();
            // Example: sc 1 writes 0 and sets the model to 0; any other value writes 1.
            if (model.sc == 1) {
                update.put("sc", 0);
                model.sc = 0;
            } else {
                update.put("sc", 1);
                model.sc = 1;
            }
            database.update("datamodel", update, "id = ?", new String[]{String.valueOf(model.id)});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            if (database.isOpen())
                database.close();
        }
    }

    /**
     * Returns an open connection to data.db in the app's databases directory. If the file is
     * missing, it first copies the bundled asset there and returns null if that copy throws.
     */
    public SQLiteDatabase openDatabase(Context context) {
        // The app's internal databases directory (/data/data/<package>/databases on a device).
        String pathStr = context.getDatabasePath("data.db").getParent();
        // The path is rebuilt from the parent directory, so the file checked, written and opened
        // here is the same one.
        String dbFilePath = pathStr + "/data.db";
        File dbFile = new File(dbFilePath);
        if (dbFile.exists()) {
            Log.i("test", "存在数据库");
            // 数据库已经存在则直接打开
            return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        } else {
            // 否则从 assets 复制数据库文件
            File dir = new File(pathStr);
            Log.i("test", "pathStr=" + dir);
            // mkdir returns false when the directory already exists, so a "创建失败" log line does not
            // stop the copy. FileOutputStream only needs the directory to be there.
            boolean isSuccess = dir.mkdir();//必须先要创建文件夹
            Log.i("test", isSuccess ? "创建成功" : "创建失败");
            try {
                InputStream is = context.getAssets().open("data.db");

                Log.i("test", is + "");

                FileOutputStream fos = new FileOutputStream(dbFile);

                // Copies up to 1024 bytes per read. The loop stops when read returns -1 at the end
                // of the asset.
                byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                // Once flushed and closed, the file exists, so the recursive call that follows
                // takes the first branch and recurses only once.
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                // The caller receives null in place of a connection.
                return null;
            }
            // 复制成功之后再次调用本方法进行实例化并返回SQLiteDatabase对象
            return openDatabase(context);
        }
    }
}
