package com.ogaclejapan.smarttablayout.utils.v4;

import android.content.Context;

/**
 * A list of {@link com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem} fragment pager items.
 */
public class FragmentPagerItems extends com.ogaclejapan.smarttablayout.utils.PagerItems<com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem> {

  /**
   * Inside this file, a_2 means this nested class. That is why the item type in extends is written
   * with its full name.
   */
  public static class a_2 {

    private final FragmentPagerItems a;

    public a_2(Context context) {
      this.a = new FragmentPagerItems(context);
    }
  }

  /**
   * with() only creates an a_2 holding a new empty list for the context.
   */
  public static a_2 with(Context context) {
    return new a_2(context);
  }

  public FragmentPagerItems(Context context) {
    super(context);
  }

}
