package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in API server: Home tab actions (ui/home): featured page, rankings, book store, search, fans, month
 * tickets and rewards, discounts. Books: the seed's "books" (category name fl1, wordCount "N万字", reads rd,
 * status zt 连载/完结, month tickets MTNum, rewards rewardTotal, rank {hit, sale: [day, week, month],
 * ticket, reward: [day, week]; their month is MTNum, rewardTotal}); limited-free books stay free until next Monday.
 * Discount buys: the whole book into "purchases" {uid, bookId, title, je, rq} (no chapterId), a package also into
 * "packBuys" {uid, groupId, je, rq}.
 */
final class HomeActions {
    private static final String[] LIST_KEYS = {"id", "title", "pic1", "author", "zt", "flmc", "score"};
    private static final String[] PERIODS = {"day", "week", "month"};
    private static final Map<String, String> MONTH_FIELDS = Map.of("ticket", "MTNum", "reward", "rewardTotal");
    private static final Map<String, String> ALIASES = Map.of("read_num", "rd", "flmc", "fl1");
    private final Store store;

    HomeActions(ApiServer s) {
        store = s.store();
        s.on("getChosen", this::getChosen);
        s.on("getChosenHotSale", r -> Reply.paged(views(sorted(b -> true, num("rd")), "id", "title", "pic1", "author", "read_num"), r.integer("page", 1), 3));
        s.on("getIndexDaily", this::getIndexDaily);
        s.on("getIndexRanking", this::getIndexRanking);
        s.on("getIndexLibraryType", r -> Reply.ok("", store.list("categories")));
        s.on("getIndexLibrary", this::getIndexLibrary);
        s.on("getSearchDefault", r -> Reply.ok("", views(sorted(b -> true, num("rd")).subList(0, Math.min(6, books().size())), "id", "title")));
        s.on("selectBook", this::selectBook);
        s.on("getFans", this::getFans);
        s.on("getMT", this::getMT);
        s.on("savePoll", this::savePoll);
        s.on("saveReward", this::saveReward);
        s.on("getChosenDiscountList", this::getChosenDiscountList);
        s.on("buyDiscount9", this::buyDiscount9);
        s.on("buyDiscount6", this::buyDiscount6);
    }

