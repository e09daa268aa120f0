package com.meta.android.mpg.account.model;

/**
 * The account service's answer to a real-name submission: code 200 is success, any other code
 * comes with a message.
 */
public class RealNameResult {
    /**
     * Gson fills code and msg from the answer's "code" and "msg" fields.
     */
    private int code;
    private String msg;

    public RealNameResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getReturnCode() {
        return code;
    }

    public String getReturnMsg() {
        return msg;
    }

    public boolean isSuccess() {
        // Only 200 counts; a result made locally for a failed request carries -1.
        return code == 200;
    }

    /**
     * The real-name information that the service remembers; the number comes masked.
     */
    public static class AuthInfo {
        public String name;
        public String idNo;
    }
}
