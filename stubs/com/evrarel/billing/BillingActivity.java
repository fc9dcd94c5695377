// Stand-in for the billing service's activity base (the billing service can't be had here): a
// plain BaseActivity; the subclass sets the presenter.
package com.evrarel.billing;

import com.evrarel.frame.BaseActivity;

public class BillingActivity extends BaseActivity
{
}
