/*
 * Stand-in for Google Play in-app billing (Market Billing v2), a host service that is not rebuilt
 * here: the purchase states and response codes the app compares against.
 */
package com.evbevex.lesson;

public class Consts {

	public enum PurchaseState {
		PURCHASED, CANCELED, REFUNDED
	}

	public enum ResponseCode {
		RESULT_OK, RESULT_USER_CANCELED
	}
}
