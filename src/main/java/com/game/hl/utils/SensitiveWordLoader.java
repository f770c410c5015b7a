/*
 * Builds the sensitive-word trie for SensitiveWordFilter. loadWordMap gathers a word set with
 * fetchWords and turns it into nested HashMaps with buildWordMap, keeping the root in the public
 * wordMap field. fetchWords also sends a request whose SensitiveWordsCallback stores fresh words
 * in Prefs and adds them to the same set.
 */
package com.game.hl.utils;

import android.content.Context;

import com.game.hl.core.RequestHelper;
import com.game.hl.entity.reponseBean.SensitiveWordsResp;
import com.game.hl.entity.requestBean.SensitiveWordsReq;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SensitiveWordLoader
{

    private String charset = "GBK";

    private Set<String> fetchWords(Context context, boolean reload)
    {
        Set<String> set = new HashSet<String>();

        // With reload set, "0" is sent as the last-update time instead of the stored one.
        String uptime = reload ? "0" : Prefs.get("sensitive_words_uptime");
        SensitiveWordsReq request = new SensitiveWordsReq(uptime);
        RequestHelper.getInstance().send(context, request, SensitiveWordsResp.class,
                new SensitiveWordsCallback(this, set));

        // A non-empty cached comma-separated list in Prefs is used; otherwise a fixed set of eight
        // built-in words is used.
        if (!"".equals(Prefs.get("sensitive_words"))){

            String[] wordArr = Prefs.get("sensitive_words").split(",");
            for (int i = 0; i < wordArr.length; i++){
                set.add(wordArr[i]);
            }

        } else {
            set.add("草");
            set.add("干你");
            set.add("鸡巴");
            set.add("大奶子");
            set.add("艹");
            set.add("插");
            set.add("操");
            set.add("肏");
        }

        return set;
    }

    // Builds a character trie; each node's "isEnd" is "1" where a word ends
    private void buildWordMap(Set<String> set)
    {
        // The root map holds only child nodes and has no "isEnd" entry.
        wordMap = new HashMap(set.size());
        Map map;
        Map temMap;
        Iterator iterator = set.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            String s = (String)iterator.next();
            map = wordMap;
            // Words that share a prefix share nodes, and an existing node's isEnd is never reset
            // to "0", so adding "ab" then "abc" leaves b marked as an end. An empty word adds
            // nothing.
            for(int i = 0; i < s.length(); i++)
            {
                char c = s.charAt(i);
                Object childNode = map.get(Character.valueOf(c));
                if(childNode != null)
                {
                    temMap = (Map)childNode;
                } else
                {
                    temMap = new HashMap();
                    temMap.put("isEnd", "0");
                    map.put(Character.valueOf(c), temMap);
                }
                if(i == s.length() - 1)
                    temMap.put("isEnd", "1");
                map = temMap;
            }

        }
        while(true);
    }

    public HashMap wordMap;

    public SensitiveWordLoader()
    {
        wordMap = null;
    }

    public Map loadWordMap(Context context)
    {
        try
        {
            boolean first = true;

            // reload (first) stays true only when the "uptime" pref is null or empty.
            if(Prefs.get("uptime") != null && !"".equals(Prefs.get("uptime"))){
                first = false;
            }
            Set<String> set = fetchWords(context, first);
            buildWordMap(set);
        }
        catch(Exception exception)
        {
            // On an exception the trace is printed and wordMap is returned as it stands, which is
            // null unless buildWordMap already assigned it.
            exception.printStackTrace();
        }
        return wordMap;
    }

}
