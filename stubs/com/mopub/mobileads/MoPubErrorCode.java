/*
 * Stand-in for the MoPub ad SDK, which is an outside ad service and is not rebuilt here. It serves
 * no ads: it only lets the app's code compile and run.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
}
