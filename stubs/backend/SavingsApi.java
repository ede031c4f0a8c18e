/*
 * Part of the backend stand-in (see BackendStub): what a prospect saves (drugs, and coupons per
 * drug and pharmacy), the prices of saved coupons, and price alerts. Errors are a 4xx status with
 * code/message/error (ErrorResponseModel).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.BackendStub.Call;
import static backend.BackendStub.Reply;
import static backend.BackendStub.apiError;
import static backend.BackendStub.ok;

final class SavingsApi {
    private final Catalog catalog;
    private final State state;

    SavingsApi(BackendStub stub) {
        catalog = stub.catalog;
        state = stub.state;
        stub.route("POST", "/savings/v1/drugs/upload", this::uploadDrugs);
        stub.route("GET", "/savings/v1/members/{prospectId}/drugs", call -> savedDrugs(prospect(call.path(1))));
        stub.route("DELETE", "/savings/v1/members/{prospectId}/drugs/{saveDrugId}/items/{itemId}", this::deleteDrug);
        stub.route("POST", "/savings/v1/coupons/upload", this::uploadCoupons);
        stub.route("GET", "/savings/v1/members/{prospectId}/coupons", call -> savedCoupons(prospect(call.path(1)), call));
        stub.route("DELETE", "/savings/v1/members/{prospectId}/coupons/{couponId}/drugs/{ndc}/pharmacy", this::deleteCoupon);
        stub.route("DELETE", "/savings/v1/members/{prospectId}/coupons/drugs/{ndc}", this::deleteCouponDrug);
        stub.route("POST", "/pricing/v3/savedcouponprices", this::savedCouponPrices);
        stub.route("POST", "/pricing/v1/pricealerts", this::priceAlert);
    }

    /** The prospect id if the server issued it, else -1. */
    private int prospect(String text) {
        int id;
        try {
            id = text == null ? -1 : (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
        return state.isProspect(id) ? id : -1;
    }

    private static Reply unknownProspect() {
        return apiError(404, 4, "ProspectNotFound", "Unknown prospect");
    }

    /** A saved drug as the saved lists give it (DrugItems / SavedCouponModal.Drug). */
    private static JsonObject drug(Catalog.Product p, double quantity) {
        JsonObject d = new JsonObject();
        String now = State.now();
        d.addProperty("id", UUID.randomUUID().toString().substring(0, 8));
        d.addProperty("drugName", Json.str(p.name, "name"));
        d.addProperty("seoName", Json.str(p.drug, "seoName"));
        d.addProperty("gpi", Json.str(p.drug, "gpi"));
        d.addProperty("form", Json.str(p.form, "form"));
        d.addProperty("dosage", Json.str(p.strength, "strength"));
        d.addProperty("ndc", p.ndc());
        d.addProperty("quantity", quantity);
        // In its display form: 30, not 30.0.
        d.addProperty("displayQuantity", BigDecimal.valueOf(quantity).stripTrailingZeros().toPlainString());
        boolean listed = false;
        for (JsonElement q : Json.arr(p.strength, "quantities")) listed |= q.getAsDouble() == quantity;
        d.addProperty("isCustomQuantity", !listed);
        d.addProperty("isGeneric", "true".equals(Json.str(p.name, "generic")));
        d.addProperty("isSpecialtyDrug", Catalog.hasAttribute(p.drug, "specialty_drug"));
        d.addProperty("isExclusiveSpecialtyDrug", false);
        d.addProperty("deaClassCode", Json.str(p.drug, "deaClassCode") != null ? Json.str(p.drug, "deaClassCode") : "");
        d.addProperty("imageUrl", "");
        d.addProperty("createdAt", now);
        d.addProperty("updatedAt", now);
        return d;
    }

    // ----- saved drugs -----

    private Reply uploadDrugs(Call call) {
        int id = prospect(call.str("prospectId"));
        if (id < 0) return unknownProspect();
        List<JsonObject> items = state.savedDrugs.computeIfAbsent(id, k -> new ArrayList<>());
        for (JsonElement e : Json.arr(call.body, "drugs")) {
            JsonObject wanted = e.getAsJsonObject();
            Catalog.Product p = catalog.product(Json.str(wanted, "ndc"));
            double quantity = Json.num(wanted, "quantity", 0);
            if (p == null || quantity <= 0) {
                return apiError(400, 1, "ValidationError", "Unknown drug " + Json.str(wanted, "ndc") + " x " + quantity);
            }
            boolean saved = false;
            for (JsonObject item : items) {
                saved |= p.ndc().equals(Json.str(item, "ndc")) && Json.num(item, "quantity", 0) == quantity;
            }
            if (!saved) items.add(drug(p, quantity));
        }
        return savedDrugs(id);
    }

    private Reply savedDrugs(int id) {
        if (id < 0) return unknownProspect();
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("prospectId", String.valueOf(id));
        o.addProperty("saveDrugId", state.savedDrugIds.computeIfAbsent(id, k -> "SD" + k));
        JsonArray list = new JsonArray();
        state.savedDrugs.getOrDefault(id, new ArrayList<>()).forEach(list::add);
        o.add("drugItems", list);
        return ok(o);
    }

    private Reply deleteDrug(Call call) {
        int id = prospect(call.path(1));
        if (id < 0) return unknownProspect();
        if (!call.path(2).equals(state.savedDrugIds.get(id))) {
            return apiError(404, 4, "NotFound", "Unknown saved drug list " + call.path(2));
        }
        Iterator<JsonObject> items = state.savedDrugs.getOrDefault(id, new ArrayList<>()).iterator();
        while (items.hasNext()) {
            if (call.path(3).equals(Json.str(items.next(), "id"))) {
                items.remove();
                JsonObject o = new JsonObject();
                o.addProperty("success", true);
                return ok(o);
            }
        }
        return apiError(404, 4, "NotFound", "Unknown saved drug " + call.path(3));
    }

    // ----- saved coupons -----

    private static String key(String ndc, double quantity) {
        return ndc + "|" + quantity;
    }

    private JsonObject coupon(Catalog.Store s, Catalog.Product p, double quantity, String root) {
        JsonObject place = catalog.zip(Json.str(s.store, "zip"));
        JsonObject c = new JsonObject();
        c.addProperty("nabp", Json.str(s.store, "nabp"));
        c.addProperty("pharmacy", Json.str(s.chain, "name"));
        c.addProperty("pharmacyLogoURL", Catalog.logoUrl(root, s));
        c.addProperty("price", Json.money(Catalog.price(p, quantity, s.chain, place)));
        c.addProperty("originalPrice", Json.money(Catalog.usualPrice(p, quantity)));
        return c;
    }

    private Reply uploadCoupons(Call call) {
        int id = prospect(call.str("prospectId"));
        if (id < 0) return unknownProspect();
        Map<String, JsonObject> items = state.savedCoupons.computeIfAbsent(id, k -> new LinkedHashMap<>());
        for (JsonElement e : Json.arr(call.body, "coupons")) {
            JsonObject wanted = e.getAsJsonObject();
            Catalog.Product p = catalog.product(Json.str(wanted, "ndc"));
            Catalog.Store s = catalog.store(Json.str(wanted, "nabp"));
            double quantity = Json.num(wanted, "quantity", 0);
            if (p == null || s == null || quantity <= 0) {
                return apiError(400, 1, "ValidationError", "Unknown coupon " + wanted);
            }
            JsonObject item = items.computeIfAbsent(key(p.ndc(), quantity), k -> {
                JsonObject i = new JsonObject();
                i.add("drug", drug(p, quantity));
                i.add("coupons", new JsonArray());
                return i;
            });
            JsonArray coupons = item.getAsJsonArray("coupons");
            boolean saved = false;
            for (JsonElement c : coupons) saved |= Json.str(s.store, "nabp").equals(Json.str(c.getAsJsonObject(), "nabp"));
            if (!saved) coupons.add(coupon(s, p, quantity, call.root()));
        }
        return savedCoupons(id, call);
    }

    private Reply savedCoupons(int id, Call call) {
        if (id < 0) return unknownProspect();
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("prospectId", String.valueOf(id));
        o.addProperty("saveCouponId", state.savedCouponIds.computeIfAbsent(id, k -> "SC" + k));
        JsonArray list = new JsonArray();
        state.savedCoupons.getOrDefault(id, new LinkedHashMap<>()).values().forEach(list::add);
        o.add("couponItems", list);
        return ok(o);
    }

    /** Removes one pharmacy's coupon of a saved drug; a drug left without coupons goes too. */
    private Reply deleteCoupon(Call call) {
        int id = prospect(call.path(1));
        if (id < 0) return unknownProspect();
        if (!call.path(2).equals(state.savedCouponIds.get(id))) {
            return apiError(404, 4, "NotFound", "Unknown saved coupon list " + call.path(2));
        }
        Map<String, JsonObject> items = state.savedCoupons.getOrDefault(id, new LinkedHashMap<>());
        String key = key(call.path(3), Json.num(call.body, "quantity", 0));
        JsonObject item = items.get(key);
        String nabp = call.str("nabp");
        boolean removed = false;
        if (item != null) {
            Iterator<JsonElement> coupons = item.getAsJsonArray("coupons").iterator();
            while (coupons.hasNext()) {
                if (Json.str(coupons.next().getAsJsonObject(), "nabp").equals(nabp)) {
                    coupons.remove();
                    removed = true;
                }
            }
            if (item.getAsJsonArray("coupons").size() == 0) items.remove(key);
        }
        if (!removed) return apiError(404, 4, "NotFound", "No saved coupon for " + call.path(3) + " at " + nabp);
        return savedCoupons(id, call);
    }

    private Reply deleteCouponDrug(Call call) {
        int id = prospect(call.path(1));
        if (id < 0) return unknownProspect();
        double quantity = DrugApi.number(call.query("quantity"));
        Map<String, JsonObject> items = state.savedCoupons.getOrDefault(id, new LinkedHashMap<>());
        if (items.remove(key(call.path(2), quantity)) == null) {
            return apiError(404, 4, "NotFound", "No saved coupons for " + call.path(2));
        }
        return savedCoupons(id, call);
    }

    /** Today's prices for saved coupons, in the order asked; unknown drugs or pharmacies are left out. */
    private Reply savedCouponPrices(Call call) {
        int id = prospect(call.str("prospectId"));
        boolean member = state.membersById.containsKey(id);
        JsonArray prices = new JsonArray();
        for (JsonElement e : Json.arr(call.body, "drugs")) {
            JsonObject wanted = e.getAsJsonObject();
            Catalog.Product p = catalog.product(Json.str(wanted, "ndc"));
            Catalog.Store s = catalog.store(Json.str(wanted, "nabp"));
            double quantity = Json.num(wanted, "quantity", 0);
            if (p == null || s == null || quantity <= 0) continue;
            JsonObject place = catalog.zip(Json.str(s.store, "zip"));
            JsonObject price = catalog.priceEntry(p, quantity, s.chain, place, member);
            JsonObject pharmacy = Catalog.pharmacy(call.root(), s);
            pharmacy.addProperty("distance", 0);
            price.add("pharmacy", pharmacy);
            price.addProperty("ndc", p.ndc());
            price.addProperty("nabp", Json.str(s.store, "nabp"));
            price.addProperty("gpi", Json.str(p.drug, "gpi"));
            price.addProperty("quantity", quantity);
            price.addProperty("price", Json.money(price.get("price").getAsDouble()));
            price.addProperty("loyaltyPrice", Json.money(price.get("loyaltyPrice").getAsDouble()));
            price.addProperty("drugLoyaltyPrice", price.get("loyaltyPrice").getAsString());
            prices.add(price);
        }
        JsonObject o = new JsonObject();
        o.add("prices", prices);
        return ok(o);
    }

    /** Records an alert for a drug at a zip and mails the price it starts from. */
    private Reply priceAlert(Call call) {
        for (String f : new String[]{"email", "ndc", "quantity", "zip"}) {
            if (Json.blank(call.str(f))) {
                return apiError(400, 1, "ValidationError", MemberApi.required(catalog, "PriceAlert", f));
            }
        }
        String email = call.str("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return apiError(400, 1, "ValidationError", "Invalid email");
        Catalog.Product p = catalog.product(call.str("ndc"));
        JsonObject place = catalog.zip(call.str("zip"));
        double quantity = Json.num(call.body, "quantity", 0);
        if (p == null || place == null || quantity <= 0) {
            return apiError(404, 4, "NotFound", "No price for " + call.str("ndc") + " at " + call.str("zip"));
        }
        double lowest = Double.MAX_VALUE;
        for (Catalog.Store s : catalog.nearestPerChain(place, 50)) {
            lowest = Math.min(lowest, Catalog.price(p, quantity, s.chain, place));
        }
        state.priceAlerts.add(call.body);
        state.mail(email, "Price alert for " + Json.str(p.drug, "displayName"),
                "We will tell you when " + p.displayName() + " x " + DrugApi.quantityText(quantity) + " near "
                        + Json.str(place, "city") + " costs less than $"
                        + (lowest == Double.MAX_VALUE ? "-" : Json.money(lowest)) + ".");
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("alertCreated", true);
        return ok(o);
    }
}
