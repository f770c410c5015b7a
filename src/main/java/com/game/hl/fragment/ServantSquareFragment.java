/*
 * Shows the servant square: five category tiles that open SpecificClassifyActivity with a type id,
 * a gender filter popup, a quick-chat button, and a pull-to-refresh list of classify groups with
 * an ad banner. createView inflates the layout and binds the views. onActivityCreated then runs
 * initData before bindListeners, because initData creates the popup that bindListeners registers
 * on. The filter lives in the "screenSex" preference, where "1" shows the male label and any other
 * value the female label, with "2" as the default. ServantSquareCallback, ScreenSexListener and
 * the refresh classes write back into the package-visible fields.
 */
package com.game.hl.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.activity.MainActivity;
import com.game.hl.activity.QuickChatActivity;
import com.game.hl.activity.SpecificClassifyActivity;
import com.game.hl.chat.ClassifyAdapter;
import com.game.hl.chatmore.BaseFragment;
import com.game.hl.core.RequestHelper;
import com.game.hl.entity.reponseBean.ServantSquareResp;
import com.game.hl.entity.requestBean.ServantSquareReq;
import com.game.hl.popup.FindRightPopup;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;
import com.game.hl.view.BannerView;
import com.game.hl.view.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Calendar;

/**
 * The fragment is the single click listener for every tile, button and the filter label, and
 * onClick dispatches on the view id.
 */
public class ServantSquareFragment extends BaseFragment implements View.OnClickListener {
	
	/** UI **/
    private DisplayImageOptions imageOptions;
    private RelativeLayout upLayout;
    public Button screenButton;
    public RelativeLayout boyFindLayout;
    private RelativeLayout mostActLayout;
    private RelativeLayout pookieLayout;
    private RelativeLayout seiyuuLayout;
    private RelativeLayout beautLayout;
    private RelativeLayout customLayout;
    private TextView mostActText;
    private TextView pookieText;
    private TextView seiyuuText;
    private TextView beautText;
    private TextView customText;
    private Button mostActButton;
    private Button pookieButton;
    private Button seiyuuButton;
    private Button beautButton;
    private Button customButton;
    /**
     * Shows the active filter; ScreenSexListener rewrites it when the choice changes.
     */
    TextView screeningText;
    /**
     * Completed both by ServantSquareCallback on success and by ServantCacheLoadTask after a pull.
     */
    PullToRefreshScrollView refreshScrollView;
    private NoScrollListView userListView;
    private FindRightPopup screenSelector;
    /**
     * Receives the classify list from each successful reply.
     */
    ClassifyAdapter userAdapter;
    /**
     * Made visible and sized by ServantSquareCallback when ads arrive on the first load.
     */
    View advLayout;
    BannerView adBanner;
    /**
     * The inflated layout, kept so the callback can build the BannerView inside it.
     */
    View rootView;
    private Calendar calendar = Calendar.getInstance();

    /**
     * Pixel height for the banner area. For example, a 301 px drawable gives 301 × 0.7 = 210.7,
     * truncated to 210.
     */
    int bannerHeight;
    public boolean isLoaded = false;
    
	/**
	 * Needs screenSelector, which initData creates, so it must run after initData.
	 */
	protected void bindListeners() {
		screenSelector.registerDismissListener();
		
		screeningText.setOnClickListener(this);
		screenButton.setOnClickListener(this);
		
		mostActLayout.setOnClickListener(this);
		pookieLayout.setOnClickListener(this);
		seiyuuLayout.setOnClickListener(this);
		beautLayout.setOnClickListener(this);
		customLayout.setOnClickListener(this);
		
		mostActButton.setOnClickListener(this);
		pookieButton.setOnClickListener(this);
		seiyuuButton.setOnClickListener(this);
		beautButton.setOnClickListener(this);
		customButton.setOnClickListener(this);
		
		// Gender picks from the popup go to ScreenSexListener, which reloads only on a change.
		screenSelector.setListener(new ScreenSexListener(this));
		
        // A pull runs ServantRefreshListener, then ServantCacheLoadTask, then loadServants.
        refreshScrollView.setOnRefreshListener(new ServantRefreshListener(this));
	}

