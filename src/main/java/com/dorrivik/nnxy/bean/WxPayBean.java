/*
 * Reply carrying the WeChat Pay request parameters. body and its fields are private and filled by
 * Gson reflection, so only getters read them.
 */
package com.dorrivik.nnxy.bean;

/**
 * 微信支付参数
 */
public class WxPayBean {
    public String result;
    public String resultNote;
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    /**
     * The six strings here are read through their getters to build the payment request.
     */
    public static class BodyBean {
        private String appid, partnerid, prepayid, noncestr, timestamp, sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
