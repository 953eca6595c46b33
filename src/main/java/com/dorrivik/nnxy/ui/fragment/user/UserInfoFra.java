/*
 * Profile editing screen. It inflates fra_userinfo, binds its 22 annotated views, then initView
 * prepares the picker state. initView creates a ProvincePopWindow and routes clicks from ten of
 * the text views to this fragment's single onClick. It then refills the blood type, Western star
 * sign and Chinese zodiac option lists and gives the image and region lists fresh empty instances.
 */
package com.dorrivik.nnxy.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.bean.ImageItem;
import com.dorrivik.nnxy.bean.ImageListBean;
import com.dorrivik.nnxy.ui.fragment.TitleFragment;
import com.dorrivik.nnxy.view.wheel.ProvinceBean;
import com.dorrivik.nnxy.view.wheel.ProvincePopWindow;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class UserInfoFra extends TitleFragment implements View.OnClickListener {
    private static final int REQUEST_IMAGE = 2;
    @BindView(R.id.etnickname)
    EditText etnickname;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvSelectHead)
    TextView tvSelectHead;
    @BindView(R.id.ivimage)
    RoundedImageView ivimage;
    @BindView(R.id.tvSelectImage)
    TextView tvSelectImage;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.tveducation)
    TextView tveducation;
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
    @BindView(R.id.spinnerProvince)
    NiceSpinner spinnerProvince;
    @BindView(R.id.spinnerCity)
    NiceSpinner spinnerCity;
    @BindView(R.id.spinnerDistrict)
    NiceSpinner spinnerDistrict;
    @BindView(R.id.tvconstellation)
    TextView tvconstellation;
    @BindView(R.id.tvzodiac)
    TextView tvzodiac;
    @BindView(R.id.tvblood)
    TextView tvblood;
    @BindView(R.id.etcontent)
    EditText etcontent;
    /**
     * Holds the binding returned in onCreateView so the views can be released through unbind.
     */
    Unbinder unbinder;
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * These option lists are created once per fragment instance and refilled by initView each time
     * a view is built.
     */
    List<String> zodiacs = new ArrayList<>();
    List<String> constellations = new ArrayList<>();
    List<String> bloods = new ArrayList<>();
    /**
     * heads and imagelist get new empty lists in initView, so their contents do not survive a view
     * rebuild.
     */
    private List<ImageListBean> heads;
    List<String> imagelist;
    private String province, city, district, constellation, industry, image, icon;
    private String blood, education, zodiac;
    private ArrayList<String> provinceList;
    private ArrayList<String> cityList;
    private ArrayList<ProvinceBean> list;
    private int provincePosition, cityPosition, districtPosition;
    private int selectType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and binding must come before initView, which dereferences the bound views.
        rootView = inflater.inflate(R.layout.fra_userinfo, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    ProvincePopWindow provincePopWindow;

    private void initView() {
        // A new pop window is built with the fragment's context each time the view is created.
        provincePopWindow = new ProvincePopWindow(mContext);
        // Passing this and passing this::onClick both deliver the click to the same onClick method
        // below.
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

        // bloods, constellations and zodiacs are field initialised, so they are emptied before the
        // entries are added again for a recreated view.
        bloods.clear();
        constellations.clear();
        zodiacs.clear();
        // Six blood type entries: the four ABO groups first, then the two Rh entries.
        bloods.add("A型");
        bloods.add("B型");
        bloods.add("AB型");
        bloods.add("O型");
        bloods.add("Rh阳型");
        bloods.add("Rh阴型");

        // Twelve signs in calendar order starting from Aries, so index 0 is Aries and index 11 is
        // Pisces.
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


        // Twelve animals in cycle order starting from the rat, so index 0 is rat and index 11 is
        // pig.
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

        // The province, city and region data lists also start empty for every new view.
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        list = new ArrayList<>();
    }

    /**
     * Shared handler for all ten listeners registered in initView. v identifies which view was
     * tapped.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public String getTitleName() {
        // Text that TitleFragment uses as the screen title.
        return "个人资料";
    }

}