    /** Seconds until the limited-free week ends, next Monday. */
    static long limitFreeRemain() {
        return Duration.between(LocalDateTime.now(), LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)).atStartOfDay()).getSeconds();
    }

    private Object getChosen(Req r) {
        JSONObject d = new JSONObject();
        d.put("banner", store.list("banners"));
        List<JSONObject> picks = new ArrayList<>();
        for (Object id : store.list("editorPicks")) picks.add(store.find("books", "id", id));
        d.put("slide", views(picks, "id", "title", "pic1", "author", "score"));
        d.put("hotFinished", views(sorted(b -> "完结".equals(b.getString("zt")), num("rd")), "id", "title", "pic1", "wordCount"));
        d.put("limitFree", new JSONObject().fluentPut("remainSecond", limitFreeRemain())
                .fluentPut("data", views(sorted(b -> b.getBooleanValue("limitFree"), null), "id", "title", "pic1", "author")));
        JSONArray discount = new JSONArray();
        for (String kind : new String[]{"single", "packs"}) {
            JSONObject entry = (JSONObject) store.map("discounts").getJSONObject(kind).clone();
            entry.keySet().removeAll(List.of("bookIds", "groups"));
            discount.add(entry);
        }
        d.put("discount", discount);
        d.put("bookRecommend", views(sorted(b -> true, Comparator.comparing(b -> b.getString("rq"))).subList(0, 3), "id", "title", "pic1", "content", "read_num"));
        return Reply.ok("", d);
    }

    /** One advert a day, taken in turn from the seed's "dailyAds". */
    private Object getIndexDaily(Req r) {
        JSONArray ads = store.list("dailyAds");
        return ads.isEmpty() ? Reply.fail("暂无广告") : Reply.ok("", ads.get(LocalDate.now().getDayOfYear() % ads.size()));
    }

    private Object getIndexRanking(Req r) {
        int p = List.of(PERIODS).indexOf(r.str("type"));
        if (p < 0) p = 1;
        int period = p;
        Comparator<JSONObject> byFigure = byBoardFigure(r.str("name"), period);
        List<JSONObject> list;
        switch (r.str("name")) {
            case "hit": case "sale": case "ticket": case "reward":
                list = sorted(b -> true, byFigure);
                break;
            case "new":
                list = sorted(b -> true, Comparator.comparing(b -> b.getString("rq")));
                break;
            case "update":
                list = sorted(b -> true, Comparator.comparing(b -> b.getString("update_rq")));
                break;
            case "favourable":
                list = sorted(b -> true, num("score"));
                break;
            case "finished":
                list = sorted(b -> "完结".equals(b.getString("zt")), byBoardFigure("hit", period));
                break;
            default:
                return Reply.fail("没有这个榜单");
        }
        return Reply.ok("", views(list, LIST_KEYS));
    }

    private Object getIndexLibrary(Req r) {
        JSONObject category = store.find("categories", "id", r.str("filter1"));
        String f3 = r.str("filter3"), f4 = r.str("filter4");
        int maxWords = r.integer("filter2", 0);
        Predicate<JSONObject> match = b -> (category == null || category.getString("flmc").equals(b.getString("fl1")))
                && (maxWords == 0 || words(b) < maxWords)
                && (!f3.equals("limitFree") || b.getBooleanValue("limitFree"))
                && (!f3.endsWith("Chosen") || b.getDoubleValue("score") >= 8 && (words(b) < 30) == f3.equals("shortChosen"))
                && (!f4.equals("finished") || "完结".equals(b.getString("zt")))
                && (!f4.equals("unfinished") || "连载".equals(b.getString("zt")));
        List<JSONObject> list = sorted(match, f4.equals("recentUpdate") ? Comparator.comparing(b -> b.getString("update_rq")) : null);
        return Reply.paged(views(list, LIST_KEYS), r.integer("page", 1), 5);
    }

    private Object selectBook(Req r) {
        String k = r.str("keywords").trim().toLowerCase();
        if (k.isEmpty()) return Reply.fail("请输入搜索内容");
        List<JSONObject> list = sorted(b -> b.getString("title").toLowerCase().contains(k) || b.getString("author").toLowerCase().contains(k), null);
        return Reply.paged(views(list, LIST_KEYS), r.integer("page", 1), 5);
    }

    /** The book's fans: each user's rewards summed (je), with their latest message and time, largest first. */
    private Object getFans(Req r) {
        if (store.find("books", "id", r.str("bookId")) == null) return Reply.fail("书籍不存在");
        List<JSONObject> list = fans(store, r.str("bookId"));
        list.sort(num("je").reversed());
        return Reply.paged(list, r.integer("page", 1), 10);
    }

    /** Each user who rewarded the book, once, with the rewards summed; getBookIndex counts them as the book's fans. */
    static List<JSONObject> fans(Store store, String bookId) {
        Map<String, JSONObject> fans = new LinkedHashMap<>();
        for (int i = 0; i < store.list("rewards").size(); i++) {
            JSONObject rw = store.list("rewards").getJSONObject(i);
            if (!bookId.equals(rw.getString("bookId"))) continue;
            JSONObject u = store.find("users", "id", rw.getString("uid"));
            JSONObject f = fans.computeIfAbsent(rw.getString("uid"), id -> new JSONObject().fluentPut("uid", id).fluentPut("je", 0)
                    .fluentPut("nicheng", u.get("nicheng")).fluentPut("pic", u.get("pic")).fluentPut("titlePic", u.get("titlePic")).fluentPut("vip", u.get("vip")));
            f.put("je", f.getIntValue("je") + rw.getIntValue("price"));
            if (f.getString("rq") == null || rw.getString("rq").compareTo(f.getString("rq")) >= 0) {
                f.put("rq", rw.getString("rq"));
                f.put("content", rw.getString("content"));
            }
        }
        return new ArrayList<>(fans.values());
    }

    /** The book's month tickets (this month's figure), its place among all books, and the user's usable tickets. */
    private Object getMT(Req r) {
        JSONObject b = store.find("books", "id", r.str("bookId"));
        if (b == null) return Reply.fail("书籍不存在");
        JSONObject u = store.find("users", "id", r.str("uid"));
        JSONObject d = view(b, "id", "title", "pic1", "author", "authorSay");
        d.put("MTNum", b.getString("MTNum"));
        d.put("MTNumRank", sorted(x -> true, byBoardFigure("ticket", 2)).indexOf(b) + 1);
        d.put("usableMTNum", u == null ? 0 : u.getIntValue("usableMTNum"));
        return Reply.ok("", d);
    }

    private Object savePoll(Req r) {
        JSONObject b = store.find("books", "id", r.str("bookId"));
        JSONObject u = store.find("users", "id", r.str("uid"));
        int n = r.integer("num", 0);
        if (b == null || u == null) return Reply.fail(u == null ? "请先登录" : "书籍不存在");
        if (n <= 0 || n > u.getIntValue("usableMTNum")) return Reply.fail("月票不足");
        u.put("usableMTNum", u.getIntValue("usableMTNum") - n);
        addToFigures(b, "ticket", n);
        MineActions.taskDone(u, "benefit5");
        return Reply.ok("投票成功", null);
    }

    /** Rewards the book with peaches: the balance zhye falls by the price, which the app reads back at the top level. */
    private Object saveReward(Req r) {
        JSONObject b = store.find("books", "id", r.str("bookId"));
        JSONObject u = store.find("users", "id", r.str("uid"));
        int price = r.integer("price", 0);
        if (b == null || u == null) return Reply.fail(u == null ? "请先登录" : "书籍不存在");
        if (price <= 0 || price > u.getIntValue("zhye")) return Reply.fail("余额不足，请充值");
        u.put("zhye", u.getIntValue("zhye") - price);
        addToFigures(b, "reward", price);
        MineActions.taskDone(u, "benefit6");
        store.list("rewards").add(new JSONObject().fluentPut("uid", u.getString("id")).fluentPut("bookId", b.getString("id"))
                .fluentPut("price", price).fluentPut("content", r.str("content")).fluentPut("rq", now()));
        return Reply.ok("打赏成功", null).fluentPut("zhye", u.getIntValue("zhye"));
    }

    /** type 1: single books at 90% of their price; type 2: packages of books at 60% of the sum. */
    private Object getChosenDiscountList(Req r) {
        JSONObject discounts = store.map("discounts");
        JSONArray out = new JSONArray();
        if ("1".equals(r.str("type"))) {
            for (Object id : discounts.getJSONObject("single").getJSONArray("bookIds")) {
                JSONObject b = store.find("books", "id", id);
                JSONObject v = view(b, "id", "title", "pic1", "author", "score", "content");
                v.put("originalPrice", b.getString("price"));
                v.put("price", singlePrice(b));
                v.put("buyStatus", bought("purchases", "bookId", id, r.str("uid")));
                out.add(v);
            }
        } else if ("2".equals(r.str("type"))) {
            for (Object g : discounts.getJSONObject("packs").getJSONArray("groups")) {
                JSONObject group = (JSONObject) g;
                List<JSONObject> books = packBooks(group);
                out.add(new JSONObject().fluentPut("groupId", group.getString("groupId"))
                        .fluentPut("originalPrice", String.valueOf(books.stream().mapToInt(b -> b.getIntValue("price")).sum()))
                        .fluentPut("price", packPrice(books)).fluentPut("buyStatus", bought("packBuys", "groupId", group.get("groupId"), r.str("uid")))
                        .fluentPut("books", views(books, "id", "title", "pic1", "content", "author", "score")));
            }
        } else {
            return Reply.fail("参数错误");
        }
        return Reply.ok("", out);
    }

    private Object buyDiscount9(Req r) {
        JSONObject u = store.find("users", "id", r.str("uid"));
        JSONObject b = store.find("books", "id", r.str("bookId"));
        if (u == null) return Reply.fail("请先登录");
        if (b == null || !store.map("discounts").getJSONObject("single").getJSONArray("bookIds").contains(b.getString("id"))) return Reply.fail("该书不在特惠中");
        if (bought("purchases", "bookId", b.get("id"), u.getString("id"))) return Reply.fail("已购买");
        if (!pay(u, singlePrice(b))) return Reply.fail("余额不足，请充值");
        addPurchase(u, b, singlePrice(b));
        return Reply.ok("购买成功", null).fluentPut("zhye", u.getIntValue("zhye"));
    }

    /** Buys a package: charged once, recorded in packBuys, and each book not yet bought in purchases at its share. */
    private Object buyDiscount6(Req r) {
        JSONObject u = store.find("users", "id", r.str("uid"));
        if (u == null) return Reply.fail("请先登录");
        JSONObject group = null;
        for (Object g : store.map("discounts").getJSONObject("packs").getJSONArray("groups")) {
            if (r.str("groupId").equals(((JSONObject) g).getString("groupId"))) group = (JSONObject) g;
        }
        if (group == null) return Reply.fail("套餐不存在");
        if (bought("packBuys", "groupId", group.get("groupId"), u.getString("id"))) return Reply.fail("已购买");
        List<JSONObject> books = packBooks(group);
        if (!pay(u, packPrice(books))) return Reply.fail("余额不足，请充值");
        store.list("packBuys").add(new JSONObject().fluentPut("uid", u.getString("id")).fluentPut("groupId", group.getString("groupId")).fluentPut("je", packPrice(books)).fluentPut("rq", now()));
        for (JSONObject b : books) {
            if (!bought("purchases", "bookId", b.get("id"), u.getString("id"))) addPurchase(u, b, packPrice(List.of(b)));
        }
        return Reply.ok("购买成功", null).fluentPut("zhye", u.getIntValue("zhye"));
    }

    private JSONArray books() {
        return store.list("books");
    }

    /** The books that match, in catalogue order, or ordered largest first by the comparator's key. */
    private List<JSONObject> sorted(Predicate<JSONObject> match, Comparator<JSONObject> ascending) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < books().size(); i++) if (match.test(books().getJSONObject(i))) list.add(books().getJSONObject(i));
        if (ascending != null) list.sort(ascending.reversed());
        return list;
    }

    private static Comparator<JSONObject> num(String key) {
        return Comparator.comparingDouble(o -> o.getDoubleValue(key));
    }

    private static Comparator<JSONObject> byBoardFigure(String board, int period) {
        return Comparator.comparingInt(b -> figure(b, board, period));
    }

    private static int figure(JSONObject b, String board, int period) {
        String month = MONTH_FIELDS.get(board);
        if (period == 2 && month != null) return b.getIntValue(month);
        return b.getJSONObject("rank").getJSONArray(board).getIntValue(period);
    }

    /** Adds n to the book's day, week and month figures of the board (tickets or rewards). */
    private static void addToFigures(JSONObject b, String board, int n) {
        JSONArray a = b.getJSONObject("rank").getJSONArray(board);
        for (int i = 0; i < a.size(); i++) a.set(i, a.getIntValue(i) + n);
        b.put(MONTH_FIELDS.get(board), String.valueOf(b.getIntValue(MONTH_FIELDS.get(board)) + n));
    }

    /** The word count in units of 10,000 ("32万字" is 32). */
    private static double words(JSONObject b) {
        return Double.parseDouble(b.getString("wordCount").replaceAll("[^0-9.]", ""));
    }

    /** Whether the user has a record with the value under the key (chapter purchases aside). */
    private boolean bought(String list, String key, Object value, String uid) {
        for (int i = 0; i < store.list(list).size(); i++) {
            JSONObject o = store.list(list).getJSONObject(i);
            if (uid.equals(o.getString("uid")) && String.valueOf(value).equals(o.getString(key)) && o.get("chapterId") == null) return true;
        }
        return false;
    }

    private void addPurchase(JSONObject u, JSONObject b, int je) {
        store.list("purchases").add(new JSONObject().fluentPut("uid", u.getString("id")).fluentPut("bookId", b.getString("id"))
                .fluentPut("title", b.getString("title")).fluentPut("je", String.valueOf(je)).fluentPut("rq", now()));
    }

    private static boolean pay(JSONObject u, int price) {
        if (price > u.getIntValue("zhye")) return false;
        u.put("zhye", u.getIntValue("zhye") - price);
        return true;
    }

    private static int singlePrice(JSONObject b) {
        return Math.round(b.getIntValue("price") * 0.9f);
    }

    private static int packPrice(List<JSONObject> books) {
        return Math.round(books.stream().mapToInt(b -> b.getIntValue("price")).sum() * 0.6f);
    }

    private List<JSONObject> packBooks(JSONObject group) {
        List<JSONObject> books = new ArrayList<>();
        for (Object id : group.getJSONArray("bookIds")) books.add(store.find("books", "id", id));
        return books;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static JSONObject view(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) {
            Object v = from.get(ALIASES.getOrDefault(k, k));
            o.put(k, v == null ? null : String.valueOf(v));
        }
        return o;
    }

    private static List<JSONObject> views(List<JSONObject> from, String... keys) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : from) out.add(view(b, keys));
        return out;
    }
}
