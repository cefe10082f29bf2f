package com.talravan.boche.base.util.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 右侧滑动菜单。唯一的子View是横向LinearLayout：第一个子View为页面内容，第二个为菜单。
 */
public class SlidingMenuBtn extends SlidingMenu {

	public SlidingMenuBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Set after super() but before any measure, so onMeasure and the open and closed targets
		// already see the right-side order.
		menuOnRight = true;
	}
}
