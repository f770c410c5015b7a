/*
 * Renders one record row with its title, creation time and an amount with a currency suffix.
 * setData converts the seconds create_time to milliseconds and formats it as year-month-day
 * hour:minute:second. It leaves the time view unchanged when create_time is null or empty, and
 * writes the same money text for states "0", "1" and "2".
 */
package com.game.hl.view.normal;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.entity.reponseBean.Record;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordServantItemView extends RelativeLayout
{

	private TextView titleText;
	private TextView moneyText;
	private TextView timeText;
	private Context context;

	public RecordServantItemView(Context context)
	{
		super(context);
		this.context = context;
		View.inflate(context, R.layout.list_record_servant_item, this);
		titleText = (TextView) findViewById(R.id.record_item_title);
		timeText = (TextView) findViewById(R.id.record_item_time);
		moneyText = (TextView) findViewById(R.id.record_item_money);
	}

	private String formatTime(Long serverTime)
	{
		SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(serverTime);//获取时间
		String formatted = dataFormat.format(curDate);
		return formatted;
	}

	public void setData(Record record)
	{
		titleText.setText(record.title);
		if (record.create_time != null && !record.create_time.equals(""))
		{
			// E.g. "1" becomes 1000 ms; a non-numeric string makes Long.valueOf throw.
			String time = formatTime(Long.valueOf(record.create_time) * 1000L);
			timeText.setText(time);
		}
		String state = record.state;
		// A null state throws; a state other than "0", "1" or "2" leaves whatever money text was
		// set before.
		if (state.equals("1"))
		{
			moneyText.setText(record.money+"元");
		}
		else
		if (state.equals("2"))
		{
			moneyText.setText(record.money+"元");
		}
		else
		if (state.equals("0"))
		{
			moneyText.setText(record.money+"元");
		}
	}
}
