/*
 * Manages the user's photo album as a grid: it loads photos from Url.photoList, deletes one
 * through Url.deletePhoto, and adds one from the title bar's right button. Adding runs as a chain.
 * The permission check (API 23 and up) leads to pmsPhotoSuccess, which opens the picker for one
 * cropped image. onActivityResult collects the cropped path, and uploadImage compresses it with
 * Luban and posts it to Url.uploadFile. addPhoto then registers the returned url, and photoList
 * reloads the grid. The right button is hidden once the album holds six or more photos.
 * dataListBeans is the adapter's own list, so it is mutated in place and followed by
 * notifyDataSetChanged.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.actlink.NaviRightListener;
import com.dorrivik.nnxy.bean.DataListBean;
import com.dorrivik.nnxy.bean.ImageItem;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.imageloader.GlideEngine;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.ui.fragment.user.adapter.UserXcAdapter;
import com.dorrivik.nnxy.utils.ListUtil;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * Describe:相册管理
 */
public class UserXcFra extends TitleFragment implements NaviRightListener {
    @BindView(R.id.gvImages)
    GridView gvImages;
    Unbinder unbinder;
    /**
     * imagsPath wraps the paths of the latest selection as ImageItem for uploadImage. Both lists
     * are cleared for each new result.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    /**
     * This code passes to forResult and is matched again in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    private ArrayList<String> mSelectPath = new ArrayList<>();
    List<DataListBean> dataListBeans;
    UserXcAdapter xcAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_user_xc, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        dataListBeans = new ArrayList<>();
        xcAdapter = new UserXcAdapter(mContext, dataListBeans);
        gvImages.setAdapter(xcAdapter);
        xcAdapter.setOnDelClickListener(new UserXcAdapter.OnDelClickListener() {
            @Override
            public void onDel(int position) {
                deletePhoto(position);
            }
        });
        gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // The album loads once, when the view is created.
        photoList();
    }

    private void photoList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.photoList, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null dataList leaves the grid and button as they were. Example: 6 photos hide
                // the add button, while 5 show it.
                if (resultBean.dataList != null) {
                    dataListBeans.clear();
                    dataListBeans.addAll(resultBean.dataList);
                    xcAdapter.notifyDataSetChanged();
                    if (dataListBeans.size() >= 6)
                        act.right.setVisibility(View.GONE);
                    else act.right.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void deletePhoto(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // photoId is read from the row at the tapped position when the request is built.
        map.put("photoId", dataListBeans.get(position).photoId);
        mOkHttpHelper.post_json(getContext(), Url.deletePhoto, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The row at that position is removed only after the server confirms the delete.
                dataListBeans.remove(position);
                xcAdapter.notifyDataSetChanged();
                // The add button is shown again so that another photo can be added after a delete.
                act.right.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void addPhoto(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("image", url);
        mOkHttpHelper.post_json(getContext(), Url.addPhoto, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Reloading the whole list instead of appending picks up the server's new entry
                // with its photoId and re-applies the six-photo button rule.
                photoList();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


    /**
     * This code matches the 1003 passed in checkPmsPhoto. The proxy calls this method once the
     * permissions are granted.
     */
    @PermissionGrant(1003)
    public void pmsPhotoSuccess() {
        // The picker allows one image plus a camera tile, compresses it, and crops it to a fixed
        // 3:4 frame. Its result comes back to onActivityResult under REQUEST_IMAGE.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)

                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)// 最大图片选择数量
                .imageSpanCount(3)// 每行显示个数
                .isCamera(true)
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)
                .enableCrop(true)
                .scaleEnabled(true)
                .withAspectRatio(3, 4)
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .showCropFrame(true)
                .synOrAsy(true)
                .forResult(REQUEST_IMAGE);
    }

    private void checkPmsPhoto() {
        MPermissions.requestPermissions(this, 1003,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to MPermissions is what lets the proxy call pmsPhotoSuccess; without it, a
        // grant would never open the picker.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The method returns early when no result Intent came back.
        if (data == null)
            return;

        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            mSelectPath.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                // getCutPath gives the cropped file's path, because cropping is enabled in the
                // picker.
                mSelectPath.add(selectList.get(i).getCutPath());
            }
            imagsPath.clear();
            for (String path : mSelectPath) {
                ImageItem item = new ImageItem();
                item.setThumbnailPath(path);
                imagsPath.add(item);
            }
            uploadImage();
        }
    }

    //上传照片
    private void uploadImage() {
        List<String> imgs = new ArrayList<>();
        List<File> compressedFiles = new ArrayList<>();
        for (int i = 0; i < imagsPath.size(); i++) {
            imgs.add(imagsPath.get(i).getThumbnailPath());
        }
        try {
            // get() returns the compressed files directly. On IOException, compressedFiles stays
            // empty.
            compressedFiles.addAll(Luban.with(getContext()).load(imgs).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> map = new HashMap<>();
        // When nothing was compressed, the "file" key is left out and the request is still posted.
        if (!ListUtil.isEmpty(compressedFiles))
            map.put("file", compressedFiles);
        mOkHttpHelper.post_file(mContext, Url.uploadFile, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The uploaded file's url from the response becomes the image sent to addPhoto.
                addPhoto(resultBean.url);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    @Override
    public String getTitleName() {
        return "相册管理";
    }

    @Override
    public void onRightClicked(View view) {
        // Below API 23, permissions are granted at install, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPmsPhoto();
        } else {
            pmsPhotoSuccess();
        }
    }

    @Override
    public int rightText() {
        return R.string.tjzp;
    }

}
