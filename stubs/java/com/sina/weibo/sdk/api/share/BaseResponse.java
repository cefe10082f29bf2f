// Stand-in for the Weibo SDK's BaseResponse: the Weibo app's answer (errCode 0 成功, 1 取消, 2 失败).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
	public int errCode;
	public String errMsg;
}
