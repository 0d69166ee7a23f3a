package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in API server: a book's detail and comments (ui/home BookDetailActivity, BookCommentDetailActivity,
 * LookMoreBookCommentActivity): getBookIndex, readerOthers, getIsInBookShelf, addBookShelf, saveMarking,
 * saveComment, saveNickName, getCommentList, getBookCommentList, getShareUrl. Data: "books", "comments"
 * (pid "0" for a book comment, else the commented comment's id), "shelves" {uid: [bookId]}, "ratings" {bookId: {uid: score}}.
 */
final class BookActions {
    private static final int PAGE_SIZE = 10;
    private static final int DETAIL_COMMENTS = 3;
    private static final int OTHERS_BATCH = 4;
    private final ApiServer server;
    private final Store store;
    private int othersTurn;

    BookActions(ApiServer s) {
        server = s;
        store = s.store();
        s.on("getBookIndex", this::getBookIndex);
        s.on("readerOthers", this::readerOthers);
        s.on("getIsInBookShelf", this::getIsInBookShelf);
        s.on("addBookShelf", this::addBookShelf);
        s.on("saveMarking", this::saveMarking);
        s.on("saveComment", this::saveComment);
        s.on("saveNickName", this::saveNickName);
        s.on("getCommentList", this::getCommentList);
        s.on("getBookCommentList", this::getBookCommentList);
        s.on("getShareUrl", this::getShareUrl);
    }

    private Object getBookIndex(Req r) {
        JSONObject b = store.find("books", "id", r.str("bookId"));
        if (b == null) return Reply.fail("书籍不存在");
        JSONObject d = pick(b, "id", "fl1", "pic1", "title", "author", "zt", "type", "wordCount", "rd", "score", "content",
                "last_title", "update_rq", "MTNum", "rewardTotal");
        d.put("reward", String.valueOf(HomeActions.fans(store, b.getString("id")).size()));
        List<JSONObject> chapters = ReaderActions.chapters(store, b.getString("id"));
        if (!chapters.isEmpty()) d.put("last_title", chapters.get(chapters.size() - 1).getString("title"));
        d.put("inBookShelf", onShelf(r.str("uid"), b.getString("id")));
        d.put("remainSecond", b.getBooleanValue("limitFree") ? HomeActions.limitFreeRemain() : 0);
        List<JSONObject> comments = bookComments(b.getString("id"));
        d.put("comments", comments.subList(0, Math.min(DETAIL_COMMENTS, comments.size())));
        for (Object o : store.list("books")) {
            JSONObject other = (JSONObject) o;
            if (other != b && b.getString("author") != null && b.getString("author").equals(other.getString("author"))) {
                d.put("authorOther", pick(other, "id", "pic1", "title", "zt", "wordCount", "type"));
                break;
            }
        }
        return Reply.ok("", d);
    }

    /** Books of the category, OTHERS_BATCH at a time; each call gives the next batch. */
    private Object readerOthers(Req r) {
        List<JSONObject> same = new ArrayList<>();
        for (Object o : store.list("books")) {
            JSONObject b = (JSONObject) o;
            if (r.str("fl1").equals(b.getString("fl1"))) same.add(pick(b, "id", "pic1", "title", "author"));
        }
        List<JSONObject> batch = new ArrayList<>();
        for (int i = 0; i < Math.min(OTHERS_BATCH, same.size()); i++) batch.add(same.get((othersTurn * OTHERS_BATCH + i) % same.size()));
        othersTurn++;
        return Reply.ok("", batch);
    }

    private Object getIsInBookShelf(Req r) {
        return onShelf(r.str("uid"), r.str("bookId")) ? Reply.ok("本书已在书架中", null) : Reply.fail("本书不在书架中");
    }

    private Object addBookShelf(Req r) {
        if (user(r) == null) return Reply.fail("请先登录");
        if (store.find("books", "id", r.str("bookId")) == null) return Reply.fail("书籍不存在");
        if (onShelf(r.str("uid"), r.str("bookId"))) return Reply.fail("本书已在书架中");
        JSONArray shelf = store.map("shelves").getJSONArray(r.str("uid"));
        if (shelf == null) store.map("shelves").put(r.str("uid"), shelf = new JSONArray());
        shelf.add(r.str("bookId"));
        return Reply.ok("加入书架成功", null);
    }

    /** Keeps the user's score (0-10) and sets the book's score to the mean of its ratings. */
    private Object saveMarking(Req r) {
        JSONObject b = store.find("books", "id", r.str("bookId"));
        if (user(r) == null) return Reply.fail("请先登录");
        if (b == null) return Reply.fail("书籍不存在");
        float score;
        try {
            score = Float.parseFloat(r.str("score"));
        } catch (NumberFormatException e) {
            return Reply.fail("评分无效");
        }
        if (score < 0 || score > 10) return Reply.fail("评分无效");
        JSONObject ratings = store.map("ratings").getJSONObject(b.getString("id"));
        if (ratings == null) store.map("ratings").put(b.getString("id"), ratings = new JSONObject());
        ratings.put(r.str("uid"), score);
        double sum = 0;
        for (Object v : ratings.values()) sum += ((Number) v).doubleValue();
        String mean = String.format(Locale.ROOT, "%.1f", sum / ratings.size());
        b.put("score", mean.endsWith(".0") ? mean.substring(0, mean.length() - 2) : mean);
        return Reply.ok("评分成功", null);
    }

    /** A comment on the book, or with pid a reply to that comment's thread. */
    private Object saveComment(Req r) {
        JSONObject u = user(r);
        if (u == null) return Reply.fail("请先登录");
        if (r.str("content").trim().isEmpty()) return Reply.fail("评论内容不能为空");
        String pid = r.str("pid").isEmpty() ? "0" : r.str("pid");
        String bookId = r.str("bookId");
        if (!pid.equals("0")) {
            JSONObject parent = store.find("comments", "id", pid);
            if (parent == null) return Reply.fail("评论不存在");
            if (!parent.getString("pid").equals("0")) pid = parent.getString("pid");
            bookId = parent.getString("bookId");
        }
        if (store.find("books", "id", bookId) == null) return Reply.fail("书籍不存在");
        JSONObject c = new JSONObject();
        c.put("id", store.nextId("comments"));
        c.put("bookId", bookId);
        c.put("pid", pid);
        c.put("uid", u.getString("id"));
        c.put("content", r.str("content").trim());
        c.put("insert_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
        store.list("comments").add(c);
        MineActions.taskDone(u, "benefit1");
        return Reply.ok("评论成功", null);
    }

    private Object saveNickName(Req r) {
        JSONObject u = user(r);
        if (u == null) return Reply.fail("请先登录");
        if (r.str("nicheng").trim().isEmpty()) return Reply.fail("请输入昵称");
        u.put("nicheng", r.str("nicheng").trim());
        return Reply.ok("昵称设置成功", null);
    }

    /** The comment pid with its book and its replies, newest first, one page. */
    private Object getCommentList(Req r) {
        JSONObject c = store.find("comments", "id", r.str("pid"));
        if (c == null) return Reply.fail("评论不存在");
        JSONObject usr = usr(c.getString("uid"));
        JSONObject comment = pick(c, "insert_time", "content").fluentPut("usr", usr)
                .fluentPut("nicheng", usr.get("nicheng")).fluentPut("titlePic", usr.get("titlePic"));
        List<JSONObject> replies = new ArrayList<>();
        for (JSONObject o : newestFirst()) {
            if (c.getString("id").equals(o.getString("pid"))) replies.add(pick(o, "insert_time", "content").fluentPut("usr", usr(o.getString("uid"))));
        }
        JSONObject page = Reply.paged(replies, r.integer("page", 1), PAGE_SIZE);
        JSONObject b = store.find("books", "id", c.getString("bookId"));
        JSONObject data = new JSONObject().fluentPut("comment", comment).fluentPut("list", page.get("data"))
                .fluentPut("book", b == null ? null : pick(b, "id", "title", "pic1", "author", "score", "content"));
        return page.fluentPut("data", data);
    }

    private Object getBookCommentList(Req r) {
        return Reply.paged(bookComments(r.str("bookId")), r.integer("page", 1), PAGE_SIZE);
    }

    private Object getShareUrl(Req r) {
        JSONObject u = user(r);
        if (u == null) return Reply.fail("请先登录");
        String base = server.getBaseUrl();
        return Reply.ok("", new JSONObject().fluentPut("url", base.substring(0, base.lastIndexOf('/')) + "/share?invite=" + u.getString("frontId")));
    }

    /** The book's comments (not replies), newest first, as comment rows. */
    private List<JSONObject> bookComments(String bookId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : newestFirst()) {
            if (bookId.equals(c.getString("bookId")) && "0".equals(c.getString("pid"))) {
                JSONObject usr = usr(c.getString("uid"));
                rows.add(pick(c, "id", "uid", "insert_time", "content").fluentPut("headerPic", usr.get("headerPic"))
                        .fluentPut("nicheng", usr.get("nicheng")).fluentPut("titlePic", usr.get("titlePic")).fluentPut("vip", usr.get("vip")));
            }
        }
        return rows;
    }

    private List<JSONObject> newestFirst() {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : store.list("comments")) all.add((JSONObject) o);
        all.sort((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")));
        return all;
    }

    private JSONObject usr(String uid) {
        JSONObject u = store.find("users", "id", uid);
        return u == null ? new JSONObject().fluentPut("id", uid) : pick(u, "id", "headerPic", "titlePic", "nicheng", "vip");
    }

    private JSONObject user(Req r) {
        return r.str("uid").isEmpty() ? null : store.find("users", "id", r.str("uid"));
    }

    private boolean onShelf(String uid, String bookId) {
        JSONArray a = store.map("shelves").getJSONArray(uid);
        return a != null && a.contains(bookId);
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject();
        for (String k : keys) o.put(k, from.get(k));
        return o;
    }
}
