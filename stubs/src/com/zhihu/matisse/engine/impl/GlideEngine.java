// Stands in for Matisse's engine.impl.GlideEngine: the Glide-backed ImageEngine.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Empty here; Matisse's GlideEngine loads thumbnails and images with Glide.
 */
public class GlideEngine implements ImageEngine {
}
