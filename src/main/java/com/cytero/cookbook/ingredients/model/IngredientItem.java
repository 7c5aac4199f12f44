package com.cytero.cookbook.ingredients.model;

import android.text.TextUtils;

import com.cynelin.config.HostConfig;

import java.io.Serializable;

/**
 * One ingredient in an ingredient class; its title is the query for recipes by ingredient.
 */
public class IngredientItem implements Serializable {
    private String title;
    private String titlepic;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitlepic() {
        // Relative picture paths get the base URL prepended
        if (!TextUtils.isEmpty(titlepic) && !titlepic.contains(HostConfig.baseUrl)) {
            return HostConfig.baseUrl + titlepic;
        }
        return titlepic;
    }

    public void setTitlepic(String titlepic) {
        this.titlepic = titlepic;
    }
}
