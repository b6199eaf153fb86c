// Stand-in for the MobPartner SDK (not served by any registry): a campaign that the ad service
// sent. There is no ad service here, so no instance is ever made.
package com.mobpartner.android.publisher.http;

public class MobPartnerAdCampaign {
}
