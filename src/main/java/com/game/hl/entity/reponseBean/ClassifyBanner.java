/*
 * A banner group: an id, its list of ClassBanner ads, and width, height, type and nums kept as
 * text.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class ClassifyBanner {
    public String id;
    public ArrayList<ClassBanner> adList;
    public String width;
    public String height;
    public String type;
    public String nums;

}
