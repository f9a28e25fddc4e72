// Stands in for LeanCloud's AVException (com.avos.avoscloud, not served): an error with a numeric
// code, handed to AVCallback and the IM callbacks.
package com.avos.avoscloud;

public class AVException extends Exception {

    private final int code;

    public AVException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
