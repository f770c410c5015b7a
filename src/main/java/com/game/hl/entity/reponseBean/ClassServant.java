/*
 * One servant entry: uid, nickname, head image, voice and voiceLength strings.
 */
package com.game.hl.entity.reponseBean;

public class ClassServant {
    public String uid;
    public String user_nname;
    public String user_head;
    public String voice;
    public String voiceLength;
}
