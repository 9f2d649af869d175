package com.fenvito.kmatka.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvito.kmatka.AppTestCase;
import com.fenvito.kmatka.Model.SmsResponse;
import com.fenvito.kmatka.stubs.ChecksumStandIn;
import com.fenvito.kmatka.stubs.StandIns;
import com.paytm.pgsdk.PaytmPGService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

public class PaytmAndSmsTest extends AppTestCase {

    private static PaytmIntigration pay(String orderId) throws InterruptedException {
        PaytmIntigration paytm = new PaytmIntigration();
        paytm.PayOnlineUsingPaytm(RuntimeEnvironment.getApplication(), "500", orderId, "CUST7");
        // value stays empty until the transaction answer arrives, so a non-empty value marks the
        // end of the payment.
        waitFor(() -> !paytm.value.isEmpty());
        return paytm;
    }

    @Test
    public void paytmGetsTheOrderWithTheServicesChecksumAndAnswersUnpaid() throws Exception {
        assertEquals("faild", pay("ORD1001").value);
        Map<String, String> posted = StandIns.checksum.received.get(StandIns.checksum.received.size() - 1);
        assertEquals("ORD1001", posted.get("ORDER_ID"));
        assertEquals("500", posted.get("TXN_AMOUNT"));
        assertEquals("CUST7", posted.get("CUST_ID"));
        // The Paytm stub keeps the order from the last initialize call, which is this payment's.
        Map<String, String> order = PaytmPGService.getProductionService().getOrder().getRequestParamMap();
        assertEquals("ORD1001", order.get("ORDER_ID"));
        assertEquals(ChecksumStandIn.checksumOf(posted), order.get("CHECKSUMHASH"));
        // Without CHECKSUMHASH, the order must equal the posted form exactly, so no field is added
        // or changed after signing.
        Map<String, String> signed = new HashMap<>(order);
        signed.remove("CHECKSUMHASH");
        assertEquals("the order carries just what the checksum was made of", posted, signed);

        PaytmPGService.answerPaidForTest(true);
        try {
            assertEquals("success", pay("ORD1002").value);
        } finally {
            // The paid flag is static in the stub, so it is reset even when the assert fails;
            // otherwise later tests would get paid answers.
            PaytmPGService.answerPaidForTest(false);
        }
    }

    @Test
    public void aChecksumServiceThatDoesNotAnswerLeavesTheToast() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            // The socket closes on leaving the block, so HTTPS traffic goes to a port where
            // nothing listens.
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        PaytmIntigration paytm = new PaytmIntigration();
        paytm.PayOnlineUsingPaytm(RuntimeEnvironment.getApplication(), "500", "ORD1003", "CUST7");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Something Went Wrong !"));
        assertEquals("", paytm.value);
    }

    @Test
    public void otpMessagesReachTheGatewayForEachMobile() throws Exception {
        // Counting from the size before keeps the check apart from messages recorded earlier.
        int before = StandIns.smsGateway.messages.size();
        for (String mobile : new String[]{"9876543210", "9988776655"}) {
            SmsResponse answer = sendSMS.getmInstance().getApi()
                    .sendGetSms("test-key", mobile, "Your OTP is 4821", "KMATKA", "4821").execute().body();
            assertEquals("success", answer.getStatus());
        }
        assertEquals(before + 2, StandIns.smsGateway.messages.size());
        Map<String, String> last = StandIns.smsGateway.messages.get(before + 1);
        assertEquals("9988776655", last.get("mobile"));
        assertEquals("Your OTP is 4821", last.get("message"));
        assertEquals("KMATKA", last.get("sender"));
        assertEquals("4821", last.get("otp"));
    }
}
