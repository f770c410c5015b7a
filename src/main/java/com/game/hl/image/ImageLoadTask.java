/*
 * Decodes a chat image in the background and binds it to an ImageView. doInBackground hands its
 * parameters to decodeImage, which stores them in fields and decodes the thumbnail, or the local
 * file for a sent message, via ImageUtils.decodeScaleImage with 256, 256. onPostExecute then
 * passes the result to showImage on the UI thread. showImage either shows and caches the bitmap
 * or, for a failed message while the network is up, starts a thread that refetches the message.
 */
package com.game.hl.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.util.ImageUtils;
import com.game.hl.utils.BitmapMemoryCache;
import com.game.hl.utils.CommonUtils;

import java.io.File;

public class ImageLoadTask extends AsyncTask {
    private ImageView imageView = null;
    String localPath = null;
    String thumbnailPath = null;
    String remotePath = null;
    EMMessage.ChatType chatType;

    EMMessage message = null;
    Activity activity;

    /**
     * params must be, in order: thumbnail path, local path, remote path, chat type, ImageView,
     * Activity, EMMessage; any other type in a slot throws ClassCastException.
     */
    protected Bitmap decodeImage(Object... params) {
        thumbnailPath = (String) params[0];
        localPath = (String) params[1];
        remotePath = (String) params[2];

        chatType = (EMMessage.ChatType) params[3];
        imageView = (ImageView) params[4];

        activity = (Activity) params[5];
        message = (EMMessage) params[6];

        if (new File(thumbnailPath).exists()) {
            return ImageUtils.decodeScaleImage(thumbnailPath, 256, 256);
        } else if (message.direct == EMMessage.Direct.SEND) {    // 本地已经被同步
            return ImageUtils.decodeScaleImage(localPath, 256, 256);
        }
        return null;
    }

    protected void showImage(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            // The thumbnail path serves as both the cache key and the view tag.
            BitmapMemoryCache.getInstance().put(thumbnailPath, bitmap);
            imageView.setClickable(true);
            imageView.setTag(thumbnailPath);
            imageView.setOnClickListener(new ImageClickListener(this));
        } else {
            if ((message.status == EMMessage.Status.FAIL) && (CommonUtils.isNetworkAvailable(activity))) {
                new Thread(new FetchMessageRunnable(this)).start();
            }

        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object bitmap) {
        showImage((Bitmap) bitmap);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return decodeImage(params);
    }

}
