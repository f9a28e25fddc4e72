// Stands in for Matisse's engine.ImageEngine: the image loader a picker grid would use for thumbnails.
// The system picker draws its own thumbnails, so nothing is asked of it.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
