package com.meta.android.mpg.mix.event;

import com.meta.android.mpg.account.model.RealNameResult;

/**
 * How a real-name flow ended: error code 0 with the result on success, another code when it was
 * closed or failed.
 */
public class RealNameEvent {
    public int errorCode;
    public String resultMsg;
    public int authType;
    public int authFrom;
    public RealNameResult result;

    public RealNameEvent(int errorCode, String resultMsg, int authType, int authFrom) {
        // Leaves result null; only the success case, error code 0, carries one.
        this(errorCode, resultMsg, authType, authFrom, null);
    }

    public RealNameEvent(int errorCode, String resultMsg, int authType, int authFrom, RealNameResult result) {
        this.errorCode = errorCode;
        this.resultMsg = resultMsg;
        this.authType = authType;
        this.authFrom = authFrom;
        this.result = result;
    }
}
