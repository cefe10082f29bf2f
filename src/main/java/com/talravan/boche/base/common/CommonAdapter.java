/*
 * Empty abstract base for the app's list adapters.
 */
package com.talravan.boche.base.common;

import android.widget.BaseAdapter;

public abstract class CommonAdapter extends BaseAdapter {

	
}
