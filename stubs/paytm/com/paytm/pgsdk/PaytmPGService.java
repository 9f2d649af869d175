// Stand-in for the Paytm payment SDK, which no registry serves. Paytm is a billing service and is
// not rebuilt: every transaction is answered unpaid (STATUS TXN_FAILURE), unless a test's own call
// to answerPaidForTest(true) says otherwise.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;

public class PaytmPGService {
    private static final PaytmPGService productionService = new PaytmPGService();
    private static boolean answerPaid;
    private PaytmOrder order;

    public static PaytmPGService getProductionService() {
        return productionService;
    }

    /** For tests only. */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public void initialize(PaytmOrder order, Object certificate) {
        this.order = order;
    }

    /** The order of the last transaction. */
    public PaytmOrder getOrder() {
        return order;
    }

    /**
     * Unlike the Paytm SDK, which opens its payment page first, this stub calls back at once and
     * ignores the context and both flags.
     */
    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        PaytmPaymentTransactionCallback callback) {
        Bundle response = new Bundle();
        response.putString("ORDERID", order.getRequestParamMap().get("ORDER_ID"));
        response.putString("TXNAMOUNT", order.getRequestParamMap().get("TXN_AMOUNT"));
        response.putString("STATUS", answerPaid ? "TXN_SUCCESS" : "TXN_FAILURE");
        callback.onTransactionResponse(response);
    }
}
