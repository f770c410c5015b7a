/*
 * Renders one record row with its title, creation time, an amount with a fixed unit suffix and a
 * state label. setData converts the seconds create_time to milliseconds and formats it as
 * year-month-day hour:minute:second, skipping a null or empty value. The state field decides
 * whether the label is shown.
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

public class RecordUserItemView extends RelativeLayout
{

	private TextView titleText;
	private TextView moneyText;
	private TextView timeText;
	private TextView stateText;
	private Context context;

	public RecordUserItemView(Context context)
	{
		super(context);
		this.context = context;
		View.inflate(context, R.layout.list_record_user_item, this);
		titleText = (TextView) findViewById(R.id.record_item_title);
		timeText = (TextView) findViewById(R.id.record_item_time);
		moneyText = (TextView) findViewById(R.id.record_item_money);
		stateText = (TextView) findViewById(R.id.record_item_state);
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
			// E.g. "90" becomes 90000 ms; multiplying by 1000L keeps the arithmetic in long, so
			// large second counts do not overflow.
			String time = formatTime(Long.valueOf(record.create_time) * 1000L);
			timeText.setText(time);
		}
		// Only state "0" shows the state label; "1" and "2" hide it, any other value leaves both
		// money and label as they were, and a null state throws.
		String state = record.state;
		if (state.equals("1"))
		{
			moneyText.setText(record.money+"真心");
			stateText.setVisibility(View.GONE);
		}
		else
		if (state.equals("2"))
		{
			moneyText.setText(record.money+"真心");
			stateText.setVisibility(View.GONE);
		}
		else
		if (state.equals("0"))
		{
			moneyText.setText(record.money+"真心");
			stateText.setVisibility(View.VISIBLE);
		}
	}
}
