/*
 * Callback contract of two no-argument notifications: onStart and onStop.
 */
package com.jalvevel.med.base;

public interface BaseCallback {
    void onStart();
    void onStop();
}
