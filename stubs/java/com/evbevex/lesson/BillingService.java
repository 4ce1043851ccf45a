/*
 * Stand-in for Google Play in-app billing (Market Billing v2), a host service that is not rebuilt
 * here. It always answers "unpaid": billing is supported, every purchase request comes back
 * RESULT_USER_CANCELED with no purchase, and restoring finds nothing owned. Only a test's own
 * ResponseHandler.purchaseResponse call reports a purchase.
 */
package com.evbevex.lesson;

import android.content.Context;

public class BillingService {

	public static class RequestPurchase {
		public final String mProductId;

		RequestPurchase(String productId) {
			mProductId = productId;
		}
	}

	public static class RestoreTransactions {
	}

	/** There is no billing service to bind to, so the context is not needed. */
	public void setContext(Context context) {
	}

	public boolean checkBillingSupported() {
		ResponseHandler.checkBillingSupportedResponse(true);
		return true;
	}

	public boolean requestPurchase(String productId, String developerPayload) {
		ResponseHandler.responseCodeReceived(new RequestPurchase(productId),
				Consts.ResponseCode.RESULT_USER_CANCELED);
		return true;
	}

	public boolean restoreTransactions() {
		ResponseHandler.responseCodeReceived(new RestoreTransactions(),
				Consts.ResponseCode.RESULT_OK);
		return true;
	}

	public void unbind() {
	}
}
