/*
 * Subclass constructors fill the two maps, then set faceId to an endpoint path and requestType to
 * get or post.
 */
package com.game.hl.entity.requestBean;

import java.io.File;
import java.util.HashMap;

public class BaseRequestBean {
    public String faceId;
    public String requestType;
    public HashMap<String, String> params = new HashMap<>();
    public HashMap<String, File> fileParams = new HashMap<>();

}
