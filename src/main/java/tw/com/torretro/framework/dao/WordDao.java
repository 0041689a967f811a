/*
 * Looks up the NUM value stored for a word in the WORDS table through FateDatabaseHelper,
 * returning -1 when the word has no row.
 */
package tw.com.torretro.framework.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class WordDao {
    private static WordDao instance = null;

    /**
     * Private constructor; newInstance lazily creates and then reuses the single instance.
     */
    private WordDao() {
    }

    /**
     * create WordDao exist Instance
     *
     * @return WordDao
     */
    public static WordDao newInstance() {
        if (instance == null) {
            instance = new WordDao();
        }

        return instance;
    }

    public int getStrokesByWord(Context context, String strWord) {
        FateDatabaseHelper helper = FateDatabaseHelper.newInstance(context);
        SQLiteDatabase db = helper.getReadableDatabase();

        String strSql = "select NUM from WORDS where word =?";
        String[] strArr = new String[1];
        strArr[0] = strWord;
        Cursor c = db.rawQuery(strSql, strArr);

        int iResult = 0;

        // An empty result gives -1 so callers can detect an unknown word; when several rows match,
        // only the first is read.
        if (c.getCount() == 0) {
            iResult = -1;
        } else {
            c.moveToFirst();
            iResult = c.getInt(0);
        }

        // Both cursor and database are closed on every call, so each lookup opens a fresh
        // connection.
        c.close();
        db.close();
        return iResult;
    }
}
