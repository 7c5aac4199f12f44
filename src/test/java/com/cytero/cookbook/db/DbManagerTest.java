package com.cytero.cookbook.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cytero.cookbook.CookBookApp;
import com.cytero.cookbook.detail.model.DetailInfo;
import com.cytero.cookbook.home.model.HomeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

    @Test
    public void keepsObjectsAndListsAcrossInitAndDeletes() {
        DbManager db = DbManager.getInstance();
        HomeData home = new HomeData();
        home.setBanner(new ArrayList<>());
        DetailInfo info = new DetailInfo();
        info.setId("12");
        info.setTitle("番茄炒蛋");
        db.putObject("homeData", home);
        db.putList("historyList", Arrays.asList(info));
        db.putList("searchHistory", Arrays.asList("鸡蛋", "豆腐"));

        db.init(CookBookApp.appContext);

        assertTrue(db.getObject("homeData", HomeData.class).getBanner().isEmpty());
        List<DetailInfo> history = db.getList("historyList", DetailInfo.class);
        assertEquals("番茄炒蛋", history.get(0).getTitle());
        assertEquals(Arrays.asList("鸡蛋", "豆腐"), db.getObject("searchHistory", ArrayList.class));
        assertNull(db.getObject("homeData", DetailInfo.class));

        assertTrue(db.deleteObject("historyList"));
        assertNull(db.getList("historyList", DetailInfo.class));
        assertFalse(db.deleteObject("historyList"));
        assertNull(db.getObject("missing", HomeData.class));
    }
}
