/*
 * Both fields are only read here; they stay null unless deserialisation sets them from the answer.
 */
package com.fenvito.kmatka.Model;

/** The UPI id and display name that online deposits are paid to. */
public class UpiModel {
    private String upi_id;
    private String display_name;

    public String getUpi_id() {
        return upi_id;
    }

    public String getDisplay_name() {
        return display_name;
    }
}
