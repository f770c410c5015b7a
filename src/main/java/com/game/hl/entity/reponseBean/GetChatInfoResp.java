/*
 * Reply with code, msg and a Data payload for one chat: id, uid, sid, start_time, end_time, state
 * and now_time, all kept as text.
 */
package com.game.hl.entity.reponseBean;

public class GetChatInfoResp extends BaseResponseBean {

    public String code;
    public String msg;
    public Data data;

    public class Data {

        public String id;
        public String uid;
        public String sid;
        public String start_time;
        public String end_time;
        public String state;
        public String now_time;
    }
}
