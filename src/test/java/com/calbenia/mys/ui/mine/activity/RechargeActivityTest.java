/*
 * Robolectric tests of the recharge screen, which uses Google Play billing through the anjlab
 * BillingProcessor, for user 1 with a balance of 500. Pressing pay with nothing paid must toast a
 * failure and send no 510. purchased instead calls the billing handler's onProductPurchased
 * directly, after which 510 credits the order and 103 refreshes the profile. Reporting the same
 * order id again is refused by 510 and leaves the balance unchanged.
 */
package com.calbenia.mys.ui.mine.activity;

import static com.calbenia.mys.StandInApi.click;
import static com.calbenia.mys.StandInApi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.calbenia.mys.MyApplication;
import com.calbenia.mys.R;
import com.calbenia.mys.StandInApi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;

/** Recharge (MineFragment rel_recharge): Google Play billing, credited by saveAzPayment 510. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    @Rule
    public final StandInApi api = new StandInApi();
    private RechargeActivity recharge;

    @Before
    public void setUp() {
        api.logIn("1");
        recharge = api.start(RechargeActivity.class, null);
    }

    @Test
    public void unpaidPurchaseFailsAndCreditsNothing() {
        // The balance is 500 before any purchase.
        assertEquals("500", text(recharge, R.id.tv_peach_count));
        click(recharge, R.id.iv_recharge3);
        click(recharge, R.id.btn_pay);
        assertEquals(recharge.getString(R.string.PAY_FAIL), ShadowToast.getTextOfLatestToast());
        // No 510 was sent, and the stored balance is still 500.
        assertEquals(0, api.codes(510).length);
        assertEquals(500, api.user("1").getIntValue("zhye"));
    }

    @Test
    public void paidPurchaseIsCreditedOncePerOrder() throws Exception {
        purchased("GPA.1234-5678");
        assertEquals(recharge.getString(R.string.PAY_SUCCESS), ShadowToast.getTextOfLatestToast());
        assertTrue(api.await(510, 2).status);
        api.await(103, 2);
        // 500 plus 1000 for the iab10a product gives 1500, both on screen and in the profile.
        assertEquals("1500", text(recharge, R.id.tv_peach_count));
        assertEquals(1500, MyApplication.getInstance().getPersonalMessageBean().getZhye());

        purchased("GPA.1234-5678");
        assertFalse(api.await(510, 2).status);
        // A refused order sends the buyer back to Play, which the stand-in answers unpaid.
        assertEquals(recharge.getString(R.string.PAY_FAIL), ShadowToast.getTextOfLatestToast());
        assertEquals(1500, api.user("1").getIntValue("zhye"));
        // After both reports the charges list holds two rows, and the balance shows that the
        // refused one added nothing.
        assertEquals(2, api.server.store().list("charges").size());
    }

    /** Google Play reporting a paid iab10a order: driven by code, as only a test may. */
    private void purchased(String orderId) {
        // Only productId, orderId and purchaseTime are filled in; the other fields keep their
        // defaults.
        TransactionDetails details = new TransactionDetails();
        details.productId = "iab10a";
        details.orderId = orderId;
        details.purchaseTime = new Date();
        // Both the billing processor and its handler are private, so they are reached by
        // reflection.
        BillingProcessor bp = ReflectionHelpers.getField(recharge, "bp");
        ReflectionHelpers.<BillingProcessor.IBillingHandler>getField(bp, "handler").onProductPurchased("iab10a", details);
    }
}
