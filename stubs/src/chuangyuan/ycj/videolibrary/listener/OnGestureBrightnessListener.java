// Stands in for the chuangyuan player's OnGestureBrightnessListener: told the screen brightness while
// a full-screen swipe changes it.
package chuangyuan.ycj.videolibrary.listener;

public interface OnGestureBrightnessListener {
    void setBrightnessPosition(int max, int progress);
}
