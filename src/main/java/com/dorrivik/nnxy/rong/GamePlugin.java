/*
 * Adds a game-invite button to the chat input's plugin panel, with its icon and label taken from
 * app resources. A tap only posts EVT_INVITEGAME to the app-wide event center, so any response is
 * left to whatever listens for that event.
 */
package com.dorrivik.nnxy.rong;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.dorrivik.nnxy.GlobalBeans;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.biz.EventCenter;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

//邀请游戏
public class GamePlugin implements IPluginModule {


    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.ic_game_rc);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.game);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The fragment and extension passed in are not used, and the event carries no conversation
        // or user data.
        GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_INVITEGAME);
    }

    /**
     * No activity is started here, so there is no result to handle.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
