// Stands in for the chuangyuan player's OnGestureProgressListener: told the target position while a
// full-screen sideways swipe seeks, and the final position when the swipe ends.
package chuangyuan.ycj.videolibrary.listener;

public interface OnGestureProgressListener {
    void showProgressDialog(long seekTimePosition, long duration, String seekTime, String totalTime);

    void endGestureProgress(long position);
}
