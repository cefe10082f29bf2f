/*
 * A share picker that sends a coupon page link to WeChat, either to a chat or to Moments, and to
 * Weibo through sinaShare. onCreate registers both SDK clients before initView wires the three
 * clickable views. Tapping the background layout, any unmatched view, or any touch that the child
 * views don't consume closes the picker. Both share paths build the link by appending the "coupon"
 * intent extra to IConstant.COUPON_URL and use the hongbao drawable as the thumbnail. Weibo
 * returns its result through onNewIntent, which passes the intent to the Weibo API so that
 * onResponse can show the outcome as a toast.
 */
package com.talravan.boche.main.activitys.parking;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talravan.boche.R;
import com.talravan.boche.base.common.CommonActivity;
import com.talravan.boche.base.constant.IConstant;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.platformtools.Util;

public class SelectShareActivity extends CommonActivity implements
		View.OnClickListener, IWeiboHandler.Response {

	private LinearLayout dialogLayout;
	private TextView tv_weixin, tv_friend;
	private final String IMAGE_TYPE = "image/*";
	private IWXAPI api;
	public static final String KEY_PHOTO_PATH = "photo_path";
	private static final String TAG = "SelectPicActivity";
	/**
	 * 调用系统相册-选择图片
	 */
	private final int IMAGE_CODE = 0;
	/**
	 * 调用系统拍照
	 */
	private final int CAMERA_CODE = 1;
	/**
	 * WeChat thumbnails are scaled to 150 by 150 pixels whatever the source's aspect ratio.
	 */
	private static final int THUMB_SIZE = 150;
	
	/** 微博微博分享接口实例 */
    private IWeiboShareAPI  mWeiboShareAPI = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_select_share);
		// Both clients must be created and registered here, before any share request is sent.
		api = WXAPIFactory.createWXAPI(this,null);
		api.registerApp("YOUR_WX_APP_ID");
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		mWeiboShareAPI.registerApp();
		initView();
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数
        // 来接收微博客户端返回的数据；执行成功，返回 true，并调用
        // {@link IWeiboHandler.Response#onResponse}；失败返回 false，不调用上述回调
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }
	

	private void initView() {
		dialogLayout = (LinearLayout) findViewById(R.id.dialog_layout);
		dialogLayout.setOnClickListener(this);

		tv_weixin = (TextView) findViewById(R.id.tv_weixin_share);
		tv_weixin.setOnClickListener(this);

		tv_friend = (TextView) findViewById(R.id.tv_friend_share);
		tv_friend.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_layout:
			finish();
			break;
		case R.id.tv_weixin_share:
			// The weixin view passes true, which sharetype maps to the chat-session scene; the
			// friend view passes false, which maps to the timeline scene.
			sharetype(true);
			break;
		case R.id.tv_friend_share:
			sharetype(false);
			break;
		default:
			finish();
			break;
		}
	}
	
	public void sharetype(boolean isFriend) {
		// Without WeChat installed, only a toast appears and no request is built.
		if (!checkWXInstalled(api)) {
			ToastText("该功能需微信支持，请先安装微信");
		} else {
			String couponId = getIntent().getStringExtra("coupon");
			// A missing "coupon" extra is null, and Java string concatenation appends the text
			// "null" to the URL.
			String url = IConstant.COUPON_URL + couponId;
			WXWebpageObject webpage = new WXWebpageObject();

			Bitmap thumb = BitmapFactory.decodeResource(getResources(),
					R.drawable.hongbao);
			Bitmap thumbBmp = null;
			// Scaling runs only when the drawable decoded; otherwise thumbBmp stays null.
			if (thumb != null) {
				thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
			}

			webpage.webpageUrl = url;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.description = IConstant.SHARE_CONTENT;
			msg.title = IConstant.SHARE_TILTLE;
			msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.message = msg;
			req.scene = isFriend ? SendMessageToWX.Req.WXSceneSession
					: SendMessageToWX.Req.WXSceneTimeline;
			api.sendReq(req);
		}
	}
	
	/**
	 * The View argument is unused; the call only delegates to sinaShareUrl.
	 */
	public void sinaShare(View view){
		sinaShareUrl();
	}
	
	 /**
     * 分享网页到微博客户端
     */
    private void sinaShareUrl(){
        WeiboMessage weiboMessage = new WeiboMessage();
        //网页形式
        weiboMessage.mediaObject = getWebpageObj();

        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // The current time in milliseconds gives each request its own transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        //发送请求
        mWeiboShareAPI.sendRequest(this, request);
    }
    
	/**
     * 获取分享的网页对象
     */
    private WebpageObject getWebpageObj() {
    	String couponId = getIntent().getStringExtra("coupon");
		String url = IConstant.COUPON_URL + couponId;
        WebpageObject mediaObject = new WebpageObject();
        // A new GUID is generated on each call, so no two shared objects carry the same identify
        // value.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = IConstant.SHARE_TILTLE;
        mediaObject.description = IConstant.SHARE_CONTENT;

        // 设置缩略图
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.hongbao);
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = url;
        mediaObject.defaultText = "Webpage 默认文案";
        return mediaObject;
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The activity receives only touches that no child view consumed, and any of them closes
		// the picker.
		finish();
		return super.onTouchEvent(event);
	}

	@Override  
	public void onResponse(BaseResponse baseResp) {
		// Codes 0, 1 and 2 produce the success, cancel and failure toasts; any other code shows
		// nothing.
		switch (baseResp.errCode) {
		case 0:
			Toast.makeText(this, "成功", Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(this, "取消", Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(this,
					"失败" + "Error Message: " + baseResp.errMsg,
					Toast.LENGTH_LONG).show();
			break;
		}
	}

}
