/*
 * Maps a purchased game, given either by game id or by store SKU, to the name of its analytics
 * purchase event. Both lookups share the same five event names, and any input matching none of the
 * four known values yields "PurchaseNoads".
 */
package com.dranotec.android.analytics;

public class AnalyticsEvents {


    public static String getPurchaseEvent(String game) {

        if (game.equals("nevereverhot")) {
            return "PurchaseNeverhotfull";
        } else if (game.equals("truthdarehot")) {
            return "PurchaseDarehot";
        } else if (game.equals("striptease")) {
            return "PurchaseStriptease";
        } else if (game.equals("cocktailhot")) {
            return "PurchaseMixhot";
        } else{
            return "PurchaseNoads";
        }

    }


    /**
     * Same mapping as getPurchaseEvent but keyed by SKU; equals is called on the argument, so a
     * null sku throws NullPointerException.
     */
    public static String getPurchaseEventFromSku(String sku) {

        if (sku.equals("neverhotfull")) {
            return "PurchaseNeverhotfull";
        } else if (sku.equals("darehotfull")) {
            return "PurchaseDarehot";
        } else if (sku.equals("stripteasefull")) {
            return "PurchaseStriptease";
        } else if (sku.equals("mixhotfull")) {
            return "PurchaseMixhot";
        } else{
            return "PurchaseNoads";
        }

    }

}
