/*
 * Chooses a banner provider for each request by a weighted random pick, and walks a fallback list
 * when an ad fails. The providers, weights, cut-offs and fallback index are static, so all
 * instances share them. pickAdByPercentage evens out the weights when they do not add up to 100,
 * builds running cut-offs and creates only the provider it picks. Each provider it hands out gets
 * this manager as adListener. The provider's success calls reset the fallback index, and its
 * failures go through onAdFailed to showNextFallbackAd.
 */
package com.mivorio.dev327757.app310782;

import android.app.Activity;
import android.view.View;

import java.util.Random;

/**
 * Chooses one banner provider per request by weighted random pick and, when a provider asks for
 * it, walks a fallback list. Providers are static, so every instance shares them.
 */
public final class BannerAdManager implements AdCallback {

    /**
     * Each stays null until a getter below creates it on first pick, and it is then reused.
     */
    private static NullInterstitialAd adMobProvider;
    private static MillennialMediaAdProvider millennialMediaProvider;
    private static NullBannerAd adIQuityProvider;
    private static NullNativeAd amazonProvider;
    private static MobPartnerBannerHelper mobPartnerProvider;
    private static LeadBoltAdProvider leadBoltProvider;
    private static StaticAdProvider staticAdProvider;
    private static AdZerkBanner adZerkProvider;
    /**
     * While false, every leadBolt branch below is skipped and the staticAd cut-off builds directly
     * on the adZerk cut-off.
     */
    private static final boolean leadBoltEnabled = false;
    private static final boolean adsEnabled = true;
    /**
     * Weights out of 100. Only mobPartner, adZerk, staticAd and, when enabled, leadBolt go into
     * the sum and the pick.
     */
    private static int adMobPercentage = 0;
    private static int millennialMediaPercentage = -1;
    private static int mobPartnerPercentage = 0;
    private static int adZerkPercentage = 5;
    private static int leadBoltPercentage = 40;
    private static int adIQuityPercentage = 0;
    private static int amazonPercentage = 0;
    private static int staticAdPercentage = 55;

    /**
     * A cut-off of -1 can never be above a pick in 0..99, so any provider whose cut-off is not
     * recomputed is never chosen.
     */
    private static int adMobCutOff = -1;
    private static int millennialMediaCutOff = -1;
    private static int mobPartnerCutOff = -1;
    private static int adZerkCutOff = -1;
    private static int leadBoltCutOff = -1;
    private static int adIQuityCutOff = -1;
    private static int amazonCutOff = -1;
    private static int staticAdCutOff = -1;

    /**
     * The last fallback step tried. It is 0 after a fresh pick or a loaded ad, so the next failure
     * starts searching at 1.
     */
    private static int fallbackIndex = 0;
    private static final int fallbackLimit;

    private static boolean percentagesInitialized = false;

    static {
        // Runs once, when the class loads, because the final fallbackLimit must be set exactly
        // once.
        final int networkProviderCount;
        if (leadBoltEnabled) {
            networkProviderCount = 3;
        } else {
            networkProviderCount = 2;
        }
        // With leadBolt disabled this is max(3, 7) = 7, the last index the fallback loop tries.
        fallbackLimit = Math.max(networkProviderCount + 1, 7);
    }

    /**
     * Only providers that have already been created get the activity; one created lazily
     * afterwards gets nothing until this is called again.
     */
    static void attachActivity(Activity activity) {
        if (adMobProvider != null) {
            adMobProvider.onAttached(activity);
        }
        if (millennialMediaProvider != null) {
            millennialMediaProvider.onAttached(activity);
        }
        if (mobPartnerProvider != null) {
            mobPartnerProvider.onAttached(activity);
        }
        if (adZerkProvider != null) {
            adZerkProvider.onAttached(activity);
        }
        if (leadBoltProvider != null) {
            leadBoltProvider.onAttached(activity);
        }
        if (adIQuityProvider != null) {
            adIQuityProvider.onAttached(activity);
        }
        if (amazonProvider != null) {
            amazonProvider.onAttached(activity);
        }
        if (staticAdProvider != null) {
            staticAdProvider.onAttached(activity);
        }
    }

    static void inspectProviders() {
        AdProvider adProvider;
        if (adMobProvider != null) {
            adProvider = adMobProvider;
        }
        if (millennialMediaProvider != null) {
            adProvider = millennialMediaProvider;
        }
        if (mobPartnerProvider != null) {
            adProvider = mobPartnerProvider;
        }
        if (adZerkProvider != null) {
            adProvider = adZerkProvider;
        }
        if (leadBoltProvider != null) {
            adProvider = leadBoltProvider;
        }
        if (adIQuityProvider != null) {
            adProvider = adIQuityProvider;
        }
        if (amazonProvider != null) {
            adProvider = amazonProvider;
        }
        if (staticAdProvider != null) {
            adProvider = staticAdProvider;
        }
    }

