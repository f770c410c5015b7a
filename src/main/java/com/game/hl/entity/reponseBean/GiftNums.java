/*
 * Pairs an id with a nums count, both held as Strings.
 */
package com.game.hl.entity.reponseBean;

/**
 * 自己的礼物的数量
 */
public class GiftNums {

    public String id;
    public String nums;
}
