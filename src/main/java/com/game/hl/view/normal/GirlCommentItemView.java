/*
 * Renders one comment-list row from a ChatAssess record and the commenter's UserBaseInfo. The
 * title is cut down to its parenthesised part, and the name prefers a local contact's byname, then
 * the contact name, then the server nickname. A seconds timestamp is formatted or hidden. State
 * "0" shows a fixed default text with a status label. Any other state shows stars and the written
 * comment. Unlike BoyCommentItemView, the row has no click action.
 */
package com.game.hl.view.normal;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.core.ChatContact;
import com.game.hl.entity.reponseBean.ChatAssess;
import com.game.hl.entity.reponseBean.UserBaseInfo;
import com.game.hl.messaging.MessageNotifier;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GirlCommentItemView extends RelativeLayout
{

	private TextView nameText;
	private TextView promptText;
	private TextView evaluateText;
	private TextView timeText;
	private TextView statusText;
	private RatingBar ratingBar;
	private Context context;

	public GirlCommentItemView(Context context)
	{
		super(context);
		this.context = context;
		View.inflate(context, R.layout.list_comment_girl_item, this);
		nameText = (TextView) findViewById(R.id.contact_name);
		promptText = (TextView) findViewById(R.id.contact_system_prompts);
		evaluateText = (TextView) findViewById(R.id.contact_system_evaluate);
		statusText = (TextView) findViewById(R.id.comment_stadus);
		timeText = (TextView) findViewById(R.id.contact_raise_time);
		ratingBar = (RatingBar) findViewById(R.id.ratingbar);
		// Five steps match the default progress used when no level is given.
		ratingBar.setMax(5);
	}

	/**
	 * Server seconds times 1000 gives milliseconds for Date; e.g. 3600 becomes 3600000 ms, shown
	 * as 01/01/01:00 on a device set to UTC.
	 */
	public String formatTime(long serverTime)
	{
		SimpleDateFormat dataFormat = new SimpleDateFormat("MM/dd/HH:mm");
		Date curDate = new Date(serverTime * 1000);//服务器时间为秒
		String formatted = dataFormat.format(curDate);
		return formatted;
	}

	public void bind(ChatAssess commentInfo, UserBaseInfo userInfo)
	{
		// "A(B)" splits to ["A", "B)"] and the final character is dropped to give "B"; a title
		// without a parenthesis, or ending right after it, is shown whole.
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
		// Looks the commenter up by uid in MessageNotifier's contacts so a locally set byname
		// wins; a null or empty byname falls back to the contact name.
		ChatContact contact = MessageNotifier.getInstance().getContact(userInfo.uid);
		if (contact != null)
		{
			if (contact.byname != null && !contact.byname.equals(""))
			{
				nameText.setText("(" + contact.byname + ")");
			}
			else
			{
				nameText.setText("(" + contact.name + ")");
			}
		}
		else
		{
			nameText.setText("(" + userInfo.user_nname + ")");
		}

		// parseLong throws on a null or non-numeric create_time; zero hides the time view.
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

		// Only the exact string "0" selects the default-rating case; null or any other state goes
		// to the rated branch.
		if ("0".equals(commentInfo.state))
		{
			evaluateText.setText("系统默认好评！");
			statusText.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the bar's space, so the row's layout stays the same
			// in both branches.
			ratingBar.setVisibility(View.INVISIBLE);
		}
		else
		{
			statusText.setVisibility(View.INVISIBLE);
			ratingBar.setVisibility(View.VISIBLE);
			// A level such as "3" fills three of five stars; a non-numeric level makes parseInt
			// throw.
			if (!"".equals(commentInfo.level) && commentInfo.level != null)
				ratingBar.setProgress(Integer.parseInt(commentInfo.level));
			else
				ratingBar.setProgress(5);

			evaluateText.setText(commentInfo.content);
		}
	}
}
