package com.ogaclejapan.smarttablayout.utils;

/**
 * One page of a pager: its title and its width (the share of the pager a page takes, 1f for the
 * whole pager). The project's own missing base class of FragmentPagerItem; a() and b() are the
 * names FragmentPagerItemAdapter calls for the page title and width.
 */
public abstract class PagerItem {

  private final CharSequence title;
  private final float width;

  protected PagerItem(CharSequence title, float width) {
    this.title = title;
    this.width = width;
  }

  public CharSequence a() {
    return title;
  }

  public float b() {
    return width;
  }

}
