/*
 * Holds an immutable status code and message for an interception check, where a code of zero means
 * no error; EMPTY is a shared instance built with code zero and an empty message.
 */
package com.heytap.msp.ipc.intercept;

public class InterceptResult {
    public static final InterceptResult EMPTY = new InterceptResult();
    final int code;
    final String message;

    @Override
    public String toString() {
        return "InterceptResult{code=" + this.code + ", message='" + this.message + '\'' + '}';
    }

    public InterceptResult() {
        this.code = 0;
        this.message = "";
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Any non-zero code counts as an error.
     */
    public boolean isError() {
        return this.code != 0;
    }
}
