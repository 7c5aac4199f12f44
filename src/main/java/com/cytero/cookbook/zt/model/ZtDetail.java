/*
 * Serializable holder for one topic's detail: its ZtInfo together with its list of CookbookItem
 * recipes, set and read through plain accessors.
 */
package com.cytero.cookbook.zt.model;

import com.cytero.cookbook.home.model.CookbookItem;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 专题详情
 */
public class ZtDetail implements Serializable {
    private List<CookbookItem> cookbookList;
    private ZtInfo ztInfo;

    public List<CookbookItem> getCookbookList() {
        return cookbookList;
    }

    public ZtInfo getZtInfo() {
        return ztInfo;
    }

    public void setCookbookList(List<CookbookItem> cookbookList) {
        this.cookbookList = cookbookList;
    }

    public void setZtInfo(ZtInfo ztInfo) {
        this.ztInfo = ztInfo;
    }
}
