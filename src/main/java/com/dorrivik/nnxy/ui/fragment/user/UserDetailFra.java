/*
 * A profile-editing screen that loads the user's details from the server, lets the user change
 * them, and posts them back when the title bar's save button is pressed. onCreateView binds the
 * views, then initView wires the click handlers, fills the fixed choice lists, builds the province
 * spinner from a bundled JSON resource and finally calls getUserInfo. Choices made in dialogs,
 * pickers and child screens are kept in fields, and updateuserinfo sends those fields together
 * with the current text of the edit boxes. A photo goes through permission request 1003, then the
 * picker, then REQUEST_IMAGE in onActivityResult, then compression and upload in uploadImage.
 * selectType decides whether the uploaded URL becomes the head icon or the large image.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.actlink.NaviRightListener;
import com.dorrivik.nnxy.bean.ImageItem;
import com.dorrivik.nnxy.bean.ImageListBean;
import com.dorrivik.nnxy.bean.ResultBean;
import com.dorrivik.nnxy.biz.ActivitySwitcher;
import com.dorrivik.nnxy.biz.EventCenter;
import com.dorrivik.nnxy.http.SpotsCallBack;
import com.dorrivik.nnxy.http.Url;
import com.dorrivik.nnxy.imageloader.GlideEngine;
import com.dorrivik.nnxy.ui.activity.SelectHeadAct;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.ui.fragment.system.SelectTypeFra;
import com.dorrivik.nnxy.utils.ListUtil;
import com.dorrivik.nnxy.utils.PicassoUtil;
import com.dorrivik.nnxy.utils.StringUtil;
import com.dorrivik.nnxy.utils.ToastUtil;
import com.dorrivik.nnxy.view.SingleChooseDialog;
import com.dorrivik.nnxy.view.wheel.ProvinceBean;
import com.dorrivik.nnxy.view.wheel.ProvincePopWindow;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

import top.zibin.luban.Luban;

/***
 * 个人详细资料
 */
