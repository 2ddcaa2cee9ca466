// Stand-in for the InMobi SDK's IMErrorCode, written for this project's callers; not the real SDK.
package com.inmobi.monetization;

public enum IMErrorCode {
	/**
	 * Only NO_FILL here; the SDK's enum has further codes.
	 */
	NO_FILL
}
