/*
 * Shows one pushed message as a web page that can be shared. The intent's msgContext extra is JSON
 * parsed with Gson into SysMessage.SysCause. The data of its first content entry is loaded as a
 * URL in the WebView and becomes the share target. initViews finds the top layout and then calls
 * setupViews, which assigns webView, and only then loadMessage, which needs it. The right title
 * button shares through ShareController and the UMeng service, and onActivityResult passes SSO
 * replies to the handler for that request code.
 */
package com.evvatec.huati.activity.settingsub;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.activity.R;
import com.evvatec.huati.entity.SysMessage;
import com.evvatec.huati.util.ObjectUtil;
import com.evvatec.huati.util.ShareController;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 消息界面
 *
 */
public class NMsgActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout topLayout = null;
	WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置布局
		setContentView(R.layout.n_msg_layout);
		//设置全局的上下文环境
		appContext = this;
		
		//初始化控件
		this.initViews();
	}
	
	
	@Override
	protected void initViews() {
		super.initViews();
		// setupViews colours topLayout, so it must be found first.
		topLayout = (LinearLayout)findViewById(R.id.toplayout);
		//初始化基本信息
		setupViews();
		//加载消息内容
		loadMessage();
	}


	private void loadMessage() {
		String msgContext = this.getIntent().getStringExtra("msgContext");
		// With no msgContext the WebView stays empty and shareUrl keeps its default.
		if(!ObjectUtil.isEmpty(msgContext)){
			SysMessage.SysCause cause = new com.google.gson.Gson().fromJson(msgContext, SysMessage.SysCause.class);
			// Only the first entry is shown; an empty datas list makes get(0) throw.
			SysMessage.Content content = cause.getDatas().get(0);
			// Sharing later uses this same URL, so the shared link matches the page on screen.
			shareUrl = content.getData();
			webView.loadUrl(shareUrl);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			webView.setWebViewClient(new MsgWebViewClient(this));
			webView.setWebChromeClient(new MsgWebChromeClient(this));
		}
	}


	/**
	 * 初始化页面中的基本信息
	 */
	private void setupViews() {
		this.setLeftButton("返回", 0);
		this.leftLayout.setOnClickListener(new MsgBackClickListener(this));
		//动态设置主题初始颜色
		topLayout.setBackgroundColor(themeColors[themeIndex-1]);
		//设置标题栏信息
		this.setTitleText("消息", 0, 0.0f);
		//设置标题栏图片
		this.setTitleImage(R.drawable.m_msg_top);
		//设置标题栏右侧分享按钮
		this.setRightButton("",R.drawable.share);
		this.rightLayout.setOnClickListener(this);
		
		
		webView = (WebView)findViewById(R.id.webView);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A Sina session already authorised skips SSO setup; otherwise the SSO handler is
		// configured before the platforms are set up.
		case R.id.rightlayout:
			//分享
			if(com.umeng.socialize.utils.OauthHelper.isAuthenticated(appContext, com.umeng.socialize.bean.SHARE_MEDIA.SINA)){//已授权，则直接分享
				shareHelper.initPlatforms();
			}else{//未授权，则先配置SSO认证
				//配置参数
				shareHelper.configureSsoHandler(shareService).initPlatforms();
			}
			// These fields are filled before applyShareContent passes them to the service.
			shareHelper.targetUrl = shareUrl;
			shareHelper.content = "星空马卡龙";
			shareHelper.title = "星空马卡龙";
			//配置参数
			shareHelper.applyShareContent(shareService);
			break;
		}
		
	}
	
	/**
	 * Share target used when no message URL was loaded.
	 */
	String shareUrl = "http://www.app-home.example";
	public final String shareAppKey = "com.huati.share";
	/**
	 * shareAppKey is declared above, so it holds its value when this initializer runs.
	 */
	private UMSocialService shareService = com.umeng.socialize.controller.UMServiceFactory
			.getUMSocialService(this.shareAppKey);
	private ShareController shareHelper = new ShareController(this);
	
	  /**
	   * 处理SSO授权回调
	   */
	  @Override
	  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    com.umeng.socialize.sso.UMSsoHandler ssoHandler = shareService
	        .getConfig().getSsoHandler(requestCode);
	    // A request code with no SSO handler is ignored, and super.onActivityResult is not called.
	    if (ssoHandler != null) {
	    	ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	    }
	  }

}
