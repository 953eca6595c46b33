/*
 * A dialog fragment offering three actions for a bitmap set beforehand: share it through the
 * system chooser, save it to the gallery, or cancel. Every action dismisses the fragment.
 */
package com.dorrivik.nnxy.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.utils.ToastUtil;

/**
 * 名片的分享框：分享、保存到相册、取消
 */
public class ShareFra extends DialogFragment {
    /**
     * Must be set before a button is tapped, since both the share and the save actions read it.
     */
    private Bitmap bitmap;

    public ShareFra setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        view.findViewById(R.id.tvShare).setOnClickListener(v -> {
            // insertImage stores the bitmap in the media store and returns a content URI string,
            // or null on failure, so that other apps can read the image.
            String path = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap, "card", null);
            // When the insert fails, the dialog just closes without a chooser.
            if (path != null) {
                Intent intent = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                startActivity(Intent.createChooser(intent, "分享到"));
            }
            dismiss();
        });
        view.findViewById(R.id.tvSave).setOnClickListener(v -> {
            // The toast reports the boolean result of the gallery save.
            ToastUtil.show(ViewToImageView.saveImageToGallery(getContext(), bitmap) ? "已保存到相册" : "保存失败");
            dismiss();
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        return view;
    }
}
