/*
 * Delivers each message posted through BasePresenter.sendMessage to that presenter's onMessage, on
 * the thread of the handler's looper.
 */
package com.evrarel.frame;

import android.os.Handler;
import android.os.Message;

class PresenterHandler extends Handler
{
    final BasePresenter presenter;
    PresenterHandler(BasePresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg)
    {
        presenter.onMessage(msg.what, msg);
    }
}
