// Stands in for the chuangyuan player's OnGestureVolumeListener: told the music volume while a
// full-screen swipe changes it.
package chuangyuan.ycj.videolibrary.listener;

public interface OnGestureVolumeListener {
    void setVolumePosition(int max, int progress);
}
