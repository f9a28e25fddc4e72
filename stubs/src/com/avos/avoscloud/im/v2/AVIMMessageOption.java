// Stands in for LeanCloud's AVIMMessageOption (realtime IM, not served). With a receipt asked for,
// delivering a message to an open member moves the conversation's last-delivered time.
package com.avos.avoscloud.im.v2;

public class AVIMMessageOption {

    private boolean receipt;

    public void setReceipt(boolean receipt) {
        this.receipt = receipt;
    }

    boolean isReceipt() {
        return receipt;
    }
}
