/*
 * One banner entry with id, title, openType, url and target strings.
 */
package com.game.hl.entity.reponseBean;

public class ClassBanner {
    public String id;
    public String title;
    public String openType;
    public String url;
    public String target;

}
