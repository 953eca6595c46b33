/*
 * Shows an image that RQcode.getRQcode builds from the user's id, and saves a picture of the llBg
 * layout to the gallery when tvSave is tapped. The picture is taken again on every tap, so it
 * matches what llBg shows at that moment.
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

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.utils.RQcode;
import com.dorrivik.nnxy.utils.ToastUtil;
import com.dorrivik.nnxy.view.ViewToImageView;

public class ShareFra extends TitleFragment {


    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.llBg)
    LinearLayout llBg;
    @BindView(R.id.tvSave)
    TextView tvSave;

    Unbinder unbinder;
    /**
     * Holds the most recent snapshot of llBg and is replaced on every save.
     */
    private Bitmap viewBitmap;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_share, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Built once, when the view is created, from the userId field.
        ivCode.setImageBitmap(RQcode.getRQcode(userId));


        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getViewBitmap renders llBg afresh before the gallery save, so each tap saves the
                // current screen contents.
                ViewToImageView.saveImageToGallery(getContext(), getViewBitmap());
                ToastUtil.show("保存相册成功！");
            }
        });
    }

    private Bitmap getViewBitmap() {
        viewBitmap = ViewToImageView.createViewBitmap(llBg);

        return viewBitmap;
    }

    @Override
    public String getTitleName() {
        return "分享APP";
    }
}
