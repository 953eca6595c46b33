/*
 * Voice-call button that lets the parent plugin start the call only when the shared flag
 * AppConsts.otherVoiceState equals "1". Any other value shows a toast saying the other side does
 * not accept voice calls.
 */
package com.dorrivik.nnxy.rong;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dorrivik.nnxy.AppConsts;
import com.dorrivik.nnxy.utils.ToastUtil;

import io.rong.callkit.AudioPlugin;
import io.rong.imkit.RongExtension;

/**
 * Describe :自定义语音通话按钮
 */
public class MyAudioPlugin extends AudioPlugin {

    @Override
    public void onClick(Fragment fragment, RongExtension extension) {
        // The flag is read at tap time, so it must already hold the other side's setting when the
        // user taps.
        if (AppConsts.otherVoiceState.equals("1")) {
            super.onClick(fragment, extension);
        } else {
            ToastUtil.show("对方设置不接受语音通话");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
