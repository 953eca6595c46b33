/*
 * Scans QR codes with the camera or from a picked gallery image and opens the user home screen for
 * codes carrying the app's prefix. Camera results come straight from the ScannerView listener. The
 * gallery path first asks for storage and camera permissions on Android M and later, then opens
 * PictureSelector, receives the chosen image in onActivityResult, and decodes it on a background
 * thread before handleQrCode checks it. ScannerView pause and resume follow the fragment
 * lifecycle.
 */
package com.dorrivik.nnxy.ui.fragment.system;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.actlink.NaviRightListener;
import com.dorrivik.nnxy.bean.ImageItem;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.imageloader.GlideEngine;
import com.dorrivik.nnxy.ui.activity.UserHomeAct;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.utils.QRCodeParseUtils;
import com.dorrivik.nnxy.utils.ToastUtil;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import io.reactivex.annotations.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫描界面
 */
public class ScanFra extends TitleFragment implements NaviRightListener {
    Unbinder unbinder;
    @BindView(R.id.scanner_view)
    ScannerView mScannerView;
    /**
     * Request code given to PictureSelector.forResult when the gallery is opened.
     */
    private static final int REQUEST_IMAGE = 2;
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private String sex;
    private String icon;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_scan, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    private void initView() {

        // Sets the sound played on a successful scan.
        mScannerView.setMediaResId(R.raw.beep);
        mScannerView.setOnScannerCompletionListener(new OnScannerCompletionListener() {
            @Override
            public void onScannerCompletion(Result result, ParsedResult parsedResult, Bitmap barcode) {
                String resultStr = result.getText();
                // The prefix is 18 characters long, so substring(18) keeps only the part after it;
                // for example, "lxkjNanNvXiangYue&42" passes the id "42".
                if (!resultStr.startsWith("lxkjNanNvXiangYue&")) {
                    ToastUtil.show("不能识别此二维码");
                    // Restarts scanning so another code can be tried after a rejected one.
                    mScannerView.onResume();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", resultStr.substring(18));
                    ActivitySwitcher.start(act, UserHomeAct.class, bundle);
                }

            }
        });
    }

    @Override
    public String getTitleName() {
        return "扫一扫";
    }


    private void parsePhoto(String filePath) {
        QrCodeAsyncTask qrCodeAsyncTask = new QrCodeAsyncTask(act, filePath);
        qrCodeAsyncTask.execute(filePath);
    }

    //读取本地图片
    @Override
    public int rightText() {
        return R.string.image;
    }

    @Override
    public void onRightClicked(View right) {
        // Runtime permission checks apply only from Android M; older versions open the gallery
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPmsPhoto();
        } else {
            pmsPhotoSuccess();
        }
    }

    //    打开相册前的权限检测
    private void checkPmsPhoto() {
        // Request code 1003 must match the @PermissionGrant value and the code checked in
        // ScanFra$$PermissionProxy.grant, or a grant will not open the gallery.
        MPermissions.requestPermissions(this, 1003,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);

    }

    //权限获取后打开相册
    @PermissionGrant(1003)
    public void pmsPhotoSuccess() {

        // Allows a single image with compression on, so the result carries a compressed path that
        // onActivityResult reads.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(1)
                .imageSpanCount(3)
                .isCamera(false)// 是否显示拍照按钮
                .sizeMultiplier(0.5f)
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .enableCrop(false)// 是否裁剪
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .freeStyleCropEnabled(false)// 是否可任意裁剪
                .showCropFrame(true)
                .synOrAsy(true)
                .forResult(REQUEST_IMAGE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which routes a grant for 1003 to pmsPhotoSuccess
        // through the proxy.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any successful result is read as a picker result.
        if (resultCode == Activity.RESULT_OK) {
            mSelectPath.clear();
            List<LocalMedia> photoList = PictureSelector.obtainMultipleResult(data);
            // Only the first image is used, which matches maxSelectNum(1), and its compressed path
            // is read because compression was turned on.
            String photo = photoList.get(0).getCompressPath();
            parsePhoto(photo);
        }

    }

    /**
     * Runs QR decoding off the main thread and passes the text, or null, back to handleQrCode on
     * the main thread.
     */
    class QrCodeAsyncTask extends AsyncTask<String, Integer, String> {

        private WeakReference<Activity> mWeakReference;
        private String path;


        public QrCodeAsyncTask(Activity activity, String path) {
            this.mWeakReference = new WeakReference<>(activity);
            this.path = path;
        }

        @Override
        protected String doInBackground(String... params) {

            // Decodes the stored path; the same path is also passed through execute, but params is
            // not read.
            return QRCodeParseUtils.syncDecodeQRCode(path);
        }

        @Override
        protected void onPostExecute(String qrcodeContent) {
            super.onPostExecute(qrcodeContent);
            // A picture decoded after the screen was left has no scanner view to go back to.
            if (getView() == null) return;
            handleQrCode(qrcodeContent);
        }
    }

    /**
     * A null code means no QR code was found in the picked image.
     */
    public void handleQrCode(String code) {
        if (code == null) {
            ToastUtil.show("该图片无法识别二维码");
        } else {
            handleResult(code);
        }
    }

    /**
     * Applies the same prefix check and 18-character id extraction as the camera listener, so a
     * gallery image and a live scan behave alike.
     */
    private void handleResult(String resultStr) {
        if (!resultStr.startsWith("lxkjNanNvXiangYue&")) {
            ToastUtil.show("不能识别此二维码");
            mScannerView.onResume();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("userId", resultStr.substring(18));
            ActivitySwitcher.start(act, UserHomeAct.class, bundle);
        }
    }

    @Override
    public void onResume() {
        // Resumes the camera preview along with the fragment, and releases it again in onPause.
        mScannerView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mScannerView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound ScannerView so it is not held after the view is destroyed.
        unbinder.unbind();
    }


}
