/*
 * Part of the backend stand-in (see BackendStub): the web API (contact/create issuing prospects
 * and savings cards, coupons sent by e-mail or text, web sessions, wallet passes) and the legacy
 * member service (FAQs, terms and privacy texts).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.io.IOException;
import java.util.UUID;

import static backend.BackendStub.Call;
import static backend.BackendStub.Reply;
import static backend.BackendStub.flagged;
import static backend.BackendStub.ok;

final class WebApi {
    static final int TYPE_EMAIL_COUPON = 77;
    static final int TYPE_TEXT_COUPON = 76;

    private final Catalog catalog;
    private final State state;

    WebApi(BackendStub stub) {
        catalog = stub.catalog;
        state = stub.state;
        stub.route("POST", "/api/contact/create", this::createContact);
        stub.route("POST", "/api/userwebsession/generate-session", this::generateSession);
        stub.route("POST", "/api/coupon/wallet", this::wallet);
        stub.route("GET", "/wallet/{kind}/{card}", this::walletPage);
        stub.route("GET", "/card/{card}", this::cardImage);
        stub.route("POST", "/MemberService.svc/GetFAQs", this::faqs);
        stub.route("GET", "/MemberService.svc/GetTermsAndConditions", call -> text(Json.str(catalog.data, "termsAndConditions")));
        stub.route("GET", "/MemberService.svc/GetPrivacyPolicy", call -> text(Json.str(catalog.data, "privacyPolicy")));
    }

    /** A failed contact answer: this service spells the flag ErrorOccurred. */
    private static Reply contactError(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ErrorOccurred", true);
        o.addProperty("ErrorMessage", message);
        o.addProperty("ErrorSeverity", "Error");
        o.addProperty("StatusCode", status);
        return ok(o);
    }

    /**
     * Registers a contact of a partner: reuses the prospect the app sends, or issues one, and
     * gives the savings card of the contact type, with the partner's PCN (card.partnerPcns) if it
     * has one. Coupon types send the card by e-mail or text.
     */
    private Reply createContact(Call call) {
        for (String f : new String[]{"partnerUsername", "partnerPassword", "contactTypeId"}) {
            if (Json.blank(call.str(f))) return contactError(400, f + " is required");
        }
        int type = (int) Json.num(call.body, "contactTypeId", -1);
        if (type < 0) return contactError(400, "contactTypeId must be a number");
        String email = call.str("email");
        String phone = call.str("phone");
        String to = null;
        if (type == TYPE_EMAIL_COUPON) {
            if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return contactError(400, "A valid email is required");
            to = email.trim();
        } else if (type == TYPE_TEXT_COUPON) {
            if (phone == null || phone.replaceAll("\\D", "").length() < 10) return contactError(400, "A valid phone number is required");
            to = phone.replaceAll("\\D", "");
        }
        int prospect = (int) Json.num(call.body, "prospectId", -1);
        if (!state.isProspect(prospect)) prospect = state.newProspect();
        JsonObject card = Json.obj(catalog.data, "card");
        String pcn = Json.str(Json.obj(card, "partnerPcns"), call.str("partnerUsername"));
        if (pcn == null) pcn = Json.str(card, "pcn");
        String memberNumber = String.format("%s%08d", pcn, prospect);
        JsonObject result = new JsonObject();
        result.addProperty("ContactId", state.nextContactId++);
        result.addProperty("ContactGuid", UUID.randomUUID().toString());
        result.addProperty("ProspectGuid", state.prospects.get(prospect));
        result.addProperty("ProspectId", prospect);
        result.addProperty("ContactTypeId", type);
        result.addProperty("GroupNumber", Json.str(card, "groupPrefix") + type);
        result.addProperty("MemberNumberInt", prospect);
        result.addProperty("MemberNumberFull", memberNumber);
        result.addProperty("BIN", Json.str(card, "bin"));
        result.addProperty("PCN", pcn);
        result.addProperty("PDFUrl", call.root() + "/card/" + memberNumber + "-" + Json.str(result, "GroupNumber") + ".png");
        result.addProperty("Email", email);
        result.addProperty("Phone", phone);
        result.addProperty("PidVal", call.str("pid"));
        result.addProperty("Source", call.str("partnerUsername"));
        result.addProperty("IPAddress", call.remoteAddress());
        result.addProperty("CreateDate", State.now());
        result.addProperty("ContactDate", State.now());
        state.cards.put(memberNumber + "-" + Json.str(result, "GroupNumber"), result);
        if (to != null) {
            String drug = call.str("drug") != null ? call.str("drug") : call.str("seoName");
            state.mail(to, "Your prescription savings card",
                    "BIN " + Json.str(card, "bin") + "  PCN " + pcn + "  Group " + Json.str(result, "GroupNumber")
                            + "  Member " + memberNumber
                            + (drug != null ? "\nDrug: " + drug : "")
                            + (call.str("pharmacy") != null ? "\nPharmacy: " + call.str("pharmacy") : "")
                            + (call.str("price") != null ? "\nPrice: $" + call.str("price") : ""));
        }
        JsonObject o = new JsonObject();
        o.add("Result", result);
        o.addProperty("ErrorOccurred", false);
        o.addProperty("StatusCode", 200);
        o.addProperty("ResponseText", "OK");
        return ok(o);
    }

    private Reply generateSession(Call call) {
        int prospect = (int) DrugApi.number(call.query("prospectId"));
        JsonObject session;
        if (!state.isProspect(prospect)) {
            session = BackendStub.flaggedBody(404, "Unknown prospect: " + call.query("prospectId"));
        } else {
            session = new JsonObject();
            session.addProperty("Id", state.nextSessionId++);
            session.addProperty("ProspectId", prospect);
            session.addProperty("SessionGUID", UUID.randomUUID().toString());
            session.addProperty("SessionStartTime", State.now());
            session.addProperty("IsActive", true);
            session.addProperty("ErrorOcurred", false);
            session.addProperty("StatusCode", 200);
        }
        JsonObject o = new JsonObject();
        o.add("result", session);
        return ok(o);
    }

    /** Wallet passes for a card this server issued (the card's numbers must match). */
    private Reply wallet(Call call) {
        for (String f : new String[]{"PCN", "BIN", "MemberNumber", "GroupNumber"}) {
            if (Json.blank(call.str(f))) return flagged(400, f + " is required");
        }
        String member = call.str("MemberNumber") + "-" + call.str("GroupNumber");
        JsonObject card = state.cards.get(member);
        if (card == null || !call.str("BIN").equals(Json.str(card, "BIN")) || !call.str("PCN").equals(Json.str(card, "PCN"))) {
            return flagged(404, "Unknown card");
        }
        JsonObject result = new JsonObject();
        result.addProperty("AppleWallet", call.root() + "/wallet/apple/" + member);
        result.addProperty("GoogleWallet", call.root() + "/wallet/google/" + member);
        result.addProperty("Page", call.root() + "/wallet/page/" + member);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("Result", result);
        return ok(o);
    }

    private Reply walletPage(Call call) {
        JsonObject card = state.cards.get(call.path(2));
        if (card == null) return BackendStub.text(404, "Unknown card");
        return BackendStub.html("<html><body><h3>Savings card</h3><p>BIN " + Json.str(card, "BIN") + "<br>PCN " + Json.str(card, "PCN")
                + "<br>Group " + Json.str(card, "GroupNumber") + "<br>Member " + Json.str(card, "MemberNumberFull") + "</p></body></html>");
    }

    /** The image of a card this server issued: a purple card with its BIN, PCN, group and member ID. */
    private Reply cardImage(Call call) throws IOException {
        JsonObject card = state.cards.get(call.path(1).replaceAll("\\.png$", ""));
        if (card == null) return BackendStub.text(404, "Unknown card");
        return BackendStub.png(640, 400, new Color(0x5B2C8F), "BIN " + Json.str(card, "BIN"), "PCN " + Json.str(card, "PCN"),
                "Group " + Json.str(card, "GroupNumber"), "Member ID " + Json.str(card, "MemberNumberFull"));
    }

    private Reply faqs(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement f : Json.arr(catalog.data, "faqs")) list.add(f);
        JsonObject o = new JsonObject();
        o.addProperty("Success", true);
        o.add("Value", list);
        return ok(o);
    }

    private static Reply text(String html) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", true);
        o.addProperty("Value", html);
        o.add("Errors", new JsonArray());
        o.add("Warnings", new JsonArray());
        o.add("ErrorDetails", new JsonArray());
        o.addProperty("HasWarnings", false);
        return ok(o);
    }
}
