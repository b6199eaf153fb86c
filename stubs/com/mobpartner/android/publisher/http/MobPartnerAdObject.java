// Stand-in for the MobPartner SDK (not served by any registry): an ad that the ad service sent.
// There is no ad service here, so no instance is ever made.
package com.mobpartner.android.publisher.http;

public class MobPartnerAdObject {
}
