package com.ogaclejapan.smarttablayout.a.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.i;
import android.support.v4.app.l;
import android.support.v4.f.n;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class c_2 extends l {

  private final b_2 a;
  private final n<WeakReference<Fragment>> b;

  public c_2(i fm, b_2 pages) {
    super(fm);
    this.a = pages;
    // Sized from pages.size() at construction. Pages added later are not reflected in that initial
    // size.
    this.b = new n<>(pages.size());
  }

  @Override
  public Fragment a(int position) {
    // Each fragment is built with the list's context and its own position.
    return d(position).a(a.getContext(), position);
  }

  @Override
  public Object a(ViewGroup container, int position) {
    Object obj = super.a(container, position);
    if (obj instanceof Fragment) {
      // The fragment is held through a WeakReference, so b alone does not keep it from being
      // garbage-collected. Non-Fragment results are not recorded.
      b.b(position, new WeakReference<>((Fragment) obj));
    }
    return obj;
  }

  @Override
  public void a(ViewGroup container, int position, Object object) {
    // b is called with this position before the superclass handles the destroy.
    b.c(position);
    super.a(container, position, object);
  }

  @Override
  public CharSequence b(int position) {
    return d(position).a();
  }

  @Override
  public float c(int position) {
    return d(position).b();
  }

  @Override
  public int b() {
    // The page count always equals the item list size.
    return a.size();
  }

  protected a_2 d(int position) {
    return a.get(position);
  }

}
