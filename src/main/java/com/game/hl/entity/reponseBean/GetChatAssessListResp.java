/*
 * Reply whose data is a list of ChatAssess entries, plus code and msg.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class GetChatAssessListResp extends BaseResponseBean {

    public String code;
    public String msg;
    public ArrayList<ChatAssess> data;
}
