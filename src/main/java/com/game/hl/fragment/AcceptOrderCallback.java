/*
 * Handles the server reply to accepting one order shown in OrderListFragment. The callback keeps
 * the fragment, the order record and its list position. On code 200 or 409, onBeanResponse deletes
 * the matching MessageRecord rows from the database, from MessageNotifier's shared orderList and
 * from the adapter's items, then redraws the list and its empty-state views. On 200 it also saves
 * the order's user as a contact and posts an AcceptOrderRefresher, which calls back into the
 * fragment one second later. Both handlers return at once when the fragment has no activity.
 */
package com.game.hl.fragment;

import android.os.Handler;
import android.view.View;

import com.game.hl.R;
import com.game.hl.activity.MainActivity;
import com.game.hl.core.MessageRecord;
import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ServantAcceptOrderResp;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;
import com.orm.Model;
import com.orm.query.Select;

import java.util.List;

import org.json.JSONObject;

/**
  * 女神接单回调
  */
	 class AcceptOrderCallback implements ResponseCallback {
	 	
	 	/**
	 	 * Fragment whose adapter, empty-state views and loading indicator this callback updates.
	 	 */
	 	final OrderListFragment fragment;
	 	/**
	 	 * Order being accepted. Its uid, orderId, matching flag, name, head and level drive the
	 	 * contact save and the deletion queries.
	 	 */
	 	final MessageRecord order;
	 	/**
	 	 * List position, passed on to startChat by the delayed AcceptOrderRefresher.
	 	 */
	 	final int position;

		 AcceptOrderCallback( OrderListFragment fragment, MessageRecord order, int position ) {
	 		this.fragment = fragment;
	 		this.order = order;
	 		this.position = position;
		}

		/**
		 * On 200 the order's user is saved as a contact. The accepted orders are then removed from
		 * the database, the shared order list and the adapter. One second later
		 * AcceptOrderRefresher calls startChat for the same uid and position.
		 */
		@Override
	    public void onBeanResponse(BaseResponseBean bean) {
	    	// Without an activity there is nothing to show toasts on or cast to MainActivity, so
	    	// the reply is dropped.
	    	if(fragment.getActivity()==null){
	    		return;
	    	}
	    	// Runs before the null check, so a null bean still clears the loading indicator.
	    	fragment.dismissLoading();
	    	
	    	if(bean!=null){
	    		ServantAcceptOrderResp resp = (ServantAcceptOrderResp)bean;
	    		if(resp.code.equals("200")){
	    			
		    		// The level goes through String.valueOf, so a level of 3 is stored as "3".
		    		MessageNotifier.getInstance().saveContact(order.getUid(), order.getName(),"", order.getHead(), false,String.valueOf(order.getLevel()),"", "2");

	    			// With matching "1" only the record with this orderId is removed. Any other
	    			// value removes every record of the same uid whose matching column is "0".
	    			if(order.getMatching().equals("1")){
	    				CommonUtils.showToastRes(fragment.getActivity(), R.string.acceptmatchorder_success);
	    				
	    				// The row is fetched by order_id, then deleted from storage, the shared
	    				// orderList and the adapter items.
	    				Model deletedOrder=new Select().from(MessageRecord.class).where("order_id = ?", order.getOrderId()).executeSingle();
	    				deletedOrder.delete();
	    				MessageNotifier.getInstance().orderList.remove(deletedOrder);
	    				fragment.adapter.items.remove(deletedOrder);
	    			}else{
	    				CommonUtils.showToastRes(fragment.getActivity(), R.string.acceptorder_success);
	    			
	    				// Example: a uid with three unmatched orders and one matched order loses
	    				// the three matching = "0" rows, and the matched one stays listed.
	    				List<Model> deletedOrders=new Select().all().from(MessageRecord.class).where("uid = ?", order.getUid()).and("matching = ?", "0").execute();
	    				MessageNotifier.getInstance().orderList.removeAll(deletedOrders);
	        			for(int k=0;k<deletedOrders.size();k++){
                      		   deletedOrders.get(k).delete();
                      	    }
	        			fragment.adapter.items.removeAll(deletedOrders);
	    				
	    			}
	    			
                	 //延迟一秒执行
	    			new Handler().postDelayed(new AcceptOrderRefresher(this), 1000L);

	    			
	  				
	    			// Must follow the removals so the ListView drops the deleted rows.
	    			fragment.adapter.notifyDataSetChanged();
	                // Any remaining item hides the image, title and text layout. An empty list
	                // shows them plus the subtitle and sets the two prompt strings.
	                if(fragment.adapter.items.size()>0){
	             	   fragment.noneImage.setVisibility(View.INVISIBLE);
	                	  fragment.noneTitle.setVisibility(View.INVISIBLE);
	              	  fragment.noneTextLayout.setVisibility(View.INVISIBLE);
	                  }
	                  else{
	                 	 fragment.noneImage.setVisibility(View.VISIBLE);
	                 	 fragment.noneTitle.setVisibility(View.VISIBLE);
	                 	 fragment.noneTextLayout.setVisibility(View.VISIBLE);
	                 	fragment.noneSubtitle.setVisibility(View.VISIBLE);
	                 		 fragment.noneTitle.setText(R.string.none_promt_first);
	                    	 fragment.noneHint.setText(R.string.none_promt_second);
	                     
	                  }
	                 // An exact class comparison, so refreshUi(false) runs only when the host is
	                 // MainActivity itself, not a subclass.
	                 Class<?> classType = fragment.getActivity().getClass();
	                    if(MainActivity.class==classType){
	                   	   ((MainActivity)fragment.getActivity()).refreshUi(false);
	                    }
	               
	    		}else if(resp.code.equals("401")){
	    			// 401 forces a logout and leaves the list untouched.
	    			CommonUtils.forceLogout(fragment.getActivity());
	    		}else if(resp.code.equals("409")){
	    			// 409 shows the server message and removes only the record with this orderId,
	    			// as the matched branch does. It saves no contact and schedules no refresher.
	    			CommonUtils.showToast(fragment.getActivity(), resp.msg);
    				Model deletedOrder=new Select().from(MessageRecord.class).where("order_id = ?", order.getOrderId()).executeSingle();
    				MessageNotifier.getInstance().orderList.remove(deletedOrder);
    				fragment.adapter.items.remove(deletedOrder);
    				deletedOrder.delete();
	    			
	    			
	    			fragment.adapter.notifyDataSetChanged();
	                if(fragment.adapter.items.size()>0){
	               	 fragment.noneImage.setVisibility(View.INVISIBLE);
	                	  fragment.noneTitle.setVisibility(View.INVISIBLE);
	              	  fragment.noneTextLayout.setVisibility(View.INVISIBLE);
	                  }
	                  else{
	                 	 fragment.noneImage.setVisibility(View.VISIBLE);
	                 	 fragment.noneTitle.setVisibility(View.VISIBLE);
	                 	 fragment.noneTextLayout.setVisibility(View.VISIBLE);
	                 	fragment.noneSubtitle.setVisibility(View.VISIBLE);
	                 		 fragment.noneTitle.setText(R.string.none_promt_first);
	                    	 fragment.noneHint.setText(R.string.none_promt_second);
	                     
	                  }
	                 Class<?> classType = fragment.getActivity().getClass();
	                    if(MainActivity.class==classType){
	                   	   ((MainActivity)fragment.getActivity()).refreshUi(false);
	                    }
	                
	    		}else{
	    			// Any other code only shows the server message. The database and both lists
	    			// stay unchanged.
	    			CommonUtils.showToast(fragment.getActivity(), resp.msg);
	    		}
	    	}
	    	
	    }
	    	@Override
			public void onJsonResponse(JSONObject jsonObject) {
			 if(fragment.getActivity()==null){
				 return;
			 }
			 // The toast text is fixed and ignores jsonObject. The loading indicator is dismissed
			 // after it.
			 CommonUtils.showToast(fragment.getActivity(),"接单失败，请检查您的网络状态!");
			 fragment.dismissLoading();
			}
	    }
