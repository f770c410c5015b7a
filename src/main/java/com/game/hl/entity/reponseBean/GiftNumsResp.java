/*
 * Reply whose data is a list of GiftNums entries, plus code and msg.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

/**
 * 自己的礼物
 */
public class GiftNumsResp extends BaseResponseBean {

    public String code;
    public String msg;
    public ArrayList<GiftNums> data;
}
