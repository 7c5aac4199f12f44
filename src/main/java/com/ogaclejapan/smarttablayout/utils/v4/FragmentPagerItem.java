package com.ogaclejapan.smarttablayout.utils.v4;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * An implementation class for creating Fragments
 */
public class FragmentPagerItem extends com.ogaclejapan.smarttablayout.utils.PagerItem {

  private final String className;
  private final Bundle args;

  /**
   * The title as a plain String, taken from title.toString() by the factories.
   */
  public String titleString;

  protected FragmentPagerItem(CharSequence title, String titleStr, float width, String className,
                Bundle args) {
    super(title, width);
    this.className = className;
    this.args = args;
    this.titleString = titleStr;
  }

  public static FragmentPagerItem of(CharSequence title, float width,
                      Class<? extends Fragment> clazz) {
    // A fresh empty Bundle is used, so setPosition() always has one to write the position into.
    return of(title, width, clazz, new Bundle());
  }

  public static FragmentPagerItem of(CharSequence title, float width,
                      Class<? extends Fragment> clazz, Bundle args) {
    return new FragmentPagerItem(title, title.toString(), width, clazz.getName(), args);
  }

  public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz) {
    // Width defaults to 1f when it is not given.
    return of(title, 1f, clazz);
  }

  public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz,
                      Bundle args) {
    return of(title, 1f, clazz, args);
  }

  static void setPosition(Bundle args, int position) {
    args.putInt("FragmentPagerItem:Position", position);
  }

  /**
   * Stores the position in the arguments and instantiates the fragment class with them.
   */
  public Fragment instantiate(Context context, int position) {
    // The position is written into the same Bundle args on every call, overwriting the last one. That
    // instance is then handed to Fragment.instantiate, which needs the class to have a public
    // no-arg constructor.
    setPosition(args, position);
    return Fragment.instantiate(context, className, args);
  }

}
