/*
 * Gson shape of the bundled province data: one province name with the names of its cities.
 */
package com.dorrivik.nnxy.view.wheel;

import java.util.List;

/**
 * 省份和城市（raw/province）
 */
public class ProvinceBean {
    public String province;
    public List<CityListBean> cityList;

    public static class CityListBean {
        public String city;
    }
}
