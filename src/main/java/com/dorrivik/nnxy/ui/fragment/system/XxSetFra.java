/*
 * Shows three notification switches (message, voice, video) and keeps them in step with the
 * server. userInfo fetches the user's three states into string fields and draws each switch as on
 * when its value is "1" and off otherwise. A tap flips the matching field at once and calls
 * editUserMsgState with a type code of "1", "2" or "3". On success all three switches are redrawn
 * from the fields, and on a failed request onError restores the tapped field. Between calls, the
 * fields are the only record of state, and a tap changes no icon by itself.
 */
package com.dorrivik.nnxy.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Describe:消息设置
 */
public class XxSetFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.ivmsgState)
    ImageView ivmsgState;
    @BindView(R.id.ivvoiceState)
    ImageView ivvoiceState;
    @BindView(R.id.ivvideoState)
    ImageView ivvideoState;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it to null the
     * three image views.
     */
    Unbinder unbinder;
    /**
     * Null until userInfo succeeds; onClick ignores taps until then.
     */
    private String msgState;
    /**
     * Uses the same encoding as msgState ("1" on, anything else off) and is filled from the same
     * userInfo response.
     */
    private String voiceState;
    private String videoState;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_set_xx, container, false);
        // Binding must come before initView, because initView sets listeners on the bound image
        // views and would otherwise touch null fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        ivmsgState.setOnClickListener(this);
        ivvoiceState.setOnClickListener(this);
        ivvideoState.setOnClickListener(this);
        userInfo();
    }

    /**
     * Posts the user id to Url.userInfo. The response carries each setting as a string: "1"
     * selects the xiaoxishezhi_kai drawable and any other value selects xiaoxishezhi_guan.
     */
    private void userInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.userInfo, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Storing the three values here is what lets onClick start flipping them.
                msgState = resultBean.msgState;
                videoState = resultBean.videoState;
                voiceState = resultBean.voiceState;
                if(resultBean.msgState.equals("1")){
                    ivmsgState.setImageResource(R.drawable.xiaoxishezhi_kai);
                }else ivmsgState.setImageResource(R.drawable.xiaoxishezhi_guan);
                if(resultBean.voiceState.equals("1")){
                    ivvoiceState.setImageResource(R.drawable.xiaoxishezhi_kai);
                }else ivvoiceState.setImageResource(R.drawable.xiaoxishezhi_guan);
                if(resultBean.videoState.equals("1")){
                    ivvideoState.setImageResource(R.drawable.xiaoxishezhi_kai);
                }else ivvideoState.setImageResource(R.drawable.xiaoxishezhi_guan);

            }

            @Override
            public void onError(Response response, int code, Exception e) {


            }
        });


    }


    /**
     * Sends one setting change. type names the switch ("1" message, "2" voice, "3" video, as
     * onClick passes them), and state is the value already written into that field.
     */
    private void editUserMsgState( String type,String state) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", type);
        map.put("state", state);
        mOkHttpHelper.post_json(getContext(), Url.editUserMsgState, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                ToastUtil.show("设置成功！");
                // The fields were already flipped in onClick before the request, so success
                // redraws all three from them. A failure or a refusal flips the field back, to
                // the state the switch still shows.
                if(msgState.equals("1")){
                    ivmsgState.setImageResource(R.drawable.xiaoxishezhi_kai);
                }else ivmsgState.setImageResource(R.drawable.xiaoxishezhi_guan);


                if(voiceState.equals("1")){
                    ivvoiceState.setImageResource(R.drawable.xiaoxishezhi_kai);
                }else ivvoiceState.setImageResource(R.drawable.xiaoxishezhi_guan);

                if(videoState.equals("1")){
                    ivvideoState.setImageResource(R.drawable.xiaoxishezhi_kai);
                }else ivvideoState.setImageResource(R.drawable.xiaoxishezhi_guan);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Routes a transport failure into onError, so a network error rolls back the field
                // the same way an error response does.
                onError(null, 0, e);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // state is the new value, so the old one is its opposite. For example, a request
                // that turned voice off (type "2", state "0") restores voiceState to "1". Any type
                // other than "1" or "2" falls through to video.
                String old = state.equals("1") ? "0" : "1";
                if (type.equals("1")) msgState = old;
                else if (type.equals("2")) voiceState = old;
                else videoState = old;
            }
        });


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three image views; a second unbind on the same binding throws.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // The switches stay unset until userInfo has loaded the three states.
        if (msgState == null) return;
        // Each branch flips its field before the request so that editUserMsgState's onSuccess
        // redraws from the new value. For example, msgState "1" becomes "0" and
        // editUserMsgState("1","0") is sent.
        switch (view.getId()) {
            case R.id.ivmsgState:

                if(msgState.equals("1")){
                    msgState="0";
                    editUserMsgState("1",msgState);
                }else {
                    msgState="1";
                    editUserMsgState("1",msgState);
                }

                break;
            case R.id.ivvoiceState:


                if(voiceState.equals("1")){
                    voiceState="0";
                    editUserMsgState("2",voiceState);
                }else {
                    voiceState="1";
                    editUserMsgState("2",voiceState);
                }


                break;
            case R.id.ivvideoState:

                if(videoState.equals("1")){
                    videoState="0";
                    editUserMsgState("3",videoState);
                }else {
                    videoState="1";
                    editUserMsgState("3",videoState);
                }
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "消息设置";
    }
}
