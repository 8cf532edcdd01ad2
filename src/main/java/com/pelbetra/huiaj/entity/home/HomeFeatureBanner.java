package com.pelbetra.huiaj.entity.home;

public class HomeSpecialOfferBanner extends HomeBase {

    /**
     * Returned exactly as set. It is null if never set.
     */
    private String specialOfferBanner;

    public String getSpecialOfferBanner() {
        return specialOfferBanner;
    }

    public void setSpecialOfferBanner(String specialOfferBanner) {
        this.specialOfferBanner = specialOfferBanner;
    }
}
