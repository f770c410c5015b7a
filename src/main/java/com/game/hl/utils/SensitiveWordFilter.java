/*
 * Finds and masks sensitive words in text, using a character trie that init obtains from
 * SensitiveWordLoader. matchLength walks the trie from one start index, and the contains, find and
 * replace methods build on it; replaceSensitiveWords masks exactly what findSensitiveWords
 * returns. init must run before any matching, because wordMap starts null and matchLength reads it
 * directly. getInstance lazily creates one shared instance, though the public constructor also
 * allows separate ones.
 */
package com.game.hl.utils;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SensitiveWordFilter
{

    /**
     * The trie root maps Character keys to child maps, and each child also holds an "isEnd" entry.
     */
    @SuppressWarnings("rawtypes")
    private Map wordMap = null;
    private static SensitiveWordFilter instance = null;

    /**  
     * 最小匹配规则
     */
    public static int MIN_MATCH_TYPE = 1;
    /**  
     * 最大匹配规则
     */
    public static int MAX_MATCH_TYPE = 2;

    public static SensitiveWordFilter getInstance()
    {
        if(instance == null)
            instance = new SensitiveWordFilter();
        return instance;
    }

    public SensitiveWordFilter()
    {
    }

    /**
     * A times value below 1 still returns text once, e.g. ("*", 0) gives "*".
     */
    private String repeatString(String text, int times)
    {
        String tmp = text;
        for(int i = 1; i < times; i++)
            tmp = tmp + text;

        return tmp;
    }

    /**
     * Returns the length of a word that starts at beginIndex, or 0 if there is none.
     * MIN_MATCH_TYPE stops at the first word end, while any other type keeps the longest. With the
     * words "ab" and "abc", the text "abcd" from index 0 gives 2 under MIN and 3 under MAX; the
     * text "abx" with only "abc" gives 0, because a prefix alone sets no end.
     */
    @SuppressWarnings("unchecked")
    public int matchLength(String txt, int beginIndex, int matchType)
    {
        int matchFlag = 0;
        int endFlag = 0;
        char word = 0;
        Map nowMap = wordMap;
        for(int i = beginIndex; i < txt.length(); i++)
        {
            word = txt.charAt(i);
            nowMap = (Map)nowMap.get(Character.valueOf(word));
            if(nowMap != null)
            {
                matchFlag++;
                if("1".equals(nowMap.get("isEnd")))
                {
                    endFlag = matchFlag;
                    if(MIN_MATCH_TYPE == matchType)
                        break;
                }
                continue;
            }
            break;
        }

        return endFlag;
    }

    public String replaceSensitiveWords(String src, int matchType, String replacement)
    {
        // A null src throws here.
        String string = new String(src);
        Set set = findSensitiveWords(string, matchType);
        String word = "";
        String replaceString = "";
        // Each found word is replaced by the replacement repeated once per character, e.g. "ab"
        // with "*" becomes "**". word is replaced as literal text.
        for(Iterator iterator = set.iterator(); iterator.hasNext(); string = string.replace(word, replaceString))
        {
            word = (String)iterator.next();
            replaceString = repeatString(replacement, word.length());
        }

        return string;
    }

    public void init(Context context)
    {
        SensitiveWordLoader wordLoader = new SensitiveWordLoader();
        this.wordMap = wordLoader.loadWordMap(context);
        Log.i("SensitivewordFilter", "sensitiveWordMap size ==" + wordMap.size());
    }

    /**
     * Checks every start index and keeps scanning after a match; the result is true if any
     * position matches.
     */
    public boolean containsSensitiveWords(String txt, int matchType)
    {
        boolean flag = false;
        for(int i = 0; i < txt.length(); i++)
        {
            int matchFlag = matchLength(txt, i, matchType);
            if(matchFlag > 0)
                flag = true;
        }

        return flag;
    }

    public Set<String> findSensitiveWords(String text, int matchType)
    {
        Set sensitiveWords = new HashSet();

        for(int i = 0; i < text.length(); i++)
        {
            // After a match the index skips past the word: for "xaby" with the word "ab", i goes
            // from 1 to 2, and the loop's i++ then makes it 3.
            int length = matchLength(text, i, matchType);
            if(length > 0)
            {
                String word = text.substring(i, i + length);
                sensitiveWords.add(word);
                i = i + length - 1;
            }
        }

        return sensitiveWords;
    }

}
