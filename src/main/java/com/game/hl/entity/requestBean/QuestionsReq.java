/*
 * Builds a get request for system/questions with time and type.
 */
package com.game.hl.entity.requestBean;

public class QuestionsReq extends BaseRequestBean {
    public QuestionsReq(String time, String type){
        params.put("time", time);
        params.put("type", type);
        this.faceId = "system/questions";
        this.requestType = "get";
    }
}
