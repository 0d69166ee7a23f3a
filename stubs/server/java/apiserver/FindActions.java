package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in API server: the shelf (ui/book) and discovery (ui/find) actions: the online shelf, the
 * discovery ads and comments, community and topic posts with their replies and likes, and post
 * pictures. Data: "shelves" {uid: [bookId]}, "ads", "posts" (a reply has the parent's id in pid),
 * with "books", "comments", "fans" and "users". Follows and nicknames are MineActions' and BookActions'.
 */
final class FindActions {
    private static final int PAGE = 10;
    private static final Pattern IMG = Pattern.compile("<img[^>]*?src=\"([^\"]+)\"");
    private final Store store;

    FindActions(ApiServer s) {
        store = s.store();
        s.on("getBookShelf", this::getBookShelf);
        s.on("deleteBookMore", this::deleteBookMore);
        s.on("getFindFiveAd", r -> Reply.ok("", store.list("ads").subList(0, Math.min(5, store.list("ads").size()))));
        s.on("getFindComments", this::getFindComments);
        s.on("getForumHotList", r -> forumList(r, Comparator.comparingInt(this::hotness).reversed()));
        s.on("getForumNewList", r -> forumList(r, null));
        s.on("getForumList", r -> forumList(r, null));
        s.on("uploadPostPic", this::uploadPostPic);
        s.on("getPost", this::getPost);
        s.on("savePostZan", this::savePostZan);
        s.on("savePost", this::savePost);
    }

    private Object getBookShelf(Req r) {
        if (user(r) == null) return Reply.fail("请先登录");
        List<JSONObject> list = new ArrayList<>();
        for (Object bookId : shelf(r.str("uid"))) {
            JSONObject b = store.find("books", "id", bookId);
            if (b == null) continue;
            list.add(new JSONObject().fluentPut("id", b.getString("id")).fluentPut("shujia_id", b.getString("id"))
                    .fluentPut("title", b.getString("title")).fluentPut("pic1", b.getString("pic1"))
                    .fluentPut("author", b.getString("author")).fluentPut("score", b.getString("score"))
                    .fluentPut("zt", b.getString("zt")).fluentPut("flmc", b.getString("fl1")));
        }
        return Reply.ok("", list);
    }

    private Object deleteBookMore(Req r) {
        if (user(r) == null) return Reply.fail("请先登录");
        JSONArray shelf = shelf(r.str("uid"));
        boolean removed = false;
        for (String id : r.str("bookIds").split(",")) removed |= shelf.remove(id.trim());
        return removed ? Reply.ok("删除成功", null) : Reply.fail("书架中没有这本书");
    }

    private Object getFindComments(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : newestFirst(rows("comments"))) {
            JSONObject b = store.find("books", "id", c.getString("bookId"));
            if (!isEmpty(c.getString("pid")) || b == null) continue;
            JSONObject row = author(c.getString("uid"), "headerPic");
            row.fluentPut("id", c.getString("id")).fluentPut("uid", c.getString("uid")).fluentPut("bookId", b.getString("id"))
                    .fluentPut("insert_time", c.getString("insert_time")).fluentPut("content", c.getString("content"))
                    .fluentPut("bookPic1", b.getString("pic1")).fluentPut("bookTitle", b.getString("title"))
                    .fluentPut("bookAuthor", b.getString("author")).fluentPut("bookReadNum", b.getString("rd"))
                    .fluentPut("bookContent", b.getString("content"));
            list.add(row);
        }
        return Reply.paged(list, r.integer("page", 1), PAGE);
    }

    /** The forum's posts (not replies), newest first or in the given order, as community list rows. */
    private Object forumList(Req r, Comparator<JSONObject> order) {
        List<JSONObject> posts = new ArrayList<>();
        for (JSONObject p : newestFirst(rows("posts"))) {
            if (isEmpty(p.getString("pid")) && r.str("forumId").equals(p.getString("forumId"))) posts.add(p);
        }
        if (order != null) posts.sort(order);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : posts) {
            JSONObject row = author(p.getString("uid"), "headerPic");
            row.fluentPut("id", p.getString("id")).fluentPut("uid", p.getString("uid")).fluentPut("title", p.getString("title"))
                    .fluentPut("content", p.getString("content").replaceAll("<[^>]*>", "").trim()).fluentPut("pic", p.getString("pic"))
                    .fluentPut("insert_time", p.getString("insert_time")).fluentPut("zan_num", zans(p).size() + "")
                    .fluentPut("rd", p.getIntValue("rd") + "").fluentPut("comment_num", replies(p).size() + "");
            list.add(row);
        }
        return Reply.paged(list, r.integer("page", 1), PAGE);
    }

    private Object uploadPostPic(Req r) {
        if (user(r) == null) return Reply.fail("请先登录");
        String url = r.keepFile();
        return url == null ? Reply.fail("请选择图片") : Reply.ok("上传成功", null).fluentPut("pic", url);
    }

    /** A post (or reply) with its author, its attached book and one page of its direct replies. */
    private Object getPost(Req r) {
        JSONObject p = store.find("posts", "id", r.str("postId"));
        if (p == null) return Reply.fail("帖子不存在");
        int page = r.integer("page", 1);
        if (page == 1) p.put("rd", p.getIntValue("rd") + 1);
        String uid = r.str("uid");
        String attention = uid.isEmpty() || uid.equals(p.getString("uid")) ? "" : follow(uid, p.getString("uid")) != null ? "已关注" : "未关注";
        JSONObject post = new JSONObject().fluentPut("id", p.getString("id")).fluentPut("title", p.getString("title"))
                .fluentPut("attentionMsg", attention).fluentPut("insert_time", p.getString("insert_time"))
                .fluentPut("zan_num", zans(p).size() + "").fluentPut("rd", p.getIntValue("rd") + "")
                .fluentPut("comment_num", replies(p).size() + "").fluentPut("content", p.getString("content"));
        JSONObject postUsr = author(p.getString("uid"), "pic").fluentPut("id", p.getString("uid"));
        List<JSONObject> subs = new ArrayList<>();
        for (JSONObject c : replies(p)) {
            JSONObject usr = author(c.getString("uid"), "headerPic");
            subs.add(new JSONObject().fluentPut("id", c.getString("id")).fluentPut("titlePic", usr.remove("titlePic"))
                    .fluentPut("usr", usr.fluentPut("id", c.getString("uid"))).fluentPut("insert_time", c.getString("insert_time"))
                    .fluentPut("title", c.getString("title")).fluentPut("content", c.getString("content"))
                    .fluentPut("zan_num", zans(c).size() + "").fluentPut("comment_num", replies(c).size() + ""));
        }
        JSONObject b = store.find("books", "id", p.getString("bookId"));
        JSONObject book = b == null ? null : new JSONObject().fluentPut("id", b.getString("id")).fluentPut("title", b.getString("title"))
                .fluentPut("pic1", b.getString("pic1")).fluentPut("score", b.getString("score")).fluentPut("content", b.getString("content"));
        JSONObject reply = Reply.paged(subs, page, PAGE);
        return reply.fluentPut("data", new JSONObject().fluentPut("post", post).fluentPut("postUsr", postUsr)
                .fluentPut("subPostList", reply.get("data")).fluentPut("book", book));
    }

    private Object savePostZan(Req r) {
        JSONObject p = store.find("posts", "id", r.str("postId"));
        if (user(r) == null) return Reply.fail("请先登录");
        if (p == null) return Reply.fail("帖子不存在");
        if (zans(p).contains(r.str("uid"))) return Reply.fail("您已经赞过了");
        zans(p).add(r.str("uid"));
        return Reply.ok("点赞成功", null);
    }

    /** A new post in forumId, or, with pid, a reply under the post pid. */
    private Object savePost(Req r) {
        if (user(r) == null) return Reply.fail("请先登录");
        String content = r.str("content").trim();
        if (content.isEmpty()) return Reply.fail("请输入内容");
        JSONObject parent = r.str("pid").isEmpty() ? null : store.find("posts", "id", r.str("pid"));
        if (!r.str("pid").isEmpty() && parent == null) return Reply.fail("帖子不存在");
        if (parent == null && r.str("forumId").isEmpty()) return Reply.fail("请选择版块");
        if (!r.str("bookId").isEmpty() && store.find("books", "id", r.str("bookId")) == null) return Reply.fail("书籍不存在");
        Matcher img = IMG.matcher(content);
        JSONObject p = new JSONObject().fluentPut("id", store.nextId("posts")).fluentPut("uid", r.str("uid"))
                .fluentPut("forumId", parent == null ? r.str("forumId") : parent.getString("forumId"))
                .fluentPut("pid", parent == null ? "" : parent.getString("id")).fluentPut("title", r.str("title").trim())
                .fluentPut("content", content).fluentPut("pic", img.find() ? img.group(1) : "").fluentPut("bookId", r.str("bookId"))
                .fluentPut("zans", new JSONArray()).fluentPut("rd", 0).fluentPut("insert_time", now());
        store.list("posts").add(p);
        MineActions.taskDone(user(r), "benefit2");
        return Reply.ok(parent == null ? "发帖成功" : "回复成功", null);
    }

    private JSONObject user(Req r) {
        return r.str("uid").isEmpty() ? null : store.find("users", "id", r.str("uid"));
    }

    private JSONArray shelf(String uid) {
        JSONArray a = store.map("shelves").getJSONArray(uid);
        if (a == null) store.map("shelves").put(uid, a = new JSONArray());
        return a;
    }

    /** The user's display fields: avatar under the given key, nicheng, titlePic, vip. */
    private JSONObject author(String uid, String picKey) {
        JSONObject u = store.find("users", "id", uid);
        if (u == null) u = new JSONObject();
        String pic = isEmpty(u.getString("headerPic")) ? u.getString("pic") : u.getString("headerPic");
        return new JSONObject().fluentPut(picKey, pic).fluentPut("nicheng", u.getString("nicheng"))
                .fluentPut("titlePic", u.getString("titlePic")).fluentPut("vip", u.getString("vip"));
    }

    private JSONObject follow(String uid, String toUid) {
        for (JSONObject f : rows("fans")) {
            if (uid.equals(f.getString("uid")) && toUid.equals(f.getString("toUid"))) return f;
        }
        return null;
    }

    /** Direct replies of the post, oldest first. */
    private List<JSONObject> replies(JSONObject p) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : rows("posts")) {
            if (p.getString("id").equals(c.getString("pid"))) list.add(c);
        }
        return list;
    }

    private JSONArray zans(JSONObject p) {
        JSONArray a = p.getJSONArray("zans");
        if (a == null) p.put("zans", a = new JSONArray());
        return a;
    }

    private int hotness(JSONObject p) {
        return zans(p).size() + replies(p).size();
    }

    /** The collection's records themselves (not copies). */
    private List<JSONObject> rows(String name) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < store.list(name).size(); i++) list.add(store.list(name).getJSONObject(i));
        return list;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> list) {
        list.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.getString("insert_time"))).thenComparingLong(o -> o.getLongValue("id")).reversed());
        return list;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty() || s.equals("0");
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
