package com.ogaclejapan.smarttablayout.utils;

/**
 * One page of a pager: its title and its width (the share of the pager a page takes, 1f for the
 * whole pager).
 */
public abstract class PagerItem {

  private final CharSequence title;
  private final float width;

  protected PagerItem(CharSequence title, float width) {
    this.title = title;
    this.width = width;
  }

  public CharSequence getTitle() {
    return title;
  }

  public float getWidth() {
    return width;
  }

}
