package com.ogaclejapan.smarttablayout.utils.v4;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * An implementation class for creating Fragments
 */
public class FragmentPagerItem extends com.ogaclejapan.smarttablayout.utils.PagerItem {

  private final String b;
  private final Bundle c;

  /**
   * The title as a plain String, taken from title.toString() by the factories.
   */
  public String a;

  protected FragmentPagerItem(CharSequence title, String titleStr, float width, String className,
                Bundle args) {
    super(title, width);
    this.b = className;
    this.c = args;
    this.a = titleStr;
  }

  public static FragmentPagerItem of(CharSequence title, float width,
                      Class<? extends Fragment> clazz) {
    // A fresh empty Bundle is used, so a() always has one to write the position into.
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

  static void a(Bundle args, int position) {
    args.putInt("FragmentPagerItem:Position", position);
  }

  /**
   * Stores the position in the arguments and instantiates the fragment class with them.
   */
  public Fragment a(Context context, int position) {
    // The position is written into the same Bundle c on every call, overwriting the last one. That
    // instance is then handed to Fragment.instantiate, which needs the class to have a public
    // no-arg constructor.
    a(this.c, position);
    return Fragment.instantiate(context, b, this.c);
  }

}
