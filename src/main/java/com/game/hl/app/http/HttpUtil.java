/*
 * Wraps one shared AsyncHttpClient and builds signed payloads. getSignedUrl and buildPostData both
 * sort the keys, form a query string and a sign source, and hash the source with the HTTP method
 * and a sign key. A prefix of that hash is appended as "sign", then the text passes through
 * PayloadEncoder and StringEncoder; GET puts the result in the URL path, POST returns it to the
 * caller.
 */
package com.game.hl.app.http;

import android.util.Log;

import com.game.hl.app.util.HashUtil;
import com.game.hl.app.util.PayloadEncoder;
import com.game.hl.app.util.StringEncoder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class HttpUtil {
  private static AsyncHttpClient client = new AsyncHttpClient();
  static{
    // Milliseconds, so 20000 is a 20 second timeout.
    client.setTimeout(20000);
  }
  public static String buildUrl(String url) {

    // Appends a relative path to the API base; getSignedUrl passes "/index.php/" plus the encoded
    // payload.
    return "http://api.example/phone" + url;
  }
  /**
   * 生成带签名的GET请求地址
   */
  public static String getSignedUrl(HashMap<String, String> publickey) {
    String rs = null;
    try {
      String rawStr = buildQueryString(publickey);
      
      String signsource = buildSignSource(publickey);
      // Adding "GET" makes a GET sign differ from a POST sign over the same params.
      signsource = signsource + "GET" + "YOUR_SIGN_KEY";
      String encry = HashUtil.hash(signsource);
      Log.i("getStringGenarator", encry);
      // The sign keeps the first size+1 hash characters, e.g. faceid, t and v alone give 4
      // characters.
      encry = encry.substring(0, (publickey.size()+1));
      Log.i("getStringGenarator", encry);
      String base64str = rawStr + "&sign=" + encry;
      String encoded = new PayloadEncoder().encode(base64str);
      Log.i("getStringGenarator", base64str);
      Log.i("getStringGenarator", encoded);
      base64str=StringEncoder.encode(encoded);
      Log.i("getStringGenarator", base64str);
      rs = "/index.php/" + base64str;
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return buildUrl(rs);
  }

  /**
   * do get request
   * @param url
   * @param params
   * @param responseHandler
   */
  public static void get(String url, RequestParams params,
      AsyncHttpResponseHandler responseHandler) {
    // A null url is ignored, so no handler callback fires.
    if (url != null)
      client.get(url, params, responseHandler);
  }

  /**
   * 生成post数据
   * @param params
   * @return
   */
  public static String buildPostData(HashMap<String, String> params) {

    String rawStr = buildQueryString(params);
    String postData = "";
    try {
      String signsource = buildSignSource(params);
      signsource = signsource + "POST" + "YOUR_SIGN_KEY";
      String encry = HashUtil.hash(signsource);
      // Same prefix rule as GET: reportDevice's six fields plus t, faceid and v make 9 keys, so 10
      // characters are kept.
      encry = encry.substring(0, (params.size()+1));
      Log.i("apilog", encry);
      String base64str = rawStr + "&sign=" + encry;
      base64str=new PayloadEncoder().encode(base64str);
      Log.i("apilog", base64str);
      postData=StringEncoder.encode(base64str);
      Log.i("apilog", postData);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Stays "" if signing or encoding throws.
    return postData;
  }

  /**
   * do post request
   * @param url
   * @param params
   * @param responseHandler
   */
  public static void post(String url, RequestParams params,
      AsyncHttpResponseHandler responseHandler) {
    if (url != null){
      client.post(url, params, responseHandler);
      Log.i("apilog", "post");
    }
  }

  /**
   * Keys are sorted so one map always yields one string, e.g. {v=1.0, t=5} gives "t=5&v=1.0";
   * values are joined unescaped.
   */
  public static String buildQueryString(HashMap<String, String> params) {
    String submit_data = "";
    List<String> KeyValue = new ArrayList<String>(params.keySet());
    Collections.sort(KeyValue);
    for (int i = 0; i < KeyValue.size(); i++) {
      String key = KeyValue.get(i).toString();
      System.out.println(key);
      String param = key + "=" + params.get(key);
      if (i > 0)
        submit_data = submit_data + "&" + param;
      else
        submit_data = submit_data + param;
    }
    return submit_data;
  }

  /**
   * 待加密字符串
   * @param params
   * @return
   */
  public static String buildSignSource(HashMap<String, String> params) {
    // Joins key then value for each sorted key with no separators, e.g. {t=5, v=1.0} gives
    // "t5v1.0".
    String str_signSource = "";
    String str_splic = "";
    List<String> KeyValue = new ArrayList<String>(params.keySet());
    Collections.sort(KeyValue);
    for (int i = 0; i < KeyValue.size(); i++) {
      String key = KeyValue.get(i).toString();
      System.out.println(key);
      str_splic = key;
      str_splic = str_splic + params.get(key);

      str_signSource = str_signSource + str_splic;
    }
    return str_signSource;
  }
}
