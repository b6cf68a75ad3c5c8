package com.sollera.healthydrinksrecipes;

public interface AppStringConstant
{
    /**
     * Ad unit IDs; the banner ID is also passed to MobileAds.initialize.
     */
    String BANNER_ADS_ID  = "ca-app-pub-0000000000000000/0000000001";
    String INTERTITIAL_ADS_ID  = "ca-app-pub-0000000000000000/0000000002";
    String REWARDED_ADS_ID  = "ca-app-pub-0000000000000000/0000000003";
}
