/*
 * Stand-in for Google Play in-app billing (Market Billing v2), a host service that is not rebuilt
 * here: the observer the app subclasses. ResponseHandler runs its callbacks on the given Handler.
 */
package com.evbevex.lesson;

import android.app.Activity;
import android.os.Handler;

public abstract class PurchaseObserver {

	private final Handler mHandler;

	public PurchaseObserver(Activity activity, Handler handler) {
		mHandler = handler;
	}

	void post(Runnable callback) {
		mHandler.post(callback);
	}

	public abstract void onBillingSupported(boolean supported);

	public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState,
			String itemId, long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(
			BillingService.RequestPurchase request,
			Consts.ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(
			BillingService.RestoreTransactions request,
			Consts.ResponseCode responseCode);
}
