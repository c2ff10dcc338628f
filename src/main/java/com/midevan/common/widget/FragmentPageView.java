/*
 * Switches fragments inside this frame with FragmentManager transactions. setOnFragmentListener
 * must come before the first setCurrentPage. The listener makes each page's fragment, which is
 * then cached by page number in fragments, and it hears about every switch. currentFragment holds
 * the fragment shown, so the next switch can hide it.
 */
package com.midevan.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows one fragment at a time in this view. Each page's fragment is asked for once, on its first
 * setCurrentPage, and later only shown or hidden. The view needs an id.
 */
public class FragmentPageView extends FrameLayout {

    public interface OnFragmentListener {
        Fragment getFragment(int page);

        default void onChange(int page, Fragment fragment) {
        }
    }

    private FragmentManager fragmentManager;
    private OnFragmentListener listener;
    private final SparseArray<Fragment> fragments = new SparseArray<>();
    private Fragment currentFragment;

    public FragmentPageView(Context context) {
        this(context, null);
    }

    public FragmentPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFragmentListener(FragmentManager fragmentManager, OnFragmentListener listener) {
        this.fragmentManager = fragmentManager;
        this.listener = listener;
    }

    public void setCurrentPage(int page) {
        Fragment fragment = fragments.get(page);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            fragment = listener.getFragment(page);
            fragments.put(page, fragment);
            // This view's id is the container id, and that is why the view needs one.
            transaction.add(getId(), fragment);
        } else {
            transaction.show(fragment);
        }
        // Asking again for the page already shown shows it and hides nothing.
        if (currentFragment != null && currentFragment != fragment) {
            transaction.hide(currentFragment);
        }
        // Does not throw when the state is already saved, but the change may then be lost. The
        // commit runs later, so currentFragment changes before the fragment is actually shown.
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
        // Called on every call, even when the page is the one already shown.
        listener.onChange(page, fragment);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
