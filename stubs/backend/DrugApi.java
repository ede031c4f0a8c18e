/*
 * Part of the backend stand-in (see BackendStub): drug information (search, popular drugs, drug
 * structure), member pricing, nearby pharmacies, locations by IP, zip or coordinates, the
 * public-IP lookup and the pharmacy logos.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static backend.BackendStub.Call;
import static backend.BackendStub.Reply;
import static backend.BackendStub.flagged;
import static backend.BackendStub.json;
import static backend.BackendStub.ok;

final class DrugApi {
    private static final double PRICING_RADIUS_MILES = 50;

    private final Catalog catalog;
    private final State state;

    DrugApi(BackendStub stub) {
        catalog = stub.catalog;
        state = stub.state;
        stub.route("POST", "/druginformation/v4/searchdrugs", this::searchDrugs);
        stub.route("GET", "/druginformation/v4/topprescriptions", this::topPrescriptions);
        stub.route("GET", "/druginformation/v4/GetDrugStructure", this::drugStructure);
        stub.route("GET", "/pricing/v3/memberpricing/{ndc}", this::memberPricing);
        stub.route("POST", "/PBMService.svc/SearchPharmacies", this::searchPharmacies);
        stub.route("POST", "/location/v1/getforip", call -> location(catalog.zipForIp(trim(call.str("ipAddress"))), null,
                Json.blank(call.str("ipAddress")) ? "ipAddress is required" : "No location for this IP address"));
        stub.route("POST", "/location/v1/getforzipcode", call -> location(catalog.zip(call.str("zipCode")), trim(call.str("zipCode")),
                "Invalid zip code"));
        stub.route("POST", "/location/v1/getforcoordinate", this::locationByCoordinate);
        stub.route("GET", "/ip", call -> BackendStub.text(200, call.remoteAddress()));
        stub.route("GET", "/logo/{chain}", this::logo);
    }

    private static String trim(String s) {
        return s == null ? null : s.trim();
    }

    private static JsonObject listEntry(Catalog.Product p) {
        JsonObject e = new JsonObject();
        e.addProperty("displayName", Json.str(p.drug, "displayName"));
        e.addProperty("seoName", Json.str(p.drug, "seoName"));
        e.addProperty("ndc", p.ndc());
        return e;
    }

    private static JsonObject results(List<JsonObject> drugs, Catalog catalog) {
        JsonArray list = new JsonArray();
        for (JsonObject d : drugs) list.add(listEntry(catalog.firstProduct(d)));
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("results", list);
        return o;
    }

    /** Drugs whose names hold the query: names that start with it first, then by popularity. */
    private Reply searchDrugs(Call call) {
        String query = call.str("query");
        if (Json.blank(query)) {
            return json(400, BackendStub.flaggedBody(400, "query is required"));
        }
        String q = query.trim().toLowerCase(Locale.ROOT);
        int max = (int) Json.num(call.body, "maxResults", 5);
        boolean allowSuppressed = "true".equals(call.str("allowSuppressed"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : catalog.drugs()) {
            if (Catalog.isSuppressed(d) && !allowSuppressed) continue;
            if (matchRank(d, q) < 2) found.add(d);
        }
        found.sort(Comparator.<JsonObject>comparingInt(d -> matchRank(d, q)).thenComparingDouble(d -> Json.num(d, "rank", 99)));
        if (max > 0 && found.size() > max) found = found.subList(0, max);
        return ok(results(found, catalog));
    }

    /** 0: a name starts with the query, 1: a name holds it, 2: no match. */
    private static int matchRank(JsonObject drug, String q) {
        List<String> names = new ArrayList<>();
        names.add(Json.str(drug, "displayName"));
        names.add(Json.str(drug, "seoName"));
        for (JsonElement n : Json.arr(drug, "names")) names.add(Json.str(n.getAsJsonObject(), "name"));
        int best = 2;
        for (String n : names) {
            String name = n.toLowerCase(Locale.ROOT);
            if (name.startsWith(q)) return 0;
            if (name.contains(q)) best = 1;
        }
        return best;
    }

    /** Popular drugs: the most looked-up first, then the catalogue's order. */
    private Reply topPrescriptions(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : catalog.drugs()) {
            if (!Catalog.isSuppressed(d)) list.add(d);
        }
        list.sort(Comparator.<JsonObject>comparingInt(d -> -state.lookups.getOrDefault(Json.str(d, "seoName"), 0))
                .thenComparingDouble(d -> Json.num(d, "rank", 99)));
        return ok(results(list, catalog));
    }

    private Reply drugStructure(Call call) {
        JsonObject drug = catalog.drug(call.query("seoName"));
        if (drug == null) return flagged(404, "Drug not found: " + call.query("seoName"));
        String seo = Json.str(drug, "seoName");
        state.lookups.merge(seo, 1, Integer::sum);
        JsonArray names = new JsonArray();
        for (JsonElement n : Json.arr(drug, "names")) {
            JsonObject name = n.getAsJsonObject();
            JsonArray forms = new JsonArray();
            for (JsonElement f : Json.arr(name, "forms")) {
                JsonArray dosages = new JsonArray();
                for (JsonElement s : Json.arr(f.getAsJsonObject(), "strengths")) {
                    Catalog.Product p = catalog.product(Json.str(s.getAsJsonObject(), "ndc"));
                    JsonArray quantities = new JsonArray();
                    for (JsonElement q : Json.arr(p.strength, "quantities")) {
                        JsonObject quantity = new JsonObject();
                        quantity.addProperty("value", q.getAsString());
                        quantity.add("drug", metaData(p, q.getAsDouble()));
                        quantities.add(quantity);
                    }
                    JsonObject dosage = new JsonObject();
                    dosage.addProperty("Value", Json.str(p.strength, "strength"));
                    dosage.add("quantities", quantities);
                    dosages.add(dosage);
                }
                JsonObject form = new JsonObject();
                form.addProperty("Value", Json.str(f.getAsJsonObject(), "form"));
                form.add("dosages", dosages);
                forms.add(form);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("value", Json.str(name, "name"));
            entry.add("forms", forms);
            names.add(entry);
        }
        Catalog.Product first = catalog.firstProduct(drug);
        JsonObject key = new JsonObject();
        key.addProperty("name", Json.str(first.name, "name"));
        key.addProperty("form", Json.str(first.form, "form"));
        key.addProperty("dosage", Json.str(first.strength, "strength"));
        key.addProperty("ndc", first.ndc());
        key.addProperty("isGeneric", "true".equals(Json.str(first.name, "generic")));
        key.addProperty("quantity", Json.arr(first.strength, "quantities").get(0).getAsString());
        key.addProperty("isGlobalSuppressionDrug", Catalog.isSuppressed(drug));
        key.addProperty("isSpecialtyDrug", Catalog.hasAttribute(drug, "specialty_drug"));
        key.addProperty("isExclusiveSpecialtyDrug", false);
        JsonArray attributes = new JsonArray();
        for (JsonElement a : Json.arr(drug, "attributes")) {
            JsonObject type = new JsonObject();
            type.addProperty("type", a.getAsString());
            attributes.add(type);
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("drugs", names);
        o.add("defaultKey", key);
        o.add("drugAttributes", attributes);
        return ok(o);
    }

    private static JsonObject metaData(Catalog.Product p, double quantity) {
        JsonObject m = new JsonObject();
        m.addProperty("name", Json.str(p.name, "name"));
        m.addProperty("fullName", p.displayName());
        m.addProperty("seoName", Json.str(p.drug, "seoName"));
        m.addProperty("gpi", Json.str(p.drug, "gpi"));
        m.addProperty("form", Json.str(p.form, "form"));
        m.addProperty("dosage", Json.str(p.strength, "strength"));
        m.addProperty("ndc", p.ndc());
        m.addProperty("StrengthString", Json.str(p.strength, "strength"));
        m.addProperty("PackageSize", quantity);
        m.addProperty("quantity", quantity);
        m.addProperty("displayQuantity", quantity);
        m.addProperty("isGeneric", "true".equals(Json.str(p.name, "generic")));
        m.addProperty("deaClassCode", Json.str(p.drug, "deaClassCode"));
        return m;
    }

    /** Prices of a package at each chain's nearest store around the zip, lowest first. */
    private Reply memberPricing(Call call) {
        Catalog.Product p = catalog.product(call.path(1));
        if (p == null) return flagged(404, "Unknown NDC: " + call.path(1));
        double quantity = number(call.query("qty"));
        if (quantity <= 0) return flagged(400, "qty must be a positive number");
        JsonObject place = catalog.zip(call.query("zipCode"));
        if (place == null) return flagged(400, "Invalid zip code: " + call.query("zipCode"));
        String prospect = call.query("prospectId");
        boolean member = prospect != null && prospect.matches("\\d+") && state.membersById.containsKey(Integer.parseInt(prospect));
        JsonArray pricings = new JsonArray();
        for (Catalog.Store s : catalog.nearestPerChain(place, PRICING_RADIUS_MILES)) {
            JsonObject pricing = new JsonObject();
            pricing.add("pharmacy", Catalog.pharmacy(call.root(), s));
            JsonArray prices = new JsonArray();
            prices.add(catalog.priceEntry(p, quantity, s.chain, place, member));
            pricing.add("prices", prices);
            pricings.add(pricing);
        }
        List<JsonElement> sorted = new ArrayList<>();
        pricings.forEach(sorted::add);
        sorted.sort(Comparator.comparingDouble(e -> e.getAsJsonObject().getAsJsonArray("prices").get(0).getAsJsonObject().get("price").getAsDouble()));
        JsonArray ordered = new JsonArray();
        sorted.forEach(ordered::add);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("ndc", p.ndc());
        o.addProperty("quantity", quantityText(quantity));
        o.addProperty("isLegalEligible", true);
        o.addProperty("isLoyaltyApplicable", member);
        o.add("pharmacyPricings", ordered);
        return ok(o);
    }

    static double number(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String quantityText(double quantity) {
        return quantity == Math.rint(quantity) ? String.valueOf((long) quantity) : String.valueOf(quantity);
    }

    /** Stores of the chains whose names start with the given name, within the distance of the zip. */
    private Reply searchPharmacies(Call call) {
        JsonObject value = Json.obj(call.body, "Value");
        String name = Json.str(value, "Name");
        JsonObject place = catalog.zip(Json.str(value, "ZipCode"));
        JsonObject o = new JsonObject();
        JsonArray errors = new JsonArray();
        if (Json.blank(name)) errors.add("Name is required");
        if (place == null) errors.add("ZipCode is required");
        o.addProperty("Success", errors.size() == 0);
        o.add("Errors", errors);
        JsonArray list = new JsonArray();
        o.add("List", list);
        if (errors.size() > 0) return ok(o);
        double distance = Json.num(value, "Distance", 30);
        int max = (int) Json.num(value, "MaxResults", 30);
        String prefix = name.trim().toLowerCase(Locale.ROOT);
        for (Catalog.Store s : catalog.storesNear(place)) {
            if (list.size() >= max || s.distance > distance) break;
            if (!Json.str(s.chain, "name").toLowerCase(Locale.ROOT).startsWith(prefix)) continue;
            JsonObject address = new JsonObject();
            address.addProperty("Address1", Json.str(s.store, "address1"));
            address.addProperty("Address2", "");
            address.addProperty("City", Json.str(s.store, "city"));
            address.addProperty("State", Json.str(s.store, "state"));
            address.addProperty("PostalCode", Json.str(s.store, "zip"));
            address.addProperty("Latitude", Json.num(s.store, "lat", 0));
            address.addProperty("Longitude", Json.num(s.store, "lon", 0));
            JsonObject pharmacy = new JsonObject();
            pharmacy.addProperty("Name", Json.str(s.chain, "name"));
            pharmacy.addProperty("NcpdpChaincode", Json.str(s.chain, "chain"));
            pharmacy.addProperty("NPI", Json.str(s.store, "npi"));
            pharmacy.addProperty("NABP", Json.str(s.store, "nabp"));
            pharmacy.addProperty("index", list.size());
            pharmacy.addProperty("LogoUrl", Catalog.logoUrl(call.root(), s));
            pharmacy.add("Address", address);
            pharmacy.addProperty("Distance", s.distance);
            list.add(pharmacy);
        }
        return ok(o);
    }

    /** A location answer (model location.IPLocationResponse); a null place gives the error. */
    private static Reply location(JsonObject place, String zip, String error) {
        JsonObject o = new JsonObject();
        if (place == null) {
            o.addProperty("error", error);
            o.addProperty("code", 404);
            return ok(o);
        }
        JsonObject coordinate = new JsonObject();
        coordinate.addProperty("latitude", Json.num(place, "lat", 0));
        coordinate.addProperty("longitude", Json.num(place, "lon", 0));
        o.addProperty("city", Json.str(place, "city"));
        o.addProperty("state", Json.str(place, "state"));
        o.addProperty("zipCode", zip != null ? zip : Json.str(place, "zip"));
        o.add("coordinate", coordinate);
        o.addProperty("code", 200);
        return ok(o);
    }

    private Reply locationByCoordinate(Call call) {
        double lat = Json.num(call.body, "latitude", Double.NaN);
        double lon = Json.num(call.body, "longitude", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lon)) return location(null, null, "latitude and longitude are required");
        return location(catalog.nearestZip(lat, lon), null, null);
    }

    /** A pharmacy logo: the chain's name on its colour, a long name over two lines. */
    private Reply logo(Call call) throws IOException {
        String chain = call.path(1).replaceAll("\\.png$", "");
        for (JsonElement c : Json.arr(catalog.data, "pharmacies")) {
            if (!chain.equals(Json.str(c.getAsJsonObject(), "chain"))) continue;
            String name = Json.str(c.getAsJsonObject(), "name");
            int space = name.indexOf(' ', name.length() / 2 - 1);
            String[] lines = space > 0 ? new String[]{name.substring(0, space), name.substring(space + 1)} : new String[]{name};
            return BackendStub.png(192, 80, Color.decode(Json.str(c.getAsJsonObject(), "color")), lines);
        }
        return BackendStub.text(404, "no logo");
    }
}
