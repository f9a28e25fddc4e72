// Stands in for LeanCloud's AVIMException (realtime IM, not served): the error the in-memory IM
// hands to its callbacks. Codes used here: 4301 the client is not open, 4302 the conversation id is
// empty, 4303 the message to recall is not stored.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.AVException;

public class AVIMException extends AVException {

    static final int CLIENT_NOT_OPEN = 4301;
    static final int UNKNOWN_CONVERSATION = 4302;
    static final int UNKNOWN_MESSAGE = 4303;

    private final int appCode;

    public AVIMException(int code, int appCode, String message) {
        super(code, message);
        this.appCode = appCode;
    }

    public int getAppCode() {
        return appCode;
    }
}
