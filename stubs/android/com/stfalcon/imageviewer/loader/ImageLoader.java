// Stand-in for ImageLoader of StfalconImageViewer, which the registry doesn't serve: loads one
// image of the viewer into its ImageView.
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
