/*
 * Builds a post request for chat/complain with type, uid and a user_type taken from the current
 * session.
 */
package com.game.hl.entity.requestBean;

import com.game.hl.core.UserSession;

public class ComplainReq extends BaseRequestBean {
    public ComplainReq(int type, String uid){
        params.put("type", ""+type);
        // A session type of "2" gives 2, and any other value, such as "1" or "3", gives 1.
        int user_type = UserSession.getInstance().getUserType().equals("2")?2:1;
        params.put("user_type", ""+user_type);
        params.put("uid", uid);
        this.faceId = "chat/complain";
        this.requestType = "post";
    }
}
