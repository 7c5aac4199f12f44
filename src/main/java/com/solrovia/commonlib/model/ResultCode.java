/*
 * Wraps one integer code that can be set only through the constructor.
 */
package com.solrovia.commonlib.model;

public class ResultCode {
    private int code;

    public ResultCode(int code) {
        this.code = code;
    }
}
