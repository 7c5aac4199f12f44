/*
 * Serializable cookbook entry with string fields and plain accessors. getId is passed to detail
 * navigation in the grid, and getClassid is parsed as a long for the "more" listing. getTitlepic
 * applies the same base-URL rule as banners.
 */
package com.cytero.cookbook.home.model;

import android.text.TextUtils;

import com.cynelin.config.HostConfig;

import java.io.Serializable;

public class CookbookItem implements Serializable {
    /**
     * CookbookHolder parses the first item's classid with Long.valueOf, so it must hold digits.
     */
    private String classid;
    private String ftitle;
    private String id;
    private String onclick;
    private String smalltext;
    private String title;
    private String titlepic;

    public String getClassid() {
        return classid;
    }

    public String getFtitle() {
        return ftitle;
    }

    public String getId() {
        return id;
    }

    public String getOnclick() {
        return onclick;
    }

    public String getSmalltext() {
        return smalltext;
    }

    public String getTitle() {
        return title;
    }

    public String getTitlepic() {
        // Relative picture paths get the base URL prepended
        if(!TextUtils.isEmpty(titlepic)&&!titlepic.contains(HostConfig.baseUrl)){
            return HostConfig.baseUrl+titlepic;
        }
        return titlepic;
    }
    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setFtitle(String ftitle) {
        this.ftitle = ftitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOnclick(String onclick) {
        this.onclick = onclick;
    }

    public void setSmalltext(String smalltext) {
        this.smalltext = smalltext;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitlepic(String titlepic) {
        this.titlepic = titlepic;
    }


}
