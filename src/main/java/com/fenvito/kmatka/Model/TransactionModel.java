/*
 * point is kept as text, not a number, so nothing here does arithmetic; crdr holds text such as
 * "Credit" or "Debit", which the history rows show unchanged.
 */
package com.fenvito.kmatka.Model;

/** One deposit or withdrawal of a user, as the backend keeps it. */
public class TransactionModel {
    private String tr_date;
    private String particuler;
    private String point;
    private String crdr;

    public String getTr_date() {
        return tr_date;
    }

    public String getParticuler() {
        return particuler;
    }

    public String getPoint() {
        return point;
    }

    public String getCrdr() {
        return crdr;
    }
}
