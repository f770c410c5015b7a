/*
 * Plain holder for one assessment record, with every field kept as a string.
 */
package com.game.hl.entity.reponseBean;

// 印象评价
public class ImpressAssess {
	public String id;
	public String title;
	public String content;
	public String level;
	public String uid;
	public String time;
}
