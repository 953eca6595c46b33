/*
 * Catch-all response shape: OkHttpHelper lets Gson fill whichever fields match the JSON names, and
 * the rest stay null. result is the status, and any value other than "0" is turned away before
 * this object is built. In that case resultNote holds the message that is shown.
 */
package com.dorrivik.nnxy.bean;

import java.util.List;

/**
 * 接口返回
 */
public class ResultBean {
    public String result;
    public String resultNote;
    public String totalPage;
    public List<DataListBean> dataList;
    /**
     * The list fields hold nested arrays. Each stays null when the reply does not carry it.
     */
    public List<String> datas;
    public List<String> images;
    public List<String> photos;
    public List<DataListBean> vipList;
    public List<DataListBean> pointList;
    public DataObjectBean dataobject;
    public String id, nickname, icon, image, remarks, content, age, sex, height, weight, blood, constellation, zodiac, province, city, district, education, industry, job, birthday, distance, vip, isLike, isFriends, isBlacklist, msgState, voiceState, videoState, endDate, point, likes, looks, collects, trystMembers, auth, category, email, phone, lat, lon, friends, inviterId, idnumber, card1, card2, photo, trystId, userId, type, fee, trystDate, address, location, createDate, state, orderState, otherId, otherIcon, otherNickname, totalCount, url, number, body, prop;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }
}
