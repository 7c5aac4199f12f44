/*
 * Abstract subclass of BaseFragment that adds nothing; subclasses still supply getLayoutId and
 * initView.
 */
package com.solrovia.commonlib.base;

public abstract class DefaultFragment extends BaseFragment {
}
