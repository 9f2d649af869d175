/*
 * getTransactionModelList returns null, not an empty list, when the answer has no such key.
 */
package com.fenvito.kmatka.Model;

import java.util.List;

/** A list of transactions. */
public class TransactionResponse {
    private List<TransactionModel> transactionModelList;

    public List<TransactionModel> getTransactionModelList() {
        return transactionModelList;
    }
}
