/*
 * Renders one order row for OrderListFragment, which supplies the context and receives the accept
 * action. bind reloads UserData, shows the order name and a grade icon picked by the order level,
 * looks up the props item by pid to build the middle text, and shows the order money with a
 * currency suffix. The status button label depends on the matching flag, and a click on it goes
 * through OrderClickListener back to the host.
 */
package com.game.hl.view.normal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.core.MessageRecord;
import com.game.hl.entity.reponseBean.Props;
import com.game.hl.messaging.UserData;
import com.game.hl.fragment.OrderListFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FindOrderItemView extends LinearLayout
{
	TextView nameText;
	TextView moneyText;
	TextView getMoneyText;
	ImageView levelImage;
	Button statusButton;

	OrderListFragment host;

	public FindOrderItemView(OrderListFragment host)
	{
		super(host.getHostContext());
		this.host = host;

		View.inflate(host.getHostContext(), R.layout.list_gilr_find_item, this);
		nameText = (TextView) findViewById(R.id.find_order_name);
		levelImage = (ImageView) findViewById(R.id.find_order_level);
		moneyText = (TextView) findViewById(R.id.find_order_money);
		getMoneyText = (TextView) findViewById(R.id.find_order_get_money);
		statusButton = (Button) findViewById(R.id.find_order_stadus_btn);
	}

	public String formatTime(long serverTime)
	{
		SimpleDateFormat dataFormat = new SimpleDateFormat("MM/dd/HH:mm");
		Date curDate = new Date(serverTime * 1000);//服务器时间为秒
		String formatted = dataFormat.format(curDate);
		return formatted;
	}

	@SuppressWarnings("deprecation")
	public void bind(final MessageRecord order, int i)
	{
		// Reloads UserData on every bind, before the icon array and findProps are read.
		UserData.getInstance().loadAll();
		String nameTextString = order.getName();
		String pid = order.getPid();
		String timeTextString = null;
		// A zero send time leaves timeTextString null, so the props label appears without a time
		// suffix.
		if (Long.valueOf(order.getSendTime()) != null && order.getSendTime() != 0)
		{
			timeTextString = formatTime(order.getSendTime());
		}
		// The int cast drops any fractional part before display.
		int getMoneyTextString = (int) order.getMoney();
		nameText.setText(nameTextString);
		// getLevel() indexes maleGradeIcons directly, so it must lie within that array's bounds.
		levelImage.setImageDrawable(getResources().getDrawable(UserData.getInstance().maleGradeIcons[order.getLevel()]));
		Props findProps = UserData.getInstance().findProps(pid);
		if (findProps != null && findProps.duration != null)
		{
			String moneyTextString = null;
			// info[1] is read directly, so the props name must contain an open parenthesis with
			// text after it; "A(B)" gives "B", shown as "B(time)" when a time exists.
			String info[] = findProps.name.split("\\u0028");
			String result = info[1].substring(0, info[1].length() - 1);
			moneyTextString = timeTextString != null ? result + "(" + timeTextString + ")" : result;
			moneyText.setText(moneyTextString);
		}
		else
		{
			moneyText.setText("数据为空");
		}
		// balance only decides whether an amount is shown; the amount itself comes from the order,
		// not from the props.
		if (findProps != null && findProps.balance != null)
		{
			String getMoneyTextString1 = getMoneyTextString + "元";
			getMoneyText.setText(getMoneyTextString1);
		}
		else
		{
			getMoneyText.setText("数据为空");
		}
		statusButton.setOnClickListener(new OrderClickListener(this, order, i));
		// A matching value of "1" selects the first label and any other value selects the second;
		// a null value throws here.
		if (order.getMatching().equals("1"))
		{
			statusButton.setText("抢单");
		}
		else
		{
			statusButton.setText("接单");
		}
	}

}
