/*
 * Mutable result holder with a status code, a message and a DP request id. It is filled through
 * setters and read through getters. Until a setter runs, code is 0 and both strings are null.
 */
package com.ixtavio.mobae.dp.api.params;

/**
 * 唤起DP操作的结果
 */
public class OpenDpResult {

    private int code;
    private String msg;
    //dp请求id
    private String dpRequestId;

    /**
     * Null strings print as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "OpenDpResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", dpRequestId='" + dpRequestId + '\'' +
                '}';
    }

    public int getCode() {
        return code;
    }

    public String getDpRequestId() {
        return dpRequestId;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int pCode) {
        code = pCode;
    }

    public void setDpRequestId(String pRequestId) {
        dpRequestId = pRequestId;
    }

    public void setMsg(String pMsg) {
        msg = pMsg;
    }

}
