/*
 * There are no setters, so fields are filled only by reflection-based deserialisation; a key
 * missing from the answer leaves its field null.
 */
package com.fenvito.kmatka.Model.Bidding;

/** One bid of a user in a market. */
public class BiddingModel {
    private String gameName;
    private String digit;
    private String point;
    private String p_date;

    public String getGameName() {
        return gameName;
    }

    public String getDigit() {
        return digit;
    }

    public String getPoint() {
        return point;
    }

    public String getP_date() {
        return p_date;
    }
}
