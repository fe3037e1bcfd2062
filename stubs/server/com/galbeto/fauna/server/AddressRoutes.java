// Stand-in for the shop's server: receiving and return addresses (UserAddressApi getAddressList,
// getAddressById, saveAddress, setDefaultAddress, deleteAddressById); the region tree they name is
// MerchantRoutes' "regions" (getSonsOfRegion).
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Tables: "addresses" (the app's UserAddressInfo: id, userId, consignee, consigneeMobile,
 * provinceId, cityId, districtId, streetId, the four region names, address, isDefault) with
 * addressType userAddress (receiving, also when absent) or returnAddress. Reads "regions".
 */
public final class AddressRoutes {
    private AddressRoutes() {
    }

    public static void register(Router r, final State s) {
        r.get("fauna/{which}/getAddressList/auth", req -> {
            List<JsonObject> own = own(s, req.userId(), req.pathParam("which"));
            // The default address first, then the newest.
            own.sort((a, b) -> State.lng(a, "isDefault", 0) != State.lng(b, "isDefault", 0)
                    ? Long.compare(State.lng(b, "isDefault", 0), State.lng(a, "isDefault", 0))
                    : Long.compare(State.lng(b, "id", 0), State.lng(a, "id", 0)));
            JsonArray out = new JsonArray();
            own.forEach(out::add);
            return Envelope.ok(out);
        });

        r.get("fauna/userAddress/getAddressById/auth", req -> {
            JsonObject a = mine(s, req.userId(), req.param("id"));
            return a == null ? Envelope.fail("地址不存在") : Envelope.ok(a);
        });

        r.post("fauna/{which}/saveAddress/auth", req -> {
            JsonObject p = req.jsonObject();
            String which = req.pathParam("which");
            if (State.isEmpty(State.str(p, "consignee"))) {
                return Envelope.fail("请输入收货人");
            }
            String mobile = State.str(p, "consigneeMobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return Envelope.fail("请输入正确的手机号");
            }
            if (State.isEmpty(State.str(p, "address"))) {
                return Envelope.fail("请输入详细地址");
            }
            // Province, city and district must be one branch of the region tree; the street is optional (0).
            JsonObject province = region(s, State.str(p, "provinceId"), "1");
            JsonObject city = province == null ? null : region(s, State.str(p, "cityId"), State.str(province, "id"));
            JsonObject district = city == null ? null : region(s, State.str(p, "districtId"), State.str(city, "id"));
            if (district == null) {
                return Envelope.fail("请选择所在地区");
            }
            JsonObject street = State.lng(p, "streetId", 0) == 0 ? null : region(s, State.str(p, "streetId"), State.str(district, "id"));
            if (State.lng(p, "streetId", 0) != 0 && street == null) {
                return Envelope.fail("请选择所在街道");
            }
            JsonObject a;
            if (p.has("id") && !p.get("id").isJsonNull()) {
                a = mine(s, req.userId(), State.str(p, "id"));
                if (a == null) {
                    return Envelope.fail("地址不存在");
                }
            } else {
                a = new JsonObject();
                a.addProperty("id", s.nextId());
                a.addProperty("userId", req.userId());
                a.addProperty("addressType", which);
                // A user's first address of a kind is the default one.
                a.addProperty("isDefault", own(s, req.userId(), which).isEmpty() ? 1 : 0);
                s.table("addresses").add(a);
            }
            for (String f : new String[]{"consignee", "consigneeMobile", "address"}) {
                a.addProperty(f, State.str(p, f));
            }
            a.add("provinceId", province.get("id"));
            a.add("provinceName", province.get("regionName"));
            a.add("cityId", city.get("id"));
            a.add("cityName", city.get("regionName"));
            a.add("districtId", district.get("id"));
            a.add("districtName", district.get("regionName"));
            a.addProperty("streetId", street == null ? null : State.lng(street, "id", 0));
            a.addProperty("streetName", street == null ? null : State.str(street, "regionName"));
            return Envelope.ok(a);
        });

        r.get("fauna/{which}/setDefaultAddress/auth", req -> {
            JsonObject a = mine(s, req.userId(), req.param("id"));
            if (a == null) {
                return Envelope.fail("地址不存在");
            }
            for (JsonObject o : own(s, req.userId(), type(a))) {
                o.addProperty("isDefault", o == a ? 1 : 0);
            }
            return Envelope.ok();
        });

        r.get("fauna/userAddress/deleteById/auth", req -> {
            JsonObject a = mine(s, req.userId(), req.param("id"));
            if (a == null) {
                return Envelope.fail("地址不存在");
            }
            s.table("addresses").remove(a);
            return Envelope.ok();
        });
    }

    /** userAddress unless the row says returnAddress. */
    private static String type(JsonObject a) {
        return "returnAddress".equals(State.str(a, "addressType")) ? "returnAddress" : "userAddress";
    }

    private static List<JsonObject> own(State s, Long userId, String which) {
        return s.rows("addresses", o -> String.valueOf(userId).equals(State.str(o, "userId")) && type(o).equals(which));
    }

    private static JsonObject mine(State s, Long userId, String id) {
        JsonObject a = id == null ? null : s.find("addresses", "id", id);
        return a != null && String.valueOf(userId).equals(State.str(a, "userId")) ? a : null;
    }

    private static JsonObject region(State s, String id, String parentId) {
        JsonObject o = id == null ? null : s.find("regions", "id", id);
        return o != null && String.valueOf(parentId).equals(State.str(o, "parentId")) ? o : null;
    }
}
