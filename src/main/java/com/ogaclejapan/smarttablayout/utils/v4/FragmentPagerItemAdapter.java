package com.ogaclejapan.smarttablayout.utils.v4;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class FragmentPagerItemAdapter extends FragmentPagerAdapter {

  private final FragmentPagerItems pages;
  private final SparseArrayCompat<WeakReference<Fragment>> holder;

  public FragmentPagerItemAdapter(FragmentManager fm, FragmentPagerItems pages) {
    super(fm);
    this.pages = pages;
    // Sized from pages.size() at construction. Pages added later are not reflected in that initial
    // size.
    this.holder = new SparseArrayCompat<>(pages.size());
  }

  @Override
  public Fragment getItem(int position) {
    // Each fragment is built with the list's context and its own position.
    return getPagerItem(position).instantiate(pages.getContext(), position);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    Object obj = super.instantiateItem(container, position);
    if (obj instanceof Fragment) {
      // The fragment is held through a WeakReference, so holder alone does not keep it from being
      // garbage-collected. Non-Fragment results are not recorded.
      holder.put(position, new WeakReference<>((Fragment) obj));
    }
    return obj;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The holder's entry for this position goes before the superclass handles the destroy.
    holder.remove(position);
    super.destroyItem(container, position, object);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return getPagerItem(position).getTitle();
  }

  @Override
  public float getPageWidth(int position) {
    return getPagerItem(position).getWidth();
  }

  @Override
  public int getCount() {
    // The page count always equals the item list size.
    return pages.size();
  }

  protected FragmentPagerItem getPagerItem(int position) {
    return pages.get(position);
  }

}
