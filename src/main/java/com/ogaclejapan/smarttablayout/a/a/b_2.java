package com.ogaclejapan.smarttablayout.a.a;

import android.content.Context;

/**
 * A list of {@link com.ogaclejapan.smarttablayout.a.a.a_2} fragment pager items.
 */
public class b_2 extends com.ogaclejapan.smarttablayout.a.b_2<com.ogaclejapan.smarttablayout.a.a.a_2> {

  /**
   * Inside this file, a_2 means this nested class. That is why the item type in extends is written
   * with its full name.
   */
  public static class a_2 {

    private final b_2 a;

    public a_2(Context context) {
      this.a = new b_2(context);
    }
  }

  /**
   * with() only creates an a_2 holding a new empty list for the context.
   */
  public static a_2 with(Context context) {
    return new a_2(context);
  }

  public b_2(Context context) {
    super(context);
  }

}