    static void inspectProvidersQuietly() {
        AdProvider adProvider;
        if (adMobProvider != null) {
            adProvider = adMobProvider;
        }
        if (millennialMediaProvider != null) {
            adProvider = millennialMediaProvider;
        }
        if (mobPartnerProvider != null) {
            adProvider = mobPartnerProvider;
        }
        if (adZerkProvider != null) {
            adProvider = adZerkProvider;
        }
        if (leadBoltProvider != null) {
            adProvider = leadBoltProvider;
        }
        if (adIQuityProvider != null) {
            adProvider = adIQuityProvider;
        }
        if (amazonProvider != null) {
            adProvider = amazonProvider;
        }
        if (staticAdProvider != null) {
            adProvider = staticAdProvider;
        }
    }

    static void inspectProvidersFully() {
        AdProvider adProvider;
        if (adMobProvider != null) {
            adProvider = adMobProvider;
        }
        if (millennialMediaProvider != null) {
            adProvider = millennialMediaProvider;
        }
        if (mobPartnerProvider != null) {
            adProvider = mobPartnerProvider;
        }
        if (adZerkProvider != null) {
            adProvider = adZerkProvider;
        }
        if (leadBoltProvider != null) {
            adProvider = leadBoltProvider;
        }
        if (adIQuityProvider != null) {
            adProvider = adIQuityProvider;
        }
        if (amazonProvider != null) {
            adProvider = amazonProvider;
        }
        if (staticAdProvider != null) {
            adProvider = staticAdProvider;
        }
    }

    @Override
    public final void resetFallbackIndex() {
        // fallbackIndex is static, so a reset from any instance restarts the sequence for every
        // instance.
        fallbackIndex = 0;
    }

    /**
     * A provider's ad arrived, so the fallback sequence starts again.
     */
    @Override
    public final void onDone() {
        resetFallbackIndex();
    }

    @Override
    public final void onAdLoaded() {
        // Does the same as onDone: a loaded ad restarts the fallback sequence.
        resetFallbackIndex();
    }

    @Override
    public final void onFailed(View adView) {
        onAdFailed(adView);
    }

    /**
     * The failed ad is hidden and the next fallback ad takes its place.
     */
    @Override
    public final void onAdFailed(View adView) {
        // A null view is not hidden. showNextFallbackAd then returns at once, so nothing replaces
        // it.
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
        showNextFallbackAd(adView);
    }

    private static int computeFallbackLimit() {
        // Gives 3 now, or 4 with leadBolt on. That number divides 100 in the even split, so 4
        // would give 25 each.
        int fallbackLimit = 2;
        if (leadBoltEnabled) {
            fallbackLimit += 1;
        }
        fallbackLimit += 1;

        return fallbackLimit;
    }

    @Override
    public final void showNextFallbackAd(View adContainer) {
        // Returns before the index moves, so a null container does not use up a fallback step.
        if (adContainer == null) {
            return;
        }

        AdProvider adProvider = null;

        // Starts one past the last index tried. For an index of 1 to 5 the loop reaches i == 5 and
        // picks the static provider; once the index passes 5, nothing is picked and the call does
        // nothing.
        fallbackIndex = fallbackIndex + 1;
        // fallbackLimit here is the static field, which is 7, not the local of the same name in
        // pickAdByPercentage, which is 3.
        for (int i = fallbackIndex; i <= fallbackLimit; i++) {
            if (i == -1) {
                adProvider = getMobPartnerProvider();
                break;
            }
            if (i == -1) {
                adProvider = getAdZerkProvider();
                break;
            }
            if (leadBoltEnabled && i == -1) {
                adProvider = getLeadBoltProvider();
                break;
            }
            if (i == 5) {
                adProvider = getStaticAdProvider();
                break;
            }
        }

        // Lets the chosen provider call back into this manager, for example to move on to the next
        // fallback.
        if (adProvider != null) {
            adProvider.adListener = this;
            adProvider.selected = true;
        }

        if (adProvider != null) {
            // Reuses the view already in the container that has the provider's layout id instead
            // of inflating a new one; if there is none, nothing is shown.
            View adView = AdLayoutUtil.findView(adContainer, adProvider.getLayoutId());
            if (adView != null) {
                // The reused view goes to the provider, which shows its ad in it.
                adProvider.onViewCreated(adView);
            }
        }
    }

