/*
 * Builds and posts a date listing. The type comes back from SelectTypeFra through
 * onActivityResult, the time from a dialog, and the location through an EventBus AddressEvent. The
 * fee comes from a single-choice tag row, and up to six cropped images come from a picker. Each
 * new image is compressed and uploaded right after it is picked, and its URL is collected for the
 * post. addTryst checks the fields, joins the URLs with "|", posts, then opens SuccessFra and
 * finishes the activity. imageList and imagsPath are kept index-aligned for the grid and
 * deletions. The EventBus registration in initView is paired with the unregister in onDestroyView.
 */
package com.dorrivik.nnxy.ui.fragment.yh;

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
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.adapter.GridImgAdapter;
import com.dorrivik.nnxy.bean.ImageItem;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.event.AddressEvent;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.imageloader.GlideEngine;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.ui.fragment.dialog.TimeChooseDialogFra;
import com.dorrivik.nnxy.ui.fragment.map.SelectAddressFra;
import com.dorrivik.nnxy.ui.fragment.system.SelectTypeFra;
import com.dorrivik.nnxy.ui.fragment.system.SuccessFra;
import com.dorrivik.nnxy.utils.ListUtil;
import com.dorrivik.nnxy.utils.StringUtil;
import com.dorrivik.nnxy.utils.ToastUtil;
import com.dorrivik.nnxy.view.FeedBackGridView;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

/**
 * 发布约会
 */
