// Stand-in for the in-app billing service (anywheresoftware.b4a.inappbilling3.BillingManager3).
// Billing is not rebuilt: this stand-in answers unpaid. It raises <event>_billingsupported, then
// <event>_ownedproducts(true, no products), and <event>_purchasecompleted(false, ...) for every request.
package anywheresoftware.b4a.inappbilling3;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class BillingManager3 {
    private String eventName;

    public static class Prchase {
        private final String productId;
        private final int purchaseState;

        public Prchase(String productId, int purchaseState) {
            this.productId = productId;
            this.purchaseState = purchaseState;
        }

        public String getProductId() {
            return productId;
        }

        /** 0 is purchased. */
        public int getPurchaseState() {
            return purchaseState;
        }
    }

    public void Initialize(BA ba, String eventName, String publicKey) {
        // publicKey is ignored in this stub, so nothing is checked against it, unlike the billing
        // library, which uses the key to verify purchase signatures.
        this.eventName = eventName;
        ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_billingsupported", true, new Object[] {true, ""});
    }

    public void setDebugLogging(boolean debug) {
    }

    public boolean getSubscriptionsSupported() {
        return false;
    }

    public void GetOwnedProducts(BA ba) {
        Map products = new Map();
        products.Initialize();
        ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_ownedproducts", true, new Object[] {true, products});
    }

    public void RequestPayment(BA ba, String productId, String productType, String developerPayload) {
        ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_purchasecompleted", true,
                new Object[] {false, new Prchase(productId, 1)});
    }
}
