/*
 * SharedPrefrense stores this object as Gson JSON, so the field names are the stored keys, and
 * renaming one makes a value saved earlier read back as null. There are only getters, so a User
 * changes only by being fetched again and saved, which is what the profile tests wait for after
 * each update.
 */
package com.fenvito.kmatka.Model;

/** The signed-in user, as Users/getAllUser answers it. */
public class User {
    /**
     * An int, so a missing value reads back as 0 rather than null, while every String field
     * becomes null.
     */
    private int ur_id;
    private String userid;
    private String mobile;
    private String address;
    private String city;
    private String pincode;
    private String bank_name;
    private String bank_ac;
    private String ifsc_code;
    private String holder_name;
    private String paytm;
    private String phon_pe;
    private String google_pay;

    public int getUr_id() {
        return ur_id;
    }

    public String getUserid() {
        return userid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getPincode() {
        return pincode;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_ac() {
        return bank_ac;
    }

    public String getIfsc_code() {
        return ifsc_code;
    }

    public String getHolder_name() {
        return holder_name;
    }

    public String getPaytm() {
        return paytm;
    }

    public String getPhon_pe() {
        return phon_pe;
    }

    public String getGoogle_pay() {
        return google_pay;
    }
}
