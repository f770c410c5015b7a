/*
 * Handles the reply to an order-list request for OrderListFragment. For type "1" it first deletes
 * every stored type-50 MessageRecord from the database and the shared orderList. If the reply
 * carries orders, each is saved through MessageNotifier and all type-50 records are reloaded
 * newest first into orderList. The adapter then shares that same list, and pageIndex is derived
 * from its size. Empty replies switch the empty-state views by the session's auth state. Code 401
 * forces a logout; other codes show the server message.
 */
package com.game.hl.fragment;

import android.view.View;

import com.game.hl.R;
import com.game.hl.activity.MainActivity;
import com.game.hl.core.MessageRecord;
import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ServantOrderListResp;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;
import com.orm.Model;
import com.orm.query.Select;

import java.util.List;

import org.json.JSONObject;

/**
   * 女神接单，获取新订单回调
   * 1，从后台获取新订单
   * 2，如果新订单个数为0 则提示无新订单
   */
    class ServantOrderCallback implements ResponseCallback {
    	
    	final OrderListFragment fragment;
    	/**
    	 * Type "1" clears stored orders before saving the reply. Any other type keeps them and
    	 * only adds to them.
    	 */
    	final String type;
    	/**
    	 * Read only on the type "1" empty-reply path, where it adds a toast, a MainActivity
    	 * refresh and an adapter redraw.
    	 */
    	final boolean isRefresh;

   	    ServantOrderCallback( OrderListFragment fragment, String type, boolean isRefresh ) {
   	    	this.fragment = fragment;
   	    	this.type = type;
   	    	this.isRefresh = isRefresh;
		}

		@Override
        public void onBeanResponse(BaseResponseBean bean) {
        	// Without an activity the reply is dropped before any UI work.
        	if(fragment.getActivity()==null){
        		return;
        	}
        	fragment.dismissLoading();
        	if(bean!=null){
        		ServantOrderListResp servantOrder = (ServantOrderListResp)bean;
        		if(servantOrder.code.equals("200")){
        			fragment.dismissLoading();
        			if(type.equals("1")){
        				// Removing every type-50 row first makes a type "1" load replace the
        				// stored orders rather than merge with them.
        				List<Model> orders = new Select()
                        .all()
                        .from(MessageRecord.class)
                        .where("type = ?", 50)
                        .execute();
        				if(orders!=null&&orders.size()>0){
        					for(int k=0;k<orders.size();k++){
                       		   orders.get(k).delete();
                       		   MessageNotifier.getInstance().orderList.remove(orders.get(k));
                       	    }
                     }
        			// A null data list leaves the list emptied above. The adapter is notified only
        			// when isRefresh is true.
        			if(servantOrder.data==null){
        				if(isRefresh){
        					 CommonUtils.showToast(fragment.getActivity(),"暂时没有更多订单信息！");
        					 Class<?> classType = fragment.getActivity().getClass();
                             if(MainActivity.class==classType){
                           	   ((MainActivity)fragment.getActivity()).refreshUi(false);
                             }
                             fragment.adapter.notifyDataSetChanged();
        				}
        				
	        			 fragment.noneImage.setVisibility(View.VISIBLE);
	                     fragment.noneTitle.setVisibility(View.VISIBLE);
	                     fragment.noneTextLayout.setVisibility(View.VISIBLE);
	                     // Auth state "1" shows the auth prompts and hides the subtitle, and "2"
	                     // shows the general prompts. Any other value leaves the texts as they
	                     // were.
	                     if(UserSession.getInstance().getAuthState().equals("1")){
	                    	 fragment.noneTitle.setText(R.string.servant_auth_order);
	                    	 fragment.noneSubtitle.setVisibility(View.GONE);
	                    	 fragment.noneHint.setText(R.string.servant_auth_order_secend);
	                     }else if(UserSession.getInstance().getAuthState().equals("2")){
	                    	 fragment.noneTitle.setText(R.string.none_promt_first);
	                    	 fragment.noneHint.setText(R.string.none_promt_second);
	                     }
	        			return;
	                }
        			}else{
        				// Other types with no data keep the current list and only show a toast.
        				if(servantOrder.data==null){
        					 CommonUtils.showToast(fragment.getActivity(),"无更多数据！");
        					 return;
        				}
        			}
        			for(int i=0;i<servantOrder.data.size();i++){
                    	   MessageNotifier.getInstance().saveOrder(servantOrder.data.get(i));
        			}
        		
        			// Rebuilt from the database rather than from the reply, so new and earlier
        			// stored rows both appear, sorted by send_time newest first.
        			MessageNotifier.getInstance().orderList = new Select().all().from(MessageRecord.class).where("type = ?", 50).orderBy("send_time DESC").execute();
                    
                    // The adapter and MessageNotifier now hold the same list instance, so a
                    // removal through either reference is seen by both.
                    fragment.adapter.items = MessageNotifier.getInstance().orderList;
                    // Integer division: 45 stored orders give pageIndex 2, and 19 give 0.
                    fragment.pageIndex=MessageNotifier.getInstance().orderList.size()/20;
                    if(fragment.adapter.items.size()>0){
                 	  fragment.noneImage.setVisibility(View.INVISIBLE);
                    	  fragment.noneTitle.setVisibility(View.INVISIBLE);
                    	  fragment.noneTextLayout.setVisibility(View.INVISIBLE);
                      }
                      else{
                     	 fragment.noneImage.setVisibility(View.VISIBLE);
                     	 fragment.noneTitle.setVisibility(View.VISIBLE);
                     	 fragment.noneTextLayout.setVisibility(View.VISIBLE);
                     	 if(UserSession.getInstance().getAuthState().equals("1")){
	                    	 fragment.noneTitle.setText(R.string.servant_auth_order);
	                    	 fragment.noneSubtitle.setVisibility(View.GONE);
	                    	 fragment.noneHint.setText(R.string.servant_auth_order_secend);
	                     }else if(UserSession.getInstance().getAuthState().equals("2")){
	                    	 fragment.noneTitle.setText(R.string.none_promt_first);
	                    	 fragment.noneHint.setText(R.string.none_promt_second);
	                     }
                      }
                      // An exact class comparison, so only MainActivity itself is refreshed.
                      Class<?> classType = fragment.getActivity().getClass();
                         if(MainActivity.class==classType){
                       	   ((MainActivity)fragment.getActivity()).refreshUi(false);
                         }
                    fragment.adapter.notifyDataSetChanged();
                   
        		}else if(servantOrder.code.equals("401")){
        			CommonUtils.forceLogout(fragment.getActivity());
        		}else{
        			CommonUtils.showToast(fragment.getActivity(),servantOrder.msg);
        		}
        	}
        }
    	@Override
		public void onJsonResponse(JSONObject jsonObject) {
		 if(fragment.getActivity()==null){
			 return;
		 }
		 // Fixed toast text that ignores jsonObject, then the loading indicator is dismissed.
		 CommonUtils.showToast(fragment.getActivity(),"您的网络状态不好，请稍后再次尝试!");
		 fragment.dismissLoading();
		}
    }
