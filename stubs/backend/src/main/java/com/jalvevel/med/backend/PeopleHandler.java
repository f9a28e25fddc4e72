/*
 * Maps the app's people, "My" page, wallet, deposit, report and settings endpoints onto handler
 * methods. register must run first so the router can find them. Every handler reads the request
 * through Call, usually gets the caller from c.user(), works on the shared in-memory Store and its
 * PeopleData, and returns a map, a list or null. Problems are reported by throwing Result.Fail.
 * Lists go through olderThan, which keeps entries older than lastTime, sorts them newest first and
 * cuts them to pages of 10. Handlers that show money call settleIncome first, and a WeChat order
 * only counts once the Store marks it paid.
 */
package com.jalvevel.med.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToLongFunction;

/**
 * People and "My" endpoints (parts P11–P15): follows and follow lists, the My page and home pages,
 * the profile with avatar and background, the daily sign-in, blacklist, favorites, footprints,
 * purchases, wallet and withdrawal, distribution earnings, deposit, monthly reports, settings
 * (password, phone, feedback, version, WeChat binding), certification and the WeChat order
 * queries. Lists page by lastTime: the entries older than lastTime, newest first.
 */
class PeopleHandler {

    private static final int PAGE = 10;
    private static final long MIN_WITHDRAW = 100;

    void register(Map<String, BackendServer.Endpoint> routes) {
        routes.put("v1/changeFollower", this::changeFollower);
        routes.put("v1/getFolloweesList", c -> followList(c, true));
        routes.put("v1/getFollowersList", c -> followList(c, false));
        routes.put("v1/getMineInfo", this::getMineInfo);
        routes.put("v1/m", this::getMyProfile);
        routes.put("v1/m/medinfo", this::getMyMedinfo);
        routes.put("v1/m/medinfo/all", this::getAllMedinfoManage);
        routes.put("v1/savePersonalInfo", this::savePersonalInfo);
        routes.put("v1/uploadMineBackground", this::uploadMineBackground);
        routes.put("v1/restoreMineBackground", this::restoreMineBackground);
        routes.put("v1/sign", this::signIn);
        routes.put("v1/live/share/background", c -> Call.obj("thumbs", data(c).shareBackgrounds));
        routes.put("v1/checkBlackList", this::checkBlacklist);
        routes.put("v1/m/black", this::checkBlackListMine);
        routes.put("v1/getBlackList", this::getBlacklist);
        routes.put("v1/getFavoritesList", this::getFavorites);
        routes.put("v1/getMyTrace", this::getMyTraces);
        routes.put("v1/m/trade", this::getPurchases);
        routes.put("v1/m/feed/event", this::getUserTrends);
        routes.put("v1/deleteMyTrace", this::deleteTrace);
        routes.put("v1/m/wallet/detail", this::getWalletDetails);
        routes.put("v1/m/wallet/cash", this::withdrawCash);
        routes.put("v1/m/sale", this::getMySales);
        routes.put("v1/m/live/deposit/detail", this::getDepositDetails);
        routes.put("v1/m/live/deposit/cash", this::cashDeposit);
        routes.put("v1/m/live/deposit/order", this::submitDepositOrder);
        routes.put("v1/live/idcard/valid", this::validateIdCard);
        routes.put("v1/m/live/deposit/query", c -> queryOrder(c, "deposit"));
        routes.put("v1/m/live/report/query", c -> queryOrder(c, "report"));
        routes.put("v1/reward/query", c -> queryOrder(c, "reward-"));
        routes.put("v1/m/live/report/order", this::submitLiveReportOrder);
        routes.put("v1/m/live/report/list", this::getLiveReportList);
        routes.put("v1/m/live/report/send", this::resendLiveReport);
        routes.put("v1/modifyPasswd", this::modifyPassword);
        routes.put("v1/m/password", this::setPassword);
        routes.put("v1/getModifyMobileNumVerifyCode", this::requestModifyMobileCode);
        routes.put("v1/modifyMobileNum", this::modifyMobileNum);
        routes.put("v1/sendFeedback", this::sendFeedback);
        routes.put("v1/apk/latest", this::getLatestApk);
        routes.put("v1/logout", this::logout);
        routes.put("v1/m/live/wechat", this::bindWechat);
        routes.put("v1/authorizePerson", this::authorizePerson);
        routes.put("v1/authorizeEnterprise", c -> authorizeCompany(c, PeopleData.CERT_ENTERPRISE_REVIEW));
        routes.put("v1/authorizeOrgnization", c -> authorizeCompany(c, PeopleData.CERT_ORGANIZATION_REVIEW));
    }

    // ---- helpers

    private static PeopleData data(Call c) {
        return c.store.people;
    }

