/*
 * mrk_id stays a String, such as "2", and MarketNameAdapter passes it on unchanged as the "mrk_id"
 * extra.
 */
package com.fenvito.kmatka.Model.Markets;

/** One market's id and name. */
public class MatketNameModel {
    private String mrk_id;
    private String market_name;

    public String getMrk_id() {
        return mrk_id;
    }

    public String getMarket_name() {
        return market_name;
    }
}
