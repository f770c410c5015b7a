/*
 * Process-wide singleton that caches lookup data: props, labels, goods and exchange goods, plus
 * user and servant strings read from Prefs and several string settings with defaults. loadAll
 * fills the lists from MessageNotifier loaders and the Good table, queryGoods reads that table,
 * and findProps searches the cached props. The static title and grade-icon arrays each have 11
 * entries that line up by index.
 */
package com.game.hl.messaging;

import com.game.hl.R;
import com.game.hl.entity.reponseBean.ExchangeGood;
import com.game.hl.entity.reponseBean.Good;
import com.game.hl.entity.reponseBean.Label;
import com.game.hl.entity.reponseBean.Props;
import com.game.hl.utils.Prefs;
import com.orm.query.Select;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 缓存标签、道具、良品和兑换商品等数据
 */
public class UserData {
	/**
	 * Created on the first getInstance call and reused afterwards; loadAll replaces the public
	 * list fields wholesale rather than adding to them.
	 */
	private static UserData instance;
	// 称号
	public static final String[] maleTitles = { "经济适用男", "经济适用男", "铂金男", "黄金男", "土豪男", "钻石男", "富翁", "神豪", "家财万贯", "皇帝", "帝王" };
	public static final String[] femaleTitles = { "眉目清秀", "眉目清秀", "楚楚可人", "如花似玉", "砰然心动", "魅力四射", "人见人爱", "沉鱼落雁", "无敌女神", "国色天香",
			"倾国倾城" };
	/**
	 * Index 0 and index 1 both hold the lv1 icon, just as the title arrays repeat their first
	 * name, so valid indexes run from 0 to 10 and any other index throws.
	 */
	public static final int[] maleGradeIcons = { R.drawable.grading_male_lv1, R.drawable.grading_male_lv1,
			R.drawable.grading_male_lv2, R.drawable.grading_male_lv3, R.drawable.grading_male_lv4,
			R.drawable.grading_male_lv5, R.drawable.grading_male_lv6, R.drawable.grading_male_lv7,
			R.drawable.grading_male_lv8, R.drawable.grading_male_lv9, R.drawable.grading_male_lv10 };
	public static final int[] femaleGradeIcons = { R.drawable.grading_female_lv1, R.drawable.grading_female_lv1,
			R.drawable.grading_female_lv2, R.drawable.grading_female_lv3, R.drawable.grading_female_lv4,
			R.drawable.grading_female_lv5, R.drawable.grading_female_lv6, R.drawable.grading_female_lv7,
			R.drawable.grading_female_lv8, R.drawable.grading_female_lv9, R.drawable.grading_female_lv10 };
	// 标签数据
	public ArrayList<Label> labels = new ArrayList<Label>();

	public ArrayList<Props> props = new ArrayList<Props>();

	public ArrayList<Good> goods = new ArrayList<Good>();

	public String servant = "";
	public String user = "";
	public String status = "0";
	public String level = "0";
	public String rank = "0";
	public String pageSize = "50";
	public ArrayList<ExchangeGood> exchangeGoods = new ArrayList<ExchangeGood>();
	public String appId = "513";
	public String serviceAccount = "support0001";
	public static UserData getInstance() {
		if (instance == null)
			instance = new UserData();
		return instance;
	}

	/**
	 * Returns the first prop whose id is a suffix of the given id. A lookup for "a12" matches a
	 * prop with id "12", or one with id "2" if that comes earlier in the list. It returns null
	 * when nothing matches, and a null id or null prop id throws.
	 */
	public Props findProps(String id) {
		for (int i = 0; i < props.size(); i++) {
			if (id.endsWith(props.get(i).id))
				return props.get(i);
		}
		return null;
	}

	// 查询表里所有的良品，参数未参与查询
	public ArrayList<Good> queryGoods(String showPosition, String type) {

		// Every Good row is copied into a new list. If the query or the iteration throws, the
		// trace is printed and the rows read so far, possibly none, are returned.
		ArrayList<Good> tmpList = new ArrayList<Good>();
		try {
			for (Iterator iterator = new Select().all().from(Good.class).execute().iterator(); iterator.hasNext();) {
				Good good = (Good) iterator.next();
				tmpList.add(good);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return tmpList;
	}

	/**
	 * Every branch performs the same full reload. The cascade tests props, then labels, goods and
	 * exchangeGoods, so a reload happens when any of the four lists is null or empty, and nothing
	 * happens when all four hold data. The method reads and writes the shared instance through
	 * getInstance rather than this. Goods come from the local table, while the other lists come
	 * from MessageNotifier.
	 */
	public void loadAll() {
		if (UserData.getInstance().props == null || UserData.getInstance().props.size() < 1
				|| UserData.getInstance().props.equals("")) {
			UserData.getInstance().props = MessageNotifier.getInstance().loadProps();
			UserData.getInstance().labels = MessageNotifier.getInstance().loadLabels();
			UserData.getInstance().goods = queryGoods("1", "1");
			UserData.getInstance().user = Prefs.getString("hlgl_user");
			UserData.getInstance().servant = Prefs.getString("hlgl_servant");
			UserData.getInstance().exchangeGoods = MessageNotifier.getInstance().loadExchangeGoods();
		} else {
			if (UserData.getInstance().labels == null || UserData.getInstance().labels.size() < 1
					|| UserData.getInstance().props.equals("")) {
				UserData.getInstance().props = MessageNotifier.getInstance().loadProps();
				UserData.getInstance().labels = MessageNotifier.getInstance().loadLabels();
				UserData.getInstance().goods = queryGoods("1", "1");
				UserData.getInstance().user = Prefs.getString("hlgl_user");
				UserData.getInstance().servant = Prefs.getString("hlgl_servant");
				UserData.getInstance().exchangeGoods = MessageNotifier.getInstance().loadExchangeGoods();
			} else {
				if (UserData.getInstance().goods == null || UserData.getInstance().goods.size() < 1
						|| UserData.getInstance().props.equals("")) {
					UserData.getInstance().props = MessageNotifier.getInstance().loadProps();
					UserData.getInstance().labels = MessageNotifier.getInstance().loadLabels();
					UserData.getInstance().goods = queryGoods("1", "1");
					UserData.getInstance().user = Prefs.getString("hlgl_user");
					UserData.getInstance().servant = Prefs.getString("hlgl_servant");
					UserData.getInstance().exchangeGoods = MessageNotifier.getInstance().loadExchangeGoods();
				} else {
					if (UserData.getInstance().exchangeGoods == null || UserData.getInstance().exchangeGoods.size() < 1
							|| UserData.getInstance().props.equals("")) {
						UserData.getInstance().props = MessageNotifier.getInstance().loadProps();
						UserData.getInstance().labels = MessageNotifier.getInstance().loadLabels();
						UserData.getInstance().goods = queryGoods("1", "1");
						UserData.getInstance().user = Prefs.getString("hlgl_user");
						UserData.getInstance().servant = Prefs.getString("hlgl_servant");
						UserData.getInstance().exchangeGoods = MessageNotifier.getInstance().loadExchangeGoods();
					}

				}
			}
		}
	}

}
