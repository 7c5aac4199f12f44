package com.ogaclejapan.smarttablayout.utils.v4;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class FragmentPagerItemAdapter extends FragmentPagerAdapter {

  private final FragmentPagerItems a;
  private final SparseArrayCompat<WeakReference<Fragment>> b;

  public FragmentPagerItemAdapter(FragmentManager fm, FragmentPagerItems pages) {
    super(fm);
    this.a = pages;
    // Sized from pages.size() at construction. Pages added later are not reflected in that initial
    // size.
    this.b = new SparseArrayCompat<>(pages.size());
  }

  @Override
  public Fragment getItem(int position) {
    // Each fragment is built with the list's context and its own position.
    return d(position).a(a.getContext(), position);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    Object obj = super.instantiateItem(container, position);
    if (obj instanceof Fragment) {
      // The fragment is held through a WeakReference, so b alone does not keep it from being
      // garbage-collected. Non-Fragment results are not recorded.
      b.put(position, new WeakReference<>((Fragment) obj));
    }
    return obj;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // b is called with this position before the superclass handles the destroy.
    b.remove(position);
    super.destroyItem(container, position, object);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return d(position).a();
  }

  @Override
  public float getPageWidth(int position) {
    return d(position).b();
  }

  @Override
  public int getCount() {
    // The page count always equals the item list size.
    return a.size();
  }

  protected FragmentPagerItem d(int position) {
    return a.get(position);
  }

}