	/**
	 * Finds every view once and keeps each in a field; it runs from createView, before any
	 * listener or data setup.
	 */
	protected void bindViews(View view) {
		rootView = view;
		upLayout = (RelativeLayout)view.findViewById(R.id.upView);
		screenButton = (Button)view.findViewById(R.id.go_screen_btn);
		screeningText = (TextView)view.findViewById(R.id.frag_chat_screening);
		refreshScrollView = (PullToRefreshScrollView)view.findViewById(R.id.scrollView);
		advLayout = view.findViewById(R.id.advLayout);
		userListView = (NoScrollListView)view.findViewById(R.id.user_find_listview);  

		mostActLayout = (RelativeLayout)view.findViewById(R.id.layout_mostact);
		pookieLayout = (RelativeLayout)view.findViewById(R.id.layout_pookie);
		seiyuuLayout = (RelativeLayout)view.findViewById(R.id.layout_seiyuu);
		beautLayout = (RelativeLayout)view.findViewById(R.id.layout_beaut);
		customLayout = (RelativeLayout)view.findViewById(R.id.layout_custom);

		mostActText = (TextView)view.findViewById(R.id.text_mostact);
		pookieText = (TextView)view.findViewById(R.id.text_pookie);
		seiyuuText = (TextView)view.findViewById(R.id.text_seiyuu);
		beautText = (TextView)view.findViewById(R.id.text_beaut);
		customText = (TextView)view.findViewById(R.id.text_custom);
		
		mostActButton = (Button)view.findViewById(R.id.btn_mostact);
		pookieButton = (Button)view.findViewById(R.id.btn_pookie);
		seiyuuButton = (Button)view.findViewById(R.id.btn_seiyuu);
		beautButton = (Button)view.findViewById(R.id.btn_beaut);
		customButton = (Button)view.findViewById(R.id.btn_custom);
		
		screenButton.setVisibility(View.VISIBLE);
		
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.banner);
		// The drawable is decoded only to read its height; the int cast drops the fraction.
		bannerHeight = (int)(bmp.getHeight()*0.7);
	}
	
	/**
	 * Shows the loading indicator and sends a ServantSquareReq for the given filter. The reply is
	 * parsed as ServantSquareResp and handled by ServantSquareCallback, which hides the indicator
	 * on both the bean path and the JSON path. The from argument only decides whether the banner
	 * is built.
	 */
	public void loadServants(String screenSex, String from) {
		showLoading("");
		RequestHelper.getInstance().send(getActivity(), new ServantSquareReq(screenSex), ServantSquareResp.class, new ServantSquareCallback(this, from));
	}

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        // Inflated without a parent, so root layout params from the XML are not applied.
        View layoutView = inflater.inflate(R.layout.fragment_user_find_list, null);
        boyFindLayout = (RelativeLayout) layoutView.findViewById(R.id.boy_find_layout);
        bindViews(layoutView);
        return layoutView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must come first: it creates screenSelector and sets the default filter that
        // bindListeners and the click handlers rely on.
        initData();
        bindListeners();
    }
    
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch(v.getId()){
		// Each tile's layout and its button share one case, so a tap on either opens the same
		// screen. The type ids passed are "1", "3", "4", "5" and "6".
		case R.id.layout_mostact:
		case R.id.btn_mostact:
			CommonUtils.trackEvent(getActivity(), "点击人气王按钮");
			intent.setClass(getActivity(), SpecificClassifyActivity.class);
			intent.putExtra("typeId", "1");
			intent.putExtra("title", "魅力恋人");
			startActivity(intent);
			break;
		case R.id.layout_pookie:
		case R.id.btn_pookie:
			CommonUtils.trackEvent(getActivity(), "点击新人榜按钮");
			intent.setClass(getActivity(), SpecificClassifyActivity.class);
			intent.putExtra("typeId", "3");
			intent.putExtra("title", "新人报道");
			startActivity(intent);
			break;
		case R.id.layout_seiyuu:
		case R.id.btn_seiyuu:
			CommonUtils.trackEvent(getActivity(), "点击点歌单按钮");
			intent.setClass(getActivity(), SpecificClassifyActivity.class);
			intent.putExtra("typeId", "4");
			intent.putExtra("title", "声优－点歌区");
			startActivity(intent);
			break;
		case R.id.layout_beaut:
		case R.id.btn_beaut:
			CommonUtils.trackEvent(getActivity(), "点击视频福利区按钮");
			intent.setClass(getActivity(), SpecificClassifyActivity.class);
			intent.putExtra("typeId", "5");
			intent.putExtra("title", "视频福利区");
			startActivity(intent);
        	break;
		case R.id.layout_custom:
		case R.id.btn_custom:
			CommonUtils.trackEvent(getActivity(), "点击定制单按钮");
			intent.setClass(getActivity(), SpecificClassifyActivity.class);
			intent.putExtra("typeId", "6");
			intent.putExtra("title", "激情定制单");
			startActivity(intent);
			break;
		case R.id.frag_chat_screening:
			//筛选按钮
			int screenSex = Integer.parseInt(Prefs.getString("screenSex"));
	        screenSelector.setGenderSelected(screenSex);
			break;
		case R.id.go_screen_btn:
			//快速闲聊
			if(!Prefs.getBoolean("guide_find_servant")){
				((MainActivity)getActivity()).hideGuide();
			}
			intent.setClass(getActivity(), QuickChatActivity.class);
			// The quick-chat screen receives the same stored filter value the list uses.
			intent.putExtra("find_sex", Prefs.getString("screenSex"));
			startActivity(intent);
			break;
		}
	}

	/**
	 * Sets up data after the views are bound. It builds image display options, defaults the
	 * filter, configures the refresh labels, sends the first load tagged "from_splash", creates
	 * the list adapter and the filter popup, and sets the filter label.
	 */
	protected void initData(){
		imageOptions = new DisplayImageOptions.Builder()
        .showStubImage(R.drawable.banner)          
        .showImageForEmptyUri(R.drawable.banner) 
        .cacheOnDisk(true) 
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
        .build();
		// Writes the default before the first load and the label check below read the preference.
		if("".equals(Prefs.getString("screenSex"))) {
			Prefs.put("screenSex", "2");
		}
		// Only pulling down from the top starts a refresh.
		refreshScrollView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
		refreshScrollView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.label_pull_down));
        refreshScrollView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.label_pull_up));
        refreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.label_refreshing));
        refreshScrollView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.label_release));
        // The only "from_splash" load, so the banner is built from this reply.
        loadServants(Prefs.getString("screenSex"), "from_splash");
        userAdapter = new ClassifyAdapter(getActivity());
        userListView.setAdapter(userAdapter);

		// The popup is anchored to the top layout and must exist before bindListeners runs.
		screenSelector = new FindRightPopup(getActivity(), upLayout);
		// Any stored value other than "1" shows the female label, matching the "2" default.
		if(Prefs.getString("screenSex").equals("1")){
			screeningText.setText("筛选(男)");
		}else{
			screeningText.setText("筛选(女)");
		}
	}
}
