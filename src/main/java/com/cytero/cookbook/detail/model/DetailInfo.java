/*
 * Holds one recipe's detail data as a Serializable bean of get/set pairs. Two getters reshape
 * their values on read: the picture path is made absolute against HostConfig.baseUrl, and a zero
 * click count reads as a fixed fallback number.
 */
package com.cytero.cookbook.detail.model;

import android.text.TextUtils;

import com.cynelin.config.HostConfig;

import java.io.Serializable;
import java.util.List;

/**
 * 菜谱详情
 */
public class DetailInfo implements Serializable {
    private String  menuId;
    private String  id;
    private String title;
    private String name;
    private String  ftitle;
    private String  newstext;
    private String titlepic;
    private long onclick ;
    private String  smalltext;
    private List<String>  ctgIds;
    private String  ctgTitles;
    private String  thumbnail;
    /**
     * Because this is a field of a Serializable class, Recipe must itself be serializable for a
     * DetailInfo holding one to serialize.
     */
    private com.cytero.cookbook.detail.model.Recipe recipe;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFtitle() {
        return ftitle;
    }

    public void setFtitle(String ftitle) {
        this.ftitle = ftitle;
    }

    public String getNewstext() {
        return newstext;
    }

    public void setNewstext(String newstext) {
        this.newstext = newstext;
    }

    public String getTitlepic() {
        // Null or empty paths are returned unchanged, so a bare base URL is never produced.
        if(TextUtils.isEmpty(titlepic)) return titlepic;

        // A path that contains the base URL anywhere is treated as complete. Otherwise the base is
        // prefixed, so a stored "/pic/a.jpg" is returned as baseUrl followed by "/pic/a.jpg".
        if(titlepic.contains(HostConfig.baseUrl)){
            return titlepic;
        }else{
            return HostConfig.baseUrl + titlepic;
        }
    }

    public void setTitlepic(String titlepic) {
        this.titlepic = titlepic;
    }

    public long getOnclick() {
        // Zero, the default for an unset long, reads as 1345, so this getter never returns zero;
        // the stored field itself stays zero.
        return onclick == 0 ? 1345 :onclick;
    }

    public void setOnclick(long onclick) {
        this.onclick = onclick;
    }

    public String getSmalltext() {
        return smalltext;
    }

    public void setSmalltext(String smalltext) {
        this.smalltext = smalltext;
    }

    public List<String> getCtgIds() {
        return ctgIds;
    }

    public void setCtgIds(List<String> ctgIds) {
        this.ctgIds = ctgIds;
    }

    public String getCtgTitles() {
        return ctgTitles;
    }

    public void setCtgTitles(String ctgTitles) {
        this.ctgTitles = ctgTitles;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public com.cytero.cookbook.detail.model.Recipe getRecipe() {
        return recipe;
    }

    public void setRecipe(com.cytero.cookbook.detail.model.Recipe recipe) {
        this.recipe = recipe;
    }
}
