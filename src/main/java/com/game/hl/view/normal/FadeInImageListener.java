/*
 * Fades an image in the first time its URI finishes loading. Every URI that has been animated is
 * added to a static synchronized list shared by all instances, so later loads of the same URI
 * appear without animation. contains scans the list linearly.
 */
package com.game.hl.view.normal;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInImageListener extends SimpleImageLoadingListener
{
	static final List<String> animatedUrls = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
		if (loadedImage != null)
		{
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !animatedUrls.contains(imageUri);
			if (firstDisplay)
			{
				// 500 is the fade duration in milliseconds.
				FadeInBitmapDisplayer.animate(imageView, 500);
				animatedUrls.add(imageUri);
			}
		}
	}
}
