package com.lorsavan.support.img;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Callbacks of one image load; override what is needed.
 */
public class ImageLoadListener extends SimpleImageLoadingListener {
}
