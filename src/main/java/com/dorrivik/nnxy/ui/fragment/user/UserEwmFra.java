/*
 * Shows the current user's QR code page. After inflating fra_ewm and binding its views, it fills
 * in the user id, name and avatar, renders a QR image from AppConsts.EWM followed by the user id,
 * and wires the share button. Sharing captures the llSave layout as a bitmap at click time and
 * hands it to a ShareFra dialog.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.nnxy.AppConsts;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.utils.PicassoUtil;
import com.dorrivik.nnxy.utils.RQcode;
import com.dorrivik.nnxy.view.ShareFra;
import com.dorrivik.nnxy.view.ViewToImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Describe: 二维码
 */
public class UserEwmFra extends TitleFragment {

    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvnickname)
    TextView tvnickname;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    /**
     * Keeps the object returned by ButterKnife.bind so the bound views can later be released
     * through unbind.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_ewm, container, false);
        // Binding must come before initView, which reads every bound field.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "我的二维码";
    }

    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.llSave)
    LinearLayout llSave;
    private Bitmap viewBitmap;

    private void initView() {
        // userId is inherited from TitleFragment. The prefix ends in a full-width colon.
        tvId.setText("ID：" + userId);
        tvnickname.setText(AppConsts.userName);
        PicassoUtil.setImag(mContext, AppConsts.userHead, ivHead);
        // For user id 42, the encoded text is AppConsts.EWM immediately followed by 42, with no
        // separator.
        ivCode.setImageBitmap(RQcode.getRQcode(AppConsts.EWM + userId));
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap is taken on each click, so it shows the page as currently drawn. The
                // dialog is added to the host activity's support fragment manager under the tag
                // Menu.
                new ShareFra().setBitmap(getViewBitmap()).show(getActivity().getSupportFragmentManager(), "Menu");
            }
        });
    }

    /**
     * Renders llSave again on each call and keeps only the latest bitmap in viewBitmap.
     */
    private Bitmap getViewBitmap() {
        viewBitmap = ViewToImageView.createViewBitmap(llSave);
        return viewBitmap;
    }

}