public class UserDetailFra extends TitleFragment implements View.OnClickListener, NaviRightListener {


    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.etnickname)
    EditText etnickname;
    @BindView(R.id.tvSelectHead)
    TextView tvSelectHead;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvSelectImage)
    TextView tvSelectImage;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.tvindustry)
    TextView tvindustry;
    @BindView(R.id.etjob)
    EditText etjob;
    @BindView(R.id.etheight)
    EditText etheight;
    @BindView(R.id.etweight)
    EditText etweight;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvDistrict)
    TextView tvDistrict;
    @BindView(R.id.tvconstellation)
    TextView tvconstellation;
    @BindView(R.id.tvzodiac)
    TextView tvzodiac;
    @BindView(R.id.tvblood)
    TextView tvblood;
    @BindView(R.id.etcontent)
    EditText etcontent;
    @BindView(R.id.spinnerProvince)
    NiceSpinner spinnerProvince;
    @BindView(R.id.spinnerCity)
    NiceSpinner spinnerCity;
    @BindView(R.id.spinnerDistrict)
    NiceSpinner spinnerDistrict;
    @BindView(R.id.tveducation)
    TextView tveducation;
    @BindView(R.id.ivimage)
    RoundedImageView ivimage;

    private List<ImageListBean> heads;
    private String icon;//头像
    private String image;//大图
    List<String> imagelist;
    private String education;//教育
    private String industry;//行业
    private String constellation;//星座
    private String zodiac;//属相
    private String blood;//血型
    /**
     * Read by the upload callback: 0 sends the returned URL to icon and ivHead, and any other
     * value sends it to image and ivimage. It starts at 0 and only onClick sets it, to 1.
     */
    private int selectType;//广场照图片
    private int provincePosition;
    private int cityPosition;
    private int districtPosition;

    /**
     * Province names in the same order as list, so index i of the province spinner names
     * list.get(i).
     */
    private ArrayList<String> provinceList;
    /**
     * Reused in place by setCityData; it holds the cities of the province last passed there, and
     * the city spinner's positions index into it.
     */
    private ArrayList<String> cityList;
    private ArrayList<ProvinceBean> list;


    /**
     * Set by the spinners or by the location popup, whichever fires last, and sent by
     * updateuserinfo; each stays null until one of them sets it, since getUserInfo fills only the
     * labels.
     */
    private String mProvince;
    private String mCity;
    private String mDistrict;

    ProvincePopWindow provincePopWindow;

    /**
     * Filled once in initView; the position a SingleChooseDialog reports is used as an index into
     * the matching list, so the order of the adds is the order shown.
     */
    List<String> zodiacs = new ArrayList<>();
    List<String> constellations = new ArrayList<>();
    List<String> bloods = new ArrayList<>();


    /**
     * Request code for the image picker, kept apart from 0, 1 and 3, which onClick uses for the
     * head, education and industry screens.
     */
    private final static int REQUEST_IMAGE = 2;


    /**
     * Wraps each cropped path from the last pick; uploadImage reads the paths back from it.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    private ArrayList<String> mSelectPath = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored in rootView because onClick later anchors the location popup to it.
        rootView = inflater.inflate(R.layout.fra_userinfo, container, false);
        // Binding must come before initView, which uses every bound view.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        provincePopWindow = new ProvincePopWindow(mContext);
        // The method references route to the same onClick as passing this.
        tvSelectHead.setOnClickListener(this);
        tvSelectImage.setOnClickListener(this::onClick);
        tvindustry.setOnClickListener(this::onClick);
        tveducation.setOnClickListener(this::onClick);
        tvblood.setOnClickListener(this::onClick);
        tvCity.setOnClickListener(this::onClick);
        tvProvince.setOnClickListener(this::onClick);
        tvDistrict.setOnClickListener(this::onClick);
        tvconstellation.setOnClickListener(this::onClick);
        tvzodiac.setOnClickListener(this::onClick);
        heads = new ArrayList<>();
        imagelist = new ArrayList<>();
        // These fixed lists are built before any dialog can be opened, since each dialog reads
        // them by position.
        bloods.add("A型");
        bloods.add("B型");
        bloods.add("AB型");
        bloods.add("O型");
        bloods.add("Rh阳型");
        bloods.add("Rh阴型");

        constellations.add("白羊座");
        constellations.add("金牛座");
        constellations.add("双子座");
        constellations.add("巨蟹座");
        constellations.add("狮子座");
        constellations.add("处女座");
        constellations.add("天秤座");
        constellations.add("天蝎座");
        constellations.add("射手座");
        constellations.add("摩羯座");
        constellations.add("水瓶座");
        constellations.add("双鱼座");


        zodiacs.add("鼠");
        zodiacs.add("牛");
        zodiacs.add("虎");
        zodiacs.add("兔");
        zodiacs.add("龙");
        zodiacs.add("蛇");
        zodiacs.add("马");
        zodiacs.add("羊");
        zodiacs.add("猴");
        zodiacs.add("鸡");
        zodiacs.add("狗");
        zodiacs.add("猪");

        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        list = new ArrayList<>();
        // Reads the whole raw province resource on the calling thread and parses it as one JSON
        // array; each element becomes a ProvinceBean.
        JsonArray jsonArray = new JsonParser().parse(getJsons(mContext)).getAsJsonArray();
        Gson gson = new Gson();
        for (JsonElement bean : jsonArray) {
            ProvinceBean provinceBean = gson.fromJson(bean, ProvinceBean.class);
            list.add(provinceBean);
        }
        // Names are added in list order, keeping provinceList index-aligned with list.
        for (int i = 0; i < list.size(); i++) {
            String provinceName = list.get(i).province;
            provinceList.add(provinceName);
        }

        spinnerProvince.attachDataSource(provinceList);
        spinnerProvince.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // The city list is rebuilt before the province name is stored, so the city spinner
                // always shows cities of the province just picked, and its first city, shown
                // until another is picked, is the one stored.
                setCityData(position);
                mProvince = provinceList.get(position);
                mCity = cityList.get(0);
            }
        });

        // The position indexes cityList, which is the same list last attached to this spinner.
        spinnerCity.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                mCity = cityList.get(position);
            }
        });

        // The popup reports province, city and district together; all three fields and labels are
        // overwritten, and selected_city is not used.
        provincePopWindow.setOnCityListener(new ProvincePopWindow.PopInterface() {
            @Override
            public void saveCity(String province, String city, String district, String selected_city) {
                mProvince = province;
                mCity = city;
                mDistrict = district;
                tvProvince.setText(mProvince);
                tvCity.setText(mCity);
                tvDistrict.setText(mDistrict);
            }
        });
        // Called last, after every view and list is ready for the response to fill.
        getUserInfo();
    }


    /**
     * Scans every province name; on a match it selects that spinner row and rebuilds the city list
     * for it, and with no match nothing changes. A null argument throws NullPointerException at
     * equals.
     */
    private void getProvincePosition(String mProvince) {
        for (int i = 0; i < provinceList.size(); i++) {
            if (mProvince.equals(provinceList.get(i))) {
                spinnerProvince.setSelectedIndex(i);
                setCityData(i);
            }
        }

    }

    /**
     * position must be a valid index into list. For example, position 0 clears cityList, refills
     * it with the cities of the first province and reattaches it, so the city spinner starts from
     * its first entry.
     */
    private void setCityData(int position) {
        List<ProvinceBean.CityListBean> cityListBean = list.get(position).cityList;
        cityList.clear();
        for (int i = 0; i < cityListBean.size(); i++) {
            String city = cityListBean.get(i).city;
            cityList.add(city);
        }
        spinnerCity.attachDataSource(cityList);
    }

    /**
     * Returns null when opening or reading the raw resource throws; the exception is only printed.
     */
    public static String getJsons(Context context) {
        String jsons = null;
        try {
            InputStream in = context.getResources().openRawResource(R.raw.province);
            jsons = readText(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsons;
    }

    /**
     * Reads the whole stream line by line, adding a newline after each line, so the result always
     * ends with a newline unless the stream is empty. The platform default charset decodes the
     * bytes. The stream is closed at the end.
     */
    private static String readText(InputStream is) throws Exception {
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");
        String str;
        while ((str = bufferedReader.readLine()) != null) {
            buffer.append(str);
            buffer.append("\n");
        }
        bufferedReader.close();
        return buffer.toString();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView so the old view's widgets are not held after
        // the view is destroyed.
        unbinder.unbind();
    }


    @Override
    public void onClick(View view) {
        // Only the education and industry branches put anything in this bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {

            // All three location labels open the same bottom popup, which sets province, city and
            // district at once.
            case R.id.tvCity:
            case R.id.tvDistrict:
            case R.id.tvProvince:
                provincePopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tvSelectHead:  //头像
                // The sex extra is "1" only when the label reads exactly 男, otherwise "0", which
                // includes the case where getUserInfo has not yet filled the label.
                Intent intent = new Intent(act, SelectHeadAct.class);
                if (tvSex.getText().toString().equals("男")) {
                    intent.putExtra("sex", "1");
                } else {
                    intent.putExtra("sex", "0");
                }
                // Request code 0; onActivityResult takes the new icon only when the result code is
                // 2.
                ActivitySwitcher.startForResult(act, intent, 0);
                break;
            case R.id.tvSelectImage://广场照
                // Set before the picker opens so the upload callback later stores the URL as the
                // large image.
                selectType = 1;
                // From API 23 storage and camera access must be granted at run time; on older
                // versions they are granted at install, so the picker opens at once.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    checkPmsPhoto();
                } else {
                    pmsPhotoSuccess();
                }
                break;
            case R.id.tvblood:
                new SingleChooseDialog(mContext, "血型", bloods, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        blood = bloods.get(position);
                        tvblood.setText(blood);
                    }
                }).show();

                break;
            case R.id.tvconstellation:
                new SingleChooseDialog(mContext, "星座", constellations, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int positon) {
                        constellation = constellations.get(positon);
                        tvconstellation.setText(constellation);
                    }
                }).show();
                break;
            case R.id.tveducation:
                // Type "1" goes with request code 1, which onActivityResult stores as education.
                bundle.putString("type", "1");
                ActivitySwitcher.startFrgForResult(act, SelectTypeFra.class, bundle, 1);
                break;
            case R.id.tvindustry:
                // Type "2" goes with request code 3, which onActivityResult stores as industry.
                bundle.putString("type", "2");
                ActivitySwitcher.startFrgForResult(act, SelectTypeFra.class, bundle, 3);
                break;
            case R.id.tvzodiac:
                new SingleChooseDialog(mContext, "属相", zodiacs, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        zodiac = zodiacs.get(position);
                        tvzodiac.setText(zodiac);
                    }
                }).show();
                break;
        }
    }


    /***
     * 检查存储和相机权限
     */
    private void checkPmsPhoto() {
        // When all three permissions are granted, MPermissions routes code 1003 through the
        // permission proxy to pmsPhotoSuccess; a denial does nothing.
        MPermissions.requestPermissions(UserDetailFra.this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @PermissionGrant(1003)
    public void pmsPhotoSuccess() {
        // Opens the gallery for one image, with the camera allowed and a crop frame that starts at
        // 16:9 but can be freely resized; the pick returns with REQUEST_IMAGE.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .imageSpanCount(3)//每行几张照片
                .isCamera(true)
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .compress(true)
                .minimumCompressSize(100)
                .enableCrop(true)
                .scaleEnabled(true)
                .withAspectRatio(16, 9)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .synOrAsy(true)
                .forResult(REQUEST_IMAGE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions first, so the proxy's grant or denied runs for code
        // 1003.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below reads data, so any result returned without an intent is ignored.
        if (data == null) {
            return;
        }
        // Result code 2 is the one onActivityResult expects back from SelectHeadAct; the icon is
        // shown only when the extra is present.
        if (requestCode == 0 && resultCode == 2 && data != null) {
            icon = data.getStringExtra("icon");
            if (icon != null) {
                PicassoUtil.setImag(mContext, icon, ivHead);
            }
        }
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // Cleared first so only the files from this pick are uploaded.
                mSelectPath.clear();
                List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < selected.size(); i++) {
                    // Uses the cropped file path; cropping is always on in pmsPhotoSuccess.
                    mSelectPath.add(selected.get(i).getCutPath());
                }
                // Rebuilt from mSelectPath so uploadImage sees exactly this pick.
                imagsPath.clear();
                for (String str : mSelectPath) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setThumbnailPath(str);
                    imagsPath.add(imageItem);
                }
                uploadImage();
            }
        } else if (requestCode == 1) {
            // Runs for any result code, as long as the child screen returned an intent.
            education = data.getStringExtra("type");
            tveducation.setText(education);
        } else if (requestCode == 3) {
            industry = data.getStringExtra("type");
            tvindustry.setText(industry);
        }
    }


    /**
     * Gathers the cropped paths, compresses them with Luban, and posts them to the upload URL
     * under "file". Luban's get() returns the compressed files directly, so compression finishes
     * on the calling thread before the post starts.
     */
    private void uploadImage() {
        List<String> paths = new ArrayList<>();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < imagsPath.size(); i++) {
            paths.add(imagsPath.get(i).getThumbnailPath());
        }
        try {
            files.addAll(Luban.with(getContext())
                    .load(paths)
                    .get());
        } catch (IOException e) {
            // On a compression failure, files stays empty, so no "file" entry is added but the
            // post is still sent.
            e.printStackTrace();
        }
        Map<String, List<File>> params = new HashMap<>();
        if (!ListUtil.isEmpty(files)) {
            params.put("file", files);
        }
        mOkHttpHelper.post_file(mContext, Url.uploadFile, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean t) {
                // A value of 0 stores the URL as the head icon; after a pick through tvSelectImage
                // it is 1, so the URL becomes the large image.
                if (selectType == 0) {
                    icon = t.url;
                    PicassoUtil.setImag(mContext, t.url, ivHead);
                } else {
                    image = t.url;
                    PicassoUtil.setImag(mContext, t.url, ivimage);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Posts the user id and copies the returned profile into the views only; the choice fields
     * sent by updateuserinfo are not set here.
     */
    private void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.userInfo, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean t) {
                etnickname.setText(t.nickname);
                PicassoUtil.setImag(mContext, t.icon, ivHead);
                PicassoUtil.setImag(mContext, t.image, ivimage);
                // A sex of "1" shows 男 and any other value shows 女; a null sex throws
                // NullPointerException.
                if (t.sex.equals("1")) {
                    tvSex.setText("男");
                } else {
                    tvSex.setText("女");
                }
                tvBirthday.setText(t.birthday);
                tveducation.setText(t.education);
                tvindustry.setText(t.industry);
                etjob.setText(t.job);
                etheight.setText(t.height);
                etweight.setText(t.weight);
                tvconstellation.setText(t.constellation);
                tvzodiac.setText(t.zodiac);
                tvblood.setText(t.blood);
                etcontent.setText(t.content);
                // The location labels are overwritten only when the server sends a non-empty
                // value, so the layout's own text stays otherwise.
                if (!StringUtil.isEmpty(t.province)) {
                    tvProvince.setText(t.province);
                }
                if (!StringUtil.isEmpty(t.city)) {
                    tvCity.setText(t.city);
                }
                if (!StringUtil.isEmpty(t.district)) {
                    tvDistrict.setText(t.district);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Sends the current text of each edit box together with the stored choice fields; a choice not
     * made on this screen is sent as whatever its field holds, which is null at first.
     */
    private void updateuserinfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("nickname", etnickname.getText().toString());
        params.put("icon", icon);
        params.put("image", image);
        params.put("education", education);
        params.put("industry", industry);
        params.put("job", etjob.getText().toString());
        params.put("height", etheight.getText().toString());
        params.put("weight", etweight.getText().toString());
        params.put("province", mProvince);
        params.put("city", mCity);
        params.put("district", mDistrict);
        params.put("constellation", constellation);
        params.put("zodiac", zodiac);
        params.put("blood", blood);
        params.put("content", etcontent.getText().toString());
        mOkHttpHelper.post_json(getContext(), Url.updateUserInfo, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean t) {
                // Empties imagelist, which nothing else in this class fills.
                imagelist.clear();
                ToastUtil.show(t.resultNote);
                // Reloads from the server so the form shows what was stored, while it is still shown.
                if (isAdded())
                    getUserInfo();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops EVT_EDITINFO events from reaching onEvent once the fragment is destroyed.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_EDITINFO);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        // Only EVT_EDITINFO is handled here, by reloading the profile; other types get just the
        // superclass handling.
        switch (event.type) {
            case EVT_EDITINFO:
                getUserInfo();
                break;
        }
    }


    @Override
    public String getTitleName() {
        return "个人资料";
    }

    @Override
    public int rightText() {
        // The title bar's right button shows the save text, and pressing it calls onRightClicked.
        return R.string.save;
    }

    @Override
    public void onRightClicked(View v) {
        // The update is posted asynchronously and the screen is finished right away, so the
        // success toast may come after the screen has closed; the reload is then skipped.
        updateuserinfo();
        act.finishSelf();
    }
}
