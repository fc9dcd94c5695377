/*
 * Dialog built on a full-screen, focusable PopupWindow over the calling activity. The constructor
 * inflates custom_dialog and wires the OK, cancel and center buttons to onClick, which dismisses.
 * The chainable setters change the title, message, content or buttons and call popup.update after
 * each change, and show attaches the popup to the activity's window.
 */
package com.evrarel.frame;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrarel.iworkout.buttocks.R;

public class CustomDialog implements View.OnClickListener
{
    Activity activity;
    Button cancelButton;
    Button centerButton;
    LinearLayout contentLayout;
    /**
     * Set on each call to show and used only as the anchor for showAtLocation.
     */
    View decorView;
    Button okButton;
    PopupWindow popup;
    TextView titleView;
    TextView messageView;

    public CustomDialog(Activity activity)
    {
        this.activity = activity;
        initViews();
    }

    /**
     * Empty or null text hides the button with GONE. A null listener restores the default dismiss
     * in onClick, unlike setOkButton, which keeps whatever listener was set before.
     */
    public CustomDialog setCancelButton(String text, View.OnClickListener listener)
    {
        if (!TextUtils.isEmpty(text))
        {
            this.cancelButton.setText(text);
            this.cancelButton.setVisibility(View.VISIBLE);
        } else
        {
            cancelButton.setVisibility(View.GONE);
        }
        if (listener != null)
            cancelButton.setOnClickListener(listener);
        else
            cancelButton.setOnClickListener(this);

        popup.update();
        return this;
    }

    public CustomDialog setCancelButtonRes(int resId, View.OnClickListener listener)
    {
        return setCancelButton(activity.getString(resId), listener);
    }

    /**
     * Replaces anything previously in the content area with view, stretched to fill it.
     */
    public CustomDialog setContentView(View view)
    {
        contentLayout.removeAllViews();
        contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popup.update();
        return this;
    }

    public void dismiss()
    {
        // Once the popup is hidden, further calls do nothing.
        if ((popup != null) && (popup.isShowing()))
        {
            popup.dismiss();
        }
    }

    public boolean isShowing()
    {
        return popup.isShowing();
    }

    public CustomDialog setMessage(String text)
    {
        messageView.setText(text);
        popup.update();
        return this;
    }

    public CustomDialog setMessageGravity(int gravity)
    {
        messageView.setGravity(gravity);
        popup.update();
        return this;
    }

    public CustomDialog setMessageRes(int resId)
    {
        return setMessage(activity.getString(resId));
    }

    /**
     * Empty or null text hides the button; a null listener leaves the current one in place, which
     * at first is the default dismiss.
     */
    public CustomDialog setOkButton(String text, View.OnClickListener listener)
    {
        if (!TextUtils.isEmpty(text))
        {
            okButton.setText(text);
            okButton.setVisibility(View.VISIBLE);
        } else
        {
            okButton.setVisibility(View.GONE);
        }
        if (listener != null)
        {
            okButton.setOnClickListener(listener);
        }

        popup.update();
        return this;
    }

    public CustomDialog setOkButtonRes(int resId, View.OnClickListener listener)
    {
        return setOkButton(activity.getString(resId), listener);
    }

    public CustomDialog setTitle(String text)
    {
        titleView.setText(text);
        popup.update();
        return this;
    }

    public CustomDialog setTitleRes(int resId)
    {
        return setTitle(activity.getString(resId));
    }

    /**
     * Runs from the constructor, so every setter can rely on these views and the popup existing.
     */
    public void initViews()
    {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.custom_dialog, null);
        titleView = (TextView) dialogView.findViewById(R.id.custom_dialog_title);
        contentLayout = (LinearLayout) dialogView.findViewById(R.id.custom_dialog_content);
        messageView = (TextView) dialogView.findViewById(R.id.custom_dialog_message);
        okButton = (Button) dialogView.findViewById(R.id.custom_dialog_ok);
        cancelButton = (Button) dialogView.findViewById(R.id.custom_dialog_cancel);
        centerButton = (Button) dialogView.findViewById(R.id.custom_dialog_center_button);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        centerButton.setOnClickListener(this);
        // Fills the window. true makes the popup focusable so it takes key input.
        popup = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setAnimationStyle(R.style.dialog_popwindow_animations);
    }

    public synchronized void show()
    {
        // Refetches the decor view on each call; a popup that is already showing is left as it is,
        // so calling show twice opens no second window.
        decorView = activity.getWindow().getDecorView();
        if (popup == null)
        {
            initViews();
        }
        if (!popup.isShowing())
        {
            // The decor view only supplies the window token.
            popup.showAtLocation(decorView, Gravity.CENTER, 0, 0);
            popup.update();
        }
    }

    @Override
    public void onClick(View view)
    {
        // All three buttons dismiss by default; setOkButton and setCancelButton can replace the
        // first two listeners, after which this method no longer receives their clicks.
        if (view == okButton) {
            dismiss();
        } else if (view == cancelButton) {
            dismiss();
        } else if (view == centerButton) {
            dismiss();
        }
    }
}
