package com.cynelin.net.api.model.base;

import java.io.Serializable;

/**
 * The envelope of every API answer: {"code":0,"msg":"","data":...}; a code other than 0 is an
 * error that ParsedCallback turns into ApiException.
 */
public class ApiResponse implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The payload; BaseResult holds it, typed, so a bare envelope has none.
     */
    public Object getData() {
        return null;
    }
}
