/*
 * Stand-in for Google Play in-app billing (Market Billing v2), a host service that is not rebuilt
 * here. It hands the stand-in BillingService's answers to the registered PurchaseObserver on that
 * observer's Handler, i.e. on the main thread. purchaseResponse is for tests only: nothing in the
 * app or its start calls it.
 */
package com.evbevex.lesson;

public class ResponseHandler {

	private static PurchaseObserver sPurchaseObserver;

	public static synchronized void register(PurchaseObserver observer) {
		sPurchaseObserver = observer;
	}

	/**
	 * Only the registered observer is removed, so a screen that stops after its successor has
	 * started leaves the successor registered.
	 */
	public static synchronized void unregister(PurchaseObserver observer) {
		if (sPurchaseObserver == observer)
			sPurchaseObserver = null;
	}

	static synchronized void checkBillingSupportedResponse(final boolean supported) {
		final PurchaseObserver observer = sPurchaseObserver;
		if (observer != null)
			observer.post(new Runnable() {
				public void run() {
					observer.onBillingSupported(supported);
				}
			});
	}

	static synchronized void responseCodeReceived(
			final BillingService.RequestPurchase request,
			final Consts.ResponseCode responseCode) {
		final PurchaseObserver observer = sPurchaseObserver;
		if (observer != null)
			observer.post(new Runnable() {
				public void run() {
					observer.onRequestPurchaseResponse(request, responseCode);
				}
			});
	}

	static synchronized void responseCodeReceived(
			final BillingService.RestoreTransactions request,
			final Consts.ResponseCode responseCode) {
		final PurchaseObserver observer = sPurchaseObserver;
		if (observer != null)
			observer.post(new Runnable() {
				public void run() {
					observer.onRestoreTransactionsResponse(request, responseCode);
				}
			});
	}

	/**
	 * Test hook: reports a purchase state change for productId to the registered observer, as the
	 * store would after a real purchase, refund or cancellation. The callback is posted to the
	 * observer's Handler, so it runs once the main looper is idled.
	 */
	public static synchronized void purchaseResponse(
			final Consts.PurchaseState purchaseState, final String productId,
			final long purchaseTime, final String developerPayload) {
		final PurchaseObserver observer = sPurchaseObserver;
		if (observer != null)
			observer.post(new Runnable() {
				public void run() {
					observer.onPurchaseStateChange(purchaseState, productId,
							purchaseTime, developerPayload);
				}
			});
	}
}
