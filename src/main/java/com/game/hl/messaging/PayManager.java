/*
 * Singleton that opens a payment screen and reports its outcome. setContext must be called before
 * startPayment, which stores the callback, registers payResultReceiver for "PAYACTION" broadcasts
 * on that context and opens PayMoneyActivity with the user id. The receiver later calls back and
 * unregisters itself.
 */
package com.game.hl.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.game.hl.activity.PayMoneyActivity;

public class PayManager {
    public static PayManager getInstance(){
        if(instance == null){
            instance =  new PayManager();
        }
        return instance;
    }

    static PayManager instance = null;
    Context context;
    PayCallback callback;
    BroadcastReceiver payResultReceiver = new PayResultReceiver(this);

    /**
     * 设置当前上下文
     * @param context
     */
    public void setContext(Context context){
        this.context = context;
    }

    /**
     * 开始支付
     * @param userId        下单的用户id
     * @param payCallback   支付回调，回调接口的实现中可以处理后续事件
     */
    public void startPayment(String userId, PayCallback payCallback){
        // Only the latest callback is kept; a second startPayment before a result arrives replaces
        // the first.
        this.callback = payCallback;
        IntentFilter filter =new IntentFilter("PAYACTION");
        context.registerReceiver(payResultReceiver,filter);

        Intent orderIntent = new Intent();
        orderIntent.setClass(context, PayMoneyActivity.class);
        orderIntent.putExtra("u_id", userId);
        orderIntent.putExtra("assess", true);
        context.startActivity(orderIntent);
    }
}
