/*
 * Serializable container for the home screen's banner, cookbook, new and hot lists. HomeAdapter
 * reads the last three, treating a null new or hot list as empty, and hands the cookbook list to
 * the grid, which ignores null. The setters store the given lists themselves, not copies.
 */
package com.cytero.cookbook.home.model;

import com.cytero.cookbook.zt.model.ZtItem;

import java.io.Serializable;
import java.util.List;

public class HomeData implements Serializable {
    private List<BannerItem> banner;

    private List<CookbookItem> cookbookList;

    private List<ZtItem> newZt;

    private List<ZtItem> hotZt;

    public List<BannerItem> getBanner() {
        return banner;
    }

    public List<CookbookItem> getCookbookList() {
        return cookbookList;
    }

    public List<ZtItem> getHotZt() {
        return hotZt;
    }

    public List<ZtItem> getNewZt() {
        return newZt;
    }

    public void setBanner(List<BannerItem> banner) {
        this.banner = banner;
    }

    public void setCookbookList(List<CookbookItem> cookbookList) {
        this.cookbookList = cookbookList;
    }

    public void setHotZt(List<ZtItem> hotZt) {
        this.hotZt = hotZt;
    }

    public void setNewZt(List<ZtItem> newZt) {
        this.newZt = newZt;
    }
}
