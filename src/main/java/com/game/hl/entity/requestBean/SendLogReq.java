/*
 * Builds a post request for system/log that carries only the file, stored in fileParams under
 * logFile.
 */
package com.game.hl.entity.requestBean;

import java.io.File;

public class SendLogReq extends BaseRequestBean {
    public SendLogReq(File logFile){
        fileParams.put("logFile", logFile);
        this.faceId = "system/log";
        this.requestType = "post";
    }
}
