// Stand-in for the RichText library's SimpleImageFixCallback
// (com.zzhoujay.richtext.callback.SimpleImageFixCallback): told about each image on the main
// thread; every method does nothing until overridden.
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.ImageHolder;

public class SimpleImageFixCallback {

    /** The image could not be loaded; the holder's size is the room it then takes. */
    public void onFailure(ImageHolder holder, Exception e) {
    }

    /** The image is drawn at width x height. */
    public void onImageReady(ImageHolder holder, int width, int height) {
    }

    /** The image is loaded and is width x height; the holder's size may still be changed. */
    public void onSizeReady(ImageHolder holder, int width, int height, ImageHolder.SizeHolder sizeHolder) {
    }
}
