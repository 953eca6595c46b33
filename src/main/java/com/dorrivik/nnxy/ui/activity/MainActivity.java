/*
 * Entry screen that routes by the stored login. Without a uid, it opens the login fragment host
 * and finishes. With one, it copies the uid into AppConsts, connects chat, listens for logout and
 * builds five bottom tabs. Tab fragments are created on first selection and afterwards hidden and
 * shown, not replaced, so each keeps its state while the activity lives.
 */
package com.dorrivik.nnxy.ui.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorrivik.nnxy.AppConsts;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.biz.EventCenter;
import com.dorrivik.nnxy.rong.RongUtil;
import com.dorrivik.nnxy.ui.fragment.login.LoginFra;
import com.dorrivik.nnxy.ui.fragment.main.HomeFriendFra;
import com.dorrivik.nnxy.ui.fragment.main.HomeMessageFra;
import com.dorrivik.nnxy.ui.fragment.main.HomeMineFra;
import com.dorrivik.nnxy.ui.fragment.main.HomeNearFra;
import com.dorrivik.nnxy.ui.fragment.main.HomeYhFra;
import com.dorrivik.nnxy.utils.SharePrefUtil;
import com.dorrivik.nnxy.utils.StringUtil;

/**
 * 启动页和首页：已登录显示各标签页，否则打开登录
 */
public class MainActivity extends BaseFragAct {

    private final String[] titles = {"附近", "约会", "消息", "好友", "我的"};
    private final Class<?>[] tabs = {HomeNearFra.class, HomeYhFra.class, HomeMessageFra.class, HomeFriendFra.class, HomeMineFra.class};
    /**
     * Indexed in parallel with tabs and titles. A slot stays null until its tab is first picked.
     */
    private final Fragment[] fragments = new Fragment[tabs.length];
    /**
     * Kept in a field so the same instance can be unregistered in onDestroy. A logout event
     * finishes this activity.
     */
    private final EventCenter.EventListener logoutListener = event -> finish();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uid = SharePrefUtil.getString(this, "uid", "");
        if (StringUtil.isEmpty(uid)) {
            ActivitySwitcher.startFragment(this, LoginFra.class);
            // Finishing here means pressing back from login does not return to an empty home
            // screen.
            finish();
            return;
        }
        AppConsts.userId = uid;
        RongUtil.connect(this);
        eventCenter.registEvent(logoutListener, EventCenter.EventType.EVT_LOGOUT);
        setContentView(R.layout.act_main);
        RadioGroup rgTabs = findViewById(R.id.rgTabs);
        for (int i = 0; i < tabs.length; i++) {
            RadioButton button = (RadioButton) getLayoutInflater().inflate(R.layout.tab_main, rgTabs, false);
            // Each button's id is its tab index, so checkedId can serve directly as an array index
            // in showTab (0 to 4).
            button.setId(i);
            button.setText(titles[i]);
            rgTabs.addView(button);
        }
        rgTabs.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        if (tabs.length > 0) {
            // check(0) fires the change listener, which is how the first fragment gets added.
            rgTabs.check(0);
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every created fragment is hidden first, and then only the chosen one is added or shown.
        for (Fragment f : fragments) {
            if (f != null) {
                transaction.hide(f);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = Fragment.instantiate(this, tabs[index].getName());
            transaction.add(R.id.flContent, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitNow applies the change at once, so a quick second tab switch sees the fragment
        // already added.
        transaction.commitNow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This also runs on the early-finish path where nothing was registered. Removing an absent
        // listener changes nothing.
        eventCenter.unregistEvent(logoutListener, EventCenter.EventType.EVT_LOGOUT);
    }
}
