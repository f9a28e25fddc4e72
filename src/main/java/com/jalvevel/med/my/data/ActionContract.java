/*
 * Declares the three-outcome callback used by PasswordRepository's password calls.
 */
package com.jalvevel.med.my.data;

public interface ActionContract {

    interface ActionCallback{
        void onSuccess();

        void onFailure(String msg);

        void onTokenExpired();
    }
}
