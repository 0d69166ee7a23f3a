package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Stand-in API server: the Mine tab's actions (ui/mine): avatar, account, VIP peaches, user pages,
 * follows, footprints, purchases, recharges, support chat, sign-in, daily tasks, new-user reward
 * and e-mail binding (the share link is BookActions' getShareUrl). "Today" is the real date unless
 * the map "clock" holds "today".
 */
final class MineActions {
    private static final int PAGE = 10;
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final int SIGN_REWARD = 10, TASK_REWARD = 20, VIP_DAILY = 100, NEW_USER_REWARD = 500, EMAIL_REWARD = 100;
    private final Store store;
    private final SecureRandom random = new SecureRandom();

    MineActions(ApiServer s) {
        store = s.store();
        s.on("uploadHeaderPic", this::uploadHeaderPic);
        s.on("signIn100", this::signIn100);
        s.on("saveAccount", this::saveAccount);
        s.on("getUsrIndex", this::getUsrIndex);
        s.on("getUsrPostList", this::getUsrPostList);
        s.on("getUsrCommentList", this::getUsrCommentList);
        s.on("getFansList", r -> follows(r, "toUid", "uid"));
        s.on("getAttentionList", r -> follows(r, "uid", "toUid"));
        s.on("saveFans", this::saveFans);
        s.on("deleteFans", this::deleteFans);
        s.on("getTracks", this::getTracks);
        s.on("getBuyList", this::getBuyList);
        s.on("getChargeList", this::getChargeList);
        s.on("saveAzPayment", this::saveAzPayment);
        s.on("getOnlineService", this::getOnlineService);
        s.on("saveOnlineService", this::saveOnlineService);
        s.on("getSignIn", this::getSignIn);
        s.on("signIn", this::signIn);
        s.on("getDailyTaskRewards", this::getDailyTaskRewards);
        s.on("getReward500", this::getReward500);
        s.on("getEmailCode", this::getEmailCode);
        s.on("saveEmail", this::saveEmail);
    }

    private Object uploadHeaderPic(Req r) {
        JSONObject u = store.find("users", "id", r.str("uid"));
        if (u == null) return Reply.fail("请先登录");
        if (r.file() == null) return Reply.fail("请选择图片");
        String url = r.keepFile();
        u.put("pic", url);
        u.put("headerPic", url);
        return Reply.ok("头像已更新", null).fluentPut("pic", url);
    }

    private Object signIn100(Req r) {
        JSONObject u = byToken(r);
        if (u == null) return Reply.fail("请先登录");
        if (!u.getBooleanValue("is365")) return Reply.fail("开通年费会员后可每日领取");
        if (today().toString().equals(u.getString("get365Date"))) return Reply.fail("今日已领取");
        u.put("get365Date", today().toString());
        u.put("canGet365", false);
        return credited(u, VIP_DAILY, "领取成功，获得" + VIP_DAILY + "桃花");
    }

    private Object saveAccount(Req r) {
        JSONObject u = byToken(r);
        if (u == null) return Reply.fail("请先登录");
        String mobile = r.str("mobile").trim(), nicheng = r.str("nicheng").trim(), autoBuy = r.str("autoBuy");
        if (nicheng.isEmpty()) return Reply.fail("昵称不能为空");
        JSONObject other = mobile.isEmpty() ? null : store.find("users", "mobile", mobile);
        if (other != null && other != u) return Reply.fail("该手机号已被使用");
        if (!autoBuy.equals("0") && !autoBuy.equals("1")) return Reply.fail("参数错误");
        u.put("mobile", mobile);
        u.put("nicheng", nicheng);
        u.put("auto_buy", autoBuy);
        if (!r.str("pwd").isEmpty()) u.put("pwd", r.str("pwd"));
        return Reply.ok("保存成功", null);
    }

    private Object getUsrIndex(Req r) {
        String uid = r.str("uid");
        JSONObject u = store.find("users", "id", uid);
        if (u == null) return Reply.fail("用户不存在");
        String viewer = r.str("loginedUid");
        JSONObject d = new JSONObject();
        d.put("usr", usr(u));
        d.put("attentionStatus", !viewer.isEmpty() && follows(viewer, uid));
        d.put("attentionNum", String.valueOf(where("fans", o -> uid.equals(o.getString("uid"))).size()));
        d.put("fansNum", String.valueOf(where("fans", o -> uid.equals(o.getString("toUid"))).size()));
        d.put("fansRanks", fansRanks(uid));
        List<JSONObject> posts = postsOf(uid), comments = commentsOf(uid);
        d.put("postList", posts.subList(0, Math.min(3, posts.size())));
        d.put("commentList", comments.subList(0, Math.min(3, comments.size())));
        return Reply.ok("", d);
    }

    private Object getUsrPostList(Req r) {
        if (store.find("users", "id", r.str("uid")) == null) return Reply.fail("用户不存在");
        return pagedIn("postList", postsOf(r.str("uid")), r);
    }

    private Object getUsrCommentList(Req r) {
        if (store.find("users", "id", r.str("uid")) == null) return Reply.fail("用户不存在");
        return pagedIn("commentList", commentsOf(r.str("uid")), r);
    }

    /** Users on the other side of the follows whose key {@code by} is the request's uid: fans (by toUid) or follows (by uid). */
    private Object follows(Req r, String by, String other) {
        String uid = r.str("uid");
        if (store.find("users", "id", uid) == null) return Reply.fail("用户不存在");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject f : where("fans", o -> uid.equals(o.getString(by)))) {
            JSONObject u = store.find("users", "id", f.getString(other));
            if (u != null) list.add(usr(u).fluentPut("uid", u.getString("id")).fluentPut("jf", u.getString("jf")));
        }
        JSONObject reply = pagedIn("list", list, r);
        reply.getJSONObject("data").put("fansNum", String.valueOf(list.size()));
        return reply;
    }

    private Object saveFans(Req r) {
        String uid = r.str("uid"), toUid = r.str("toUid");
        if (store.find("users", "id", uid) == null) return Reply.fail("请先登录");
        if (store.find("users", "id", toUid) == null) return Reply.fail("用户不存在");
        if (uid.equals(toUid)) return Reply.fail("不能关注自己");
        if (follows(uid, toUid)) return Reply.fail("已关注");
        store.list("fans").add(new JSONObject().fluentPut("uid", uid).fluentPut("toUid", toUid));
        return Reply.ok("关注成功", null);
    }

    private Object deleteFans(Req r) {
        String uid = r.str("uid"), toUid = r.str("toUid");
        boolean removed = store.list("fans").removeIf(o -> uid.equals(((JSONObject) o).getString("uid")) && toUid.equals(((JSONObject) o).getString("toUid")));
        return removed ? Reply.ok("已取消关注", null) : Reply.fail("未关注该用户");
    }

    /** Books (type 0) or posts (type 1) the user read, latest first. */
    private Object getTracks(Req r) {
        String uid = r.str("uid"), type = r.str("type");
        if (store.find("users", "id", uid) == null) return Reply.fail("请先登录");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : latest(where("tracks", o -> uid.equals(o.getString("uid")) && type.equals(o.getString("type"))), "rq")) {
            if (type.equals("0")) {
                JSONObject b = store.find("books", "id", t.getString("targetId"));
                if (b != null) list.add(pick(b, "title", "author", "pic1", "zt", "score").fluentPut("bookId", b.getString("id"))
                        .fluentPut("flmc", b.containsKey("flmc") ? b.getString("flmc") : b.getString("fl1")));
            } else {
                JSONObject p = store.find("posts", "id", t.getString("targetId"));
                if (p != null) list.add(post(p).fluentPut("postId", p.getString("id")).fluentPut("rq", t.getString("rq")));
            }
        }
        return Reply.paged(list, r.integer("page", 1), PAGE);
    }

    /** Without bookId: the books bought from, latest first; with it: that book's purchases. */
    private Object getBuyList(Req r) {
        String uid = r.str("uid"), bookId = r.str("bookId");
        if (store.find("users", "id", uid) == null) return Reply.fail("请先登录");
        List<JSONObject> mine = latest(where("purchases", o -> uid.equals(o.getString("uid"))), "rq");
        List<JSONObject> list = new ArrayList<>();
        if (!bookId.isEmpty()) {
            for (JSONObject p : mine) if (bookId.equals(p.getString("bookId"))) list.add(pick(p, "title", "je", "rq"));
        } else {
            Map<String, JSONObject> books = new LinkedHashMap<>();
            for (JSONObject p : mine) {
                JSONObject b = store.find("books", "id", p.getString("bookId"));
                books.putIfAbsent(p.getString("bookId"), new JSONObject().fluentPut("bookId", p.getString("bookId")).fluentPut("title", b == null ? "" : b.getString("title")));
            }
            list.addAll(books.values());
        }
        return Reply.paged(list, r.integer("page", 1), PAGE);
    }

    private Object getChargeList(Req r) {
        String uid = r.str("uid");
        if (store.find("users", "id", uid) == null) return Reply.fail("请先登录");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : latest(where("charges", o -> uid.equals(o.getString("uid"))), "rq")) list.add(pick(c, "rq", "zffs", "title", "je1"));
        return Reply.paged(list, r.integer("page", 1), PAGE);
    }

    /** A Google Play order: credits the product's peaches once per order number (ddbh). */
    private Object saveAzPayment(Req r) {
        JSONObject u = store.find("users", "id", r.str("uid"));
        if (u == null) return Reply.fail("请先登录");
        JSONObject product = store.map("products").getJSONObject(r.str("productId"));
        if (product == null) return Reply.fail("商品不存在");
        String order = r.str("ddbh");
        if (order.isEmpty() || store.find("charges", "title", order) != null) return Reply.fail("订单无效或已处理");
        store.list("charges").add(new JSONObject().fluentPut("uid", u.getString("id")).fluentPut("rq", now())
                .fluentPut("zffs", "Google Play").fluentPut("title", order).fluentPut("je1", product.getString("je1")));
        return credited(u, product.getIntValue("coins"), "充值成功");
    }

    /** The user's threads (messages with no pid), latest first, each with its messages in order as data. */
    private Object getOnlineService(Req r) {
        String uid = r.str("uid");
        if (store.find("users", "id", uid) == null) return Reply.fail("请先登录");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject q : latest(where("feedback", o -> uid.equals(o.getString("uid")) && o.getString("pid").isEmpty()), "insert_time")) {
            List<JSONObject> msgs = where("feedback", o -> q.getString("id").equals(o.getString("pid")));
            msgs.sort(Comparator.comparing(o -> o.getString("insert_time")));
            msgs.add(0, q);
            JSONArray data = new JSONArray();
            for (JSONObject m : msgs) data.add(pick(m, "insert_time", "content", "to_uid").fluentPut("status", "1"));
            list.add(new JSONObject().fluentPut("id", q.getString("id")).fluentPut("data", data));
        }
        return Reply.paged(list, r.integer("page", 1), PAGE);
    }

    private Object saveOnlineService(Req r) {
        String uid = r.str("uid"), pid = r.str("pid"), content = r.str("content").trim();
        if (store.find("users", "id", uid) == null) return Reply.fail("请先登录");
        if (content.isEmpty()) return Reply.fail("请输入内容");
        if (!pid.isEmpty()) {
            JSONObject q = store.find("feedback", "id", pid);
            if (q == null || !uid.equals(q.getString("uid")) || !q.getString("pid").isEmpty()) return Reply.fail("问题不存在");
        }
        store.list("feedback").add(new JSONObject().fluentPut("id", store.nextId("feedback")).fluentPut("uid", uid).fluentPut("pid", pid)
                .fluentPut("to_uid", "0").fluentPut("content", content).fluentPut("insert_time", now()));
        return Reply.ok("提交成功", null);
    }

    /** This week, Monday first: 1 signed, 0 today unsigned, 2 an earlier unsigned day (make-up), 3 later. */
    private Object getSignIn(Req r) {
        String uid = r.str("uid");
        if (store.find("users", "id", uid) == null) return Reply.fail("请先登录");
        LocalDate monday = today().minusDays(today().getDayOfWeek().getValue() - 1);
        JSONArray week = new JSONArray();
        for (int i = 0; i < 7; i++) {
            LocalDate day = monday.plusDays(i);
            week.add(new JSONObject().fluentPut("rq", day.toString()).fluentPut("week", WEEK[i]).fluentPut("status", signStatus(uid, day)));
        }
        return Reply.ok("", week);
    }

    private Object signIn(Req r) {
        JSONObject u = store.find("users", "id", r.str("uid"));
        if (u == null) return Reply.fail("请先登录");
        LocalDate day;
        try {
            day = LocalDate.parse(r.str("rq"));
        } catch (RuntimeException e) {
            return Reply.fail("日期错误");
        }
        int status = signStatus(u.getString("id"), day);
        if (status == 1) return Reply.fail("已签到");
        if (status == 3 || today().minusDays(today().getDayOfWeek().getValue() - 1).isAfter(day)) return Reply.fail("不在签到时间");
        store.list("signIns").add(new JSONObject().fluentPut("uid", u.getString("id")).fluentPut("rq", day.toString()));
        return credited(u, SIGN_REWARD, (status == 2 ? "补签" : "签到") + "成功，获得" + SIGN_REWARD + "桃花");
    }

    /** Claims task N's reward when the task is done (benefitN "1"): it becomes "2". */
    private Object getDailyTaskRewards(Req r) {
        JSONObject u = store.find("users", "id", r.str("uid"));
        if (u == null) return Reply.fail("请先登录");
        JSONObject tasks = u.getJSONObject("dailyTask");
        String key = "benefit" + r.str("type");
        if (tasks == null || !r.str("type").matches("[1-6]")) return Reply.fail("任务不存在");
        if ("2".equals(tasks.getString(key))) return Reply.fail("奖励已领取");
        if (!"1".equals(tasks.getString(key))) return Reply.fail("任务未完成");
        tasks.put(key, "2");
        return credited(u, TASK_REWARD, "领取成功，获得" + TASK_REWARD + "桃花");
    }

    /** Marks the user's daily task (benefitN) done, to be claimed; a claimed one ("2") stays claimed. */
    static void taskDone(JSONObject u, String benefit) {
        JSONObject tasks = u.getJSONObject("dailyTask");
        if ("0".equals(tasks.getString(benefit))) tasks.put(benefit, "1");
    }

    /** The new-user red packet: once (reward500 then true), for users who recharged (vip above 0). */
    private Object getReward500(Req r) {
        JSONObject u = store.find("users", "id", r.str("uid"));
        if (u == null) return Reply.fail("请先登录");
        if (u.getBooleanValue("reward500")) return Reply.fail("新人红包已领取");
        if (u.getIntValue("vip") < 1) return Reply.fail("充值后可领取新人红包");
        u.put("reward500", true);
        return credited(u, NEW_USER_REWARD, "领取成功，获得" + NEW_USER_REWARD + "桃花");
    }

    /** Keeps and logs the code that the real service would e-mail. */
    private Object getEmailCode(Req r) {
        String email = r.str("email").trim(), uid = r.str("uid");
        if (store.find("users", "id", uid) == null) return Reply.fail("请先登录");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.fail("邮箱格式不正确");
        JSONObject owner = store.find("users", "email", email);
        if (owner != null && !uid.equals(owner.getString("id"))) return Reply.fail("该邮箱已被绑定");
        String code = String.format("%06d", random.nextInt(1_000_000));
        store.map("emailCodes").put(uid, new JSONObject().fluentPut("email", email).fluentPut("code", code));
        System.out.println("[apiserver] e-mail code for " + email + ": " + code);
        return Reply.ok("验证码已发送到邮箱", null);
    }

    private Object saveEmail(Req r) {
        JSONObject u = store.find("users", "id", r.str("uid"));
        if (u == null) return Reply.fail("请先登录");
        JSONObject sent = store.map("emailCodes").getJSONObject(u.getString("id"));
        if (sent == null || !sent.getString("email").equals(r.str("email").trim()) || !sent.getString("code").equals(r.str("code").trim())) {
            return Reply.fail("验证码错误");
        }
        store.map("emailCodes").remove(u.getString("id"));
        u.put("email", sent.getString("email"));
        if (!u.getBooleanValue("canGetPerfect")) return Reply.ok("邮箱已绑定", null).fluentPut("zhye", u.getIntValue("zhye"));
        u.put("canGetPerfect", false);
        return credited(u, EMAIL_REWARD, "绑定成功，获得" + EMAIL_REWARD + "桃花");
    }

    private JSONObject credited(JSONObject u, int coins, String msg) {
        u.put("zhye", u.getIntValue("zhye") + coins);
        return Reply.ok(msg, null).fluentPut("zhye", u.getIntValue("zhye"));
    }

    private int signStatus(String uid, LocalDate day) {
        if (!where("signIns", o -> uid.equals(o.getString("uid")) && day.toString().equals(o.getString("rq"))).isEmpty()) return 1;
        return day.isEqual(today()) ? 0 : day.isBefore(today()) ? 2 : 3;
    }

    /** For each book the user rewarded, the user's place among its givers by total price, when in the first three. */
    private List<JSONObject> fansRanks(String uid) {
        Map<String, Map<String, Integer>> byBook = new LinkedHashMap<>();
        for (JSONObject g : where("rewards", o -> true)) {
            byBook.computeIfAbsent(g.getString("bookId"), k -> new LinkedHashMap<>()).merge(g.getString("uid"), g.getIntValue("price"), Integer::sum);
        }
        List<JSONObject> ranks = new ArrayList<>();
        byBook.forEach((bookId, totals) -> {
            if (!totals.containsKey(uid)) return;
            int rank = 1 + (int) totals.values().stream().filter(v -> v > totals.get(uid)).count();
            JSONObject b = store.find("books", "id", bookId);
            if (rank <= 3 && b != null) ranks.add(new JSONObject().fluentPut("bookId", bookId).fluentPut("title", b.getString("title")).fluentPut("rank", rank));
        });
        return ranks;
    }

    private List<JSONObject> postsOf(String uid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : latest(where("posts", o -> uid.equals(o.getString("uid")) && (o.getString("pid") == null || o.getString("pid").isEmpty())), "insert_time")) {
            list.add(post(p).fluentPut("id", p.getString("id")).fluentPut("insert_time", p.getString("insert_time")));
        }
        return list;
    }

    private List<JSONObject> commentsOf(String uid) {
        JSONObject u = store.find("users", "id", uid);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : latest(where("comments", o -> uid.equals(o.getString("uid"))), "insert_time")) {
            list.add(pick(c, "bookId", "content", "insert_time").fluentPut("usr", usr(u)));
        }
        return list;
    }

    /** A post's row: author, title, content, picture and counts (likes: its "zans" uids; comments: its replies), all as text. */
    private JSONObject post(JSONObject p) {
        JSONObject author = store.find("users", "id", p.getString("uid"));
        JSONArray zans = p.getJSONArray("zans");
        return pick(p, "title", "content", "pic", "rd").fluentPut("usr", author == null ? new JSONObject() : usr(author))
                .fluentPut("zan_num", String.valueOf(zans == null ? 0 : zans.size()))
                .fluentPut("comment_num", String.valueOf(where("posts", o -> p.getString("id").equals(o.getString("pid"))).size()));
    }

    private JSONObject usr(JSONObject u) {
        return pick(u, "headerPic", "nicheng", "titlePic", "vip");
    }

    private boolean follows(String uid, String toUid) {
        return !where("fans", o -> uid.equals(o.getString("uid")) && toUid.equals(o.getString("toUid"))).isEmpty();
    }

    private JSONObject pagedIn(String key, List<JSONObject> list, Req r) {
        JSONObject reply = Reply.paged(list, r.integer("page", 1), PAGE);
        return reply.fluentPut("data", new JSONObject().fluentPut(key, reply.get("data")));
    }

    private JSONObject byToken(Req r) {
        return r.str("token").isEmpty() ? null : store.find("users", "token", r.str("token"));
    }

    private List<JSONObject> where(String list, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < store.list(list).size(); i++) {
            JSONObject o = store.list(list).getJSONObject(i);
            if (test.test(o)) out.add(o);
        }
        return out;
    }

    private static List<JSONObject> latest(List<JSONObject> list, String timeKey) {
        Function<JSONObject, String> time = o -> String.valueOf(o.getString(timeKey));
        list.sort(Comparator.comparing(time).reversed());
        return list;
    }

    /** The keys' values as text ("" when absent). */
    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject();
        for (String k : keys) o.put(k, from.getString(k) == null ? "" : from.getString(k));
        return o;
    }

    private LocalDate today() {
        String fixed = store.map("clock").getString("today");
        return fixed == null ? LocalDate.now() : LocalDate.parse(fixed);
    }

    private String now() {
        return today().atTime(LocalDateTime.now().toLocalTime()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
