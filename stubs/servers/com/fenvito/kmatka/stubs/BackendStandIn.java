// Stand-in for the app's backend (http://backend.example/), which can't be had here. It keeps
// users, markets, bids and transactions in memory, loaded from a data file (stubs/backend-data.json),
// and answers each call that these files make from that data and from what was saved since.
package com.fenvito.kmatka.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Map;

public class BackendStandIn implements HttpHandler {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private JsonObject data;

    /** Replaces all it holds with the data file; a record's "day" (0 today, -1 yesterday) dates it. */
    public synchronized void load(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        date(data.getAsJsonArray("bids"), "p_date");
        date(data.getAsJsonArray("transactions"), "tr_date");
    }

    private static void date(JsonArray records, String field) {
        for (JsonElement record : records) {
            JsonObject object = record.getAsJsonObject();
            object.addProperty(field, LocalDate.now().plusDays(object.get("day").getAsLong()).format(DAY));
        }
    }

    /** The user with that ur_id, as held now. */
    public synchronized JsonObject user(int urId) {
        return first(data.getAsJsonArray("users"), "ur_id", String.valueOf(urId));
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        JsonElement answer = answer(exchange.getRequestURI().getPath(), StandIns.formFields(exchange));
        StandIns.answer(exchange, answer == null ? 404 : 200, String.valueOf(answer));
    }

    private JsonElement answer(String call, Map<String, String> form) {
        JsonArray users = data.getAsJsonArray("users");
        JsonArray transactions = data.getAsJsonArray("transactions");
        switch (call) {
            case "/Users/getAllUser":
                return first(users, "userid", form.get("userid"));
            case "/Users/getWalletAmount":
                return response(first(users, "ur_id", form.get("uid")).get("wallet").getAsString());
            case "/WebServiceModule/getAdminInfo":
                return response(data.getAsJsonObject("admin").get("mobile").getAsString());
            case "/WebServiceModule/getUpiData":
                return data.get("upi");
            case "/WebServiceModule/getMarkets":
                return list("marketListResponse", data.getAsJsonArray("markets"));
            case "/WebServiceModule/getAllBidingHistory":
                return list("biddingList", select(data.getAsJsonArray("bids"), "ur_id", form.get("ur_id"),
                        "mrk_id", form.get("mrk_id"), "p_date", form.get("tr_date"), "option", form.get("option")));
            case "/WebServiceModule/getAllTransiactionHistory":
                return list("transactionModelList", select(transactions, "ur_id", form.get("ur_id"),
                        "tr_date", form.get("tr_date"), "particuler", form.get("option")));
            case "/AdminWebServices/getAllTransaction":
                return list("transactionModelList", select(transactions, "ur_id", form.get("ur_id"),
                        "particuler", form.get("option"), "from_where", "Offline"));
            case "/WebServiceModule/SaveTransactions":
                if (select(transactions, "ur_id", form.get("ur_id"), "particuler", form.get("particuler"),
                        "status", "pending").size() > 0) {
                    return response("exist");
                }
                transactions.add(transaction(form, "pending"));
                return response("success");
            case "/WebServiceModule/SaveTransactionsOnline":
                JsonObject user = first(users, "ur_id", form.get("ur_id"));
                user.addProperty("wallet", user.get("wallet").getAsInt() + Integer.parseInt(form.get("point")));
                transactions.add(transaction(form, "approved"));
                return response("success");
            case "/WebServiceModule/updateAddressDetail":
            case "/WebServiceModule/updatePaytm":
            case "/WebServiceModule/updateGooglePay":
                return update(form, Collections.emptyMap());
            case "/WebServiceModule/updateBankDetail":
                return update(form, Collections.singletonMap("account_no", "bank_ac"));
            case "/WebServiceModule/updatePhonePe":
                return update(form, Collections.singletonMap("phone_pe", "phon_pe"));
            default:
                return null;
        }
    }

    /** Sets each form field but ur_id on that user, under the user's name for it where that differs. */
    private JsonElement update(Map<String, String> form, Map<String, String> userFieldOf) {
        JsonObject user = first(data.getAsJsonArray("users"), "ur_id", form.get("ur_id"));
        if (user == null) {
            return response("error");
        }
        for (Map.Entry<String, String> field : form.entrySet()) {
            if (!field.getKey().equals("ur_id")) {
                user.addProperty(userFieldOf.getOrDefault(field.getKey(), field.getKey()), field.getValue());
            }
        }
        return response("success");
    }

    private static JsonObject transaction(Map<String, String> form, String status) {
        JsonObject transaction = new JsonObject();
        form.forEach(transaction::addProperty);
        transaction.addProperty("tr_date", LocalDate.now().format(DAY));
        transaction.addProperty("status", status);
        return transaction;
    }

    /** The records whose fields hold the given values: field, value, field, value, ... */
    private static JsonArray select(JsonArray records, String... fieldsAndValues) {
        JsonArray selected = new JsonArray();
        for (JsonElement record : records) {
            boolean matches = true;
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                JsonElement value = record.getAsJsonObject().get(fieldsAndValues[i]);
                matches &= value != null && value.getAsString().equals(fieldsAndValues[i + 1]);
            }
            if (matches) {
                selected.add(record);
            }
        }
        return selected;
    }

    private static JsonObject first(JsonArray records, String field, String value) {
        JsonArray selected = select(records, field, value);
        return selected.size() == 0 ? null : selected.get(0).getAsJsonObject();
    }

    private static JsonObject response(String response) {
        JsonObject answer = new JsonObject();
        answer.addProperty("response", response);
        return answer;
    }

    private static JsonObject list(String name, JsonArray records) {
        JsonObject answer = new JsonObject();
        answer.add(name, records);
        return answer;
    }
}
