package com.ogaclejapan.smarttablayout.utils;

import android.content.Context;

import java.util.ArrayList;

/**
 * A list of {@link PagerItem} items that keeps the {@link Context} it was created with.
 */
public abstract class PagerItems<T extends PagerItem> extends ArrayList<T> {

  /**
   * This context is fixed at construction. FragmentPagerItemAdapter passes it on when it creates each page's fragment.
   */
  private final Context context;

  protected PagerItems(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

}
