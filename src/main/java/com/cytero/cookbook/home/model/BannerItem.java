/*
 * Serializable banner entry holding a jump type, detail id, class id, id, short text, title and
 * picture path. The four constants name jump-type values 1 to 4. getTitlepic returns a full
 * address for relative picture paths.
 */
package com.cytero.cookbook.home.model;

import android.text.TextUtils;

import com.cynelin.config.HostConfig;

import java.io.Serializable;

public class BannerItem implements Serializable {
    public static final int JUMP_TYPE1 = 1;
    public static final int JUMP_TYPE2 = 2;
    public static final int JUMP_TYPE3 = 3;
    public static final int JUMP_TYPE4 = 4;

    /**
     * An unset jump type stays 0, which matches none of the constants.
     */
    private int jumpType;

    private long   detailId;
    private String classid;

    public String getClassid() {
        return classid;
    }

    public long getDetailId() {
        return detailId;
    }

    public String getId() {
        return id;
    }

    public int getJumpType() {
        return jumpType;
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

    private String id;
    private String smalltext;
    private String title;
    private String titlepic;

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setDetailId(long detailId) {
        this.detailId = detailId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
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