public class PushYhFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvtype)
    TextView tvtype;
    @BindView(R.id.tvTrystDate)
    TextView tvTrystDate;
    @BindView(R.id.tvlocation)
    TextView tvlocation;
    @BindView(R.id.etaddress)
    EditText etaddress;
    @BindView(R.id.flowLayoutFee)
    TagFlowLayout flowLayoutFee;
    @BindView(R.id.etcontent)
    EditText etcontent;
    @BindView(R.id.gvImages)
    FeedBackGridView gvImages;
    @BindView(R.id.tvPush)
    TextView tvPush;
    Unbinder unbinder;

    /**
     * These stay null until chosen, and addTryst refuses to post while type, trystDate or location
     * is null.
     */
    private String type;// 约会类型
    private String trystDate;// 约会时间
    private String location;// 约会位置
    /**
     * fee holds "1" to "4" from the tag position, or null; it is not checked before posting.
     */
    private String fee;// 消费类型
    private String lat;// 纬度
    private String lon;// 经度

    private GridImgAdapter addImgAdapter;
    /**
     * Grid items, rebuilt from imageList after each pick so both lists share indexes.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    private List<String> imageList = new ArrayList<>();// 裁剪后的图片路径列表

    /**
     * URLs enter in the order their uploads answer, which need not be the order the images were
     * picked.
     */
    private List<String> images = new ArrayList<>();// 上传返回图片链接
    /** The uploaded URL of each picture, by its path, so that a deleted picture's URL leaves images. */
    private Map<String, String> uploaded = new HashMap<>();

    /**
     * Passed to the picker as its selected media; this class never adds to it.
     */
    List<LocalMedia> localMedia = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_yh_push, container, false);
        // Binding must come before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Registers for AddressEvent, sent after an address is picked in SelectAddressFra, until
        // onDestroyView.
        EventBus.getDefault().register(this);

        // All four taps go to onClick, which dispatches by view id.
        tvtype.setOnClickListener(this);
        tvTrystDate.setOnClickListener(this);
        tvlocation.setOnClickListener(this);
        tvPush.setOnClickListener(this);

        // 初始化图片列表，并监听添加删除图片事件
        addImgAdapter = new GridImgAdapter(getActivity(), imagsPath, -1);
        gvImages.setAdapter(addImgAdapter);
        // Six matches the 6 in pmsPhotoSuccess, which caps each pick at the remaining slots.
        addImgAdapter.setMaxSize(6);
        addImgAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int position, GridImgAdapter imgAdapter) {
                // The image's uploaded URL leaves images too, so it is not posted.
                images.remove(uploaded.remove(imageList.get(position)));
                // Both lists drop the same index to stay aligned, so the URL lookup above must run
                // before imageList loses the path. If the upload has not answered yet, uploaded
                // has no entry, the lookup gives null, and images.remove(null) changes nothing.
                imagsPath.remove(position);
                imageList.remove(position);
                addImgAdapter.notifyDataSetChanged();
                // The grid shows while it has a cell, and the add cell stays when it is empty.
                if (addImgAdapter.getCount() > 0) {
                    gvImages.setVisibility(View.VISIBLE);
                } else {
                    gvImages.setVisibility(View.GONE);
                }
            }
        });
        addImgAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter imgAdapter) {
                // pickImage asks for permissions first on API 23 and up.
                pickImage();

            }
        });
        // 消费方式
        List<String> stringList = new ArrayList<>();
        // List order sets the fee code: position 0, "AA制", gives "1", and position 3 gives "4".
        stringList.add("AA制");
        stringList.add("男方支付");
        stringList.add("女方支付");
        stringList.add("自管自的");
        setTag(stringList);// 消费方式
    }

    /**
     * 添加约会
     */
    private void addTryst() {
        // Checks run in order, and the first missing field shows its toast and stops, so each tap
        // gives at most one message.
        if (type == null) {
            ToastUtil.show("请选择约会类型");
            return;
        }
        if (trystDate == null) {
            ToastUtil.show("请选择约会时间");
            return;
        }
        if (location == null) {
            ToastUtil.show("请选择约会位置");
            return;
        }
        // Only empty text fails here; whitespace counts as input.
        if (TextUtils.isEmpty(etaddress.getText())) {
            ToastUtil.show("请输入约会地点");
            return;
        }
        if (TextUtils.isEmpty(etcontent.getText())) {
            ToastUtil.show("请输入约会描述");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", type);
        map.put("trystDate", trystDate);
        map.put("address", etaddress.getText().toString());
        map.put("location", location);
        // location is set only in addressEvent, together with lat and lon, so passing the location
        // check means these came from the same event.
        map.put("lon", lon);
        map.put("lat", lat);
        map.put("fee", fee);
        map.put("content", etcontent.getText().toString());
        // Skipped when empty, so no images key is sent. For ["a","b"], the loop builds "a|b|" and
        // subSequence drops the last "|" to give "a|b".
        if (!ListUtil.isEmpty(images)) {
            StringBuffer sbm = new StringBuffer();
            for (int i = 0; i < images.size(); i++) {
                sbm.append(images.get(i) + "|");
            }
            map.put("images", sbm.subSequence(0, sbm.length() - 1));
        }
        mOkHttpHelper.post_json(getContext(), Url.addTryst, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The new listing's trystId comes from the response and is passed to SuccessFra
                // with type "1".
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putString("trystId", bean.trystId);
                ActivitySwitcher.startFragment(act, SuccessFra.class, bundle);
                act.finishSelf();
            }

            // Failures are ignored here, so the form stays filled for another tap.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void setTag(List<String> stringList) {
        //初始化tag
        TagAdapter tagAdapter = new TagAdapter<String>(stringList) {
            // Each tag is a TextView inflated from tv_select_tj_home showing one fee label.
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tv_select_tj_home, null, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // For example, selecting position 2 stores "3".
                fee = "" + (position + 1);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                // Clears fee only if it still holds this tag's code. If another tag's selection
                // has already been stored, unselecting this one leaves it in place.
                if (("" + (position + 1)).equals(fee)) {
                    fee = null;
                }
            }
        };
        flowLayoutFee.setAdapter(tagAdapter);
        // With a limit of one, at most one fee tag is chosen at a time.
        flowLayoutFee.setMaxSelectCount(1);//设置最大可选择项
        flowLayoutFee.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions passes the result to PushYhFra$$PermissionProxy, which calls
        // pmsPhotoSuccess when code 1003 is granted.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data changes nothing.
        if (data == null)
            return;
        // Code 0 is the picker's forResult(0); any other code with data is read as the type chosen
        // in SelectTypeFra.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                // The new selection is added after the images already chosen; the picker offered
                // only the slots left.
                int first = imageList.size();
                // Example: with 2 images held and 3 picked, first is 2, the lists grow to 5, and
                // uploads run for indexes 2, 3 and 4.
                List<LocalMedia> selectorList = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < selectorList.size(); i++) {
                    // The cropped file's path is stored, since cropping is enabled in
                    // pmsPhotoSuccess.
                    imageList.add(selectorList.get(i).getCutPath());
                }
                // Rebuilding the grid items wholly from imageList keeps the two lists
                // index-aligned.
                imagsPath.clear();
                for (String imagePath : imageList) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setThumbnailPath(imagePath);
                    imagsPath.add(imageItem);
                }
                addImgAdapter.notifyDataSetChanged();
                for (int i = first; i < imageList.size(); ++i) {
                    // One upload per new image; each adds its URL to images only after its own
                    // response arrives.
                    uploadImage(imageList.get(i));
                }
            }
        } else {
            type = data.getStringExtra("type");
            tvtype.setText(type);
        }
    }

    /**
     * Compresses the single image with Luban, then uploads it. If compression throws, files stays
     * empty and the request is sent with no file part.
     */
    private void uploadImage(String imagePath) {
        List<String> filePaths = new ArrayList<>();
        filePaths.add(imagePath);
        List<File> files = new ArrayList<>();
        try {
            files.addAll(Luban.with(getContext()).load(filePaths).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> params = new HashMap<>();
        if (!ListUtil.isEmpty(files)) {
            params.put("file", files);
        }
        mOkHttpHelper.post_file(mContext, Url.uploadFile, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The URL goes to uploaded for lookup on delete and to images for posting; a null
                // url records nothing.
                if (bean.url != null) {
                    uploaded.put(imagePath, bean.url);
                    images.add(bean.url);
                }
            }

            // A failed upload adds no URL, so the image stays in the grid but is not part of the
            // post.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 调起相机和相册
     */
    private void pickImage() {
        // Runtime permission requests exist from API 23 (M); older versions go straight to the
        // picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPmsPhoto();
        } else {
            //没有6.0权限申请
            pmsPhotoSuccess();
        }
    }

    //相机, 存储权限
    private void checkPmsPhoto() {
        // Code 1003 must match @PermissionGrant(1003) and the case in PushYhFra$$PermissionProxy.
        MPermissions.requestPermissions(this, 1003,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }


    @PermissionGrant(1003)
    public void pmsPhotoSuccess() {
        // maxSelectNum offers only the free slots: with 4 images held, at most 2 more.
        // forResult(0) is the request code onActivityResult checks for.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .maxSelectNum(6 - imagsPath.size())
                .imageSpanCount(3)// 每行显示个数
                .selectionMedia(localMedia)
                .isCamera(false)
                .sizeMultiplier(0.5f)
                .compress(true)
                .hideBottomControls(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .enableCrop(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .synOrAsy(true)
                .forResult(0);

    }

    /**
     * 选择地址后返回的地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressEvent(AddressEvent addressEvent) {
        // Events with an empty address are ignored. Otherwise location, lat and lon are set
        // together, and the MAIN thread mode lets the views be updated here.
        if (!StringUtil.isEmpty(addressEvent.address)) {
            location = addressEvent.location;
            etaddress.setText(addressEvent.address);
            lat = addressEvent.lat;
            lon = addressEvent.lon;
            tvlocation.setText(addressEvent.location);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvtype: // 约会类型
                Bundle bundle = new Bundle();
                bundle.putString("type", "3");
                // Request code 1 is not 0, so its result takes the type branch of
                // onActivityResult.
                ActivitySwitcher.startFrgForResult(act, SelectTypeFra.class, bundle, 1);
                break;
            case R.id.tvTrystDate: // 约会时间
                // The confirm callback sets both the shown text and trystDate.
                new TimeChooseDialogFra().setOnConfirmClick(new TimeChooseDialogFra.OnConfirmClick() {
                    @Override
                    public void onConform(String time) {
                        tvTrystDate.setText(time);
                        trystDate = time;
                    }
                }).show(getFragmentManager(), "time");
                break;
            case R.id.tvlocation: // 选择地址
                // Started without a result; the chosen address comes back as an AddressEvent.
                ActivitySwitcher.startFragment(act, SelectAddressFra.class);
                break;
            case R.id.tvPush: // 发布约会
                addTryst();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered in initView, once for each view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getTitleName() {
        return "发布约会";
    }
}