    /** the user a request names by userId, the caller when it names none */
    private static Store.User target(Call c, Store.User me) {
        Long id = c.lng("userId");
        if (id == null) {
            return me;
        }
        Store.User u = c.store.users.get(id);
        if (u == null) {
            throw new Result.Fail("用户不存在");
        }
        return u;
    }

    /** the entries older than the request's lastTime, newest first, one page */
    static <T> List<T> olderThan(Call c, List<T> list, ToLongFunction<T> time) {
        Long last = c.lng("lastTime");
        List<T> out = new ArrayList<>();
        for (T t : list) {
            if (last == null || time.applyAsLong(t) < last) {
                out.add(t);
            }
        }
        out.sort(Comparator.comparingLong(time).reversed());
        return out.size() > PAGE ? new ArrayList<>(out.subList(0, PAGE)) : out;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String yesterday() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    // ---- follows

    private Object changeFollower(Call c) {
        Store.User me = c.user();
        Long id = c.lng("userId");
        Store.User other = id == null ? null : c.store.users.get(id);
        if (other == null) {
            throw new Result.Fail("用户不存在");
        }
        if (other.userId == me.userId) {
            throw new Result.Fail("不能关注自己");
        }
        PeopleData d = data(c);
        Long status = c.lng("status");
        if (status != null && status == 1) {
            if (d.blocked(other.userId, me.userId)) {
                throw new Result.Fail("对方已将你拉黑，无法关注");
            }
            d.follow(me.userId, other.userId);
        } else {
            d.unfollow(me.userId, other.userId);
        }
        return Call.obj("status", d.followStatus(me.userId, other.userId));
    }

    private static Map<String, Object> followee(PeopleData d, Store.User viewer, Store.User u, long focusTime) {
        return Call.obj("userId", u.userId, "nickname", u.nickname, "avatar", u.avatar,
                "enterpriseName", d.profile(u.userId).enterpriseName,
                "status", d.followStatus(viewer.userId, u.userId), "focusTime", focusTime);
    }

    /** the followees (or followers) of userId, each with the caller's own follow status */
    private Object followList(Call c, boolean followees) {
        Store.User me = c.user();
        Store.User who = target(c, me);
        PeopleData d = data(c);
        List<long[]> rows = new ArrayList<>();
        for (Long id : followees ? d.followeesOf(who.userId) : d.followersOf(who.userId)) {
            if (c.store.users.containsKey(id)) {
                rows.add(new long[]{id, followees ? d.followTime(who.userId, id) : d.followTime(id, who.userId)});
            }
        }
        List<Object> out = new ArrayList<>();
        for (long[] r : olderThan(c, rows, r -> r[1])) {
            out.add(followee(d, me, c.store.users.get(r[0]), r[1]));
        }
        return out;
    }

    // ---- My page, home pages, profile

    private Object getMineInfo(Call c) {
        Store.User me = c.user();
        Store.User u = target(c, me);
        PeopleData d = data(c);
        PeopleData.Profile p = d.profile(u.userId);
        long liveCount = 0;
        long listener = 0;
        for (LiveData.Live l : c.store.lives.byOwner(u.userId)) {
            liveCount++;
            listener += l.signUps.size();
        }
        return Call.obj("nickname", u.nickname, "username", u.username, "avatar", u.avatar,
                "background", p.background, "remark", p.remark,
                "focus", (long) d.followeesOf(u.userId).size(), "fans", (long) d.followersOf(u.userId).size(),
                "listener", listener, "liveCount", liveCount,
                "focusStatus", u.userId == me.userId ? null : d.followStatus(me.userId, u.userId));
    }

    private Object getMyProfile(Call c) {
        Store.User me = c.user();
        PeopleData d = data(c);
        d.settleIncome();
        long deposit = d.deposit(me.userId);
        PeopleData.Profile p = d.profile(me.userId);
        boolean signedToday = today().equals(p.lastSign);
        boolean runGoesOn = signedToday || yesterday().equals(p.lastSign);
        Map<String, Object> m = Call.obj("userId", me.userId, "nickname", me.nickname, "avatar", me.avatar,
                "sex", p.sex, "enterpriseName", p.enterpriseName, "duty", p.duty, "remark", p.remark,
                "flag", p.certFlag, "speaker", me.anchor ? 1 : 0, "pwd", me.password != null ? 1 : 0,
                "liveId", c.store.officialLiveId, "openid", me.openid,
                "wxnickname", p.wxnickname, "wxavatar", p.wxavatar,
                "deposit", String.valueOf(deposit / 100.0), "money", PeopleData.yuan(p.money),
                "sale", PeopleData.yuan(p.sale), "point", String.valueOf(p.point),
                "signCount", runGoesOn ? p.signCount : 0, "todaySign", signedToday ? 1 : 0,
                "listenCount", String.valueOf(p.listenCount), "listenDay", p.listenDay);
        return m;
    }

    /** the medinfo a user (the caller when none is named) published, for the home pages */
    private Object getMyMedinfo(Call c) {
        Store.User u = target(c, c.user());
        List<ContentData.Medinfo> list = new ArrayList<>();
        for (ContentData.Medinfo m : c.store.content.medinfos.values()) {
            if (m.userId == u.userId) {
                list.add(m);
            }
        }
        List<Object> out = new ArrayList<>();
        for (ContentData.Medinfo m : olderThan(c, list, m -> m.createTime)) {
            out.add(ContentHandler.medinfoItem(c, m));
        }
        return out;
    }

    /** the caller's medinfo for publish management; the stand-in reviews nothing, so each shows as passed (2) */
    private Object getAllMedinfoManage(Call c) {
        Store.User me = c.user();
        List<ContentData.Medinfo> list = new ArrayList<>();
        for (ContentData.Medinfo m : c.store.content.medinfos.values()) {
            if (m.userId == me.userId) {
                list.add(m);
            }
        }
        List<Object> out = new ArrayList<>();
        for (ContentData.Medinfo m : olderThan(c, list, m -> m.createTime)) {
            out.add(Call.obj("medinfoId", String.valueOf(m.medinfoId), "userId", m.userId, "title", m.title,
                    "thumb", m.thumb, "status", 2, "createTime", m.createTime));
        }
        return out;
    }

    private Object savePersonalInfo(Call c) {
        Store.User me = c.user();
        PeopleData.Profile p = data(c).profile(me.userId);
        String nickname = c.need("nickname", "昵称不能为空");
        Store.User holder = c.store.userByNickname(nickname);
        if (holder != null && holder != me) {
            throw new Result.Fail("该昵称已被使用");
        }
        me.nickname = nickname;
        p.duty = c.str("duty");
        p.remark = c.str("remark");
        p.enterpriseName = c.str("enterpriseName");
        Long sex = c.lng("sex");
        p.sex = sex == null ? null : sex.intValue();
        String avatar = c.str("avatar");
        if (avatar != null && !avatar.isEmpty()) {
            me.avatar = avatar;
        }
        return null;
    }

    private Object uploadMineBackground(Call c) {
        Store.User me = c.user();
        data(c).profile(me.userId).background = c.need("background", "请选择背景图片");
        return null;
    }

    private Object restoreMineBackground(Call c) {
        data(c).profile(c.user().userId).background = null;
        return null;
    }

    /** once a day: a point each time, the run of days grows when yesterday was signed too */
    private Object signIn(Call c) {
        Store.User me = c.user();
        PeopleData.Profile p = data(c).profile(me.userId);
        if (today().equals(p.lastSign)) {
            throw new Result.Fail("今天已经签到过了");
        }
        p.signCount = yesterday().equals(p.lastSign) ? p.signCount + 1 : 1;
        p.lastSign = today();
        p.point++;
        return Call.obj("signCount", p.signCount);
    }

    // ---- blacklist

    /** status 1 puts userId on the caller's blacklist (and ends follows both ways), 0 takes it off */
    private Object checkBlacklist(Call c) {
        Store.User me = c.user();
        Long id = c.lng("userId");
        if (id == null || !c.store.users.containsKey(id)) {
            throw new Result.Fail("用户不存在");
        }
        if (id == me.userId) {
            throw new Result.Fail("不能拉黑自己");
        }
        PeopleData d = data(c);
        Long status = c.lng("status");
        if (status != null && status == 1) {
            d.blacklists.computeIfAbsent(me.userId, k -> new LinkedHashMap<>()).putIfAbsent(id, d.now());
            d.unfollow(me.userId, id);
            d.unfollow(id, me.userId);
        } else if (d.blacklists.containsKey(me.userId)) {
            d.blacklists.get(me.userId).remove(id);
        }
        return null;
    }

    /** before a private letter: refused when either side has blocked the other */
    private Object checkBlackListMine(Call c) {
        Store.User me = c.user();
        Long id = c.lng("userId");
        if (id == null || !c.store.users.containsKey(id)) {
            throw new Result.Fail("用户不存在");
        }
        PeopleData d = data(c);
        if (d.blocked(id, me.userId)) {
            throw new Result.Fail("对方已将你拉黑，无法发送私信");
        }
        if (d.blocked(me.userId, id)) {
            throw new Result.Fail("你已将对方拉黑，请先移出黑名单");
        }
        return null;
    }

    private Object getBlacklist(Call c) {
        Store.User me = c.user();
        PeopleData d = data(c);
        List<long[]> rows = new ArrayList<>();
        for (Map.Entry<Long, Long> e : d.blacklists.getOrDefault(me.userId, new LinkedHashMap<>()).entrySet()) {
            rows.add(new long[]{e.getKey(), e.getValue()});
        }
        List<Object> out = new ArrayList<>();
        for (long[] r : olderThan(c, rows, r -> r[1])) {
            Store.User u = c.store.users.get(r[0]);
            out.add(Call.obj("userId", u.userId, "nickname", u.nickname, "avatar", u.avatar, "createTime", r[1]));
        }
        return out;
    }

    // ---- favorites and footprints

    /** the caller's collection of one type (ContentData.favorites, which addFavorite fills) */
    private Object getFavorites(Call c) {
        Store.User me = c.user();
        Long type = c.lng("type");
        List<ContentData.Favorite> mine = new ArrayList<>();
        for (ContentData.Favorite f : c.store.content.favorites.getOrDefault(me.userId, new LinkedHashMap<>()).values()) {
            if (type == null || f.type == type) {
                mine.add(f);
            }
        }
        List<Object> out = new ArrayList<>();
        for (ContentData.Favorite f : olderThan(c, mine, f -> f.at)) {
            Map<String, Object> m = Call.obj("fkId", f.fkId, "type", f.type, "liveType", null, "title", f.title,
                    "thumb", null, "tagName", null, "publisherId", null, "publisher", f.publisher,
                    "official", f.official, "collectTime", f.at);
            describe(c, f.type, f.fkId, m);
            out.add(m);
        }
        return out;
    }

    /** fills thumb, tagName, liveType, publisherId and publisher of a course, medinfo or EDA from its model */
    private static void describe(Call c, int type, String fkId, Map<String, Object> m) {
        if (fkId == null || !fkId.matches("\\d+")) {
            return;
        }
        long id = Long.parseLong(fkId);
        if (type == ContentData.FK_LIVE && c.store.lives.find(id) != null) {
            LiveData.Live l = c.store.lives.find(id);
            m.put("title", l.name);
            m.put("thumb", l.thumb);
            m.put("tagName", tagName(c, l.tagIds));
            m.put("liveType", liveType(l));
            m.put("publisherId", l.userId);
            m.put("publisher", nickname(c, l.userId));
        } else if (type == ContentData.FK_MEDINFO && c.store.content.medinfos.containsKey(id)) {
            ContentData.Medinfo x = c.store.content.medinfos.get(id);
            m.put("title", x.title);
            m.put("thumb", x.thumb);
            m.put("tagName", ContentData.tagName(c.store.content.medinfoTags, x.tagIds));
            m.put("publisherId", x.userId);
            m.put("publisher", nickname(c, x.userId));
        } else if (type == ContentData.FK_EDA && c.store.content.edas.containsKey(id)) {
            ContentData.Eda x = c.store.content.edas.get(id);
            m.put("title", x.title);
            m.put("thumb", x.thumb);
            m.put("tagName", ContentData.tagName(c.store.content.edaTags, x.tagIds));
            m.put("publisherId", x.userId);
            m.put("publisher", x.publisher != null ? x.publisher : nickname(c, x.userId));
            m.put("official", x.official);
        }
    }

    private static String nickname(Call c, Long userId) {
        Store.User u = userId == null ? null : c.store.users.get(userId);
        return u == null ? null : u.nickname;
    }

    private static String tagName(Call c, List<Long> tagIds) {
        for (Long id : tagIds) {
            Store.Tag t = c.store.tag(id);
            if (t != null) {
                return t.tagName;
            }
        }
        return null;
    }

    /** 1 直播, 2 音频, 3 视频: the liveType the purchase and collection lists open a course by */
    private static int liveType(LiveData.Live l) {
        return l.type;
    }

    /** the caller's footprints grouped by day, newest day first; accessTime is the day's start */
    private Object getMyTraces(Call c) {
        Store.User me = c.user();
        List<PeopleData.Trace> mine = new ArrayList<>();
        for (PeopleData.Trace t : data(c).traces) {
            if (t.userId == me.userId) {
                mine.add(t);
            }
        }
        mine.sort(Comparator.comparingLong((PeopleData.Trace t) -> t.accessTime).reversed());
        Map<Long, List<Object>> days = new LinkedHashMap<>();
        for (PeopleData.Trace t : mine) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(t.accessTime);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            days.computeIfAbsent(cal.getTimeInMillis(), k -> new ArrayList<>()).add(Call.obj(
                    "historyId", t.historyId, "fkId", t.fkId, "type", t.type, "liveType", t.liveType,
                    "title", t.title, "thumb", t.thumb, "publisherId", t.publisherId,
                    "publisher", t.publisher, "official", t.official, "accessTime", t.accessTime));
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, List<Object>> e : days.entrySet()) {
            out.add(Call.obj("historys", e.getValue(), "accessTime", e.getKey()));
        }
        return out;
    }