    public final AdProvider pickAdByPercentage() {

        AdProvider adProvider = null;

        if (!adsEnabled) {
            return adProvider;
        }

        // nextInt(100) gives 0..99, and each value is equally likely.
        Random random = new Random();
        int pick = random.nextInt(100);

        // Counts the enabled providers plus one: 2 + 1 = 3 while leadBolt is disabled.
        final int fallbackLimit = computeFallbackLimit();

        int sum = 0;

        sum += mobPartnerPercentage;

        sum += adZerkPercentage;

        if (leadBoltEnabled) {
            sum += leadBoltPercentage;
        }

        sum += staticAdPercentage;

        // Weights that do not add up to 100 are replaced by an even split, with the remainder
        // given to mobPartner. With the starting values the sum is 0 + 5 + 55 = 60, so 100 / 3
        // gives mobPartner 34, adZerk 33 and staticAd 33. After that the sum is 100 and the
        // weights are left as they are.
        if (sum != 100 && fallbackLimit > 0) {
            int div = 100 / fallbackLimit;
            int rem = 100 % fallbackLimit;

            boolean isSinglePercentage = fallbackLimit == 1;

            int percentageValue = (isSinglePercentage) ? 100 : div;
            int additionalPercentage = percentageValue + rem;

            mobPartnerPercentage = additionalPercentage;

            adZerkPercentage = percentageValue;

            if (leadBoltEnabled) {
                leadBoltPercentage = percentageValue;
            }

            staticAdPercentage = percentageValue;
        }

        // Builds running totals in the same order as the checks below, each adding its weight to
        // the one before. With 34, 33 and 33 the cut-offs are 34, 67 and 100, so every pick from 0
        // to 99 reaches a provider.
        if (!percentagesInitialized) {
            // note order is important here
            mobPartnerCutOff = mobPartnerPercentage;

            adZerkCutOff = mobPartnerCutOff + adZerkPercentage;

            if (leadBoltEnabled) {
                leadBoltCutOff = adZerkCutOff + leadBoltPercentage;
            }

            // With leadBolt on, staticAd's range starts after leadBolt's, so the ranges never
            // overlap.
            staticAdCutOff = (leadBoltEnabled ? leadBoltCutOff : adZerkCutOff) + staticAdPercentage;
        }

        // Each cut-off is a running total, so the first one above the pick wins. With 34/67/100, a
        // pick of 50 selects adZerk.
        if (pick < mobPartnerCutOff) {
            // providers are only created when picked
            adProvider = getMobPartnerProvider();
        } else if (pick < adZerkCutOff) {
            // With cut-offs of 34 and 67, picks from 34 to 66 land here.
            adProvider =  getAdZerkProvider();
        } else if (leadBoltEnabled && pick < leadBoltCutOff) {
            adProvider =  getLeadBoltProvider();
        } else if (pick < staticAdCutOff) {
            // Picks from 67 to 99 land here when the last cut-off is 100.
            adProvider =  getStaticAdProvider();
        }

        if (adProvider != null) {
            // The provider reports loads and failures to this manager, which resets or moves the
            // fallback index.
            adProvider.adListener = this;
            adProvider.selected = true;
            // A fresh pick restarts the fallback sequence.
            fallbackIndex = 0;
        }

        return adProvider;
    }

    /**
     * Lazily creates the shared instance on first use and returns the same one after that.
     */
    private static AdProvider getMobPartnerProvider() {
        if (mobPartnerProvider == null) {
            mobPartnerProvider = new MobPartnerBannerHelper("MOBPARTNER_POOL_ID");
        }
        return mobPartnerProvider;
    }

    private static AdProvider getAdZerkProvider() {
        if (adZerkProvider == null) {
            adZerkProvider = new AdZerkBanner("file:///android_asset/mivorio_adzerk/adzerk_mivorio.html");
        }
        return adZerkProvider;
    }

    private static AdProvider getLeadBoltProvider() {
        if (leadBoltProvider == null) {
            leadBoltProvider = new LeadBoltAdProvider();
        }
        return leadBoltProvider;
    }

    private static AdProvider getStaticAdProvider() {
        if (staticAdProvider == null) {
            staticAdProvider = new StaticAdProvider("http://www.appmaker.example/?utm_source=static_banner&utm_medium=app&utm_campaign=appmaker_app");
        }
        return staticAdProvider;
    }
}
