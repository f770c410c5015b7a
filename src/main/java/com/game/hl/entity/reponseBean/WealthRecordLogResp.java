/*
 * Response with msg, code and a list of Record entries as its data.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class WealthRecordLogResp extends BaseResponseBean {

    public String msg;
    public String code;
    public ArrayList<Record> data;

}
