package com.jalvevel.med.backend;

/**
 * The envelope every endpoint answers in, with the field names of the app's
 * netcommon.entity.ResponseResult and the codes its RxSubscriber reads.
 */
public class Result {

    public static final int CODE_SUCCESS = 0;
    /** 业务失败，errorMsg 为提示 */
    public static final int CODE_FAIL = 1000;
    /** 没有数据（列表为空）；部分页面据此显示空页 */
    public static final int CODE_NO_DATA = 1001;
    public static final int CODE_TOKEN_EXPIRED = 1002;
    /** 微信登录或验证码登录后需要绑定手机号/完善资料；data 为登录数据 */
    public static final int CODE_BIND_PHONE = 1003;

    private final int statusCode;
    private final String errorMsg;
    private final Object data;

    Result(int statusCode, String errorMsg, Object data) {
        this.statusCode = statusCode;
        this.errorMsg = errorMsg;
        this.data = data;
    }

    static Result ok(Object data) {
        return new Result(CODE_SUCCESS, null, data);
    }

    /**
     * Thrown by an endpoint to answer with a non-success code.
     */
    public static class Fail extends RuntimeException {
        final int code;
        final Object data;

        public Fail(String msg) {
            this(CODE_FAIL, msg, null);
        }

        public Fail(int code, String msg, Object data) {
            super(msg, null, false, false);
            this.code = code;
            this.data = data;
        }

        Result result() {
            return new Result(code, getMessage(), data);
        }
    }
}
