// Stand-in for the Facebook Audience Network SDK's Ad, written for this project's callers; not the real SDK.
package com.facebook.ads;

/**
 * What every Facebook ad object is; listeners receive the ad they report on.
 */
public interface Ad {
}
