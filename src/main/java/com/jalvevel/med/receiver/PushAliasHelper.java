/*
 * A lazily created singleton that turns an AliasRequest into a JPush alias call. ACTION_SET calls
 * setAlias with the request's alias, and ACTION_DELETE calls deleteAlias. The sequence argument
 * identifies the request to JPush; the static sequence field is the shared counter callers advance
 * for it.
 */
package com.jalvevel.med.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送别名设置：按请求设置或删除当前用户的别名
 */
public class PushAliasHelper {
    /** 设置别名 */
    public static final int ACTION_SET = 2;
    /** 删除别名 */
    public static final int ACTION_DELETE = 3;

    /**
     * Callers increment it before each request, so every request carries a new number.
     */
    public static int sequence = 1;

    private static PushAliasHelper instance;

    /**
     * Synchronized, so two threads racing on first use cannot create two instances.
     */
    public static synchronized PushAliasHelper getInstance() {
        if (instance == null) {
            instance = new PushAliasHelper();
        }
        return instance;
    }

    private PushAliasHelper() {
    }

    /**
     * Sets or deletes the alias named in the request; other actions and non-alias requests are
     * ignored.
     */
    public void handleAction(Context context, int sequence, AliasRequest request) {
        // A null request, or one not flagged isAliasAction, returns without any JPush call.
        if (request == null || !request.isAliasAction) {
            return;
        }
        switch (request.action) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sequence, request.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
            default:
                break;
        }
    }

    /**
     * 别名请求
     */
    public static class AliasRequest {
        /**
         * Handled values are ACTION_SET and ACTION_DELETE; handleAction ignores any other value.
         */
        public int action;
        public boolean isAliasAction;
        /**
         * Read only for ACTION_SET.
         */
        public String alias;
    }

    /**
     * 推送开关状态回调
     */
    public interface PushFlagCallback {
        void enablePushFlag();

        void disablePushFlag();
    }
}
