package com.ogaclejapan.smarttablayout.utils.v4;

import android.content.Context;

/**
 * A list of {@link com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem} fragment pager items.
 */
public class FragmentPagerItems extends com.ogaclejapan.smarttablayout.utils.PagerItems<com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem> {

  public static class Creator {

    private final FragmentPagerItems items;

    public Creator(Context context) {
      this.items = new FragmentPagerItems(context);
    }
  }

  /**
   * with() only creates a Creator holding a new empty list for the context.
   */
  public static Creator with(Context context) {
    return new Creator(context);
  }

  public FragmentPagerItems(Context context) {
    super(context);
  }

}
