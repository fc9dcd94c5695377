// Stand-in for the billing service's helper (the billing service can't be had here): billing
// answers unpaid, so init finds no purchase and nothing is unlocked.
package com.evrarel.billing;

import android.app.Activity;

public class BillingHelper
{
    public static void init(Activity activity)
    {
    }
}
