/*
 * getMarketListResponse returns null, not an empty list, when the answer lacks marketListResponse.
 */
package com.fenvito.kmatka.Model.Markets;

import java.util.List;

/** The markets the backend lists. */
public class MarketNameResponse {
    private List<MatketNameModel> marketListResponse;

    public List<MatketNameModel> getMarketListResponse() {
        return marketListResponse;
    }
}
