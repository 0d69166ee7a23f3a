// Stand-in for the anjlab in-app billing TransactionDetails: what a purchase handler reads.
package com.anjlab.android.iab.v3;

import java.util.Date;

public class TransactionDetails {

    public String productId;
    public String orderId;
    public Date purchaseTime;
}
