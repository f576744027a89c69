/*
 * A plain bean holding the same kinds of values AllConfig keeps for ads: an ad key and the place
 * ids for banner and interstitial ads, plus an info text and a flag. Its setters and getters let a
 * JSON reader fill it by property name, such as adKey or pasMarket.
 */
package com.us.excellentsentence.entity;

public class Info {
    private String adKey;
    private String bannerPlaceId;
    private String shotPlaceId;
    private String info;
    private boolean pasMarket;

    public String getAdKey() {
        return adKey;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public String getBannerPlaceId() {
        return bannerPlaceId;
    }

    public void setBannerPlaceId(String bannerPlaceId) {
        this.bannerPlaceId = bannerPlaceId;
    }

    public String getShotPlaceId() {
        return shotPlaceId;
    }

    public void setShotPlaceId(String shotPlaceId) {
        this.shotPlaceId = shotPlaceId;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isPasMarket() {
        return pasMarket;
    }

    public void setPasMarket(boolean pasMarket) {
        this.pasMarket = pasMarket;
    }
}
