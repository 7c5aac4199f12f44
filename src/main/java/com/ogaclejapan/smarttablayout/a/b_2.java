package com.ogaclejapan.smarttablayout.a;

import android.content.Context;

import java.util.ArrayList;

/**
 * A list of {@link a_2} items that keeps the {@link Context} it was created with.
 */
public abstract class b_2<T extends a_2> extends ArrayList<T> {

  /**
   * This context is fixed at construction. c_2 passes it on when it creates each page's fragment.
   */
  private final Context context;

  protected b_2(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

}
