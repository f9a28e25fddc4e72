/*
 * Mutable holder pairing an int index with an untyped payload object.
 */
package com.jalvevel.med.live.event;

public class IndexedPayload {
    public int index;
    public Object payload;

    public IndexedPayload(int index, Object payload) {
        this.index = index;
        this.payload = payload;
    }
}
