/*
 * Builds a post request for servant/apply; birthday, label, sex, voice_length and qq go into
 * params, while show_photo and show_voice go into fileParams.
 */
package com.game.hl.entity.requestBean;

import java.io.File;

public class ServantApplyReq extends BaseRequestBean {
    public ServantApplyReq(String birthday,String label, String sex,String voiceLength ,File showPhoto, File showVoice, String qq) {
        params.put("birthday", birthday);
        params.put("label", label);
        params.put("sex",sex);
        // voiceLength is stored under voice_length exactly as passed in and is not derived from
        // the voice file.
        params.put("voice_length",voiceLength);
        params.put("qq",qq);
        fileParams.put("show_photo", showPhoto);
        fileParams.put("show_voice", showVoice);
        this.faceId = "servant/apply";
        this.requestType = "post";
    }
}
