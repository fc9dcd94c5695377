/*
 * Tab activity that hands its screen to an ExchangePage presenter, created and initialized after
 * the base onCreate.
 */
package com.evrarel.iworkout;

import android.os.Bundle;

import com.evrarel.frame.BaseActivity;

public class ExchangeActivity extends BaseActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		presenter = new ExchangePage(this); 
		presenter.init();
	}
}
