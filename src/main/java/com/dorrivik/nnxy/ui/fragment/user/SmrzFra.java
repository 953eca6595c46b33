/*
 * Runs an identity-verification form: on creation it loads any existing record for userId and
 * fills in the remarks, ID number and three images. Tapping one of the three image views stores
 * which slot it is in selectType, requests storage and camera permissions on Android M and later,
 * then opens a single-image cropping picker. The cropped result returns through onActivityResult,
 * is compressed and uploaded, and the returned URL is stored in card1, card2 or photo according to
 * selectType. Submitting checks the ID number and that all three URLs are set, posts them, then
 * opens SuccessFra and calls act.finishSelf.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.ImageItem;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.http.OkHttpHelper;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.imageloader.GlideEngine;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.ui.fragment.system.SuccessFra;
import com.dorrivik.nnxy.utils.ListUtil;
import com.dorrivik.nnxy.utils.PicassoUtil;
import com.dorrivik.nnxy.utils.StringUtil;
import com.dorrivik.nnxy.utils.ToastUtil;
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
 *
 * 实名认证
 */
public class SmrzFra extends TitleFragment implements View.OnClickListener {
    /**
     * ButterKnife binding returned from bind in onCreateView; it owns the view fields declared
     * below.
     */
    Unbinder unbinder;
    @BindView(R.id.tvremarks)
    TextView tvremarks;
    @BindView(R.id.etidnumber)
    EditText etidnumber;
    @BindView(R.id.ivcard1)
    ImageView ivcard1;
    @BindView(R.id.ivcard2)
    ImageView ivcard2;
    @BindView(R.id.ivphoto)
    ImageView ivphoto;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * Server URLs for the ID front, ID back and recent photo; each is set from authInfo or by an
     * upload, and addAuth refuses to submit while any of them is null.
     */
    private String card1;
    private String card2;
    private String photo;
    /**
     * Request code that onActivityResult checks to recognise the picker's result.
     */
    private static final int REQUEST_IMAGE = 2;
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Slot the next upload fills: 1 is card1, 2 is card2, 3 is photo, set in onClick before the
     * picker opens; 0 matches no case, so an upload then changes nothing.
     */
    private int selectType = 0;
    /**
     * Rebuilt from mSelectPath on each picker result; uploadImage reads each item's thumbnail
     * path.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    @Override
    public String getTitleName() {
        return "实名认证";
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must exist before binding, because ButterKnife finds the fields inside it and
        // initView uses them straight after.
        rootView = inflater.inflate(R.layout.fra_smrz, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        ivcard1.setOnClickListener(this);
        ivcard2.setOnClickListener(this);
        ivphoto.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        authInfo();
    }
    //实名认证信息
    private void authInfo(){
        Map<String, Object> params = new HashMap<>();
        params.put("uid",userId);
        OkHttpHelper.getInstance().post_json(mContext, Url.authInfo, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Remarks are shown only when non-empty; otherwise the view keeps the visibility
                // the layout gave it.
                if(!StringUtil.isEmpty(resultBean.remarks)){//审核失败原因
                    tvremarks.setVisibility(View.VISIBLE);
                    tvremarks.setText(resultBean.remarks);
                }
                // An ID number means a record exists, so the three stored URLs are copied into the
                // fields as well as displayed, letting a resubmit pass addAuth's null checks
                // without new uploads.
                if(!StringUtil.isEmpty(resultBean.idnumber)){//身份证号码
                    etidnumber.setText(resultBean.idnumber);
                    card1 = resultBean.card1;
                    card2 = resultBean.card2;
                    photo = resultBean.photo;
                    PicassoUtil.setImag(mContext, resultBean.card1, ivcard1);
                    PicassoUtil.setImag(mContext, resultBean.card2, ivcard2);
                    PicassoUtil.setImag(mContext, resultBean.photo, ivphoto);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
    //添加身份认证
    private void addAuth(){
        // Checks run in order and stop at the first failure with a toast: empty ID, ID rejected by
        // StringUtil.isIDNumber, then each missing image URL.
        if(TextUtils.isEmpty(etidnumber.getText())){
            ToastUtil.show("请输入身份证号");
            return;
        }
        if(!StringUtil.isIDNumber(etidnumber.getText().toString())){
            ToastUtil.show("身份证号不正确");
            return;
        }
        if(card1==null){
            ToastUtil.show("请上传本人身份证正面照");
            return;
        }
        if(card2==null){
            ToastUtil.show("请上传本人身份证背面照");
            return;
        }
        if(photo==null){
            ToastUtil.show("请上传本人近期照片");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("idnumber", etidnumber.getText().toString());
        params.put("card1",card1);
        params.put("card2",card2);
        params.put("photo",photo);
        mOkHttpHelper.post_json(getContext(), Url.addAuth, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // SuccessFra receives type "2" in its bundle, and act.finishSelf is called right
                // after starting it.
                Bundle bundle = new Bundle();
                bundle.putString("type","2");
                ActivitySwitcher.startFragment(act, SuccessFra.class,bundle);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
    //上传图片
    private void uploadImage() {
        // Each selected crop path goes through Luban compression before upload; since the picker
        // allows one image, the list normally holds a single file.
        List<String> pathList = new ArrayList<>();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < imagsPath.size(); i++){
            pathList.add(imagsPath.get(i).getThumbnailPath());
        }
        try {
            files.addAll(Luban.with(getContext())
                    .load(pathList).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> params = new HashMap<>();
        // The file key is added only when compression produced at least one file.
        if (!ListUtil.isEmpty(files)){
            params.put("file", files);
        }
        mOkHttpHelper.post_file(mContext, Url.uploadFile, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The URL goes to the slot chosen by selectType at tap time; a null URL leaves
                // that slot and its image unchanged.
                if(resultBean.url!=null){
                    switch (selectType){
                        case 1:
                            card1 = resultBean.url;
                            PicassoUtil.setImag(mContext, card1, ivcard1);
                            break;
                        case 2:
                            card2 = resultBean.url;
                            PicassoUtil.setImag(mContext, card2, ivcard2);
                            break;
                        case 3:
                            photo = resultBean.url;
                            PicassoUtil.setImag(mContext, photo, ivphoto);
                            break;
                    }

                }
            }
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
    /**
     * 权限检查
     */
    private void checkPmsPhoto() {
        // The grant arrives through onRequestPermissionsResult, and request code 1003 maps back to
        // pmsPhotoSuccess.
        MPermissions.requestPermissions(this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }
    /**
     * 选择本地图片
     *
     */
    @PermissionGrant(1003)
    public void pmsPhotoSuccess() {
        // Opens the gallery for one image with a camera button, cropping and compression; the
        // result returns to onActivityResult under REQUEST_IMAGE.
        PictureSelector.create(act)
                //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)// 最大图片选择数量
                .imageSpanCount(3)// 每行显示个数
                .isCamera(true)// 是否显示拍照按钮
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()此功能将无效
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .enableCrop(true)// 是否裁剪
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .synOrAsy(true)
                .forResult(REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions dispatches the result to the permission proxy first, which calls
        // pmsPhotoSuccess when code 1003 is granted.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, leaving all three slots untouched.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // Cleared first so only this pick's paths are uploaded; the cut path is taken because
            // the picker was opened with cropping enabled.
            mSelectPath.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                // 裁剪了
                mSelectPath.add(selectList.get(i).getCutPath());
            }
            imagsPath.clear();
            for (String p : mSelectPath) {
                ImageItem imageItem = new ImageItem();
                imageItem.setThumbnailPath(p);
                imagsPath.add(imageItem);
            }
            // Uploads straight away; selectType still holds the tapped slot, since only onClick
            // changes it.
            uploadImage();
        }
    }

    @Override
    public void onClick(View v) {
        // Each image view sets its slot number before the picker opens; below Android M the
        // permission request is skipped and the picker opens directly.
        switch (v.getId()) {
            case R.id.ivcard1 :
                selectType = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    checkPmsPhoto();
                }else{
                    pmsPhotoSuccess();
                }
                break;
            case R.id.ivcard2 :
                selectType = 2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    checkPmsPhoto();
                }else{
                    pmsPhotoSuccess();
                }
                break;
            case R.id.ivphoto:
                selectType = 3;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    checkPmsPhoto();
                }else{
                    pmsPhotoSuccess();
                }
                break;
            case R.id.tvSubmit:
                addAuth();
                break;
            default:
                break;
        }
    }
}
