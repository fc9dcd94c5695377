/*
 * Abstract presenter that holds a screen's logic for an Activity. BaseActivity forwards lifecycle
 * calls to the no-op hooks here, clicks on the header buttons pass through the final onClick to
 * onButtonClick, and messages posted with sendMessage return through PresenterHandler to
 * onMessage.
 */
package com.evrarel.frame;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrarel.iworkout.buttocks.R;

public abstract class BasePresenter implements View.OnClickListener
{
    public final Handler handler;
    public Activity activity;

    public BasePresenter(Activity activity)
    {
        // The handler is created here, so it binds to the looper of the constructing thread, and
        // onMessage runs on that thread.
        this.handler = new PresenterHandler(this);
        this.activity = activity;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        ;
    }

    public abstract void onMessage(int what, Message msg);

    public abstract void refresh();

    public void init()
    {
        refresh();
    }

    /**
     * The header helpers expect the activity's layout to contain header_title and both header
     * buttons; without them, findViewById returns null.
     */
    public void setTitle(String title)
    {
        ((TextView) activity.findViewById(R.id.header_title)).setText(title);
    }

    public void setTitleRes(int resId)
    {
        ((TextView) activity.findViewById(R.id.header_title)).setText(resId);
    }

    public void setHeader(String title, String leftText, boolean leftVisible, String rightText, boolean rightVisible)
    {
        setTitle(title);
        setLeftButton(leftVisible, leftText);
        setRightButton(rightVisible, rightText);
    }

    public void setLeftButton(boolean visible, String text)
    {
        Button btn = (Button) this.activity.findViewById(R.id.header_button_left);
        // INVISIBLE, unlike GONE, keeps the button's space in the header layout.
        btn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        btn.setText(text);
        btn.setOnClickListener(this);
    }

    public void setRightButton(boolean visible, String text)
    {
        Button btn = (Button) this.activity.findViewById(R.id.header_button_right);
        btn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        btn.setText(text);
        btn.setOnClickListener(this);
    }

    public void onDestroy()
    {
        ;
    }

    public void onPause()
    {
        ;
    }

    public void onResume()
    {
        ;
    }

    public void onStart()
    {
        ;
    }

    public void onStop()
    {
        ;
    }

    public final void sendEmptyMessage(int what)
    {
        sendMessage(what, new Message());
    }

    /**
     * Sets what on the given message and posts it; any exception while posting is swallowed, so a
     * failed send is silent.
     */
    public final void sendMessage(int what, Message msg)
    {
        try
        {
            msg.what = what;
            handler.sendMessage(msg);
        } catch (Exception e)
        {
            ;
        }
    }

    public abstract void onButtonClick(View view);

    @Override
    public final void onClick(View view)
    {
        onButtonClick(view);
    }
}
