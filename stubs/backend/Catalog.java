/*
 * Part of the backend stand-in (see BackendStub): the catalogue it ships in backend-data.json
 * (drugs with forms, strengths, quantities and NDCs; pharmacies with their stores; zip codes),
 * with the lookups, distances and prices computed from it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalog {
    /** One package of a drug: its drug, name, form and strength entries. */
    static final class Product {
        JsonObject drug;
        JsonObject name;
        JsonObject form;
        JsonObject strength;

        String ndc() {
            return Json.str(strength, "ndc");
        }

        String displayName() {
            return Json.str(name, "name") + " " + Json.str(strength, "strength") + " " + Json.str(form, "form");
        }
    }

    /** One pharmacy store with its chain, and its distance from a place. */
    static final class Store {
        JsonObject chain;
        JsonObject store;
        double distance;
    }

    final JsonObject data;
    private final Map<String, JsonObject> drugs = new LinkedHashMap<>();
    private final Map<String, Product> products = new LinkedHashMap<>();

    private Catalog(JsonObject data) {
        this.data = data;
        for (JsonElement d : Json.arr(data, "drugs")) {
            JsonObject drug = d.getAsJsonObject();
            drugs.put(Json.str(drug, "seoName").toLowerCase(), drug);
            for (JsonElement n : Json.arr(drug, "names")) {
                for (JsonElement f : Json.arr(n.getAsJsonObject(), "forms")) {
                    for (JsonElement s : Json.arr(f.getAsJsonObject(), "strengths")) {
                        Product p = new Product();
                        p.drug = drug;
                        p.name = n.getAsJsonObject();
                        p.form = f.getAsJsonObject();
                        p.strength = s.getAsJsonObject();
                        products.put(p.ndc(), p);
                    }
                }
            }
        }
    }

    static Catalog load() throws IOException {
        InputStream in = Catalog.class.getResourceAsStream("backend-data.json");
        if (in == null) in = new FileInputStream(new File("stubs/backend/backend-data.json"));
        try (InputStream data = in) {
            String text = new String(BackendStub.readAll(data), StandardCharsets.UTF_8);
            return new Catalog(JsonParser.parseString(text).getAsJsonObject());
        }
    }

    String msg(String key) {
        return Json.str(Json.obj(data, "messages"), key);
    }

    List<JsonObject> drugs() {
        return new ArrayList<>(drugs.values());
    }

    JsonObject drug(String seoName) {
        return seoName == null ? null : drugs.get(seoName.toLowerCase());
    }

    Product product(String ndc) {
        return ndc == null ? null : products.get(ndc.trim());
    }

    /** The drug's first package: what the app opens when the drug is picked. */
    Product firstProduct(JsonObject drug) {
        for (Product p : products.values()) {
            if (p.drug == drug) return p;
        }
        return null;
    }

    static boolean isSuppressed(JsonObject drug) {
        String s = Json.str(drug, "suppressed");
        return "true".equals(s);
    }

    static boolean hasAttribute(JsonObject drug, String type) {
        for (JsonElement a : Json.arr(drug, "attributes")) {
            if (a.getAsString().equals(type)) return true;
        }
        return false;
    }

    // ----- places -----

    static boolean isZip(String zip) {
        return zip != null && zip.trim().matches("\\d{5}");
    }

    /** The zip entry itself, or for a zip the data lacks, the numerically closest one. */
    JsonObject zip(String zip) {
        if (!isZip(zip)) return null;
        int wanted = Integer.parseInt(zip.trim());
        JsonObject best = null;
        int bestGap = Integer.MAX_VALUE;
        for (JsonElement e : Json.arr(data, "zips")) {
            JsonObject z = e.getAsJsonObject();
            int gap = Math.abs(Integer.parseInt(Json.str(z, "zip")) - wanted);
            if (gap < bestGap) {
                best = z;
                bestGap = gap;
            }
        }
        return best;
    }

    JsonObject nearestZip(double lat, double lon) {
        JsonObject best = null;
        double bestMiles = Double.MAX_VALUE;
        for (JsonElement e : Json.arr(data, "zips")) {
            JsonObject z = e.getAsJsonObject();
            double d = miles(lat, lon, Json.num(z, "lat", 0), Json.num(z, "lon", 0));
            if (d < bestMiles) {
                best = z;
                bestMiles = d;
            }
        }
        return best;
    }

    JsonObject zipForIp(String ip) {
        String zip = Json.str(Json.obj(data, "ipZips"), ip);
        return zip == null ? null : zip(zip);
    }

    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double r = 3958.8;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Every store, with its distance from the place, nearest first. */
    List<Store> storesNear(JsonObject place) {
        List<Store> list = new ArrayList<>();
        for (JsonElement c : Json.arr(data, "pharmacies")) {
            for (JsonElement s : Json.arr(c.getAsJsonObject(), "stores")) {
                Store store = new Store();
                store.chain = c.getAsJsonObject();
                store.store = s.getAsJsonObject();
                store.distance = Json.round2(miles(Json.num(place, "lat", 0), Json.num(place, "lon", 0),
                        Json.num(store.store, "lat", 0), Json.num(store.store, "lon", 0)));
                list.add(store);
            }
        }
        list.sort(Comparator.comparingDouble(s -> s.distance));
        return list;
    }

    /** Each chain's nearest store within the radius. */
    List<Store> nearestPerChain(JsonObject place, double radiusMiles) {
        Map<String, Store> perChain = new LinkedHashMap<>();
        for (Store s : storesNear(place)) {
            if (s.distance <= radiusMiles) perChain.putIfAbsent(Json.str(s.chain, "name"), s);
        }
        return new ArrayList<>(perChain.values());
    }

    Store store(String nabp) {
        for (JsonElement c : Json.arr(data, "pharmacies")) {
            for (JsonElement s : Json.arr(c.getAsJsonObject(), "stores")) {
                if (Json.str(s.getAsJsonObject(), "nabp").equals(nabp)) {
                    Store store = new Store();
                    store.chain = c.getAsJsonObject();
                    store.store = s.getAsJsonObject();
                    return store;
                }
            }
        }
        return null;
    }

    static String logoUrl(String root, Store s) {
        return root + "/logo/" + Json.str(s.chain, "chain") + ".png";
    }

    /** The pharmacy as the pricing answers give it. */
    static JsonObject pharmacy(String root, Store s) {
        JsonObject address = new JsonObject();
        address.addProperty("address1", Json.str(s.store, "address1"));
        address.addProperty("address2", "");
        address.addProperty("city", Json.str(s.store, "city"));
        address.addProperty("state", Json.str(s.store, "state"));
        address.addProperty("postalCode", Json.str(s.store, "zip"));
        address.addProperty("fullAddress", Json.str(s.store, "address1") + ", " + Json.str(s.store, "city") + ", "
                + Json.str(s.store, "state") + " " + Json.str(s.store, "zip"));
        address.addProperty("allowOnlyState", false);
        address.addProperty("latitude", Json.num(s.store, "lat", 0));
        address.addProperty("longitude", Json.num(s.store, "lon", 0));
        JsonObject p = new JsonObject();
        p.addProperty("name", Json.str(s.chain, "name"));
        p.addProperty("ncpdpChaincode", Json.str(s.chain, "chain"));
        p.addProperty("nabp", Json.str(s.store, "nabp"));
        p.addProperty("npi", Json.str(s.store, "npi"));
        p.addProperty("distance", s.distance);
        p.addProperty("logoUrl", logoUrl(root, s));
        p.addProperty("onlinePharmacy", false);
        p.addProperty("inNetworkPharmacy", true);
        p.add("address", address);
        return p;
    }

    // ----- prices -----

    /** Cash price at a chain: units times unit price, the chain's and the place's factors, plus a fee. */
    static double price(Product p, double quantity, JsonObject chain, JsonObject place) {
        double base = Json.num(p.strength, "unitPrice", 0) * quantity;
        return Json.round2(base * Json.num(chain, "factor", 1) * Json.num(place, "factor", 1) + 2.00);
    }

    /** The pharmacy's usual price without a card. */
    static double usualPrice(Product p, double quantity) {
        return Json.round2(Json.num(p.strength, "unitPrice", 0) * quantity * 3.0 + 10.00);
    }

    double loyaltyPrice(double price) {
        return Json.round2(price * (100 - Json.num(data, "loyaltyPercent", 0)) / 100.0);
    }

    /** A price entry (model tiered.Price) for a package at a chain near a place. */
    JsonObject priceEntry(Product p, double quantity, JsonObject chain, JsonObject place, boolean member) {
        double price = price(p, quantity, chain, place);
        double usual = usualPrice(p, quantity);
        double loyalty = member ? loyaltyPrice(price) : price;
        JsonObject client = Json.obj(data, "pbaClient");
        JsonObject e = new JsonObject();
        e.addProperty("pBAClientId", (int) Json.num(client, "id", 0));
        e.addProperty("pBAClientName", Json.str(client, "name"));
        e.addProperty("pBAName", Json.str(client, "name"));
        e.addProperty("partnerUser", Json.str(client, "partnerUser"));
        e.addProperty("partnerPassword", Json.str(client, "partnerPassword"));
        e.addProperty("price", price);
        e.addProperty("formattedPrice", "$" + Json.money(price));
        e.addProperty("usualAndCustomary", Json.money(usual));
        e.addProperty("percentageSavings", String.valueOf(Math.round((1 - price / usual) * 100)));
        e.addProperty("loyaltyApplicable", member);
        e.addProperty("loyaltyExcluded", false);
        e.addProperty("loyaltyPrice", loyalty);
        e.addProperty("loyaltyBonusSavings", Json.money(Json.round2(price - loyalty)));
        JsonArray discounts = new JsonArray();
        if (member) {
            JsonObject d = new JsonObject();
            d.addProperty("discountType", "percent");
            d.addProperty("discountAmount", Json.str(data, "loyaltyPercent"));
            discounts.add(d);
        }
        e.add("loyaltyDiscounts", discounts);
        e.addProperty("requiresMembership", false);
        return e;
    }
}
