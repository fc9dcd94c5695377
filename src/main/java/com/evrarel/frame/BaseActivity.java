/*
 * Base activity that forwards lifecycle callbacks and activity results to the presenter field,
 * which a subclass must set before the first callback because no forward checks for null. The
 * teardown hooks reach the presenter before super, while start and resume reach it after super.
 */
package com.evrarel.frame;

import android.app.Activity;
import android.content.Intent;

public class BaseActivity extends Activity
{
    public BasePresenter presenter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy()
    {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop()
    {
        presenter.onStop();
        super.onStop();
    }
}
