// Stands in for the chuangyuan player's LoadModelType: how loading is shown (PERCENR: with the
// buffered percentage; SPEED: as a plain loading mark).
package chuangyuan.ycj.videolibrary.listener;

public enum LoadModelType {
    SPEED, PERCENR
}
