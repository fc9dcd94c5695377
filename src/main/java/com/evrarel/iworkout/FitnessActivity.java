/*
 * Tab activity built on BillingActivity that hands its screen to a FitnessPage presenter, created
 * and initialized after the base onCreate.
 */
package com.evrarel.iworkout;

import android.os.Bundle;

import com.evrarel.billing.BillingActivity;

public class FitnessActivity extends BillingActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.presenter = new FitnessPage(this);
		this.presenter.init();
	}
}
