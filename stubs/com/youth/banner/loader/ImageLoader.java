// Stand-in for the youth banner 1.x library (not served): the app-supplied image loader of a banner.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Draws one banner image (a URL, resource or file the banner was given) into an ImageView. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
