/*
 * One category in the flat list that the classify screen filters. classid is its own id, bclassid
 * is its parent's id (0 for top level, as ClassifyFragment filters it), and isChecked marks the
 * selected entry for the adapters. Lists of these are written to and read back from DbManager.
 */
package com.cytero.cookbook.classify.model;

import java.io.Serializable;

public class ClassifyItem implements Serializable {
    private long bclassid;
    private long classid;
    private String classname;
    private boolean isChecked;

    public long getBclassid() {
        return bclassid;
    }

    public long getClassid() {
        return classid;
    }

    public String getClassname() {
        return classname;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setBclassid(long bclassid) {
        this.bclassid = bclassid;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setClassid(long classid) {
        this.classid = classid;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }
}
