/*
 * Renders one row of a comment list: the constructor inflates a layout into this RelativeLayout
 * and caches its child views, and bind fills them from a ChatAssess record and a UserBaseInfo. The
 * title is cut down to the text inside its first parenthesis. The seconds timestamp is shown as
 * month/day/hour:minute, or hidden when zero. The state field chooses between a star rating with
 * the written comment and a button that passes the row position to CommentClickListener. That
 * listener casts the context field to CommentUserListActivity, so the row must be created with
 * that activity.
 */
package com.game.hl.view.normal;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.entity.reponseBean.ChatAssess;
import com.game.hl.entity.reponseBean.UserBaseInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BoyCommentItemView extends RelativeLayout
{

	private TextView nameText;
	private TextView promptText;
	private TextView evaluateText;
	private Button stateButton;
	private TextView timeText;
	private RatingBar ratingBar;
	Context context;
	int index = 0;

	public BoyCommentItemView(Context context)
	{
		super(context);
		this.context = context;
		View.inflate(context, R.layout.list_comment_boy_item, this);
		nameText = (TextView) findViewById(R.id.contact_name);
		promptText = (TextView) findViewById(R.id.contact_system_prompts);
		evaluateText = (TextView) findViewById(R.id.contact_system_evaluate);
		timeText = (TextView) findViewById(R.id.contact_raise_time);
		ratingBar = (RatingBar) findViewById(R.id.ratingbar);
		stateButton = (Button) findViewById(R.id.comment_user_state);
		// Caps the bar at five steps, so the default progress of 5 in bind fills it completely.
		ratingBar.setMax(5);
	}

	/**
	 * Multiplies by 1000 because Date takes milliseconds; e.g. 86400 becomes 86400000 ms, one day
	 * after the epoch, formatted in the device's default time zone.
	 */
	public String formatTime(long serverTime)
	{
		SimpleDateFormat dataFormat = new SimpleDateFormat("MM/dd/HH:mm");
		Date curDate = new Date(serverTime * 1000);//服务器时间为秒
		String formatted = dataFormat.format(curDate);
		return formatted;
	}

	public void bind(ChatAssess commentInfo, UserBaseInfo userInfo, int position)
	{
		nameText.setText("(" + userInfo.user_nname + ")");
		// Splits on the open-parenthesis character, so "A(B)" gives ["A", "B)"] and the substring
		// drops the last character to leave "B"; "A(" splits to just ["A"] because trailing empty
		// strings are removed, so it is shown whole.
		String info[] = commentInfo.title.split("\\u0028");
		if (info.length > 1)
		{
			String result = info[1].substring(0, info[1].length() - 1);
			promptText.setText(result);
		}
		else
		{
			promptText.setText(commentInfo.title);
		}

		// create_time is a numeric string; a null or non-numeric value makes parseLong throw, and
		// zero hides the time view.
		if (Long.valueOf(Long.parseLong(commentInfo.create_time)) != null && Long.parseLong(commentInfo.create_time) != 0)
		{
			String time = formatTime(Long.parseLong(commentInfo.create_time));
			timeText.setText(time);
			timeText.setVisibility(RelativeLayout.VISIBLE);
		}
		else
		{
			timeText.setVisibility(RelativeLayout.GONE);
		}
		// State "1" means the user has rated: the level string sets the stars, or five when level
		// is empty or null; any other state shows the fixed default text and the button.
		if ("1".equals(commentInfo.state))
		{
			if (!"".equals(commentInfo.level) && commentInfo.level != null)
				ratingBar.setProgress(Integer.parseInt(commentInfo.level));
			else
				ratingBar.setProgress(5);
			ratingBar.setVisibility(View.VISIBLE);
			stateButton.setVisibility(View.GONE);
			evaluateText.setText(commentInfo.content);
		}
		else
		{
			evaluateText.setText("系统默认好评！");
			ratingBar.setVisibility(View.GONE);
			stateButton.setVisibility(View.VISIBLE);
			// A new listener is attached on each bind with this record and position, so a reused
			// row never keeps the previous item's target.
			stateButton.setOnClickListener(new CommentClickListener(this, commentInfo, position));

		}
	}
}
