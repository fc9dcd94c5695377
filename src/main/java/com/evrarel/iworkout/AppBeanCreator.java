/*
 * Rebuilds an AppBean from a Parcel by reading nine strings in a fixed order, and allocates
 * AppBean arrays for the Parcelable framework. Whatever writes the parcel must emit the same nine
 * strings in this same order, or each field receives its neighbour's value.
 */
package com.evrarel.iworkout;

import android.os.Parcel;
import android.os.Parcelable;

class AppBeanCreator implements Parcelable.Creator<AppBean> {

	@Override
	public AppBean createFromParcel(Parcel src) {
		return readBean(src);
	}
	
	public AppBean readBean(Parcel src) {
		AppBean bean = new AppBean();
		
		bean.id = src.readString();
		bean.name = src.readString();
		bean.packageName = src.readString();
		bean.iconUrl = src.readString();
		bean.description = src.readString();
		bean.downloadUrl = src.readString();
		bean.version = src.readString();
		bean.size = src.readString();
		bean.category = src.readString();
		
		return bean;
	}

	@Override
	public AppBean[] newArray(int size) {
		return newBeanArray(size);
	}
	
	public AppBean[] newBeanArray(int size) {
		return new AppBean[size];
	}

}
