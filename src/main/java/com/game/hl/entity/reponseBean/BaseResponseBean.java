/*
 * Empty common supertype that the reply classes extend, adding no fields.
 */
package com.game.hl.entity.reponseBean;

public class BaseResponseBean {

}
