/*
 * Reply whose data is a list of ImpressAssess entries, plus code and msg.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class GetSerAssessListResp extends BaseResponseBean {

    public String code;
    public String msg;
    public ArrayList<ImpressAssess> data;
}
