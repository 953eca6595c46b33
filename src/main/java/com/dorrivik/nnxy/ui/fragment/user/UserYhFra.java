/*
 * Hosts two pages in a pager that a pair of radio buttons switches between: page 0 is UserYhBmFra
 * and page 1 is UserYhFbFra. onCreateView inflates the layout, binds the views and only then
 * builds the pages, so initView can use the bound fields. The back icon closes the hosting
 * activity.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;

import java.util.ArrayList;
import java.util.List;

public class UserYhFra extends TitleFragment {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rbWbmd)
    RadioButton rbWbmd;
    @BindView(R.id.rbWfbd)
    RadioButton rbWfbd;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    Unbinder unbinder;
    private List<Fragment> fragments = new ArrayList<>();
    @Override
    public String getTitleName() {
        return "";
    }
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The tree is stored in rootView, a base-class field, and returned. Binding must come
        // after inflation because it searches this tree.
        rootView = inflater.inflate(R.layout.fra_user_yh, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        UserYhFbFra fbFra = new UserYhFbFra();
        UserYhBmFra bmFra = new UserYhBmFra();
        act.hindNaviBar();
        // A recreated view starts the list again, so the pager keeps its two pages.
        fragments.clear();
        fragments.add(bmFra);
        fragments.add(fbFra);
        // The adapter keeps the same list object, so it sees the clear and adds above. The child
        // fragment manager keeps the pages owned by this fragment.
        viewPager.setAdapter(new UserYhFra.ViewPagerAdapter(getChildFragmentManager(),fragments));

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked ids map to pager indexes in the order the pages were added: rbWbmd goes
                // to 0 (bmFra) and rbWfbd goes to 1 (fbFra). Any other id leaves the pager where
                // it is.
                switch (checkedId){
                    case R.id.rbWbmd:
                       viewPager.setCurrentItem(0);
                        break;
                    case R.id.rbWfbd:
                       viewPager.setCurrentItem(1);
                        break;
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.finishSelf();
            }
        });
    }


    /**
     * Serves pages straight from the list it was given. getCount follows the list's size, so the
     * pager shows as many pages as the list holds when it asks.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter{

        private List<Fragment>list;

        public ViewPagerAdapter(FragmentManager fm,List<Fragment>list) {
            super(fm);
            this.list=list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
