/*
 * Serializable holder of a single text body with a plain getter and setter.
 */
package com.cytero.cookbook.zt.model;

import java.io.Serializable;

/**
 * Description : 专题介绍
 */
public class ZtInfo implements Serializable {
    private String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
