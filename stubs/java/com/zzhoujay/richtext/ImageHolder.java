// Stand-in for the RichText library's ImageHolder (com.zzhoujay.richtext.ImageHolder): one image
// of the text, with the size it is drawn at. A fix callback may change that size before the image
// is drawn.
package com.zzhoujay.richtext;

public class ImageHolder {

    public enum ScaleType {
        /** Fills the holder's size, cutting off what sticks out on either side. */
        center_crop
    }

    /** The image's size as the fix callback receives it with onSizeReady. */
    public static class SizeHolder {
    }

    final String source;
    int width;
    int height;

    ImageHolder(String source, int width, int height) {
        this.source = source;
        this.width = width;
        this.height = height;
    }

    /** 0 leaves the image no room in the text. */
    public void setHeight(int height) {
        this.height = height;
    }
}