    /** one footprint by historyId; with none ("清空"), all of the caller's */
    private Object deleteTrace(Call c) {
        Store.User me = c.user();
        String id = c.str("historyId");
        if (id == null || id.trim().isEmpty()) {
            data(c).traces.removeIf(t -> t.userId == me.userId);
            return null;
        }
        if (!data(c).traces.removeIf(t -> t.userId == me.userId && t.historyId.equals(id))) {
            throw new Result.Fail("足迹不存在");
        }
        return null;
    }

    // ---- purchases: the courses bought by a paid order

    private Object getPurchases(Call c) {
        Store.User me = c.user();
        List<Store.Order> paid = new ArrayList<>();
        for (Store.Order o : c.store.orders.values()) {
            if (o.paid && o.userId == me.userId && "live".equals(o.kind) && o.targetId != null
                    && c.store.lives.find(o.targetId) != null) {
                paid.add(o);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Store.Order o : olderThan(c, paid, o -> o.createdAt)) {
            LiveData.Live l = c.store.lives.find(o.targetId);
            out.add(Call.obj("price", o.amount / 100.0, "liveId", l.liveId, "speaker", nickname(c, l.userId),
                    "name", l.name, "thumb", l.thumb, "tagName", tagName(c, l.tagIds), "liveType", liveType(l),
                    "speakerId", l.userId, "listenerCount", l.signUps.size(), "timeEnd", o.createdAt));
        }
        return out;
    }

    // ---- trends: what the caller forwarded (1), commented (2) and liked (3) in the feed

    private Object getUserTrends(Call c) {
        Store.User me = c.user();
        List<Map<String, Object>> all = new ArrayList<>();
        for (ContentData.Feed f : c.store.content.feeds.values()) {
            ContentData.Feed ori = f.oriFeedId != null && c.store.content.feeds.containsKey(f.oriFeedId)
                    ? c.store.content.feeds.get(f.oriFeedId) : f;
            if (f.type == 2 && f.userId == me.userId) {
                all.add(trend(c, ori, 1, f.feel, f.createTime));
            }
            for (ContentData.Comment cm : f.comments) {
                if (cm.userId == me.userId) {
                    all.add(trend(c, f, 2, cm.text, cm.createTime));
                }
            }
            if (f.likes.containsKey(me.userId)) {
                all.add(trend(c, f, 3, null, f.likes.get(me.userId)));
            }
        }
        List<Object> out = new ArrayList<>(olderThan(c, all, m -> (Long) m.get("createTime")));
        return out;
    }

    /** one trend row: the feed acted on, shown with its author and its content's title and cover */
    private static Map<String, Object> trend(Call c, ContentData.Feed f, int type, String text, long time) {
        Store.User author = c.store.users.get(f.userId);
        Map<String, Object> item = new LinkedHashMap<>();
        describe(c, f.ctType, f.ctId, item);
        return Call.obj("feedId", f.feedId, "userId", f.userId, "nickname", author == null ? null : author.nickname,
                "avatar", author == null ? null : author.avatar, "type", type,
                "content", text != null ? text : item.get("title"), "thumb", item.get("thumb"), "createTime", time);
    }

    // ---- wallet

    private Object getWalletDetails(Call c) {
        Store.User me = c.user();
        data(c).settleIncome();
        List<PeopleData.Bill> mine = new ArrayList<>();
        for (PeopleData.Bill b : data(c).bills) {
            if (b.userId == me.userId) {
                mine.add(b);
            }
        }
        List<Object> out = new ArrayList<>();
        for (PeopleData.Bill b : olderThan(c, mine, b -> b.createTime)) {
            out.add(Call.obj("name", b.name, "money", (b.money > 0 ? "+" : "") + PeopleData.yuan(b.money),
                    "type", b.type, "createTime", b.createTime));
        }
        return out;
    }

    /**
     * The courses sold through the caller as distributor (paid orders that carried the caller as
     * salerId), one row a course with the number sold and the caller's share, latest sale first.
     */
    private Object getMySales(Call c) {
        Store.User me = c.user();
        PeopleData d = data(c);
        d.settleIncome();
        Map<Long, long[]> byLive = new LinkedHashMap<>();
        for (Map.Entry<String, Long> e : c.store.lives.salers.entrySet()) {
            Store.Order o = c.store.orders.get(e.getKey());
            Long share = d.shares.get(e.getKey());
            if (e.getValue() == me.userId && o != null && share != null && c.store.lives.find(o.targetId) != null) {
                long[] row = byLive.computeIfAbsent(o.targetId, k -> new long[3]);
                row[0]++;
                row[1] += share;
                row[2] = Math.max(row[2], o.createdAt);
            }
        }
        List<Map.Entry<Long, long[]>> rows = new ArrayList<>(byLive.entrySet());
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, long[]> r : olderThan(c, rows, r -> r.getValue()[2])) {
            LiveData.Live l = c.store.lives.find(r.getKey());
            out.add(Call.obj("liveId", l.liveId, "userId", l.userId, "name", l.name, "thumb", l.thumb,
                    "type", l.type, "status", "已结算", "saleCount", r.getValue()[0],
                    "totalIncome", PeopleData.yuan(r.getValue()[1]), "createTime", r.getValue()[2]));
        }
        return out;
    }

