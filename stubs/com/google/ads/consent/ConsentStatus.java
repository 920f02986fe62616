// Stand-in for Google's consent states (part of the ad services, not rebuilt).
package com.google.ads.consent;

public enum ConsentStatus {
    PERSONALIZED, UNKNOWN
}
