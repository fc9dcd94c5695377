// Stand-in for the Sina Weibo SDK's sign-in listener, which can't be had here.
package com.evrarel.weibo.sina;

import android.os.Bundle;

public interface WeiboAuthListener {
	void onComplete(Bundle values);

	void onCancel();

	void onError(WeiboDialogError e);

	void onError(WeiboException e);
}
