/*
 * Video-call button gated the same way as the voice one. The parent plugin starts the call only
 * when AppConsts.otherVideoState equals "1"; otherwise a toast says the other side does not accept
 * video calls.
 */
package com.dorrivik.nnxy.rong;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dorrivik.nnxy.AppConsts;
import com.dorrivik.nnxy.utils.ToastUtil;

import io.rong.callkit.VideoPlugin;
import io.rong.imkit.RongExtension;

public class MyVideoPlugin extends VideoPlugin {
    @Override
    public void onClick(Fragment fragment, RongExtension extension) {
        if (AppConsts.otherVideoState.equals("1")) {
            super.onClick(fragment, extension);
        } else {
            ToastUtil.show("对方设置不接受视频通话");
        }
    }

    /**
     * Empty override, since no result is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
