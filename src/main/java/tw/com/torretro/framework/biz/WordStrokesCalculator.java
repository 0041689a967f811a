/*
 * Looks up strokes for each non-empty field of a Name through WordDao, writes the counts back into
 * that Name, and returns text naming each unresolved word, or an empty string.
 */
package tw.com.torretro.framework.biz;

import android.content.Context;

import cn.com.torretro.vncompetitor.R;

import tw.com.torretro.framework.dao.WordDao;
import tw.com.torretro.framework.model.Name;

public class WordStrokesCalculator {
    private Context context;
    private Name name;
    public WordStrokesCalculator(Context context, Name name) {
        this.context = context;
        this.name = name;
    }

    public String calculate() {
        StringBuffer sb = new StringBuffer();
        WordDao wordDao = WordDao.newInstance();
        String nameArray[] = name.getNameArray();
        // Empty fields keep the default 0; indices 0 to 4 are read afterwards, so getNameArray
        // must return at least five entries.
        int strokesArray[] = new int[nameArray.length];
        for (int i = 0 ; i < nameArray.length; i++) {
            if (nameArray[i].length() != 0) {
                String word = nameArray[i];
                int strokes = wordDao.getStrokesByWord(context, word);
                strokesArray[i] = strokes;
                // A result of -1 marks an unknown word, and that -1 is still stored: unknown X and
                // Y give "X,Y," followed by the message resource text.
                if (strokes == -1) {
                    sb.append(word).append(",");
                }
            }
        }
        name.updateStrokes(strokesArray[0], strokesArray[1], strokesArray[2], strokesArray[3], strokesArray[4]);
        if (sb.length() > 0) {
            sb.append(context.getString(R.string.message_error_strokes));
        }
        return sb.toString();
    }

}
