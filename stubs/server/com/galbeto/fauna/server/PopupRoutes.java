// Stand-in for the shop's server: the home's pop-ups (AppMetaApi): daily sign-in, the money rains
// and their prizes, the spring festival pop-up.
package com.galbeto.fauna.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;
import java.util.Random;

/**
 * Seed "modals": one row per modalType (signModal, redbagModal, redbagActivityModal, springModal) as
 * the modal list shows it; a rain's row lists its "prizes". A closed pop-up is left out of this
 * client's modal list (Session.closedModals). The sign-in pop-up shows this week's signIns
 * (PointsRoutes, which signs in) and the points of signPointRule. A rain's prize is taken once per
 * user ("redbagPrizes" {userId, modalType, prize}); a money prize becomes a coupon of the user
 * (GoodsRoutes' "userCoupons", as a scratch card's).
 */
public final class PopupRoutes {
    private static final Random RANDOM = new Random();

    private PopupRoutes() {
    }

    public static void register(Router r, final State s) {
        r.get("fauna/app/hasSignModal", req -> has(s, req, "signModal"));
        r.get("fauna/app/hasRedbagRain", req -> has(s, req, "redbagModal"));

        String[][] closes = {{"fauna/app/closeSignModal", "signModal"}, {"fauna/app/closeRedbagRain", "redbagModal"},
                {"fauna/app/closeRedbagActivity", "redbagActivityModal"}, {"fauna/app/closeSpringFestival", "springModal"}};
        for (final String[] close : closes) {
            r.get(close[0], req -> {
                req.session().closedModals.add(close[1]);
                return Envelope.ok();
            });
        }

        r.get("fauna/redbag/takePrize/auth", req -> {
            JsonObject prize = take(s, req, "redbagModal");
            if (prize == null) {
                return Envelope.fail("您已参加过本次活动");
            }
            GoodsRoutes.addPrizeCoupon(s, req.userId(), "红包雨红包", new BigDecimal(State.str(prize, "prizeValue")), "redbag");
            return Envelope.ok(prize);
        });

        r.get("fauna/redbag/takeActivityPrize/auth", req -> {
            JsonObject prize = take(s, req, "redbagActivityModal");
            if (prize == null) {
                return Envelope.fail("您已参加过本次活动");
            }
            if (!"noPrize".equals(State.str(prize, "prizeType"))) {
                GoodsRoutes.addPrizeCoupon(s, req.userId(), State.str(prize, "prizeTitle"), prize.get("prizeAmount").getAsBigDecimal(), "redbag");
            }
            return Envelope.ok(prize);
        });
    }

    /** A modal row as this user sees it: the sign-in's week and points, whether a rain is still to take part in. */
    static JsonObject view(State s, Req req, JsonObject modal) {
        JsonObject v = modal.deepCopy();
        v.remove("needLogin");
        v.remove("prizes");
        String type = State.str(modal, "modalType");
        if ("signModal".equals(type)) {
            Long user = req.userId();
            LocalDate today = LocalDate.now();
            JsonArray week = new JsonArray();
            for (LocalDate d = today.with(DayOfWeek.MONDAY); !d.isAfter(today.with(DayOfWeek.SUNDAY)); d = d.plusDays(1)) {
                JsonObject day = new JsonObject();
                day.addProperty("dateStr", d.toString());
                day.addProperty("beSign", signed(s, user, d));
                week.add(day);
            }
            v.add("curWeekSignData", week);
            JsonObject status = new JsonObject();
            status.addProperty("beSign", signed(s, user, today));
            v.add("signStatusData", status);
            JsonObject rule = s.seed("signPointRule").getAsJsonObject();
            JsonArray prizes = new JsonArray();
            for (int i = 0; i < 7; i++) {
                prizes.add("+" + State.lng(rule, "daily", 0) + "积分");
            }
            prizes.add("+" + State.str(rule.getAsJsonObject("prizes"), "7") + "积分");
            v.add("signPrizeList", prizes);
        } else if (type != null && type.startsWith("redbag")) {
            v.addProperty("showRedbagRain", taken(s, req.userId(), type) ? "N" : "Y");
        }
        return v;
    }

    private static Object has(State s, Req req, String type) {
        JsonObject modal = s.find("modals", "modalType", type);
        return modal == null ? Envelope.fail("活动已结束") : Envelope.ok(view(s, req, modal));
    }

    /** One of the rain's prizes, drawn and kept as the user's, or null when the user took part already. */
    private static JsonObject take(State s, Req req, String type) {
        JsonObject modal = s.find("modals", "modalType", type);
        if (modal == null || taken(s, req.userId(), type)) {
            return null;
        }
        JsonArray prizes = modal.getAsJsonArray("prizes");
        JsonObject prize = prizes.get(RANDOM.nextInt(prizes.size())).getAsJsonObject().deepCopy();
        JsonObject row = new JsonObject();
        row.addProperty("userId", req.userId());
        row.addProperty("modalType", type);
        row.add("prize", prize);
        s.table("redbagPrizes").add(row);
        return prize;
    }

    private static boolean taken(State s, Long user, String type) {
        List<JsonObject> mine = s.rows("redbagPrizes", o -> String.valueOf(user).equals(State.str(o, "userId")) && type.equals(State.str(o, "modalType")));
        return !mine.isEmpty();
    }

    private static boolean signed(State s, Long user, LocalDate date) {
        return !s.rows("signIns", o -> String.valueOf(user).equals(State.str(o, "userId")) && date.toString().equals(State.str(o, "date"))).isEmpty();
    }
}
