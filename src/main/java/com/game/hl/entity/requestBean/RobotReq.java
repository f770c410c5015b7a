/*
 * Builds a get request for system/robot that puts no params.
 */
package com.game.hl.entity.requestBean;

public class RobotReq extends BaseRequestBean {
    public RobotReq(){
        this.faceId = "system/robot";
        this.requestType = "get";
    }
}
