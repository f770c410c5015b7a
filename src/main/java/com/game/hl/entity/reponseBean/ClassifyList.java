/*
 * One category: title, icon, typeId, Description and its list of ClassServant entries.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class ClassifyList {
    public String title;
    public String icon;
    public String typeId;
    public String Description;
    public ArrayList<ClassServant> servantList;

}
