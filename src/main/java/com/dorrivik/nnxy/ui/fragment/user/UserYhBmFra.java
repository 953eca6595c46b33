/*
 * Hosts four UserYhListFra pages in a ViewPager under a SlidingTabLayout. Every page gets category
 * "1" and a different state filter: an empty string for the first tab, then "0", "1" and "2". Tab
 * titles pair with pages by index, so reordering one array without the other mislabels the tabs.
 * The layout comes from rootLayout, and initView builds the pages and attaches the adapter.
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

public class UserYhBmFra extends CachableFrg {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Order matters here: index i in fragments is shown under titles[i].
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        String[] titles = {"全部", "待选择", "约会成功", "约会失败"};
        UserYhListFra userYhListFra0 = new UserYhListFra();
        Bundle bundle0 = new Bundle();
        // The first tab sends an empty state, unlike the other three.
        bundle0.putString("state", "");
        bundle0.putString("category", "1");
        userYhListFra0.setArguments(bundle0);

        UserYhListFra userYhListFra1 = new UserYhListFra();
        Bundle bundle1 = new Bundle();
        bundle1.putString("state", "0");
        bundle1.putString("category", "1");
        userYhListFra1.setArguments(bundle1);

        UserYhListFra userYhListFra2 = new UserYhListFra();
        Bundle bundle2 = new Bundle();
        bundle2.putString("state", "1");
        bundle2.putString("category", "1");
        userYhListFra2.setArguments(bundle2);

        UserYhListFra userYhListFra3 = new UserYhListFra();
        Bundle bundle3 = new Bundle();
        bundle3.putString("state", "2");
        bundle3.putString("category", "1");
        userYhListFra3.setArguments(bundle3);

        fragments.add(userYhListFra0);
        fragments.add(userYhListFra1);
        fragments.add(userYhListFra2);
        fragments.add(userYhListFra3);
        // The adapter receives fragments and titles together and pairs them by position. The child
        // fragment manager keeps the pages tied to this fragment.
        MFragmentStatePagerAdapter adapter = new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // The tab layout is attached after setAdapter, because it builds its tabs from the
        // ViewPager's adapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected int rootLayout() {
        return R.layout.fra_order;
    }
    
}
