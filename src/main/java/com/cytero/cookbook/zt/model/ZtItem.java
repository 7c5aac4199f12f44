/*
 * Serializable topic entry with an id, an image path and a name, whose image getter turns relative
 * paths into full URLs.
 */
package com.cytero.cookbook.zt.model;

import android.text.TextUtils;

import com.cynelin.config.HostConfig;

import java.io.Serializable;

/**
 * Description : 专题model
 */
public class ZtItem implements Serializable {
    private String ztid;
    private String ztimg;
    private String ztname;

    public String getZtid() {
        return ztid;
    }

    public String getZtimg() {
        // HostConfig.baseUrl is prefixed unless the value already contains it, so "/a.jpg" becomes
        // baseUrl + "/a.jpg". Null or empty values come back unchanged.
        if (!TextUtils.isEmpty(ztimg) && !ztimg.contains(HostConfig.baseUrl)) {
            return HostConfig.baseUrl + ztimg;
        }
        return ztimg;
    }

    public String getZtname() {
        return ztname;
    }

    public void setZtid(String ztid) {
        this.ztid = ztid;
    }

    public void setZtimg(String ztimg) {
        this.ztimg = ztimg;
    }

    public void setZtname(String ztname) {
        this.ztname = ztname;
    }
}
