/*
 * Part of the backend stand-in (see BackendStub): everything the server learns while it runs,
 * kept in memory. BackendStub runs one request at a time, so nothing here is locked.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

final class State {
    /** A signed-up member; its prospectId is also the member id of the loyalty service. */
    static final class Member {
        int prospectId;
        String email;
        String password;
        String firstName;
        String lastName;
        String birthDate;
        String created;
        String lastLogin;
        int failures;
        /** Carried over from the former member system: asked to confirm the profile until updated. */
        boolean legacy;
        boolean locked;
        final List<JsonObject> transactions = new ArrayList<>();
    }

    /** A reset or change-password link: its guid, the secret sent with it, and when it was issued. */
    static final class Ticket {
        String email;
        String secret;
        long issued;
    }

    static final long TICKET_LIFETIME_MS = 24L * 60 * 60 * 1000;

    final Map<String, Member> membersByEmail = new HashMap<>();
    final Map<Integer, Member> membersById = new HashMap<>();
    /** Issued prospect ids and their guids. */
    final Map<Integer, String> prospects = new LinkedHashMap<>();
    final Map<String, Ticket> resetTickets = new HashMap<>();
    final Map<String, Ticket> changeTickets = new HashMap<>();
    /** Per prospect: the saved-drug list id and its items. */
    final Map<Integer, String> savedDrugIds = new HashMap<>();
    final Map<Integer, List<JsonObject>> savedDrugs = new HashMap<>();
    /** Per prospect: the saved-coupon list id and its items, one per drug and quantity. */
    final Map<Integer, String> savedCouponIds = new HashMap<>();
    final Map<Integer, Map<String, JsonObject>> savedCoupons = new HashMap<>();
    /** Cards issued by contact/create, by member number. */
    final Map<String, JsonObject> cards = new HashMap<>();
    /** How often each drug's structure was asked for (orders the popular list). */
    final Map<String, Integer> lookups = new HashMap<>();
    final List<JsonObject> priceAlerts = new ArrayList<>();
    final List<JsonObject> changeRequests = new ArrayList<>();
    private final List<JsonObject> outbox = new ArrayList<>();
    private int nextProspectId = 1001;
    int nextContactId = 5001;
    int nextSessionId = 1;

    int newProspect() {
        int id = nextProspectId++;
        prospects.put(id, UUID.randomUUID().toString());
        return id;
    }

    boolean isProspect(int id) {
        return prospects.containsKey(id);
    }

    void mail(String to, String subject, String body) {
        JsonObject m = new JsonObject();
        m.addProperty("to", to);
        m.addProperty("subject", subject);
        m.addProperty("body", body);
        m.addProperty("time", now());
        outbox.add(m);
        System.out.println("backend stand-in mail to " + to + ": " + subject + "\n" + body);
    }

    JsonArray mailTo(String to) {
        JsonArray list = new JsonArray();
        for (JsonObject m : outbox) {
            if (to == null || Json.str(m, "to").equalsIgnoreCase(to)) list.add(m);
        }
        return list;
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }
}
