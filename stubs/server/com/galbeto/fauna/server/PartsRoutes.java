// Stand-in for the shop's server: parts sharing (PartsApi): a buyer's parts requirements (car,
// parts with their qualities and pictures, receiving address, end date), the pictures they upload.
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Tables: "partsQualities" {quality, qualityName} (seed); "partsRequires" (the app's
 * RequireDetailInfo: id, reqSn, userId, gmtCreate, gmtEnd, processStatus, processStatusName,
 * validStatus 1 open / 0 history, car names and ids, carVin, carVinPic, the address's consignee and
 * regions, itemVOList {id, itemName, itemNum, remark, itemQualityList, imgUrlList}). Reads
 * "addresses" and "carCategories".
 */
public final class PartsRoutes {
    private PartsRoutes() {
    }

    public static void register(Router r, final State s) {
        r.get("fauna/partsRequire/getQuality", req -> Envelope.ok(s.table("partsQualities")));

        r.post("fauna/partsRequire/uploadPartsPic/auth", req -> {
            String url = MerchantRoutes.picture(s, req, "parts");
            return url == null ? Envelope.fail("请选择图片") : Envelope.ok(url);
        });

        r.post("fauna/partsRequire/create/auth", req -> {
            JsonObject p = req.jsonObject();
            JsonObject brand = s.find("carCategories", "id", State.str(p, "carBrandId"));
            if (brand == null) {
                return Envelope.fail("请选择车型");
            }
            if (State.isEmpty(State.str(p, "carVin")) && State.isEmpty(State.str(p, "carVinPic"))) {
                return Envelope.fail("车架号或车架号照片至少填写一种");
            }
            JsonObject address = s.find("addresses", "id", State.str(p, "userAddressId"));
            if (address == null || !String.valueOf(req.userId()).equals(State.str(address, "userId"))) {
                return Envelope.fail("请选择收货地址！");
            }
            JsonArray items = p.has("itemList") && p.get("itemList").isJsonArray() ? p.getAsJsonArray("itemList") : new JsonArray();
            if (items.size() == 0) {
                return Envelope.fail("请添加采购零件！");
            }
            long id = s.nextId();
            JsonObject q = new JsonObject();
            q.addProperty("id", id);
            q.addProperty("reqSn", "QG" + id);
            q.addProperty("userId", req.userId());
            q.addProperty("gmtCreate", now());
            String end = State.str(p, "gmtEnd");
            q.addProperty("gmtEnd", (State.isEmpty(end) ? LocalDate.now().plusDays(7).toString() : end) + " 23:59:59");
            q.addProperty("processStatus", "wait_reply");
            q.addProperty("processStatusName", "求购中");
            q.addProperty("validStatus", 1);
            q.addProperty("haveReply", 0);
            q.addProperty("carBrandId", State.lng(brand, "id", 0));
            q.add("carBrandName", brand.get("name"));
            JsonObject series = s.find("carCategories", "id", State.str(p, "carSeriesId"));
            JsonObject year = s.find("carCategories", "id", State.str(p, "carYearId"));
            if (series != null) {
                q.add("carseriesId", series.get("id"));
                q.add("carSeriesName", series.get("name"));
            }
            if (year != null) {
                q.add("carYearId", year.get("id"));
                q.add("carYearName", year.get("name"));
            }
            q.addProperty("carVin", State.str(p, "carVin"));
            q.addProperty("carVinPic", State.str(p, "carVinPic"));
            for (String f : new String[]{"consignee", "consigneeMobile", "provinceId", "cityId", "districtId", "streetId",
                    "provinceName", "cityName", "districtName", "streetName", "address"}) {
                q.add(f.equals("consigneeMobile") ? "mobilePhone" : f, address.get(f));
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : items) {
                JsonObject i = e.getAsJsonObject();
                if (State.isEmpty(State.str(i, "itemName"))) {
                    return Envelope.fail("请输入求购零件名称");
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", s.nextId());
                item.addProperty("requireId", id);
                item.addProperty("itemName", State.str(i, "itemName"));
                item.addProperty("itemNum", Math.max(1, State.lng(i, "itemNum", 1)));
                item.addProperty("remark", State.str(i, "remark"));
                item.add("itemQualityList", i.has("itemQualityList") ? i.get("itemQualityList") : new JsonArray());
                item.add("imgUrlList", i.has("imgUrlList") ? i.get("imgUrlList") : new JsonArray());
                list.add(item);
            }
            q.add("itemVOList", list);
            s.table("partsRequires").add(q);
            return Envelope.ok(id);
        });
    }

    private static String now() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(LocalDateTime.now());
    }
}
