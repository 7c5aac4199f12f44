/*
 * Builds the full endpoint URLs for the recipe backend by appending one shared PHP entry path and
 * a query string to HostConfig.baseUrl. The constants differ only in their m and c query values.
 * Every URL already carries a query string, so any further parameter must be joined with & rather
 * than ?.
 */
package com.cynelin.config;

public class ApiUrls {

    /**
     * HostConfig.baseUrl is not final, so these strings are computed once, when ApiUrls is first
     * initialized. Changing baseUrl after that point leaves every constant here unchanged, which
     * means it must be set before this class is first touched.
     */
    public static final String DATA_URL = HostConfig.baseUrl + "/e/extend/api/index.php?m=home&c=data";
    public static final String CATEGORY_LIST_URL = HostConfig.baseUrl + "/e/extend/api/index.php?m=category&c=list";
    public static final String CATEGORY_LIST_TWO_URL = HostConfig.baseUrl + "/e/extend/api/index.php?m=category&c=listtwo";
    public static final String COOKBOOK_LIST_URL = HostConfig.baseUrl + "/e/extend/api/index.php?m=cookbook&c=cookbooklist";
    public static final String COOKBOOK_SEARCH_URL = HostConfig.baseUrl + "/e/extend/api/index.php?m=cookbook&c=search";
    public static final String COOKBOOK_DETAIL_URL = HostConfig.baseUrl + "/e/extend/api/index.php?m=cookbook&c=detail";
    public static final String COOKBOOK_RANK_URL = HostConfig.baseUrl + "/e/extend/api/index.php?m=cookbook&c=rank";
    public static final String COOKBOOK_MEALS_URL = HostConfig.baseUrl + "/e/extend/api/index.php?m=cookbook&c=meals";
    public static final String COOKBOOK_HOTS_URL = HostConfig.baseUrl + "/e/extend/api/index.php?m=cookbook&c=hots";
    public static final String COOKBOOK_NEWS_URL = HostConfig.baseUrl + "/e/extend/api/index.php?m=cookbook&c=news";
    public static final String ZT_GOOD_URL = HostConfig.baseUrl + "/e/extend/api/index.php?m=zt&c=good";
    public static final String ZT_NEWS_URL = HostConfig.baseUrl + "/e/extend/api/index.php?m=zt&c=news";
    public static final String ZT_DETAIL_URL = HostConfig.baseUrl + "/e/extend/api/index.php?m=zt&c=detail";
    public static final String AD_CHANNEL_URL = HostConfig.baseUrl + "/e/extend/api/index.php?m=sys&c=adchannel";
    public static final String SAVE_DEVICES_URL = HostConfig.baseUrl + "/e/extend/api/index.php?m=sys&c=savedevices";
    public static final String INGREDIENTS_LIST_URL = HostConfig.baseUrl + "/e/extend/api/index.php?m=ingredients&c=list";
    public static final String COOKBOOK_INGREDIENTS_URL = HostConfig.baseUrl + "/e/extend/api/index.php?m=cookbook&c=ingredients";
}