    /** money in yuan: at least 1 yuan and no more than the balance */
    private Object withdrawCash(Call c) {
        Store.User me = c.user();
        PeopleData d = data(c);
        d.settleIncome();
        PeopleData.Profile p = d.profile(me.userId);
        String money = c.str("money");
        long fen;
        try {
            fen = Math.round(Double.parseDouble(money) * 100);
        } catch (RuntimeException e) {
            throw new Result.Fail("请输入提现金额");
        }
        if (fen < MIN_WITHDRAW) {
            throw new Result.Fail("提现金额不能少于1元");
        }
        if (fen > p.money) {
            throw new Result.Fail("提现金额不能大于账户余额");
        }
        p.money -= fen;
        d.addBill(me.userId, "提现", -fen, "提现");
        return Call.obj("money", PeopleData.yuan(p.money));
    }

    // ---- deposit

    private Object getDepositDetails(Call c) {
        Store.User me = c.user();
        PeopleData d = data(c);
        d.settleDeposits(me.userId);
        List<Object> out = new ArrayList<>();
        List<Store.Order> paid = new ArrayList<>();
        for (Store.Order o : c.store.orders.values()) {
            if (o.userId == me.userId && "deposit".equals(o.kind) && o.paid) {
                paid.add(o);
            }
        }
        paid.sort(Comparator.comparingLong((Store.Order o) -> o.createdAt).reversed());
        for (Store.Order o : paid) {
            out.add(Call.obj("name", "缴纳保证金", "deposit", PeopleData.yuan(o.amount), "timeEnd", o.createdAt));
        }
        for (PeopleData.Bill b : d.bills) {
            if (b.userId == me.userId && "保证金".equals(b.type)) {
                out.add(0, Call.obj("name", b.name, "deposit", PeopleData.yuan(b.money), "timeEnd", b.createTime));
            }
        }
        return out;
    }

