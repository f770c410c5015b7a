/*
 * Keeps a process-wide stack of live Activity instances so they can all be finished at once.
 * pushActivity adds an activity and removeActivity drops one; finishAll calls finish on each and
 * then empties the stack. The stack is a static field that is created on the first push and shared
 * through the singleton from getInstance.
 */
package com.game.hl.messaging;

import android.app.Activity;

import java.util.Stack;

public class AppActivityStack {

    private static AppActivityStack instance;
    private static Stack<Activity> activityStack;

    private AppActivityStack(){
    }

    public static AppActivityStack getInstance(){
        if(instance == null){
            instance = new AppActivityStack();
        }
        return instance;
    }

    /**
     * 结束堆栈中所有的Activity并清空堆栈
     */
    public static void finishAll(){
        try {
            // Before any push the stack is still null; the resulting exception is caught below and
            // only printed.
            for(Activity activity:activityStack){
                activity.finish();
            }
            activityStack.clear();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 加入堆栈
     * @param activity
     */
    public void pushActivity(Activity activity){
        if(activityStack == null){
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 移出堆栈
     * @param activity
     */
    public void removeActivity(Activity activity){
        if(activity != null){
            activityStack.remove(activity);
        }
    }

    /**
     * 安全结束所有的Activity
     */
    public void finishAllSafely(){
        try
        {
            finishAll();
        }
        catch (Exception ex) {
        }
    }

}
