/*
 * Receives the sensitive-word reply that SensitiveWordLoader.fetchWords requested. On code "200"
 * it stores the new update time and the comma-separated word list in Prefs, where the next fetch
 * reads them, and adds each word to the set that fetchWords created. In every other case it only
 * logs.
 */
package com.game.hl.utils;

import android.util.Log;

import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.SensitiveWordsResp;

import java.util.Set;

import org.json.JSONObject;

class SensitiveWordsCallback implements ResponseCallback
{
    final SensitiveWordLoader loader;
    final Set words;

    SensitiveWordsCallback(SensitiveWordLoader loader, Set words)
    {
        this.loader = loader;
        this.words = words;
    }

    @Override
    public void onBeanResponse(BaseResponseBean response)
    {
        if (response != null){
            SensitiveWordsResp resp = (SensitiveWordsResp) response;
            if(resp.code.equals("200")){
                // 刷新词库
                Prefs.put("sensitive_words_uptime", resp.data.uptime);
                Prefs.put("sensitive_words", resp.data.words);
                // 填充词库
                String[] words_list = Prefs.get("sensitive_words").split(",");
                // The list is read back from Prefs and split on commas, so "a,b" adds "a" and "b";
                // duplicates collapse in the set.
                for (int i = 0; i < words_list.length; i++)
                {
                    words.add(words_list[i]);
                }
                Log.i("SensitivewordFilter", "sensitive_words size200 ==" + Prefs.get("sensitive_words"));
            }else {
                Log.i("SensitivewordFilter", "sensitive_words size400 ==" + Prefs.get("sensitive_words"));
            }
        }
    }

    /**
     * A raw JSON reply only logs the cached list.
     */
    @Override
    public void onJsonResponse(JSONObject response)
    {
        Log.i("SensitivewordFilter", "sensitive_words sizefail ==" + Prefs.get("sensitive_words"));
    }
}
