package apiserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in API server: the reader (ui/home NovelReaderActivity, RechargeDialog): getCatalogue, read, downChapter,
 * buyBook, buyBookNext, saveAutoBuy, save30Minute. Data: "chapters" {id, bookId, title, content, price (0 free),
 * update_rq}, in reading order; "purchases" {uid, bookId, chapterId, title, je (price paid), rq}; "wholeBooks":
 * ids of the books sold whole (isSingle "1"), the others by chapter ("2"); balances are the users' zhye.
 */
final class ReaderActions {
    private static final int[] BUNDLES = {10, 50, 100};
    private final Store store;

    ReaderActions(ApiServer s) {
        store = s.store();
        s.on("getCatalogue", this::getCatalogue);
        s.on("read", r -> chapter(r, true));
        s.on("downChapter", r -> chapter(r, false));
        s.on("buyBook", this::buyBook);
        s.on("buyBookNext", this::buyBookNext);
        s.on("saveAutoBuy", this::saveAutoBuy);
        s.on("save30Minute", this::save30Minute);
    }

    private Object getCatalogue(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : chapters(store, r.str("bookId"))) {
            list.add(new JSONObject().fluentPut("chapterId", c.getString("id")).fluentPut("bookId", c.getString("bookId"))
                    .fluentPut("title", c.getString("title")).fluentPut("update_rq", c.getLongValue("update_rq")));
        }
        return list.isEmpty() ? Reply.fail("本书暂无章节") : Reply.ok("", list);
    }

    /** The chapter's text when it is free or bought (read also buys it for a user with auto_buy "1"), else its first paragraph. */
    private Object chapter(Req r, boolean autoBuy) {
        JSONObject c = store.find("chapters", "id", r.str("chapterId"));
        if (c == null || !c.getString("bookId").equals(r.str("bookId"))) return Reply.fail("章节不存在");
        JSONObject u = store.find("users", "id", r.str("uid"));
        boolean limitFree = book(c).getBooleanValue("limitFree");
        String uid = u == null ? "" : u.getString("id");
        if (autoBuy && u != null && "1".equals(u.getString("auto_buy")) && !bought(uid, c)) {
            List<JSONObject> toBuy = single(c) ? List.of(c) : chapters(store, c.getString("bookId"));
            if (cost(uid, toBuy) <= u.getIntValue("zhye")) pay(u, toBuy);
        }
        boolean open = limitFree || bought(uid, c);
        String[] paragraphs = c.getString("content").split("\n");
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < (open ? paragraphs.length : 1); i++) html.append("<p>").append(paragraphs[i]).append("</p>");
        List<JSONObject> rest = from(c);
        JSONObject d = new JSONObject().fluentPut("chapterId", c.getString("id")).fluentPut("chapterTitle", c.getString("title"))
                .fluentPut("chapterHtml", html.toString()).fluentPut("chapterStatus", open).fluentPut("limitFree", limitFree)
                .fluentPut("chapterPrice", c.getString("price"));
        String[] keys = {"next10", "next50", "next100"};
        for (int i = 0; i < BUNDLES.length; i++) {
            d.put(keys[i], rest.size() < BUNDLES[i] ? "" : String.valueOf(cost(uid, rest.subList(0, BUNDLES[i]))));
        }
        int left = 0;
        for (JSONObject o : rest) if (!bought(uid, o)) left++;
        d.put("nextAll", left == 0 ? "" : String.valueOf(cost(uid, rest)));
        d.put("nextCount", left == 0 ? "" : String.valueOf(left));
        return Reply.ok("", d).fluentPut("isSingle", single(c) ? "2" : "1").fluentPut("zhye", u == null ? 0 : u.getIntValue("zhye"));
    }

    /** Buys the chapter, or for a book sold whole every chapter of it; the new balance comes back as zhye. */
    private Object buyBook(Req r) {
        JSONObject c = store.find("chapters", "id", r.str("chapterId"));
        if (c == null || !c.getString("bookId").equals(r.str("bookId"))) return Reply.fail("章节不存在");
        return buy(store.find("users", "id", r.str("uid")), single(c) ? List.of(c) : chapters(store, c.getString("bookId")));
    }

    /** Buys the next flag (10, 50, 100 or all) chapters from chapterId on. */
    private Object buyBookNext(Req r) {
        JSONObject c = store.find("chapters", "id", r.str("chapterId"));
        if (c == null || !c.getString("bookId").equals(r.str("bookId"))) return Reply.fail("章节不存在");
        List<JSONObject> rest = from(c);
        int n = "all".equals(r.str("flag")) ? rest.size() : r.integer("flag", 0);
        if (n <= 0 || n > rest.size()) return Reply.fail("后续章节不足");
        return buy(store.find("users", "id", r.str("uid")), rest.subList(0, n));
    }

    private Object saveAutoBuy(Req r) {
        JSONObject u = store.find("users", "id", r.str("uid"));
        if (u == null) return Reply.fail("请先登录");
        boolean on = r.integer("autoBuy", 0) == 1;
        u.put("auto_buy", on ? "1" : "0");
        return Reply.ok(on ? "已开启自动购买" : "已关闭自动购买", null);
    }

    /** Marks the daily task "read 30 minutes" (benefit3) done, to be claimed. */
    private Object save30Minute(Req r) {
        JSONObject u = store.find("users", "id", r.str("uid"));
        if (u == null) return Reply.fail("请先登录");
        MineActions.taskDone(u, "benefit3");
        return Reply.ok("", null);
    }

    private Object buy(JSONObject u, List<JSONObject> list) {
        if (u == null) return Reply.fail("请先登录");
        int cost = cost(u.getString("id"), list);
        if (cost > u.getIntValue("zhye")) return Reply.fail("余额不足，请充值");
        pay(u, list);
        return Reply.ok("购买成功", null).fluentPut("zhye", u.getIntValue("zhye"));
    }

    private void pay(JSONObject u, List<JSONObject> list) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        for (JSONObject c : list) {
            if (bought(u.getString("id"), c)) continue;
            u.put("zhye", u.getIntValue("zhye") - c.getIntValue("price"));
            store.list("purchases").add(new JSONObject().fluentPut("uid", u.getString("id")).fluentPut("bookId", c.getString("bookId"))
                    .fluentPut("chapterId", c.getString("id")).fluentPut("title", c.getString("title"))
                    .fluentPut("je", c.getString("price")).fluentPut("rq", now));
        }
    }

    private int cost(String uid, List<JSONObject> list) {
        int sum = 0;
        for (JSONObject c : list) if (!bought(uid, c)) sum += c.getIntValue("price");
        return sum;
    }

    private boolean bought(String uid, JSONObject c) {
        if (c.getIntValue("price") == 0) return true;
        for (Object o : store.list("purchases")) {
            JSONObject p = (JSONObject) o;
            // a discount buys a whole book: a purchase of its book with no chapter
            String chapterId = p.getString("chapterId");
            if (uid.equals(p.getString("uid")) && (c.getString("id").equals(chapterId)
                    || chapterId == null && c.getString("bookId").equals(p.getString("bookId")))) return true;
        }
        return false;
    }

    private boolean single(JSONObject c) {
        return !store.list("wholeBooks").contains(c.getString("bookId"));
    }

    private JSONObject book(JSONObject c) {
        JSONObject b = store.find("books", "id", c.getString("bookId"));
        return b == null ? new JSONObject() : b;
    }

    static List<JSONObject> chapters(Store store, String bookId) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.list("chapters")) {
            if (bookId.equals(((JSONObject) o).getString("bookId"))) list.add((JSONObject) o);
        }
        return list;
    }

    /** The chapter and the ones after it in its book. */
    private List<JSONObject> from(JSONObject c) {
        List<JSONObject> all = chapters(store, c.getString("bookId"));
        return all.subList(all.indexOf(c), all.size());
    }
}
