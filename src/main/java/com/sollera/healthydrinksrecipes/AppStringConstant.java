package com.sollera.healthydrinksrecipes;

public interface AppStringConstant
{
    /**
     * The application ID that MobileAds.initialize takes.
     */
    String ADMOB_APP_ID  = "ca-app-pub-0000000000000000~0000000000";

    /**
     * Ad unit IDs.
     */
    String BANNER_ADS_ID  = "ca-app-pub-0000000000000000/0000000001";
    String INTERTITIAL_ADS_ID  = "ca-app-pub-0000000000000000/0000000002";
    String REWARDED_ADS_ID  = "ca-app-pub-0000000000000000/0000000003";
}
