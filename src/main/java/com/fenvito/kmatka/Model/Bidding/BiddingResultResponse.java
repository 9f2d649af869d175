/*
 * getBiddingList returns null, not an empty list, when the answer carries no biddingList.
 */
package com.fenvito.kmatka.Model.Bidding;

import java.util.List;

/** A list of bids. */
public class BiddingResultResponse {
    private List<BiddingModel> biddingList;

    public List<BiddingModel> getBiddingList() {
        return biddingList;
    }
}
