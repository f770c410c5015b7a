/*
 * Holds one shared instance that connects the chat SDK to the app's local database and its
 * notification, vibration and sound output. init2 must run first: it sets the static appContext
 * and the system services, writes the SDK notice options and registers listeners. After that,
 * onMessageReceived sends each non-silent message through showNotification and then alertUser or
 * alertOrder. handleCustomMessage reads the "type" attribute of a message and updates ChatContact
 * rows, MessageRecord rows, the in-memory record lists and UserSession balances. Contact lookups
 * are scoped to the current user id from Prefs, and the unread counters combine those rows with
 * SDK conversation counts.
 */
package com.game.hl.messaging;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.EMLog;
import com.easemob.util.EasyUtils;
import com.game.hl.R;
import com.game.hl.activity.AcceptOrderActivity;
import com.game.hl.activity.ChatActivity;
import com.game.hl.activity.MainActivity;
import com.game.hl.activity.MatchingActivity;
import com.game.hl.activity.OrderInvalidActivity;
import com.game.hl.activity.OrderSuccessActivity;
import com.game.hl.activity.QuickChatActivity;
import com.game.hl.core.ChatContact;
import com.game.hl.core.MessageRecord;
import com.game.hl.core.UserSession;
import com.game.hl.entity.Gift;
import com.game.hl.entity.reponseBean.ExchangeGood;
import com.game.hl.entity.reponseBean.Good;
import com.game.hl.entity.reponseBean.Label;
import com.game.hl.entity.reponseBean.Props;
import com.game.hl.entity.reponseBean.ServantOrder;
import com.game.hl.utils.AuthHelper;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;
import com.orm.Model;
import com.orm.query.Select;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class MessageNotifier {
    /**
     * Small-icon choices for notifications whose sender id is "2"; showNotification picks one at
     * random.
     */
    int[] notifyImages = {R.drawable.notify_img1, R.drawable.notify_img2, R.drawable.notify_img3};
    /**
     * MessageRecord rows of type 50. loadMessageLists fills this list, handleCustomMessage appends
     * new orders to it, and case 15 removes them; countUnread casts every element to
     * MessageRecord.
     */
    public List<Model> orderList = new ArrayList<>();
    /**
     * Record lists for types 10 to 14, filled by loadMessageLists; getOrderUnreadTotal sums the
     * unread entries of the first four.
     */
    public List<Model> infoMessages = new ArrayList<>();
    public List<Model> rechargeMessages = new ArrayList<>();
    public List<Model> orderMessages = new ArrayList<>();
    public List<Model> wealthMessages = new ArrayList<>();
    public List<Model> messageList14 = new ArrayList<>();
    /**
     * Vibrate starts with no delay and lasts 500 ms. Because it is passed with repeat index -1, it
     * plays once.
     */
    public long[] vibratePattern = new long[]{0, 500};
    public int notifyDelay = 300;
    /**
     * Notification id shared by every non-barless notification, so each new one replaces the last.
     * It is also the request code of the launch PendingIntent.
     */
    protected static int messageNotifyId = 341;
    /**
     * Id used only for barless notifications, which are posted and cancelled at once so they never
     * touch the one under messageNotifyId.
     */
    protected static int cancelNotifyId = 365;
    /**
     * showNotification increments this only when ring is true and barless is false; this class
     * never decrements it.
     */
    protected int unreadCount = 0;
    /**
     * Distinct senders of counted notifications; a HashSet keeps each sender id once however many
     * messages arrive.
     */
    protected HashSet<String> senderIds = new HashSet<String>();
    /**
     * Static context used to start activities and reach system services. setContext or init2 must
     * set it first. Several branches compare its class with activity classes or cast it to
     * Activity, so those branches only act while it holds that activity.
     */
    public static Context appContext;
    protected NotificationManager notificationManager = null;
    protected AudioManager audioManager;
    protected EMEventListener eventListener = null;
    protected EMConnectionListener connectionListener = null;
    /**
     * Activities registered through addActivity, each kept once; removeActivity drops one.
     */
    public List<Activity> activities = new ArrayList<Activity>();
    private static MessageNotifier instance;
    public EMChatOptions chatOptions;
    public KeyguardManager keyguardManager;

    /**
     * The instance is built on first call and reused afterwards, so every caller shares the lists
     * and counters above.
     */
    public static MessageNotifier getInstance(){
        if(instance == null){
            instance = new MessageNotifier();
        }
        return instance;
    }

    /**
     * Returns the two-digit hour of day in the default time zone, for example "14" for 14:05.
     */
    private String formatHour(Long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH");
        Date date = new Date(time);
        String strHour = format.format(date);
        return strHour;
    }

    /**
     * Keys the flag by both the logged-in user and the other user, so switching accounts keeps
     * separate block lists. For example, user "100" blocking "200" writes key "100_black_200".
     */
    public static void setBlacklisted(String uid, boolean black){
        String userId = UserSession.getInstance().getUserId();
        Prefs.putValue(userId+"_black_"+uid, black);
    }

    /**
     * Sorts the given list in place; getConversationList relies on that before it returns the
     * list.
     */
    private void sortConversations(List<EMConversation> conversationList){
        Collections.sort(conversationList, new ConversationTimeComparator(this));
    }

    /**
     * Reads the same per-user key that setBlacklisted writes.
     */
    public static boolean isBlacklisted(String uid){
        String userId = UserSession.getInstance().getUserId();
        return Prefs.getBoolean(userId+"_black_"+uid);
    }

    /**
     * Null or empty input gives 0. Otherwise each element must be a MessageRecord, and each one
     * whose isRead is false adds one; a list of three with one read gives 2.
     */
    public int countUnread(List<Model> list){
        int count = 0;
        if(list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                MessageRecord message = (MessageRecord)list.get(i);
                if(!message.isRead()){
                    count++;
                }
            }
        }
        return count;
    }

    public long getLastMessageTime(EMConversation conversation){
        return conversation.getLastMessage().getMsgTime();
    }

    /**
     * Updates the row with the same order_id if one exists, otherwise creates one, so a repeated
     * order never makes a second row. Type 50 puts it in orderList on the next loadMessageLists.
     * The row is marked unread again even when it already existed. send_time, money and level are
     * parsed from strings, so a non-numeric value throws before the save.
     */
    public MessageRecord saveOrder(ServantOrder order){
       MessageRecord messageRecord = new Select().from(MessageRecord.class).where("order_id = ?", order.id)
               .executeSingle();
        if(messageRecord == null) {
            messageRecord = new MessageRecord();
        }
        messageRecord.setUid(order.uid);
        messageRecord.setHead(order.user_head);
        messageRecord.setName(order.user_nname);
        messageRecord.setPid(order.pid);
        messageRecord.setType(50);
        messageRecord.setOrderId(order.id);
        messageRecord.setSendTime(Long.parseLong(order.send_time));
        messageRecord.setMoney(Float.parseFloat(order.money));
        messageRecord.setMatching(order.matching);
        messageRecord.setLevel(Integer.parseInt(order.level));
        messageRecord.setRead(false);
        messageRecord.save();
        return messageRecord;
    }

    /**
     * Matches rows whose type equals gender and whose scene equals classify. Any query failure is
     * printed and the list collected so far, possibly empty, is returned.
     */
    public ArrayList<Good> loadGoods(String gender, String classify) {
        ArrayList<Good> goods = new ArrayList<Good>();
        try{
          List<Model> modelList = new Select()
                .all()
                .from(Good.class)
                .where("type = ?", gender)
                .and("scene = ?", classify)
                .execute();
            for(Model model : modelList) {
                Good good = (Good) model;
                goods.add(good);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
        return goods;
    }

    /**
     * The contains check keeps the list free of duplicates when the same activity registers twice.
     */
    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void setContext(Context context){
        appContext = context;
    }

    /**
     * The SDK must be initialised before getChatOptions and the listener registrations below can
     * be used.
     */
    public void init2(Context context, EMCallBack callBack){
        appContext = context;

        EMChat.getInstance().init(context);
        EMChat.getInstance().setDebugMode(true);
        EMChat.getInstance().setAutoLogin(true);
        keyguardManager = ((KeyguardManager) appContext.getSystemService(appContext.KEYGUARD_SERVICE));

        chatOptions = EMChatManager.getInstance().getChatOptions();
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        audioManager = ((AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE));

        // applyOptions(true) switches every notice on first. The three user preferences below then
        // override vibrate, sound and speaker one by one, so running applyOptions after them would
        // erase those choices.
        applyOptions(true);

        if(UserSession.getInstance().isShake()){
            chatOptions.setNoticedByVibrate(true);
        }else{
            chatOptions.setNoticedByVibrate(false);
        }

        if(UserSession.getInstance().isWaring()){
            chatOptions.setNoticeBySound(true);
        }else{
            chatOptions.setNoticeBySound(false);
        }

        if(UserSession.getInstance().isSpeaker()){
            chatOptions.setUseSpeaker(true);
        }else{
            chatOptions.setUseSpeaker(false);
        }

        // Notification text and click handling are handed to the SDK options, and both helpers are
        // given this instance.
        chatOptions.setNotifyText(new MessageNotifyListener(this));
        chatOptions.setOnNotificationClickListener(new NotificationClickListener(this, context));

        //注册一个监听连接状态的listener
        EMChatManager.getInstance().addConnectionListener(
                new ConnectionListener(this));

        // Runs last, once options and the connection listener are in place.
        registerListeners();
    }

    /**
     * The current user id serves as both the SDK account name and its password; the caller's
     * callback is wrapped before it is passed to login.
     */
    public void login2(EMCallBack callBack){
        String userId = UserSession.getInstance().getUserId();
        Log.d("huanxin", "登陆到环信的uid ＝ " + userId);
        EMChatManager.getInstance().login(userId, userId, new ChatCallbackWrapper(this, callBack));
    }

    /**
     * Silent messages are dropped. In the background a full notification is posted; type-50
     * messages with matching 1 then use alertOrder, which has its own vibrate and sound
     * preferences, and all others use alertUser. In the foreground a barless notification is
     * posted and alertUser runs.
     */
    public void onMessageReceived(EMMessage message) {
        if (!EMChatManager.getInstance().isSlientMessage(message)) {
            // 判断app是否在后台
            if (!EasyUtils.isAppRunningForeground(appContext)) {
                EMLog.d("MesMsgManager", "app is running in backgroud");
                notifyMessage(message, false);
                if(message.getIntAttribute("type", 0) == 50) {
                    if (message.getIntAttribute("matching", 0) == 1) { //抢单
                        alertOrder();
                    }else {
                        alertUser();
                    }
                }else{
                    alertUser();
                }
            } else {
                notifyMessage(message,true);
                alertUser();
            }
        }
    }

    /**
     * Writes the sender's profile onto an outgoing message. The gender argument goes into
     * "issue_id" and classRoom into "issue_type". getContact(message.getTo()) must find a row,
     * because its endTime is read and narrowed to int. A non-empty level must be numeric or
     * parseInt throws.
     */
    public void fillMessageAttributes(EMMessage message, String gender, String classRoom){
        ChatContact contact = getContact(message.getTo());
        message.setAttribute("name", UserSession.getInstance().getNickname());
        message.setAttribute("head", UserSession.getInstance().getUserHead());
        message.setAttribute("issue_type", classRoom);
        message.setAttribute("issue_id", gender);
        message.setAttribute("end_time", (int) contact.endTime);
        if(UserSession.getInstance().getLevel().equals("") || UserSession.getInstance().getLevel() == null) {
            message.setAttribute("level", 0);
        }else{
            message.setAttribute("level", Integer.parseInt(UserSession.getInstance().getLevel()));
        }
    }

    /**
     * 显示新消息的通知
     */
    protected void notifyMessage(EMMessage message, boolean barless) {
        // Always passes ring as true, so every message sent here can raise unreadCount when it is
        // not barless.
        showNotification(message, barless, true);
    }

    /**
     * 显示通知栏提示
     */
    protected void showNotification(EMMessage message, boolean barless,boolean ring){
        // The ticker text depends on the message type. Image and voice messages get the sender's
        // "name" attribute plus a fixed phrase. Location, video and file messages get a generic
        // line. Any type not listed keeps an empty ticker.
        String from = message.getFrom();
        try{
            String ticker = "";

            switch (message.getType()) {
                case IMAGE:
                    ticker = message.getStringAttribute("name", "") + ": 发来了一张图片";
                    break;
                case VOICE:
                    ticker = message.getStringAttribute("name", "") + ": 发来了一段语音";
                    break;
                case LOCATION:
                    ticker = "" + "有一条你的消息";
                    break;
                case VIDEO:
                    ticker = "" + "有一条你的消息";
                    break;
                case TXT:
                    // Type-50 text messages are orders, and matching 1 picks a different phrase,
                    // the same split onMessageReceived uses for alerts.
                    if(message.getIntAttribute("type", 0) == 50) {
                        if (message.getIntAttribute("matching", 0) == 1) {
                            ticker = message.getStringAttribute("name", "") + ": 发出了一单抢单";
                        } else {
                            ticker = message.getStringAttribute("name", "") + ": 给您下了一单";
                        }
                    }else{
                        // Bracketed tokens of 2 to 10 characters are replaced with the expression
                        // string resource, so "hi [smile]" becomes "hi " followed by that
                        // resource. The sender name is then put in front.
                        ticker = CommonUtils.getMessageSummary(message, appContext).replaceAll("\\[.{2,10}\\]", appContext.getResources().getString(R.string.expression));
                        ticker =  message.getStringAttribute("name", "") + ": "+ ticker;
                    }
                    break;
                case FILE:
                    ticker = "" + "有一条你的消息";
                    break;
            }

            // The app's own label becomes the notification title.
            String pageName = (String) appContext.getPackageManager().getApplicationLabel(appContext.getApplicationInfo());

            // 通知栏构建器
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(appContext).setSmallIcon(appContext.getApplicationInfo().icon).setWhen(
                    System.currentTimeMillis()).setAutoCancel(true);

            // Tapping the notification opens the app's launch activity. FLAG_UPDATE_CURRENT with a
            // fixed request code means each new notification updates the same PendingIntent
            // instead of creating another.
            Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getApplicationInfo().packageName);
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext,messageNotifyId,intent,PendingIntent.FLAG_UPDATE_CURRENT);

            // Only notifications that ring and stay in the bar are counted.
            if(ring && !barless){
                unreadCount ++;
                senderIds.add(message.getFrom());
            }

            int fromUsersNum = senderIds.size();
            // Senders other than "2" get the fixed app icon. For "2", Math.random() times 3 cast
            // to int gives an index from 0 to 2.
            if(!message.getFrom().equals("2")) {
                mBuilder.setSmallIcon(R.drawable.icon);
            }else {
                mBuilder.setSmallIcon(notifyImages[(int) (Math.random() * notifyImages.length)]);
            }
            mBuilder.setContentTitle(pageName);
            mBuilder.setTicker(ticker);
            mBuilder.setContentText(ticker);
            mBuilder.setContentIntent(pendingIntent);
            Notification notification = mBuilder.build();

            // Barless notifications are posted and cancelled at once under their own id, so
            // nothing remains in the bar.
            if(barless){
                notificationManager.notify(cancelNotifyId, notification);
                notificationManager.cancel(cancelNotifyId);
            }else {
                notificationManager.notify(messageNotifyId, notification);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start ChatActivity even when appContext is not an Activity.
     */
    public void openChat(String uid) {
        Intent intent = new Intent(appContext, ChatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userId", uid);
        appContext.startActivity(intent);
    }

    /**
     * Does nothing for the current user's own id. New contacts start with giveTime, serviceSave
     * and chatTimer at "0". Existing contacts only take non-empty head, name and label values.
     * Level changes only to a value other than "" or "0".
     */
    public void saveContact(String uid, String userName, String head, String unReadCount, boolean star, String level, String label, String chatUserType){
        if(!uid.equals(Prefs.getString("user_id"))) {
            ChatContact contact = new Select()
                    .from(ChatContact.class)
                    .where("userId = ?", uid)
                    .and("mineId = ?", Prefs.getString("user_id"))
                    .executeSingle();

            if (contact == null) {
                contact = new ChatContact();
                contact.setMineId(Prefs.getString("user_id"));
                contact.setUserId(uid);
                contact.setHeader(head);
                contact.setName(userName);
                contact.setLevel(level);
                contact.setLabel(label);
                contact.setGiveTime("0");
                contact.setServiceSave("0");
                contact.setChatTimer("0");
                // A blank unread count leaves the stored count untouched.
                if (!CommonUtils.isBlank(unReadCount)) {
                    contact.setUnreadMsgCount(unReadCount);
                }
                // Star can only be switched on here. A contact already starred stays starred even
                // when star is false.
                if (!contact.isStar()) {
                    contact.setStar(star);
                }

                // Ordinary users keep their current chated flag. Uid "1" and the service account
                // are always marked chated and not robot-white.
                if (!"1".equals(uid) && !uid.equals(UserData.getInstance().serviceAccount)) {
                    contact.setRobotWhite(false);
                    if (!contact.isChated()) {
                        contact.setChated(false);
                    } else {
                        contact.setChated(true);
                    }
                } else {
                    contact.setChated(true);
                    contact.setRobotWhite(false);
                }

                if (chatUserType != null) {
                    contact.setChatUserType(chatUserType);
                }

                contact.save();
            } else {
                if(!"".equals(head)) {
                    if (!head.equals(contact.getHeader())) {
                        contact.setHeader(head);
                    }
                }

                if(!"".equals(userName)) {
                    if (!userName.equals(contact.getName())) {
                        contact.setName(userName);
                    }
                }

                if(!"".equals(label)) {
                    if (!label.equals(contact.getLabel())) {
                        contact.setLabel(label);
                    }
                }

                if (!level.equals(contact.getLevel()) && !level.equals("") && !level.equals("0")) {
                    contact.setLevel(level);
                }

                if (!CommonUtils.isBlank(unReadCount)) {
                    contact.setUnreadMsgCount(unReadCount);
                }
                if (!contact.isStar()) {
                    contact.setStar(star);
                }

                if ("1".equals(uid)) {
                    contact.setChated(true);
                    contact.setRobotWhite(false);
                } else {
                    // On update, the appId account is marked both chated and robot-white; every
                    // other id besides "1" keeps its chated flag.
                    if (UserData.getInstance().appId.equals(uid)) {
                        contact.setChated(true);
                        contact.setRobotWhite(true);
                    } else {
                        contact.setRobotWhite(false);
                        if (!contact.isChated()) {
                            contact.setChated(false);
                        } else {
                            contact.setChated(true);
                        }
                    }
                }

                if (chatUserType != null) {
                    contact.setChatUserType(chatUserType);
                }

                // An existing contact's giveTime is reset to "0" on every update.
                contact.setGiveTime("0");
                contact.save();
            }
            // For ordinary users whose serviceSave is null or "0", AuthHelper.checkAuth runs.
            // saveContactFromOrder sets "1", so contacts saved from orders skip it.
            if (!uid.equals("1") && !uid.equals(UserData.getInstance().serviceAccount)) {
                if (contact.getServiceSave() == null || contact.getServiceSave().equals("0")) {
                    AuthHelper.checkAuth(appContext, uid);
                }
            }
        }
    }

    /**
     * Only an existing row is updated; an unknown uid or the user's own id changes nothing.
     */
    public void setContactFlag(String uid, boolean isTalk){
        if(!uid.equals(Prefs.getString("user_id"))) {
            ChatContact contact = new Select()
                    .from(ChatContact.class)
                    .where("userId = ?", uid)
                    .and("mineId = ?", Prefs.getString("user_id"))
                    .executeSingle();

            if (contact != null) {
                contact.setTalkState(isTalk);
                contact.save();
            }
        }
    }

    /**
     * Sets all five SDK notice switches to the same value; init2 calls it with true before
     * applying the user's preferences.
     */
    public void applyOptions(boolean userNotifyFlag){
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        options.setNotifyBySoundAndVibrate(userNotifyFlag);
        options.setNoticeBySound(userNotifyFlag);
        options.setNoticedByVibrate(userNotifyFlag);
        options.setUseSpeaker(userNotifyFlag);
        options.setShowNotificationInBackgroud(userNotifyFlag);
    }

    /**
     * 根据消息内容和消息类型获取消息内容提示
     */
    public String getLastMessageSummary(EMConversation conversation) {
        EMMessage message = conversation.getLastMessage();
        if(message.getType() == EMMessage.Type.TXT) {
            return ((TextMessageBody)message.getBody()).getMessage();
        }else if(message.getType() == EMMessage.Type.VOICE){
            return "[语音]";
        }else if(message.getType() == EMMessage.Type.IMAGE){
            return  "[图片]";
        }else{
            return  ((TextMessageBody)message.getBody()).getMessage();
        }
    }

    /**
     * The event listener is kept in eventListener. The chat-room listener is not stored, only
     * registered.
     */
    protected void registerListeners(){
        eventListener = new MessageEventListener(this);
        EMChatManager.getInstance().registerEventListener(eventListener);

        EMChatManager.getInstance().addChatRoomChangeListener(new ChatRoomListener(this));
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Type 1 sets the sender's chatTimer to "1". Type 2 posts ConnectRunnable to the UI thread,
     * which needs appContext to be an Activity. Other types are ignored, and failures, including a
     * missing contact, are printed.
     */
    public void handleCommand(EMMessage message) {
        int messageType = message.getIntAttribute("type", 0);
        switch (messageType) { //消息类型根据自己定义的去取
            case 1:
                try {
                    ChatContact contact = getContact(message.getFrom());
                    contact.setChatTimer("1");
                    contact.save();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    ((Activity) appContext).runOnUiThread(new ConnectRunnable(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    public void clearConversation2(String userId){
        EMChatManager.getInstance().clearConversation(userId);
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is set, so appContext must be an Activity. handleCustomMessage
     * calls this only while appContext is one of three activity classes.
     */
    public void openOrderSuccess(String uid, String url){
        Intent intent = new Intent();
        intent.setClass(appContext, OrderSuccessActivity.class);
        intent.putExtra("sid", uid);
        intent.putExtra("url", url);
        appContext.startActivity(intent);
    }

    /**
     * Marks the contact as saved from an order (serviceSave "1"). New contacts are always marked
     * chated, and the appId account is also made robot-white. For existing rows, head and name
     * overwrite whenever they differ, even when empty, while label, byname and remark change only
     * when they are non-null.
     */
    public void saveContactFromOrder(String uid, String userName, String header, String unReadCount, boolean star, String label, String byname, String remark){
        if(!uid.equals(Prefs.getString("user_id"))) {
            ChatContact contact = new Select()
                    .from(ChatContact.class)
                    .where("userId = ?", uid)
                    .and("mineId = ?", Prefs.getString("user_id"))
                    .executeSingle();

            if (contact == null) {
                contact = new ChatContact();
                contact.setMineId(Prefs.getString("user_id"));
                contact.setUserId(uid);
                contact.setHeader(header);
                contact.setName(userName);
                contact.setLabel(label);
                contact.setServiceSave("1");
                contact.setGiveTime("0");
                contact.setChatTimer("0");
                if(byname != null) {
                    contact.setByname(byname);
                }
                if(remark != null) {
                    contact.setRemark(remark);
                }
                if (!CommonUtils.isBlank(unReadCount)) {
                    contact.setUnreadMsgCount(unReadCount);
                }
                if (!contact.isStar()) {
                    contact.setStar(star);
                }

                // uid "1" and the service account go to the else branch, so they are chated but
                // never robot-white.
                if (!"1".equals(uid) && !uid.equals(UserData.getInstance().serviceAccount)) {
                    if (UserData.getInstance().appId.equals(uid)) {
                        contact.setChated(true);
                        contact.setRobotWhite(true);
                    } else {
                        contact.setRobotWhite(false);
                        contact.setChated(true);
                    }
                } else {
                    contact.setChated(true);
                    contact.setRobotWhite(false);
                }
                contact.save();
            } else {
                contact.setServiceSave("1");
                if(!header.equals(contact.getHeader())) {
                    contact.setHeader(header);
                }

                if(!userName.equals(contact.getName())) {
                    contact.setName(userName);
                }

                if(label != null) {
                    if (!label.equals(contact.getLabel())) {
                        contact.setLabel(label);
                    }
                }

                if(byname != null) {
                    if (!byname.equals(contact.getByname())) {
                        contact.setByname(byname);
                    }
                }

                if(remark != null) {
                    if (!remark.equals(contact.getRemark())) {
                        contact.setRemark(remark);
                    }
                }

                if(!CommonUtils.isBlank(unReadCount)) {
                    contact.setUnreadMsgCount(unReadCount);
                }
                if(!contact.isStar()) {
                    contact.setStar(star);
                }

                // Ordinary existing contacts keep their chated flag. Uid "1" and the service
                // account are forced chated.
                if (!"1".equals(uid)&&!uid.equals(UserData.getInstance().serviceAccount)) {
                    contact.setRobotWhite(false);
                    if(!contact.isChated()) {
                        contact.setChated(false);
                    }else{
                        contact.setChated(true);
                    }
                } else {
                    contact.setChated(true);
                    contact.setRobotWhite(false);
                }
                contact.setGiveTime("0");
                contact.save();
            }
        }
    }

    /**
     * Returns null when no row matches the current user and this uid, or when the query throws.
     * Most callers dereference the result directly.
     */
    public ChatContact getContact(String uid){
        ChatContact contact = null;
        try {
            contact = new Select()
                .from(ChatContact.class)
                .where("userId = ?", uid)
                .and("mineId = ?", Prefs.getString("user_id"))
                .executeSingle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contact;
    }

    /**
     * Each list is replaced by a new query result rather than refilled, so references to the old
     * lists held elsewhere stop seeing updates.
     */
    public void loadMessageLists(){
        orderList = new Select().all().from(MessageRecord.class).where("type = ?", 50).execute();
        infoMessages = new Select().all().from(MessageRecord.class).where("type = ?", 10).execute();
        rechargeMessages = new Select().all().from(MessageRecord.class).where("type = ?", 11).execute();
        orderMessages = new Select().all().from(MessageRecord.class).where("type = ?", 12).execute();
        wealthMessages = new Select().all().from(MessageRecord.class).where("type = ?", 13).execute();
        messageList14 = new Select().all().from(MessageRecord.class).where("type = ?", 14).execute();
    }

    /**
     * Types 50 to 99 are order notices. The rest are control messages that update the sender's
     * contact row, session balances or the visible activity. Times are stored in seconds (message
     * time in ms divided by 1000).
     */
    public void handleCustomMessage(EMMessage message){
        int type = message.getIntAttribute("type", 0);
        EMConversation conversation = EMChatManager.getInstance().getConversation(message.getFrom());
        // An order is saved as a MessageRecord and removed from the SDK conversation, so it
        // appears in orderList rather than as a chat bubble. MainActivity is refreshed when it is
        // the current context.
        if (type >= 50 && type < 100) {
            MessageRecord messageRecord = convertToOrder(message);
            conversation.removeMessage(message.getMsgId());
            orderList.add(messageRecord);
            int hour = Integer.valueOf(formatHour(System.currentTimeMillis()));
            if (MainActivity.class == appContext.getClass()) {
                ((MainActivity)appContext).refreshUi(true);
            }

            // matching 1 opens AcceptOrderActivity with the order's fields. Level is passed as a
            // string, for example "3".
            if(message.getIntAttribute("matching", 0) == 1) {
                Intent intent = new Intent(appContext, AcceptOrderActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("uid", messageRecord.getUid());
                intent.putExtra("order_id", messageRecord.getOrderId());
                intent.putExtra("name", messageRecord.getName());
                intent.putExtra("head", messageRecord.getHead());
                intent.putExtra("matching", messageRecord.getMatching());
                intent.putExtra("level", "" + messageRecord.getLevel());
                appContext.startActivity(intent);
            }
        }else{
            switch (type) { //消息类型根据自己定义的去取
                // Starts a talk session. endTime is set after the first save and saved again, and
                // the bottom bar refreshes only when the open chat is with this sender.
                case 1:
                    try {
                        ChatContact contact = getContact(message.getFrom());
                        contact.startTime = message.getMsgTime() /1000;
                        contact.setTalkState(true);
                        if (!"1".equals(message.getFrom())) {
                            contact.setChated(true);
                        }
                        contact.save();
                        contact.endTime = message.getIntAttribute("end_time");
                        contact.save();
                        if (ChatActivity.class == appContext.getClass()) {
                            if(((ChatActivity)appContext).getChatUserId() != null) {
                                if (message.getFrom().equals(((ChatActivity) appContext).getChatUserId())) {
                                    ((ChatActivity) appContext).updateBottomBar();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        ChatContact contact = getContact(message.getFrom());
                        contact.startTime = message.getMsgTime() / 1000;
                        contact.endTime = message.getIntAttribute("end_time");
                        if (!"1".equals(message.getFrom())) {
                            contact.setChated(true);
                        }
                        contact.save();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Sets the session times and switches talk on. The "matching" preference is
                // cleared, and when the message carries matching "1" and the user is on one of
                // three screens, the success screen opens with the "head" attribute as its url.
                case 6:
                    try {
                        ChatContact contact = getContact(message.getFrom());
                        contact.startTime = message.getMsgTime() /1000;
                        contact.endTime = message.getIntAttribute("end_time");
                        contact.setTalkState(true);
                        if (!"1".equals(message.getFrom())) {
                            contact.setChated(true);
                        }
                        contact.save();

                        Prefs.putValue("matching", false);
                        if(message.getStringAttribute("matching").equals("1")) {
                            if (QuickChatActivity.class == appContext.getClass()
                                    || MatchingActivity.class == appContext.getClass()
                                    || MainActivity.class == appContext.getClass()) {
                                openOrderSuccess(message.getFrom(), message.getStringAttribute("head", ""));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Sets endTime and switches talk on. order_id defaults to 0, so giveTime is reset
                // to "0" only when userUi is "2" and a non-zero order id arrives.
                case 4:
                    try {
                        ChatContact contact = getContact(message.getFrom());
                        contact.endTime = message.getIntAttribute("end_time");
                        if (!"1".equals(message.getFrom())) {
                            contact.setChated(true);
                            if (UserSession.getInstance().getUserUi().equals("2")) {
                                String orderId = "" + message.getIntAttribute("order_id", 0);
                                if (orderId != null && !orderId.equals("0") && !orderId.equals("")) {
                                    contact.setGiveTime("0");
                                }
                            }
                        }
                        contact.setTalkState(true);
                        contact.save();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // end_time arrives as a string here and is parsed for senders other than "1".
                // to_user_type 2 updates money, and any other value updates wealth. Float.toString
                // turns an int such as 30 into "30.0". With matching "1", an open MatchingActivity
                // is finished.
                case 11:
                    try  {
                        ChatContact contact = getContact(message.getFrom());
                        contact.startTime = message.getMsgTime() / 1000;
                        contact.setChated(true);
                        if (!"1".equals(message.getFrom())) {
                            contact.endTime = Long.parseLong(message.getStringAttribute("end_time"));
                        }
                        contact.save();
                        if(message.getIntAttribute("to_user_type", -1) != 2) {
                            UserSession.getInstance().setWealth(Float.toString(message.getIntAttribute("wealth", 0)));
                            if(message.getStringAttribute("matching").equals("1")){
                                if(MatchingActivity.class == appContext.getClass()){
                                    ((MatchingActivity)appContext).finish();
                                }
                            }
                        }else{
                            UserSession.getInstance().setMoney(Float.toString(message.getIntAttribute("money", 0)));
                            if(message.getStringAttribute("matching").equals("1")){
                                if(MatchingActivity.class == appContext.getClass()){
                                    ((MatchingActivity)appContext).finish();
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                // Same contact and balance update as type 11, without the matching check.
                case 12:
                    try {
                        ChatContact contact = getContact(message.getFrom());
                        contact.startTime = message.getMsgTime() / 1000;
                        contact.setChated(true);
                        if (!"1".equals(message.getFrom())) {
                            contact.endTime = Long.parseLong(message.getStringAttribute("end_time"));
                        }
                        contact.save();
                        if(message.getIntAttribute("to_user_type", -1) != 2) {
                            UserSession.getInstance().setWealth(Float.toString(message.getIntAttribute("wealth", 0)));
                        }else{
                            UserSession.getInstance().setMoney(Float.toString(message.getIntAttribute("money", 0)));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 13:
                    try {
                        ChatContact contact = getContact(message.getFrom());
                        contact.startTime = message.getMsgTime() / 1000;
                        contact.setChated(true);
                        if (!"1".equals(message.getFrom())) {
                            contact.endTime = Long.parseLong(message.getStringAttribute("end_time"));
                        }
                        contact.save();
                        if(message.getIntAttribute("to_user_type", -1) != 2) {
                            UserSession.getInstance().setWealth(Float.toString(message.getIntAttribute("wealth", 0)));
                        }else{
                            UserSession.getInstance().setMoney(Float.toString(message.getIntAttribute("money", 0)));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 14:
                    try {
                        ChatContact contact = getContact(message.getFrom());
                        contact.startTime = message.getMsgTime() / 1000;
                        contact.setChated(true);
                        if (!"1".equals(message.getFrom())) {
                            contact.endTime = Long.parseLong(message.getStringAttribute("end_time"));
                        }
                        contact.save();
                        if(message.getIntAttribute("to_user_type", -1) != 2) {
                            UserSession.getInstance().setWealth(Float.toString(message.getIntAttribute("wealth", 0)));
                        }else{
                            UserSession.getInstance().setMoney(Float.toString(message.getIntAttribute("money", 0)));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                // The auto greeting is shown first. After the contact is saved, the open chat's
                // sendCount is reset to 0 when the open chat is with this sender.
                case 0:
                    try {
                        if (ChatActivity.class == appContext.getClass()) {
                            if (((ChatActivity) appContext).getChatUserId() != null) {
                                if (message.getFrom().equals(((ChatActivity) appContext).getChatUserId())) {
                                    ((ChatActivity) appContext).showAutoGreeting();
                                }
                            }
                        }
                        ChatContact contact = getContact(message.getFrom());
                        contact.startTime = message.getMsgTime() / 1000;
                        contact.setChated(true);
                        contact.save();
                        if (!"1".equals(message.getFrom())) {
                            contact.endTime = message.getIntAttribute("end_time");
                        }
                        contact.save();
                        if (ChatActivity.class == appContext.getClass()) {
                            if (((ChatActivity) appContext).getChatUserId() != null) {
                                if (message.getFrom().equals(((ChatActivity) appContext).getChatUserId())) {
                                    ((ChatActivity) appContext).sendCount = 0;
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                // Type 16 sets member state "1" and type 17 sets "0"; both then take the balance
                // the same way as type 11.
                case 16:
                    try  {
                        UserSession.getInstance().setMemberState("1");
                        if(message.getIntAttribute("to_user_type", -1) != 2) {
                            UserSession.getInstance().setWealth(Float.toString(message.getIntAttribute("wealth", 0)));
                        }else{
                            UserSession.getInstance().setMoney(Float.toString(message.getIntAttribute("money", 0)));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 17:
                    try {
                        UserSession.getInstance().setMemberState("0");
                        if(message.getIntAttribute("to_user_type", -1) != 2) {
                            UserSession.getInstance().setWealth(Float.toString(message.getIntAttribute("wealth", 0)));
                        }else{
                            UserSession.getInstance().setMoney(Float.toString(message.getIntAttribute("money", 0)));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                // Switches talk off. This mirrors type 4, except that giveTime becomes "1" when
                // userUi is "2" and a non-zero order id arrives.
                case 3:
                    try {
                        ChatContact contact = getContact(message.getFrom());
                        contact.setTalkState(false);
                        contact.save();

                        if (!"1".equals(message.getFrom())) {
                            contact.setChated(true);
                            if (UserSession.getInstance().getUserUi().equals("2")) {
                                String orderId = "" + message.getIntAttribute("order_id", 0);
                                if (orderId != null && !orderId.equals("0") && !orderId.equals("")) {
                                    contact.setGiveTime("1");
                                }
                            }
                        }
                        contact.save();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Cancels an order: convertToOrder supplies the order_id and also saves a new
                // MessageRecord. The row found by order_id is then removed from orderList and
                // deleted, and MainActivity is refreshed.
                case 15:
                    try {
                        MessageRecord messageRecord = convertToOrder(message);
                        MessageRecord orderItem = new Select().from(MessageRecord.class)
                                .where("order_id = ?", messageRecord.getOrderId())
                                .executeSingle();
                        MessageNotifier.getInstance().orderList.remove(orderItem);
                        orderItem.delete();

                        if (MainActivity.class == appContext.getClass()) {
                            ((MainActivity)appContext).refreshUi(true);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 18:
                    try {
                        ChatContact contact = getContact(message.getFrom());
                        if (!"1".equals(message.getFrom())) {
                            contact.setChated(true);
                        }
                        contact.save();
                        if(message.getIntAttribute("to_user_type", -1) != 2) {
                            UserSession.getInstance().setWealth(Float.toString(message.getIntAttribute("wealth", 0)));
                        }else{
                            UserSession.getInstance().setMoney(Float.toString(message.getIntAttribute("money", 0)));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                // auth_state values 0 to 3 are copied into the session as strings; any other value
                // leaves the state unchanged.
                case 10:
                    try {
                        ChatContact contact = getContact(message.getFrom());
                        contact.startTime = message.getMsgTime() /1000;
                        contact.setChated(true);
                        if (!"1".equals(message.getFrom())) {
                            contact.endTime = Long.parseLong(message.getStringAttribute("end_time"));
                        }
                        contact.save();

                        if (message.getIntAttribute("auth_state", 0) == 2) {
                            UserSession.getInstance().setAuthState("2");
                        } else if (message.getIntAttribute("auth_state", 0) == 1) {
                            UserSession.getInstance().setAuthState("1");
                        } else if (message.getIntAttribute("auth_state", 0) == 0) {
                            UserSession.getInstance().setAuthState("0");
                        } else if(message.getIntAttribute("auth_state", 0) == 3){
                            UserSession.getInstance().setAuthState("3");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 7:
                    try {
                        ChatContact contact = getContact(message.getFrom());
                        if (!"1".equals(message.getFrom())) {
                            contact.setChated(true);
                        }
                        contact.save();
                        int userType = message.getIntAttribute("to_user_type", -1);
                        if(userType != 2) {
                            UserSession.getInstance().setWealth(Float.toString(message.getIntAttribute("wealth", 0)));
                        }else if(userType == 2){
                            UserSession.getInstance().setMoney(Float.toString(message.getIntAttribute("money", 0)));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                // Posts NotificationRunnable to the UI thread, which requires appContext to be an
                // Activity.
                case 19:
                    try {
                        ((Activity) appContext).runOnUiThread(new NotificationRunnable(this));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;

            }
        }
    }

    /**
     * Copies message attributes into a new MessageRecord, with "" or 0 for any missing attribute.
     * The uid comes from the "form_uid" attribute. Int attributes are widened to long or float,
     * and matching is stored as the string "0" or "1". The record is saved unread before it is
     * returned.
     */
    public MessageRecord convertToOrder(EMMessage message){
        MessageRecord messageRecord = new MessageRecord();
        messageRecord.setUid(message.getStringAttribute("form_uid", ""));
        messageRecord.setHead(message.getStringAttribute("head", ""));
        messageRecord.setName(message.getStringAttribute("name", ""));
        messageRecord.setLabel(message.getStringAttribute("label", ""));
        messageRecord.setPid(message.getStringAttribute("pid", ""));
        messageRecord.setType(message.getIntAttribute("type", 0));
        messageRecord.setEndTime((long) message.getIntAttribute("end_time", 0));
        messageRecord.setOrderId(message.getStringAttribute("order_id", ""));
        messageRecord.setWealth((float) message.getIntAttribute("wealth", 0));
        messageRecord.setAuthState(message.getIntAttribute("auth_state", 0));
        messageRecord.setSendTime((long) message.getIntAttribute("send_time", 0));
        messageRecord.setMoney((float) message.getIntAttribute("money", 0));
        messageRecord.setIssueType(message.getStringAttribute("issue_type", ""));
        messageRecord.setIssueTypeAlias(message.getStringAttribute("issue_id", ""));
        messageRecord.setRobotIssue(message.getStringAttribute("robot_issue", ""));
        messageRecord.setNotifyImg(message.getStringAttribute("notify_img", ""));
        messageRecord.setIsGift(message.getStringAttribute("is_gift", ""));
        messageRecord.setMatching("" + message.getIntAttribute("matching", 0));
        messageRecord.setLevel(message.getIntAttribute("level", 0));
        messageRecord.setRead(false);
        messageRecord.save();
        return messageRecord;
    }

    /**
     * Returns this uid's gifts for the current user whose is_show is not '1'. Query failures are
     * printed and an empty list is returned.
     */
    public List<Gift> loadGifts(String uid){
        List<Gift> gifts = new ArrayList<Gift>();
        try{
        gifts = new Select()
            .all()
            .from(Gift.class)
            .where("is_show  != '1'")
            .and("user_id = ?",uid)
            .and("mine_id = ?", UserSession.getInstance().getUserId())
            .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gifts;
    }

    /**
     * Vibration depends only on the shake preference and runs before the ringer check. Silent
     * ringer mode suppresses only the sound. audioManager is set in init2, which must come first.
     */
    public void alertUser(){
        if(UserSession.getInstance().isShake()) {
            Vibrator vib = (Vibrator)appContext.getSystemService(Context.VIBRATOR_SERVICE);
            vib.vibrate(vibratePattern, -1);
        }

        int ringerMode = audioManager.getRingerMode();
        if(ringerMode == AudioManager.RINGER_MODE_SILENT){
            EMLog.e("MesMsgManager", "in slient mode now");
        }else{
            if(UserSession.getInstance().isWaring()){
                // A new player is made for each alert. The descriptor is closed right after
                // setDataSource, and prepare() is synchronous. An IOException drops the player so
                // start is skipped.
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnCompletionListener(new VoiceReplayListener(this));
                AssetFileDescriptor file;
                file = appContext.getResources().openRawResourceFd( R.raw.notify);
                try {
                    mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                    file.close();
                    mediaPlayer.setVolume(1.0f, 1.0f);
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    mediaPlayer = null;
                    Log.w("aeolos", e);
                }
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }

        }
    }

    /**
     * Same as alertUser, but gated by the accept-order vibrate and speaker preferences and using a
     * different completion listener.
     */
    public void alertOrder(){
        if(UserSession.getInstance().isAcceptShake()) {
            Vibrator vib = (Vibrator)appContext.getSystemService(Context.VIBRATOR_SERVICE);
            vib.vibrate(vibratePattern, -1);
        }

        int ringerMode = audioManager.getRingerMode();
        if(ringerMode == AudioManager.RINGER_MODE_SILENT){
            EMLog.e("MesMsgManager", "in slient mode now");
        }else{
            if(UserSession.getInstance().isAcceptSpeaker()){
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnCompletionListener(new SoundReplayListener(this));
                AssetFileDescriptor file;
                file = appContext.getResources().openRawResourceFd( R.raw.notify);
                try {
                    mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                    file.close();
                    mediaPlayer.setVolume(1.0f, 1.0f);
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    mediaPlayer = null;
                    Log.w("aeolos", e);
                }
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }

        }
    }

    /**
     * Same stamping as fillMessageAttributes, without the issue attributes; the recipient's
     * contact row must exist.
     */
    public void fillOrderAttributes(EMMessage message){
        ChatContact contact = getContact(message.getTo());
        message.setAttribute("name", UserSession.getInstance().getNickname());
        message.setAttribute("head", UserSession.getInstance().getUserHead());
        message.setAttribute("end_time", (int) contact.endTime);
        if(UserSession.getInstance().getLevel().equals("") || UserSession.getInstance().getLevel() == null) {
            message.setAttribute("level", 0);
        }else{
            message.setAttribute("level", Integer.parseInt(UserSession.getInstance().getLevel()));
        }
    }

    /**
     * Sums unread records of types 10 to 13, for example 2 + 0 + 1 + 3 = 6. orderList and
     * messageList14 are not included.
     */
    public int getOrderUnreadTotal(){
        int total = countUnread(infoMessages) + countUnread(rechargeMessages) + countUnread(orderMessages) + countUnread(wealthMessages);
        return  total;
    }

    /**
     * Sums SDK unread counts over the contacts from loadContacts. An exception in the loop returns
     * the sum gathered so far.
     */
    public int getUnreadTotal() {
        int unReadCount = 0;

        try {
            List<ChatContact> contacts = loadContacts();
            for(ChatContact contact : contacts) {
                EMConversation conversation = EMChatManager.getInstance().getConversation(contact.getUserId());
                unReadCount += conversation.getUnreadMsgCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unReadCount;
    }

    public int getUnreadCount() {
        return getUnreadTotal();
    }

    /**
     * Counts only unread records in orderList.
     */
    public int getUnreadListCount() {
        int unReadCount = countUnread(orderList);
        return unReadCount;
    }

    /**
     * Like openOrderSuccess, this sets no new-task flag, so appContext must be an Activity.
     */
    public void openOrderInvalid(){
        Intent intent = new Intent();
        intent.setClass(appContext, OrderInvalidActivity.class);
        appContext.startActivity(intent);
    }

    /**
     * Same as fillOrderAttributes, but also marks the message with is_gift "1".
     */
    public void fillGiftAttributes(EMMessage message){
        ChatContact contact = getContact(message.getTo());
        message.setAttribute("name", UserSession.getInstance().getNickname());
        message.setAttribute("head", UserSession.getInstance().getUserHead());
        message.setAttribute("end_time",(int) contact.endTime);
        message.setAttribute("is_gift", "1");
        if(UserSession.getInstance().getLevel().equals("") || UserSession.getInstance().getLevel() == null) {
            message.setAttribute("level", 0);
        }else{
            message.setAttribute("level", Integer.parseInt(UserSession.getInstance().getLevel()));
        }
    }

    /**
     * The local MessageRecord table is cleared only if the SDK logout does not throw first.
     */
    public void logout2(){
        try{
            EMChatManager.getInstance().logout();
            CommonUtils.clearTable(MessageRecord.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Conversations that have messages are sorted with sortConversations. A service-account
     * conversation with no messages is put at the front. Example: contacts A and B with messages
     * plus an empty service account give [service, sorted A/B]. A service account that has
     * messages is sorted with the others.
     */
    public  List<EMConversation> getConversationList() {
        List<ChatContact> contactList = loadContacts();
        List<EMConversation> converList = new ArrayList<EMConversation>();
        List<EMConversation> alertList = new ArrayList<EMConversation>();
        EMConversation emConversation = null;

        try {
            for (ChatContact contact : contactList) {
                EMConversation eConver = EMChatManager.getInstance().getConversation(contact.getUserId());
                if (eConver.getMsgCount() > 0) {
                    converList.add(eConver);
                } else {
                    if (contact.getUserId().equals(UserData.getInstance().serviceAccount)) {
                        emConversation = eConver;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        sortConversations(converList);

        // In both branches the empty service conversation is added before the rest, so the size
        // check does not change the order.
        if(emConversation != null){
            if(converList.size() > 0){
                alertList.add(emConversation);
                alertList.addAll(converList);
            }else{
                alertList.add(emConversation);
            }
        }else{
            alertList.addAll(converList);
        }
        return alertList;
    }

    /**
     * Returns every Props row. A failure is printed and what was collected is returned.
     */
    public ArrayList<Props> loadProps() {
        ArrayList<Props> props = new ArrayList<Props>();
        try{
            List<Model> modelList = new Select()
                .all()
                .from(Props.class)
                .execute();
            for(Model model : modelList) {
                Props prop = (Props) model;
                props.add(prop);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
        return props;
    }

    /**
     * Returns every Label row, with the same failure handling as loadProps.
     */
    public ArrayList<Label> loadLabels() {
        ArrayList<Label> labels = new ArrayList<Label>();
        try{
            List<Model> modelList = new Select()
                .all()
                .from(Label.class)
                .execute();
            for(Model model : modelList) {

                Label lable = (Label) model;
                labels.add(lable);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return labels;
    }

    /**
     * Returns every ExchangeGood row, with the same failure handling.
     */
    public ArrayList<ExchangeGood> loadExchangeGoods() {
        ArrayList<ExchangeGood> goods = new ArrayList<ExchangeGood>();
        try{
            List<Model> modelList = new Select()
                .all()
                .from(ExchangeGood.class)
                .execute();
            for(Model model : modelList) {
                ExchangeGood good = (ExchangeGood) model;
                goods.add(good);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return goods;
    }

    /**
     * Takes the current user's contacts whose header is not 'NOTHING'. A contact is kept when its
     * SDK conversation has messages or it is the service account; failures return the partial
     * list.
     */
    public List<ChatContact> loadContacts(){
        List<ChatContact> contacts = new ArrayList<ChatContact>();
        try{
            List<Model> modelList = new Select()
                    .all()
                    .from(ChatContact.class)
                    .where("header != 'NOTHING'")
                    .and("mineId = ?", Prefs.getString("user_id"))
                    .execute();
            for(Model model : modelList) {
                ChatContact contact = (ChatContact)model;
                EMConversation conversation = EMChatManager.getInstance().getConversation(contact.getUserId());
                if(conversation.getMsgCount() > 0 || contact.getUserId().equals(UserData.getInstance().serviceAccount)) {
                    contacts.add(contact);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return contacts;
    }

    /**
     * Excludes uid "1" and 'NOTHING' headers, then keeps contacts that are chated and not
     * robot-white. It reads only the database, not SDK conversations.
     */
    public List<ChatContact> loadVisibleContacts(){
        List<ChatContact> contacts = new ArrayList<ChatContact>();
        try{
            List<Model> modelList = new Select()
                    .all()
                    .from(ChatContact.class)
                    .where("header != 'NOTHING'")
                    .and("userId  != '1'")
                    .and("mineId = ?", Prefs.getString("user_id"))
                    .execute();
            for(Model model : modelList) {
                ChatContact contact = (ChatContact)model;
                if(contact.isChated() && !contact.isRobotWhite()) {
                    contacts.add(contact);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return contacts;
    }

    /**
     * userUi becomes "2" only when userType is "2", state is not "1" and authState is "2". For
     * example, type "2", state "0", auth "2" gives "2". Every other combination gives "1".
     */
    public void updateAuthState(){
        if(UserSession.getInstance().getUserType().equals("2")){
            if(UserSession.getInstance().getState().equals("1")) {
                UserSession.getInstance().setUserUi("1");
            }else{
                if(UserSession.getInstance().getAuthState().equals("2")){
                    UserSession.getInstance().setUserUi("2");
                }else{
                    UserSession.getInstance().setUserUi("1");
                }
            }
        }else{
            UserSession.getInstance().setUserUi("1");
        }
    }

}
