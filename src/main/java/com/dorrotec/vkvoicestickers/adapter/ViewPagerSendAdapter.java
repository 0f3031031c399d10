/*
 * Supplies the three tabs of the pager in a fixed order: dialogs, friends, then the IdFragment
 * tab. The fragments are created once, when the adapter is built. getItem, getCount and
 * getPageTitle all read the same list, so positions and titles stay matched.
 */
package com.dorrotec.vkvoicestickers.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dorrotec.vkvoicestickers.fragment.tabs.AbstractTabFragment;
import com.dorrotec.vkvoicestickers.fragment.tabs.DialogsFragment;
import com.dorrotec.vkvoicestickers.fragment.tabs.FriendsFragment;
import com.dorrotec.vkvoicestickers.fragment.tabs.IdFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerSendAdapter extends FragmentStatePagerAdapter {

    private final List<AbstractTabFragment> mFragmentList = new ArrayList<>();
    private Context context;

    public ViewPagerSendAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
        initTabsList();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance built up front rather than a new one for each call.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentList.get(position).getTitle();
    }

    /**
     * Adding order sets tab positions: 0 is dialogs, 1 is friends and 2 is IdFragment. Reordering
     * these lines reorders the tabs.
     */
    private void initTabsList() {
        DialogsFragment dialogsFragment = DialogsFragment.getInstance(context);
        FriendsFragment friendsFragment = FriendsFragment.getInstance(context);
        IdFragment idFragment = IdFragment.getInstance(context);

        mFragmentList.add(dialogsFragment);
        mFragmentList.add(friendsFragment);
        mFragmentList.add(idFragment);
    }
}
