// Stand-in for the Sina Weibo SDK's sign-in dialog error, which can't be had here.
package com.evrarel.weibo.sina;

public class WeiboDialogError extends Exception {
}
