/*
 * Result holder with a code and a message, where isFailed() is true for any nonzero code. The only
 * constructor sets code 0 and message "", and both fields are final. So every instance, including
 * the shared EMPTY, reports success.
 */
package com.ixtavio.process.bridge.intercept;

/**
 * 拦截结果
 */
public class InterceptResult {

    public static final InterceptResult EMPTY = new InterceptResult();

    final int code;
    final String message;

    @Override
    public String toString() {
        return "InterceptResult{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    public InterceptResult() {
        code = 0;
        message = "";
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isFailed() {
        return code != 0;
    }

}