    /** the course-creation gate: 1 may create, 2 certify first (none or under review), 3 pay the deposit first */
    private Object validateIdCard(Call c) {
        Store.User me = c.user();
        int cert = data(c).certFlag(me.userId);
        boolean certified = cert == PeopleData.CERT_PERSON || cert == PeopleData.CERT_ENTERPRISE
                || cert == PeopleData.CERT_ORGANIZATION;
        int flag = !certified ? 2 : data(c).deposit(me.userId) > 0 ? 1 : 3;
        return Call.obj("flag", flag, "money", PeopleData.DEPOSIT_AMOUNT / 100.0);
    }

    /** a WeChat order for the deposit a creator pays; it counts once paid */
    private Object submitDepositOrder(Call c) {
        Store.User me = c.user();
        if (data(c).deposit(me.userId) > 0) {
            throw new Result.Fail("您已缴纳保证金");
        }
        return wechatOrder(c.store.newOrder(me.userId, "deposit", null, PeopleData.DEPOSIT_AMOUNT));
    }

    /** takes the whole deposit back into the balance */
    private Object cashDeposit(Call c) {
        Store.User me = c.user();
        PeopleData d = data(c);
        d.settleIncome();
        long deposit = d.deposit(me.userId);
        if (deposit <= 0) {
            throw new Result.Fail("暂无可退还的保证金");
        }
        PeopleData.Profile p = d.profile(me.userId);
        p.deposit = 0;
        p.money += deposit;
        d.addBill(me.userId, "保证金退还", deposit, "保证金");
        return null;
    }

