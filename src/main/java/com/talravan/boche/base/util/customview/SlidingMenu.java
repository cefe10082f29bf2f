/*
 * Works as a drawer on a horizontal scroll view: on first measure it sizes the menu child to
 * screen width minus rightPadding and the content child to the full screen width, and scroll
 * position alone decides what shows. openX and closedX give the two scroll targets, which swap
 * when menuOnRight is set; touch release, toggle and closeMenu snap to one of them, and isOpen
 * records which.
 */
package com.talravan.boche.base.util.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.talravan.boche.R;
import com.talravan.boche.base.util.ScreenUtils;

/**
 * 左侧滑动菜单。唯一的子View是横向LinearLayout：第一个子View为菜单，第二个为页面内容。
 * 菜单宽度 = 屏幕宽度 - rightPadding，内容宽度 = 屏幕宽度；初始为关闭状态。
 * 菜单在右侧时(SlidingMenuBtn)两个子View顺序相反。
 */
public class SlidingMenu extends HorizontalScrollView {
	private int mScreenWidth;
	private int mMenuRightPadding;
	private int mMenuWidth;
	private boolean once;
	private boolean isOpen;
	/** 菜单在右侧 */
	boolean menuOnRight;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScreenWidth = ScreenUtils.getScreenWidth(context);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingMenu);
		// The default rightPadding is 50 dp in pixels; at density 3 that is 150 px, so a 1080 px
		// screen gets a 930 px menu.
		mMenuRightPadding = a.getDimensionPixelSize(R.styleable.SlidingMenu_rightPadding,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
						context.getResources().getDisplayMetrics()));
		a.recycle();
		setHorizontalScrollBarEnabled(false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// once stops the widths being rewritten on every measure pass.
		if (!once) {
			ViewGroup wrapper = (ViewGroup) getChildAt(0);
			mMenuWidth = mScreenWidth - mMenuRightPadding;
			wrapper.getChildAt(menuOnRight ? 1 : 0).getLayoutParams().width = mMenuWidth;
			wrapper.getChildAt(menuOnRight ? 0 : 1).getLayoutParams().width = mScreenWidth;
			once = true;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			// On a layout change the scroll is reset to match isOpen, which starts false, so the
			// menu starts closed.
			scrollTo(isOpen ? openX() : closedX(), 0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// 松手时按滑动过半与否打开或关闭
			if (Math.abs(getScrollX() - openX()) > mMenuWidth / 2) {
				closeMenu();
			} else {
				openMenu();
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private int openX() {
		return menuOnRight ? mMenuWidth : 0;
	}

	private int closedX() {
		return menuOnRight ? 0 : mMenuWidth;
	}

	private void openMenu() {
		scrollTo(openX(), 0);
		isOpen = true;
	}

	public void closeMenu() {
		scrollTo(closedX(), 0);
		isOpen = false;
	}

	public void toggle() {
		if (isOpen) {
			closeMenu();
		} else {
			openMenu();
		}
	}
}
