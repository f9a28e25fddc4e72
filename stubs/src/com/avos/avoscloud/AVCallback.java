// Stands in for LeanCloud's AVCallback<T> (com.avos.avoscloud, not served): a one-shot callback
// that receives a result or an AVException. Callers subclass it and override internalDone0; the
// stand-ins call internalDone on the main thread.
package com.avos.avoscloud;

public abstract class AVCallback<T> {

    protected abstract void internalDone0(T t, AVException e);

    public void internalDone(T t, AVException e) {
        internalDone0(t, e);
    }
}
