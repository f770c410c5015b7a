/*
 * Row model for the MesContacts table: each public field maps to one column through the ORM
 * annotations. The getters and setters read or write those fields directly, with no checks or
 * conversion. Several methods near the end are second names for existing columns, so a value
 * written under one name is read back under the other.
 */
package com.game.hl.core;

import com.orm.Model;
import com.orm.annotation.Column;
import com.orm.annotation.Table;

@Table(name = "MesContacts")
public class ChatContact extends Model {
    
    @Column(name = "endTime")
    public long endTime;
    /**
     * mineId, userId, unreadMsgCount and label have no initial value, so a new contact returns
     * null for them. Most other String columns start as empty strings.
     */
    @Column(name = "mineId")
    public String mineId;
    
    @Column(name = "header")
    public String header = "";
    @Column(name = "userId")
    public String userId;
    @Column(name = "name")
    public String name = "";
    @Column(name = "byname")
    public String byname = "";
    
    /**
     * The unread count is kept as a String column, so callers must parse it before doing
     * arithmetic.
     */
    @Column(name = "unreadMsgCount")
    public String unreadMsgCount;
    
    @Column(name = "remark")
    public String remark = "";
    /**
     * Field star is stored under the column name isStar, and raw SQL on this table must use that
     * column name.
     */
    @Column(name = "isStar")
    public boolean star;
    
    /**
     * The column name is spelled balck_list_flag. Changing the spelling would point this field at
     * a different column from the one already holding data.
     */
    @Column(name = "balck_list_flag")
    public String blackListFlag = "";
    @Column(name = "label")
    public String label;
    
    @Column(name = "give_time")
    public String giveTime = "";
    
    @Column(name = "last_send_time")
    public String lastSendTime = "";
    
    @Column(name = "level")
    public String level = "";
    
    @Column(name = "talkState")
    public boolean talkState;
    
    @Column(name = "service_save")
    public String serviceSave = "";
    
    @Column(name = "chated")
    public boolean chated;
    
    @Column(name = "chat_user_type")
    public String chatUserType = "";
    
    @Column(name = "chat_timer")
    public String chatTimer = "";
    @Column(name = "robot_white")
    public boolean robot_white;
    
    @Column(name = "startTime")
    public long startTime;
    
    public String getChatTimer() {
        return chatTimer;
    }
    
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    
    public void setChatTimer(String chatTimer) {
        this.chatTimer = chatTimer;
    }
    
    public void setRobotWhite(boolean robot_white) {
        this.robot_white = robot_white;
    }
    
    public String getChatUserType() {
        return chatUserType;
    }
    
    public void setChatUserType(String chatUserType) {
        this.chatUserType = chatUserType;
    }
    
    public void setStar(boolean star) {
        this.star = star;
    }
    
    public String getServiceSave() {
        return serviceSave;
    }
    
    public void setServiceSave(String serviceSave) {
        this.serviceSave = serviceSave;
    }
    
    public void setTalkState(boolean talkState) {
        this.talkState = talkState;
    }
    
    public String getLevel() {
        return level;
    }
    
    public void setLevel(String level) {
        this.level = level;
    }
    
    public void setChated(boolean chated) {
        this.chated = chated;
    }
    
    public String getLastSendTime() {
        return lastSendTime;
    }
    
    public void setLastSendTime(String lastSendTime) {
        this.lastSendTime = lastSendTime;
    }
    
    public String getGiveTime() {
        return giveTime;
    }
    
    public void setGiveTime(String giveTime) {
        this.giveTime = giveTime;
    }
    
    public String getRemark() {
        return remark;
    }
    
    public void setByname(String byname) {
        this.byname = byname;
    }
    
    public String getByname() {
        return byname;
    }
    
    public void setRemark(String remark) {
        this.remark = remark;
    }
    
    public long getEndTime() {
        return endTime;
    }
    
    public void setMineId(String mineId) {
        this.mineId = mineId;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public boolean isRobotWhite() {
        return robot_white;
    }
    
    public String getName() {
        return name;
    }
    
    public void setHeader(String header) {
        this.header = header;
    }
    
    public String getHeader() {
        return header;
    }
    
    public void setUnreadMsgCount(String unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }
    
    public void setUserId(String userId) {
        this.userId = userId;
    }
    
    public boolean isStar() {
        return star;
    }
    
    public String getUserId() {
        return userId;
    }
    
    public void setLabel(String label) {
        this.label = label;
    }
    
    public String getLabel() {
        return label;
    }
    
    public boolean isTalkState() {
        return talkState;
    }
    
    public boolean isChated() {
        return chated;
    }

    /** The chat user type ("2": the peer never pays for this chat). */
    public String getState() {
        // Returns the same field as getChatUserType, so setChatUserType changes what this reports.
        return chatUserType;
    }

    /**
     * Reads talkState, so it always matches isTalkState, and setChatting and setTalkState
     * overwrite each other.
     */
    public boolean isChatting() {
        return talkState;
    }

    public void setChatting(boolean chatting) {
        this.talkState = chatting;
    }

    /** Marks that this contact has chatted, like setChated. */
    public void setActive(boolean active) {
        this.chated = active;
    }

    /** Order state of a servant's chat, kept in give_time ("1": the order ended). */
    public void setOrderState(String orderState) {
        // Writes the give_time column, so getGiveTime returns this order state and setGiveTime
        // replaces it.
        this.giveTime = orderState;
    }

    /** Stores the time of the last chat report, in seconds. */
    public void markReported(String reportTime) {
        // Writes the last_send_time column, which getLastSendTime reads back and setLastSendTime
        // replaces.
        this.lastSendTime = reportTime;
    }

    /** The flag that lets the info popup open, kept in chat_timer. */
    public void setFlag(String flag) {
        // Writes the chat_timer column, so getChatTimer returns this flag.
        this.chatTimer = flag;
    }

    /**
     * Same value as getName; a contact whose name was never set gives an empty string, not null.
     */
    public String getNickname() {
        return name;
    }
}
