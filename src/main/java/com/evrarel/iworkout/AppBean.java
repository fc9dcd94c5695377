/*
 * A record of one catalogue app. Its public string fields are filled by
 * MarketIndexRequest.readBean and shown in the market list, and its Parcelable side lets it travel
 * in an Intent or Bundle.
 */
package com.evrarel.iworkout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One app of the market catalogue. writeToParcel keeps the order in which AppBeanCreator reads.
 */
public class AppBean implements Parcelable {
	/**
	 * Parcelable looks for a static field by this name; AppBeanCreator does the reading.
	 */
	public static final Parcelable.Creator<AppBean> CREATOR = new AppBeanCreator();
	public String id;
	public String name;
	public String packageName;
	public String iconUrl;
	public String description;
	public String downloadUrl;
	public String version;
	public String size;
	public String category;

	@Override
	public int describeContents() {
		// None of the fields is a file descriptor, so there are no content flags.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Adding a field means writing it here and reading it at the same position in
		// AppBeanCreator.
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(packageName);
		dest.writeString(iconUrl);
		dest.writeString(description);
		dest.writeString(downloadUrl);
		dest.writeString(version);
		dest.writeString(size);
		dest.writeString(category);
	}
}
