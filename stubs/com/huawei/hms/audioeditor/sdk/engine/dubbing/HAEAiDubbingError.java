// Stand-in for the Huawei Audio Editor SDK's text-to-speech error; the codes are this stand-in's own (the local espeak-ng engine has no account, token or points).
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

public class HAEAiDubbingError {
    public static final int TEXT_LENGTH_EXCEED = 1;
    public static final int APP_ID_INVALID = 2;
    public static final int APP_NOT_EXIST = 3;
    public static final int TOKEN_APP_ID_MISMATCH = 4;
    public static final int AUTH_TOKEN_INVALID = 5;
    public static final int TOKEN_INVALID = 6;
    public static final int POINTS_NOT_ENOUGH = 7;
    /** espeak-ng could not run or synthesise the text. */
    public static final int SYNTHESIS_FAILED = 100;

    public int mErrCode;
    private final int errorId;

    public HAEAiDubbingError(int errCode, int errorId) {
        this.mErrCode = errCode;
        this.errorId = errorId;
    }

    public int getErrorId() {
        return errorId;
    }
}
