/*
 * Builds thumbnail URLs by cutting off any existing "@" size suffix and adding a new width/height
 * suffix, but only for URLs on the image CDN.
 */
package com.game.hl.utils;

public class ImageUrlUtil
{

    public static String thumb360Url(String url)
    {
        return appendSuffix(url, "@360w_360h");
    }

    private static String appendSuffix(String url, String suffix)
    {
        // Everything from the first "@" is dropped, so for a hosted URL ending "a.jpg@60w_60h",
        // thumb360Url returns it ending "a.jpg@360w_360h"; a URL that is not hosted loses its
        // suffix and gets none.
        if (url != null && url.contains("@"))
        {
            String[] tmp = url.split("@");
            url = tmp[0];
        }
        if (isHostedUrl(url))
            url = url+suffix;
        return url;
    }

    /**
     * True for a non-empty URL on the CDN host, unless it contains either of the two excluded http
     * hosts.
     */
    public static boolean isHostedUrl(String url) {
        return url != null
                && !url.equals("")
                && !url.contains("http://robot.imgcdn.example")
                && !url.contains("http://file.imgcdn.example")
                && url.contains("imgcdn.example");
    }

    public static String thumb60Url(String url)
    {
        return appendSuffix(url, "@60w_60h");
    }
}
