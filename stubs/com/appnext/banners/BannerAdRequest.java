// Stand-in for Appnext's banner request (an ad service, not rebuilt).
package com.appnext.banners;

public class BannerAdRequest {
}
