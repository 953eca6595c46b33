/*
 * Popup with two lists for picking a city. The province JSON from UserDetailFra.getJsons fills the
 * left list. A province tap refills the right list with that province's cities. A city tap
 * dismisses the popup and hands the choice to the listener from setOnCityListener. The province
 * field carries the tapped index from the first click handler to the second.
 */
package com.dorrivik.nnxy.view.wheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorrivik.nnxy.R;
import com.dorrivik.nnxy.ui.fragment.user.UserDetailFra;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择省份和城市：点省份列出它的城市，点城市即选定
 */
public class ProvincePopWindow extends PopupWindow {

    public interface PopInterface {
        void saveCity(String province, String city, String district, String selected_city);
    }

    private PopInterface popInterface;
    /**
     * Index of the province last tapped; the city list stays empty until a province is tapped, so
     * every city tap follows the tap that set this.
     */
    private int province;

    public ProvincePopWindow(Context context) {
        // The final true makes the popup focusable, so it takes touches and the back key while
        // shown.
        super(LayoutInflater.from(context).inflate(R.layout.pop_province, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        List<ProvinceBean> provinces = Arrays.asList(new Gson().fromJson(UserDetailFra.getJsons(context), ProvinceBean[].class));
        List<String> names = new ArrayList<>();
        for (ProvinceBean bean : provinces) {
            names.add(bean.province);
        }
        View view = getContentView();
        ListView lvProvince = view.findViewById(R.id.lvProvince);
        ListView lvCity = view.findViewById(R.id.lvCity);
        List<String> cities = new ArrayList<>();
        // The adapter wraps this very list, so clearing and refilling it and then calling
        // notifyDataSetChanged redraws the cities.
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(context, R.layout.item_text, cities);
        lvProvince.setAdapter(new ArrayAdapter<>(context, R.layout.item_text, names));
        lvCity.setAdapter(cityAdapter);
        lvProvince.setOnItemClickListener((parent, v, position, id) -> {
            province = position;
            cities.clear();
            for (ProvinceBean.CityListBean city : provinces.get(position).cityList) {
                cities.add(city.city);
            }
            cityAdapter.notifyDataSetChanged();
        });
        lvCity.setOnItemClickListener((parent, v, position, id) -> {
            dismiss();
            if (popInterface != null) {
                // The city name goes in both city and selected_city, and district is always empty.
                popInterface.saveCity(names.get(province), cities.get(position), "", cities.get(position));
            }
        });
    }

    public void setOnCityListener(PopInterface popInterface) {
        this.popInterface = popInterface;
    }
}
