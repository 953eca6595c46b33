/*
 * Shows three tabs of the same list fragment. Each tab gets category "2" and a different state
 * filter: empty, "0" and "1". The pager adapter pairs the pages and the title strings by index.
 * The sliding tab bar is attached only after the adapter is set, so it can read those titles.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.nnxy.ui.fragment.CachableFrg;

import java.util.ArrayList;
import java.util.List;

public class UserYhFbFra extends CachableFrg {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int rootLayout() {
        return R.layout.fra_order;
    }

    @Override
    protected void initView() {
        // Titles pair by index with the fragments added below, so the array and the list must stay
        // the same length and order.
        String[] title = {"全部","进行中","已结束"};
        UserYhListFra fra0=new UserYhListFra();
        Bundle bundle=new Bundle();
        bundle.putString("state","");
        bundle.putString("category","2");
        fra0.setArguments(bundle);

        UserYhListFra fra1=new UserYhListFra();
        Bundle bundle1=new Bundle();
        bundle1.putString("state","0");
        bundle1.putString("category","2");
        fra1.setArguments(bundle1);

        UserYhListFra fra2=new UserYhListFra();
        Bundle bundle2=new Bundle();
        bundle2.putString("state","1");
        bundle2.putString("category","2");
        fra2.setArguments(bundle2);

        fragments.add(fra0);
        fragments.add(fra1);
        fragments.add(fra2);

        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, title));
        tabLayout.setViewPager(viewPager);
    }

}