    // ---- WeChat orders: an order answers paid only after BackendServer.markPaid

    private Object queryOrder(Call c, String kind) {
        Store.User me = c.user();
        String id = c.need("prepayid", "订单不存在");
        Store.Order o = c.store.orders.get(id);
        if (o == null || o.userId != me.userId || !(kind.endsWith("-") ? o.kind.startsWith(kind) : kind.equals(o.kind))) {
            throw new Result.Fail("订单不存在");
        }
        if (!o.paid) {
            throw new Result.Fail("订单未支付");
        }
        if ("deposit".equals(kind)) {
            data(c).settleDeposits(me.userId);
        }
        return null;
    }

    /** WechatSubmitOrderResDto for an order: prepayid is the order id */
    static Map<String, Object> wechatOrder(Store.Order o) {
        // The nonce is the hex form of the bits of a random double, e.g. 0.5 gives
        // "3fe0000000000000". It is not a value issued by WeChat.
        String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
        String ts = String.valueOf(o.createdAt / 1000);
        return Call.obj("appid", "wxbackendstandin", "partnerid", "1000000001", "prepayid", o.orderId,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts,
                "sign", Store.md5(o.orderId + nonce + ts).toUpperCase());
    }

    // ---- monthly reports

    /** the one-page sample report the app previews (GET /1.pdf): a plain PDF with its cross-reference table */
    static byte[] sampleReportPdf() {
        String text = "BT /F1 24 Tf 72 760 Td (Monthly live report - sample) Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    private Object submitLiveReportOrder(Call c) {
        Store.User me = c.user();
        String email = c.need("email", "请输入邮箱");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Result.Fail("邮箱格式不正确");
        }
        Long year = c.lng("year");
        Long month = c.lng("month");
        if (year == null || month == null || month < 1 || month > 12) {
            throw new Result.Fail("请选择报告月份");
        }
        PeopleData d = data(c);
        Store.Order o = c.store.newOrder(me.userId, "report", c.lng("liveId"), d.reportPrice);
        PeopleData.Report r = new PeopleData.Report();
        r.reportId = c.store.nextId();
        r.userId = me.userId;
        r.liveId = c.lng("liveId");
        r.name = year + "年" + month + "月直播报告";
        r.email = email;
        r.money = d.reportPrice;
        r.year = year.intValue();
        r.month = month.intValue();
        r.orderId = o.orderId;
        d.reports.add(r);
        return wechatOrder(o);
    }

    /** the reports of the live the request names (all when it names none) whose order is paid */
    private Object getLiveReportList(Call c) {
        Store.User me = c.user();
        Long liveId = c.lng("liveId");
        List<Object> out = new ArrayList<>();
        for (PeopleData.Report r : data(c).reports) {
            Store.Order o = c.store.orders.get(r.orderId);
            if (r.userId == me.userId && o != null && o.paid
                    && (liveId == null || liveId <= 0 || liveId.equals(r.liveId))) {
                if (r.timeEnd == 0) {
                    r.timeEnd = data(c).now();
                }
                out.add(0, Call.obj("reportId", r.reportId, "name", r.name, "email", r.email,
                        "money", PeopleData.yuan(r.money), "year", r.year, "month", r.month, "timeEnd", r.timeEnd));
            }
        }
        return out;
    }

    /**
     * This stub sends no mail. For a paid report of the caller it only stores the new address and
     * prints one line to standard output. An unknown reportId, someone else's report or an unpaid
     * order all end in "报告不存在".
     */
    private Object resendLiveReport(Call c) {
        Store.User me = c.user();
        Long id = c.lng("reportId");
        String email = c.need("email", "请输入邮箱");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Result.Fail("邮箱格式不正确");
        }
        for (PeopleData.Report r : data(c).reports) {
            Store.Order o = c.store.orders.get(r.orderId);
            if (id != null && r.reportId == id && r.userId == me.userId && o != null && o.paid) {
                r.email = email;
                System.out.println("[邮件] " + email + " " + r.name);
                return null;
            }
        }
        throw new Result.Fail("报告不存在");
    }

    // ---- settings

    private Object modifyPassword(Call c) {
        Store.User me = c.user();
        String old = c.need("oldPassword", "请输入原密码");
        String pwd = c.need("newPassword", "请输入新密码");
        if (me.password == null) {
            throw new Result.Fail("您还没有设置密码");
        }
        if (!me.password.equalsIgnoreCase(old)) {
            throw new Result.Fail("原密码错误");
        }
        me.password = pwd;
        return null;
    }

    private Object setPassword(Call c) {
        Store.User me = c.user();
        String pwd = c.need("password", "请输入密码");
        if (me.password != null) {
            throw new Result.Fail("您已设置过密码");
        }
        me.password = pwd;
        return null;
    }

    private Object requestModifyMobileCode(Call c) {
        Store.User me = c.user();
        String phone = c.phone("phone");
        Store.User holder = c.store.userByPhone(phone);
        if (holder != null) {
            throw new Result.Fail(holder == me ? "新手机号不能与原手机号相同" : "该手机号已注册");
        }
        c.store.issueCode(phone, "mobile");
        return null;
    }

    private Object modifyMobileNum(Call c) {
        Store.User me = c.user();
        String phone = c.phone("phone");
        String code = c.need("captcha", "请输入验证码！");
        if (c.store.userByPhone(phone) != null) {
            throw new Result.Fail("该手机号已注册");
        }
        if (c.store.useCode(phone, code, "mobile") == null) {
            throw new Result.Fail("验证码错误或已过期");
        }
        me.phone = phone;
        return null;
    }

    private Object sendFeedback(Call c) {
        Store.User me = c.user();
        PeopleData.Feedback f = new PeopleData.Feedback();
        f.userId = me.userId;
        f.remark = c.need("remark", "请输入反馈内容");
        f.time = data(c).now();
        data(c).feedbacks.add(f);
        return null;
    }

    /** the latest version when it is newer than the app's versionName, else no data */
    private Object getLatestApk(Call c) {
        PeopleData.Version v = data(c).latestVersion;
        String mine = c.str("versionName");
        if (v == null || (mine != null && compareVersions(v.versionName, mine) <= 0)) {
            return null;
        }
        return Call.obj("versionName", v.versionName, "title", v.title, "remark", v.remark, "apkUrl", v.apkUrl);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object logout(Call c) {
        c.user();
        c.store.sessions.remove(c.token);
        return null;
    }

    /**
     * The WeChat code exchange is played as in AccountHandler.loginWechat: openid "wx-" + code.
     * Without a code (PrivacyPresenterImpl's unbind) the account's WeChat is unbound.
     */
    private Object bindWechat(Call c) {
        Store.User me = c.user();
        PeopleData.Profile p = data(c).profile(me.userId);
        if (c.str("code") == null || c.str("code").trim().isEmpty()) {
            me.openid = null;
            p.wxnickname = null;
            p.wxavatar = null;
            return Call.obj("openid", null, "wxnickname", null, "wxavatar", null);
        }
        String openid = "wx-" + c.need("code", "微信授权失败");
        Store.User holder = c.store.userByOpenid(openid);
        if (holder != null && holder != me) {
            throw new Result.Fail("该微信已绑定其他账号");
        }
        me.openid = openid;
        // The WeChat nickname is made up from the last four characters of the trimmed code, and
        // the avatar is copied from the account. Neither comes from WeChat. For example, code
        // "abc12345" gives "微信用户2345".
        p.wxnickname = "微信用户" + c.str("code").trim().substring(Math.max(0, c.str("code").trim().length() - 4));
        p.wxavatar = me.avatar;
        return Call.obj("openid", openid, "wxnickname", p.wxnickname, "wxavatar", p.wxavatar);
    }

    // ---- certification

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    /** an 18-digit resident ID number with a valid check digit */
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private Object authorizePerson(Call c) {
        Store.User me = c.user();
        String name = c.need("name", "请输入真实姓名");
        String idcard = c.need("idcard", "请输入身份证号");
        PeopleData.Profile p = data(c).profile(me.userId);
        if (p.certFlag != PeopleData.CERT_NONE) {
            throw new Result.Fail("您已完成实名认证");
        }
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) {
            throw new Result.Fail("请输入正确的真实姓名");
        }
        if (!validIdCard(idcard)) {
            throw new Result.Fail("身份证号码格式不正确");
        }
        p.realName = name;
        p.idcard = idcard.toUpperCase();
        // The personal certification completes at once here, with no review step in between.
        p.certFlag = PeopleData.CERT_PERSON;
        return Call.obj("flag", p.certFlag);
    }

    /** enterprise or organization: needs the person certification first, then waits for review */
    private Object authorizeCompany(Call c, int reviewFlag) {
        Store.User me = c.user();
        PeopleData.Profile p = data(c).profile(me.userId);
        String name = c.need("name", "请输入名称");
        String legal = c.need("legal", "请输入法人姓名");
        String license = reviewFlag == PeopleData.CERT_ENTERPRISE_REVIEW ? c.need("license", "请输入营业执照号") : null;
        if (p.certFlag == PeopleData.CERT_NONE) {
            throw new Result.Fail("请先完成个人实名认证");
        }
        if (p.certFlag != PeopleData.CERT_PERSON) {
            throw new Result.Fail("您已提交过认证");
        }
        if (license != null && !license.matches("[0-9A-Za-z]{15}|[0-9A-Za-z]{18}")) {
            throw new Result.Fail("营业执照号格式不正确");
        }
        List<String> files = new ArrayList<>();
        if (c.body.has("files")) {
            if (c.body.get("files").isJsonArray()) {
                c.body.getAsJsonArray("files").forEach(e -> files.add(e.getAsString()));
            } else {
                files.add(c.str("files"));
            }
        }
        if (files.isEmpty()) {
            throw new Result.Fail("请上传证明材料");
        }
        p.certName = name;
        p.certLegal = legal;
        p.certLicense = license;
        p.certFiles = files;
        // In this stub the company certification stays at the review flag, because nothing in this
        // class ever moves it on to CERT_ENTERPRISE or CERT_ORGANIZATION. validateIdCard therefore
        // keeps returning 2 for such users.
        p.certFlag = reviewFlag;
        return Call.obj("flag", p.certFlag);
    }
}
