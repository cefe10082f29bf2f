/*
 * Builds a titleless dialog from dialog_layout with the tip text in tvLoad; the caller shows and
 * dismisses it.
 */
package com.talravan.boche.base.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.talravan.boche.R;

/**
 * 请求中的等待对话框
 */
public class DialogFactory {

	/**
	 * 创建显示tip的等待对话框（未show）
	 */
	public static Dialog creatRequestDialog(Context context, String tip) {
		Dialog dialog = new Dialog(context);
		// Must come before setContentView, because Android requires window features to be
		// requested before content is added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_layout);
		((TextView) dialog.findViewById(R.id.tvLoad)).setText(tip);
		return dialog;
	}
}
