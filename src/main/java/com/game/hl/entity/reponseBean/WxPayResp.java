/*
 * Payment response holding msg, code and a Data block with prepay_id, sign, order_id, timestamp,
 * nonce_str and package_qv, all kept as strings.
 */
package com.game.hl.entity.reponseBean;

public class WxPayResp extends BaseResponseBean {
    public String msg;
    public String code;
    public Data data;

    public class Data{
        public String prepay_id;
        public String sign;
        public String order_id;
        public String timestamp;
        public String nonce_str;
        public String package_qv;
    }
}
