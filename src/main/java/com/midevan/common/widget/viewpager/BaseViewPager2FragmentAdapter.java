/*
 * Leaves the page count and the fragment for each page to a callback; FragmentStateAdapter calls
 * getItemCount and createFragment, and both pass straight through to it.
 */
package com.midevan.common.widget.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * A ViewPager2 adapter whose page count and pages come from the callback.
 */
public class BaseViewPager2FragmentAdapter extends FragmentStateAdapter {

    public interface OnRegisterFragmentCallBack {
        int size();

        Fragment createFragment(int index);
    }

    /**
     * It answers for every page, so its size must match the pages it can create.
     */
    private final OnRegisterFragmentCallBack callBack;

    public BaseViewPager2FragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle,
                                         OnRegisterFragmentCallBack callBack) {
        super(fragmentManager, lifecycle);
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // FragmentStateAdapter asks for a fragment only when it needs a new one, and each call
        // should return a new instance.
        return callBack.createFragment(position);
    }

    @Override
    public int getItemCount() {
        return callBack.size();
    }
}
