/*
 * Row model for the MesEmMessage table: each public field maps to one column through the ORM
 * annotations. The getters and setters read or write those fields directly. A new record starts
 * with null Strings, zero numbers and read set to false until the setters fill it in.
 */
package com.game.hl.core;

import com.orm.Model;
import com.orm.annotation.Column;
import com.orm.annotation.Table;

@Table(name = "MesEmMessage")
public class MessageRecord extends Model {
    @Column(name = "uid")
    public String uid;
    @Column(name = "pid")
    public String pid;
    @Column(name = "notify_img")
    public String notifyImg;
    @Column(name = "send_time")
    public long sendTime;
    @Column(name = "name")
    public String name;
    @Column(name = "head")
    public String head;
    @Column(name = "level")
    public int level;
    @Column(name = "type")
    public int type;
    @Column(name = "auth_state")
    public int authState;
    /**
     * money and wealth are floats, while level, type and auth_state are ints, unlike the String
     * level kept on ChatContact.
     */
    @Column(name = "money")
    public float money;
    @Column(name = "wealth")
    public float wealth;
    @Column(name = "label")
    public String label;
    /**
     * Field read is stored under the column isread, which raw queries on this table must use.
     */
    @Column(name = "isread")
    public boolean read;
    @Column(name = "order_id")
    public String orderId;
    @Column(name = "robot_issue")
    public String robotIssue;
    @Column(name = "end_time")
    public long endTime;
    /**
     * is_gift is a String column, not a boolean, so callers compare text values.
     */
    @Column(name = "is_gift")
    public String isGift;
    @Column(name = "issue_type")
    public String issueType;
    @Column(name = "matching")
    public String matching;
    
    public int getLevel() {
        return level;
    }
    
    public void setWealth(float wealth) {
        this.wealth = wealth;
    }
    
    public void setLevel(int level) {
        this.level = level;
    }
    
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    
    public void setMatching(String matching) {
        this.matching = matching;
    }
    
    public void setRead(boolean read) {
        this.read = read;
    }
    
    public String getMatching() {
        return matching;
    }
    
    public void setMoney(float money) {
        this.money = money;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
    
    public void setRobotIssue(String robotIssue) {
        this.robotIssue = robotIssue;
    }
    
    public void setAuthState(int authState) {
        this.authState = authState;
    }
    
    public void setIsGift(String isGift) {
        this.isGift = isGift;
    }
    
    public boolean isRead() {
        return read;
    }
    
    public String getUid() {
        return uid;
    }
    
    public void setNotifyImg(String notifyImg) {
        this.notifyImg = notifyImg;
    }
    
    public String getName() {
        return name;
    }
    
    public void setUid(String uid) {
        this.uid = uid;
    }
    
    public String getPid() {
        return pid;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getHead() {
        return head;
    }
    
    public void setLabel(String label) {
        this.label = label;
    }
    
    public String getOrderId() {
        return orderId;
    }
    
    public void setPid(String pid) {
        this.pid = pid;
    }
    
    public float getMoney() {
        return money;
    }
    
    public void setHead(String head) {
        this.head = head;
    }
    
    public long getSendTime() {
        return sendTime;
    }
    
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    
    /**
     * Writes the same issueType field as setIssueType, so the two are interchangeable and
     * whichever runs last wins.
     */
    public void setIssueTypeAlias(String issueType) {
        this.issueType = issueType;
    }
    
    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }
}
