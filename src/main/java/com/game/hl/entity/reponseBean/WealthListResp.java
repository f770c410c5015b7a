/*
 * Response carrying msg, code and a Data block that pairs an Info wealth value with a list of
 * Recode entries.
 */
package com.game.hl.entity.reponseBean;

import java.util.ArrayList;

public class WealthListResp extends BaseResponseBean{
    public String msg;
    public String code;
    public Data data;


    /**
     * Data, Info and Recode are non-static inner classes, so creating one directly needs an
     * enclosing WealthListResp instance.
     */
    public class Data{
        public Info info;
        public ArrayList<Recode> list;
    }
    public class Info{
        public String wealth;
    }
    public class Recode{
        public String money;
        public String balance;
        public String state;
        public String create_time;
    }
}
