package com.jalvevel.med.backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.ToLongFunction;

/**
 * Live and course endpoints (parts P06, P07, P08 and the live lists of P03, P11, P12, P13): course
 * pages and purchase, the live room (questions, PPT, guests, replay chat, end), creating and
 * editing a course, albums, the home lists of lives and the user's own lives.
 * Lists with lastTime give the next page of items created before it. A paid course opens only
 * through an order that BackendServer.markPaid has paid; the media of a locked course keep their
 * URLs back, except the first track's for the trial.
 */
class LiveHandler {

    static final int PAGE = 10;
    static final int ROLE_OWNER = 1;
    static final int ROLE_GUEST = 2;
    static final int ROLE_LISTENER = 3;

    void register(Map<String, BackendServer.Endpoint> routes) {
        // course pages and purchase (P06)
        routes.put("v1/live/detail", this::getLiveDetail);
        routes.put("v1/live/enter", this::enterLive);
        routes.put("v1/live/password/valid", this::verifyLivePassword);
        routes.put("v1/live/media", this::getLiveMedia);
        routes.put("v1/live/ppt", this::getLivePpts);
        routes.put("v1/live/hot", this::getHotLives);
        routes.put("v1/live/his", this::getLiveHistory);
        routes.put("v1/live/order", this::submitLiveOrder);
        routes.put("v1/live/order/query", c -> queryOrder(c, "live"));
        routes.put("v1/live/sale/record", this::recordLiveSale);
        routes.put("v1/live/reward/users", this::getLiveRewardUsers);
        routes.put("v1/live/join", this::joinLive);
        // live room (P07)
        routes.put("v1/live/question/add", this::addLiveQuestion);
        routes.put("v1/live/question/list", this::getLiveQuestionList);
        routes.put("v1/live/question/del", c -> setQuestionStatus(c, 2));
        routes.put("v1/live/question/reply", c -> setQuestionStatus(c, 1));
        routes.put("v1/live/ppt/upload", this::uploadLivePpt);
        routes.put("v1/live/ppt/del", this::deleteLivePpt);
        routes.put("v1/live/chat/speaker", c -> chat(c, true));
        routes.put("v1/live/chat/listener", c -> chat(c, false));
        routes.put("v1/live/invite", this::inviteLiveGuest);
        routes.put("v1/live/invite/del", this::deleteLiveInvite);
        routes.put("v1/live/invite/list", this::getLiveInviteList);
        routes.put("v1/live/invite/users", this::searchInviteUsers);
        routes.put("v1/live/finish", this::finishLive);
        // creating and editing (P08), albums
        routes.put("v2/live/modify", this::modifyLive);
        routes.put("v1/tag/live", this::getLiveTags);
        routes.put("v1/tag/jk/all", this::getJkTags);
        routes.put("v1/m/album", this::getMyAlbums);
        routes.put("v1/m/album/modify", this::modifyAlbum);
        routes.put("v1/album/detail", this::getAlbumDetail);
        // home lists (P03)
        routes.put("v1/home/live", this::getHomeLives);
        routes.put("v1/navi/live", this::getNaviLives);
        routes.put("v1/home/live/soon", this::getComingSoonLives);
        routes.put("v1/home/hot/more", this::getHotMoreAnchors);
        routes.put("v1/invite/live", this::getInviteLives);
        routes.put("v1/getMoreSubjectLive", this::getMoreSubjectLives);
        routes.put("v1/found/subject/live", this::getSubjectLiveRecommendations);
        routes.put("v1/invite/guest/current", c -> guests(c, false));
        routes.put("v1/invite/guest/previous", c -> guests(c, true));
        routes.put("v1/invite/banner", this::getSpecialColumnBanners);
        // the user's own lives (P11, P12, P13)
        routes.put("v2/m/live", c -> myLives(c, false));
        routes.put("v2/m/live/release", c -> myLives(c, true));
        routes.put("v1/m/live", this::getUserLives);
        routes.put("v1/m/live/close", this::getClosedLives);
        routes.put("v1/m/live/history", this::getListeningHistory);
        routes.put("v1/m/live/sale", this::getLiveSales);
    }

    // ---- helpers

    private static LiveData data(Call c) {
        return c.store.lives;
    }

    private static LiveData.Live live(Call c) {
        return data(c).need(c.lng("liveId"));
    }

    /** the live, which the signed-in user must own */
    private static LiveData.Live own(Call c, Store.User me) {
        LiveData.Live l = live(c);
        if (l.userId != me.userId) {
            throw new Result.Fail("只有主播可以进行此操作");
        }
        return l;
    }

    private static String nickname(Call c, long userId) {
        Store.User u = c.store.users.get(userId);
        return u == null ? null : u.nickname;
    }

    private static String avatar(Call c, long userId) {
        Store.User u = c.store.users.get(userId);
        return u == null ? null : u.avatar;
    }

    private static String tagName(Call c, LiveData.Live l) {
        for (Long id : l.tagIds) {
            Store.Tag t = c.store.tag(id);
            if (t != null) {
                return t.tagName;
            }
        }
        return null;
    }

    private static int focus(Call c, long me, long userId) {
        return c.store.follows(me, userId) ? 1 : 0;
    }

    /** the next page of list: the items whose time is before lastTime (all when none is sent) */
    private static <T> List<T> before(Call c, List<T> list, ToLongFunction<T> time) {
        Long last = c.lng("lastTime");
        List<T> out = new ArrayList<>();
        for (T t : list) {
            if (out.size() == PAGE) {
                break;
            }
            if (last == null || last <= 0 || time.applyAsLong(t) < last) {
                out.add(t);
            }
        }
        return out;
    }

    private static List<String> strs(Call c, String name) {
        List<String> list = new ArrayList<>();
        JsonElement e = c.body.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonNull()) {
                    list.add(x.getAsString());
                }
            }
        } else if (e != null && !e.isJsonNull()) {
            list.add(e.getAsString());
        }
        return list;
    }

    private static long fen(double yuan) {
        return Math.round(yuan * 100);
    }

    private static String yuan(long fen) {
        return String.format(Locale.ROOT, "%.2f", fen / 100.0);
    }

    /** answers success only for a paid order of this user of that kind */
    private Object queryOrder(Call c, String kind) {
        Store.User me = c.user();
        Store.Order o = c.store.orders.get(c.need("prepayid", "订单不存在"));
        if (o == null || o.userId != me.userId || !o.kind.startsWith(kind)) {
            throw new Result.Fail("订单不存在");
        }
        if (!o.paid) {
            throw new Result.Fail("订单未支付");
        }
        return null;
    }

    /** the common card of a live in the lists */
    private static Map<String, Object> card(Call c, LiveData.Live l) {
        Map<String, Object> m = Call.obj("liveId", l.liveId, "userId", l.userId, "type", l.type,
                "name", l.name, "speaker", nickname(c, l.userId), "thumb", l.thumb, "tagName", tagName(c, l),
                "price", l.price, "listenerCount", l.signUps.size(), "createTime", l.createdAt);
        return m;
    }

    private static List<Object> cards(Call c, List<LiveData.Live> lives) {
        List<Object> out = new ArrayList<>();
        for (LiveData.Live l : lives) {
            out.add(card(c, l));
        }
        return out;
    }

    // ---- course pages and purchase

    /** a favourite of the user (ContentHandler keeps them by type:fkId) */
    private static boolean collected(Call c, Store.User me, LiveData.Live l) {
        Map<String, ContentData.Favorite> mine = c.store.content.favorites.get(me.userId);
        return mine != null && mine.containsKey(ContentData.FK_LIVE + ":" + l.liveId);
    }

    /**
     * One name per tag id (a tag of the tag table, or a JK label the first label page offers);
     * opening it leaves a footprint.
     */
    private Object getLiveDetail(Call c) {
        Store.User me = c.user();
        LiveData.Live l = live(c);
        List<Long> tagIds = new ArrayList<>();
        List<String> tagNames = new ArrayList<>();
        for (Long id : l.tagIds) {
            Store.Tag t = c.store.tag(id);
            String name = t != null ? t.tagName : data(c).jkTagName(id);
            if (name != null) {
                tagIds.add(id);
                tagNames.add(name);
            }
        }
        c.store.people.addTrace(me.userId, PeopleData.TYPE_LIVE, String.valueOf(l.liveId), l.type, l.name, l.thumb,
                l.userId, nickname(c, l.userId), 0);
        LiveData.Album album = l.albumId == null ? null : data(c).album(l.albumId);
        int flag = LiveData.flag(c.store, l, me.userId);
        List<String> fileIds = new ArrayList<>();
        for (int i = 0; i < l.filePaths.size(); i++) {
            fileIds.add(String.valueOf(i));
        }
        return Call.obj("liveId", l.liveId, "userId", l.userId, "nickname", nickname(c, l.userId),
                "avatar", avatar(c, l.userId), "name", l.name, "thumb", l.thumb, "background", l.background,
                "remark", l.remark, "outline", l.outline, "filePaths", l.filePaths, "fileIds", fileIds,
                "tagIds", tagIds, "tagNames", tagNames, "albumId", l.albumId,
                "albumName", album == null ? null : album.name, "convId", l.convId, "startTime", l.startTime,
                "price", l.price, "reward", Math.round(l.price * l.scale) / 100.0, "scale", l.scale,
                // the app counts the status from 1 (1 未开始, 2 直播中, 3 已结束)
                "flag", flag, "status", l.status + 1, "syncComplete", l.ended() ? 1 : 0,
                "listenerCount", l.signUps.size(), "rewardCount", rewards(c, l).size(),
                "collectStatus", collected(c, me, l) ? 1 : 0, "focusStatus", focus(c, me.userId, l.userId),
                "passwordStatus", l.hasPassword() ? 1 : 0,
                // only the owner sees the password (the edit page shows it)
                "password", l.userId == me.userId ? l.password : null);
    }

    private Object enterLive(Call c) {
        Store.User me = c.user();
        LiveData.Live l = live(c);
        String password = c.str("password") == null ? null : c.decrypt(c.str("password"));
        if (l.hasPassword() && password != null && l.password.equals(password)) {
            l.passed.add(me.userId);
        }
        int flag = LiveData.flag(c.store, l, me.userId);
        if (flag == 1) {
            throw new Result.Fail("请输入密码后重试！");
        }
        if (flag == 2) {
            throw new Result.Fail("请购买后进入直播间");
        }
        int role = l.userId == me.userId ? ROLE_OWNER : l.guests.contains(me.userId) ? ROLE_GUEST : ROLE_LISTENER;
        // the anchor entering the room starts a live that has not started
        if (role == ROLE_OWNER && l.type == LiveData.TYPE_LIVE && l.status == LiveData.STATUS_NOT_STARTED) {
            l.status = LiveData.STATUS_LIVE;
        }
        boolean first = !l.signUps.containsKey(me.userId);
        if (first && role == ROLE_LISTENER) {
            l.signUps.put(me.userId, System.currentTimeMillis());
        }
        return Call.obj("role", role, "first", first ? 1 : 0);
    }

    /** flag: as getLiveDetail's after the check; money: the price to pay next */
    private Object verifyLivePassword(Call c) {
        Store.User me = c.user();
        LiveData.Live l = live(c);
        String password = c.decrypt(c.need("password", "请输入密码！"));
        if (l.hasPassword() && !l.password.equals(password)) {
            throw new Result.Fail("密码错误");
        }
        l.passed.add(me.userId);
        return Call.obj("flag", LiveData.flag(c.store, l, me.userId), "money", l.price);
    }

    /**
     * all tracks when the course is open to the user; else the names, with the first track for the trial and
     * for the password page (which plays it only once the password is given)
     */
    private Object getLiveMedia(Call c) {
        Store.User me = c.user();
        LiveData.Live l = live(c);
        int flag = LiveData.flag(c.store, l, me.userId);
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < l.media.size(); i++) {
            LiveData.Media m = l.media.get(i);
            boolean open = flag == 3 || ((flag == 1 || flag == 2) && i == 0);
            out.add(Call.obj("msgId", m.msgId, "name", m.name, "audio", open ? m.audio : null,
                    "video", open ? m.video : null, "duration", m.duration));
        }
        return out;
    }

    private Object getLivePpts(Call c) {
        Store.User me = c.user();
        LiveData.Live l = live(c);
        List<Object> out = new ArrayList<>();
        if (LiveData.flag(c.store, l, me.userId) == 3) {
            for (LiveData.Ppt p : l.ppts) {
                out.add(Call.obj("pptUrl", p.pptUrl, "pptId", p.pptId));
            }
        }
        return out;
    }

    /** the lives with the most listeners */
    private Object getHotLives(Call c) {
        c.user();
        List<LiveData.Live> list = data(c).list();
        list.sort(Comparator.comparingInt((LiveData.Live l) -> l.signUps.size()).reversed());
        return cards(c, list.subList(0, Math.min(PAGE, list.size())));
    }

    /** a course's related courses: the anchor's other courses; without liveId, the lives the user has entered */
    private Object getLiveHistory(Call c) {
        Store.User me = c.user();
        Long liveId = c.lng("liveId");
        List<LiveData.Live> out = new ArrayList<>();
        if (liveId == null) {
            for (LiveData.Live l : data(c).list()) {
                if (l.signUps.containsKey(me.userId)) {
                    out.add(l);
                }
            }
        } else {
            LiveData.Live l = data(c).need(liveId);
            for (LiveData.Live o : data(c).byOwner(l.userId)) {
                if (o != l) {
                    out.add(o);
                }
            }
        }
        return cards(c, out.subList(0, Math.min(PAGE, out.size())));
    }

    private Object submitLiveOrder(Call c) {
        Store.User me = c.user();
        LiveData.Live l = live(c);
        if (l.free() || l.userId == me.userId || LiveData.bought(c.store, l, me.userId)) {
            throw new Result.Fail("您已拥有该课程，无需购买");
        }
        Store.Order o = c.store.newOrder(me.userId, "live", l.liveId, fen(l.price));
        Long saler = c.lng("salerId");
        if (saler != null && saler != me.userId && c.store.users.containsKey(saler)) {
            data(c).salers.put(o.orderId, saler);
        }
        return ContentHandler.payOrder(o);
    }
    /** the seeded rewards and the paid reward orders of a live, newest first */
    private static List<LiveData.Reward> rewards(Call c, LiveData.Live l) {
        List<LiveData.Reward> out = new ArrayList<>(l.rewards);
        for (Store.Order o : c.store.orders.values()) {
            if (o.paid && "reward-live".equals(o.kind) && o.targetId != null && o.targetId == l.liveId) {
                LiveData.Reward r = new LiveData.Reward();
                r.userId = o.userId;
                r.amount = o.amount / 100.0;
                r.at = o.createdAt;
                out.add(r);
            }
        }
        out.sort((a, b) -> Long.compare(b.at, a.at));
        return out;
    }

    private Object getLiveRewardUsers(Call c) {
        Store.User me = c.user();
        LiveData.Live l = live(c);
        List<Object> out = new ArrayList<>();
        for (LiveData.Reward r : before(c, rewards(c, l), r -> r.at)) {
            out.add(userRow(c, me, r.userId, r.at));
        }
        return out;
    }

    private static Map<String, Object> userRow(Call c, Store.User me, long userId, long time) {
        return Call.obj("userId", userId, "nickname", nickname(c, userId), "avatar", avatar(c, userId),
                "focus", focus(c, me.userId, userId), "createTime", time);
    }

    /** the users signed up to a live, newest first */
    private Object joinLive(Call c) {
        Store.User me = c.user();
        LiveData.Live l = live(c);
        List<Map.Entry<Long, Long>> list = new ArrayList<>(l.signUps.entrySet());
        list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, Long> e : before(c, list, Map.Entry::getValue)) {
            out.add(userRow(c, me, e.getKey(), e.getValue()));
        }
        return out;
    }
    private Object recordLiveSale(Call c) {
        Store.User me = c.user();
        LiveData.Live l = live(c);
        l.sales.merge(me.userId, 1, Integer::sum);
        return null;
    }
    // ---- live room

    private Object addLiveQuestion(Call c) {
        Store.User me = c.user();
        LiveData.Live l = live(c);
        LiveData.Question q = new LiveData.Question();
        q.questionId = c.store.nextId();
        q.userId = me.userId;
        q.content = c.need("content", "请输入问题");
        l.questions.add(q);
        return null;
    }

    private List<LiveData.Question> openQuestions(LiveData.Live l) {
        List<LiveData.Question> out = new ArrayList<>();
        for (LiveData.Question q : l.questions) {
            if (q.status < 2) {
                out.add(q);
            }
        }
        out.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        return out;
    }

    private Object getLiveQuestionList(Call c) {
        c.user();
        LiveData.Live l = live(c);
        List<LiveData.Question> all = openQuestions(l);
        List<Object> out = new ArrayList<>();
        for (LiveData.Question q : before(c, all, q -> q.createdAt)) {
            out.add(Call.obj("questionId", String.valueOf(q.questionId), "content", q.content,
                    "nickname", nickname(c, q.userId), "status", q.status, "createTime", q.createdAt));
        }
        return Call.obj("count", all.size(), "questions", out);
    }

    /**
     * 1 answered, 2 deleted; the owner or a guest only; answers the number of open questions.
     * The app deletes an answered question by its id alone (no liveId): its live is then found by it.
     */
    private Object setQuestionStatus(Call c, int status) {
        Store.User me = c.user();
        String id = c.need("questionId", "该问题不存在");
        LiveData.Live l = null;
        LiveData.Question found = null;
        for (LiveData.Live x : c.lng("liveId") == null ? data(c).lives.values() : Collections.singletonList(live(c))) {
            for (LiveData.Question q : x.questions) {
                if (String.valueOf(q.questionId).equals(id)) {
                    l = x;
                    found = q;
                }
            }
        }
        if (l != null && l.userId != me.userId && !l.guests.contains(me.userId)) {
            throw new Result.Fail("只有主播和嘉宾可以进行此操作");
        }
        if (found == null || found.status >= 2) {
            throw new Result.Fail("该问题不存在");
        }
        found.status = status;
        return Call.obj("count", openQuestions(l).size());
    }

    /** every file part other than liveId becomes a PPT page */
    private Object uploadLivePpt(Call c) {
        Store.User me = c.user();
        LiveData.Live l = own(c, me);
        List<Object> out = new ArrayList<>();
        for (String key : c.body.keySet()) {
            if (key.equals("liveId")) {
                continue;
            }
            for (String url : strs(c, key)) {
                LiveData.Ppt p = new LiveData.Ppt();
                p.pptId = String.valueOf(c.store.nextId());
                p.pptUrl = url;
                l.ppts.add(p);
                out.add(Call.obj("pptUrl", p.pptUrl, "pptId", p.pptId));
            }
        }
        if (out.isEmpty()) {
            throw new Result.Fail("请选择要上传的图片");
        }
        return out;
    }

    private Object deleteLivePpt(Call c) {
        Store.User me = c.user();
        String id = c.need("pptId", "该页不存在");
        for (LiveData.Live l : data(c).lives.values()) {
            for (LiveData.Ppt p : l.ppts) {
                if (p.pptId.equals(id)) {
                    if (l.userId != me.userId) {
                        throw new Result.Fail("只有主播可以进行此操作");
                    }
                    l.ppts.remove(p);
                    return null;
                }
            }
        }
        throw new Result.Fail("该页不存在");
    }

    /**
     * The replay of a room: the speaker side is the course's tracks (voice/video messages of the
     * anchor), the listener side its questions. Type: -1 text, -3 audio, -4 video (IM message types).
     */
    private Object chat(Call c, boolean speaker) {
        Store.User me = c.user();
        String convId = c.need("convId", "该直播不存在");
        LiveData.Live l = null;
        for (LiveData.Live x : data(c).lives.values()) {
            if (convId.equals(x.convId)) {
                l = x;
            }
        }
        if (l == null) {
            throw new Result.Fail("该直播不存在");
        }
        if (!LiveData.unlocked(c.store, l, me.userId) || LiveData.flag(c.store, l, me.userId) != 3) {
            throw new Result.Fail("请购买后收听");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        if (speaker) {
            long t = l.startTime;
            for (LiveData.Media m : l.media) {
                boolean video = m.video != null;
                rows.add(Call.obj("msgId", m.msgId, "userId", l.userId, "nickname", nickname(c, l.userId),
                        "avatar", avatar(c, l.userId), "type", video ? -4 : -3, "text", m.name,
                        "url", video ? m.video : m.audio, "duration", m.duration == null ? 0 : m.duration,
                        "createTime", t++));
            }
        } else {
            for (LiveData.Question q : l.questions) {
                if (q.status < 2) {
                    rows.add(Call.obj("msgId", "q-" + q.questionId, "userId", q.userId,
                            "nickname", nickname(c, q.userId), "avatar", avatar(c, q.userId), "type", -1,
                            "text", q.content, "createTime", q.createdAt));
                }
            }
        }
        // oldest first; lastTime asks for the messages after it
        Long last = c.lng("lastTime");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            if ((last == null || last <= 0 || (long) r.get("createTime") > last) && out.size() < PAGE) {
                out.add(r);
            }
        }
        return out;
    }

    private Object inviteLiveGuest(Call c) {
        Store.User me = c.user();
        LiveData.Live l = own(c, me);
        Long userId = c.lng("userId");
        if (userId == null || !c.store.users.containsKey(userId)) {
            throw new Result.Fail("该用户不存在");
        }
        if (userId == me.userId) {
            throw new Result.Fail("不能邀请自己");
        }
        l.guests.add(userId);
        return null;
    }

    private Object deleteLiveInvite(Call c) {
        Store.User me = c.user();
        LiveData.Live l = own(c, me);
        Long userId = c.lng("userId");
        // type 1 takes a guest of the anchor's other lives off this live's history list
        if (userId != null && Long.valueOf(1).equals(c.lng("type"))) {
            if (!pastGuests(c, l).contains(userId)) {
                throw new Result.Fail("该嘉宾不存在");
            }
            l.hiddenGuests.add(userId);
            return null;
        }
        if (userId == null || !l.guests.remove(userId)) {
            throw new Result.Fail("该嘉宾不存在");
        }
        return null;
    }

    /** the guests of the anchor's other lives that are not guests of this one (nor taken off its list) */
    private Set<Long> pastGuests(Call c, LiveData.Live l) {
        Set<Long> out = new LinkedHashSet<>();
        for (LiveData.Live x : data(c).lives.values()) {
            if (x.userId == l.userId && x != l) {
                out.addAll(x.guests);
            }
        }
        out.removeAll(l.guests);
        out.removeAll(l.hiddenGuests);
        return out;
    }

    /** the guests of this live (type 0, 参与人), then those of the anchor's other lives (type 1, 历史邀请嘉宾, status 0 = not invited here) */
    private Object getLiveInviteList(Call c) {
        c.user();
        LiveData.Live l = live(c);
        List<Object> out = new ArrayList<>();
        for (Long g : l.guests) {
            out.add(inviteRow(c, g, 0, 1));
        }
        for (Long g : pastGuests(c, l)) {
            out.add(inviteRow(c, g, 1, 0));
        }
        return out;
    }

    private static Map<String, Object> inviteRow(Call c, long userId, int type, int status) {
        Store.User u = c.store.users.get(userId);
        return Call.obj("userId", userId, "username", u == null ? null : u.username,
                "nickname", u == null ? null : u.nickname, "avatar", u == null ? null : u.avatar,
                "type", type, "status", status);
    }

    /** users whose nickname holds content, to invite as guests */
    private Object searchInviteUsers(Call c) {
        Store.User me = c.user();
        String k = c.need("content", "请输入搜索内容");
        List<Store.User> found = new ArrayList<>();
        for (Store.User u : c.store.users.values()) {
            if (u.userId != me.userId && u.nickname != null && u.nickname.contains(k)) {
                found.add(u);
            }
        }
        found.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        List<Object> out = new ArrayList<>();
        for (Store.User u : before(c, found, u -> u.createdAt)) {
            out.add(Call.obj("userId", u.userId, "username", u.username, "nickname", u.nickname,
                    "avatar", u.avatar, "createTime", u.createdAt));
        }
        return out;
    }

    private Object finishLive(Call c) {
        Store.User me = c.user();
        LiveData.Live l = own(c, me);
        if (l.status != LiveData.STATUS_ENDED) {
            l.status = LiveData.STATUS_ENDED;
            l.endTime = System.currentTimeMillis();
        }
        long begin = Math.min(l.startTime, l.endTime);
        long minutes = Math.max(0, (l.endTime - begin) / 60000);
        long income = 0;
        for (Store.Order o : c.store.orders.values()) {
            if (o.paid && o.targetId != null && o.targetId == l.liveId && ("live".equals(o.kind) || "reward-live".equals(o.kind))) {
                income += o.amount;
            }
        }
        return Call.obj("name", l.name, "thumb", l.thumb,
                "liveTime", String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60),
                "listenerCount", l.signUps.size(), "totalPrice", yuan(income));
    }

    // ---- creating and editing

    /**
     * Creates a live (no liveId) or edits the user's live. Files: thumb, background and files (intro
     * images); fileIds are the indexes of the intro images kept from before.
     */
    private Object modifyLive(Call c) {
        Store.User me = c.user();
        Long liveId = c.lng("liveId");
        boolean create = liveId == null || liveId <= 0;
        LiveData.Live l;
        if (create) {
            l = new LiveData.Live();
            l.userId = me.userId;
            l.name = c.need("name", "请输入课程名称");
        } else {
            l = own(c, me);
            if (c.str("name") != null) {
                l.name = c.need("name", "请输入课程名称");
            }
        }
        Long startTime = c.lng("startTime");
        // the edit page sends the start time it shows, to the minute
        if (startTime != null && !create && startTime / 60_000L != l.startTime / 60_000L
                && l.status != LiveData.STATUS_NOT_STARTED) {
            throw new Result.Fail("直播进行中，不可修改开始时间");
        }
        Long albumId = c.lng("albumId");
        if (albumId != null && albumId > 0) {
            LiveData.Album a = data(c).album(albumId);
            if (a == null || a.userId != me.userId) {
                throw new Result.Fail("该专辑不存在");
            }
        }
        String priceText = c.str("price");
        double price = priceText == null || priceText.isEmpty() ? (create ? 0 : l.price) : Double.parseDouble(priceText);
        if (price < 0) {
            throw new Result.Fail("价格不正确");
        }
        if (price > 0 && price < 1) {
            throw new Result.Fail("客单价不能少于1元");
        }
        if (create && c.str("thumb") == null) {
            throw new Result.Fail("请上传课程封面");
        }
        if (startTime != null) {
            l.startTime = startTime;
        } else if (create) {
            l.startTime = System.currentTimeMillis();
        }
        l.price = price;
        if (c.lng("scale") != null) {
            l.scale = c.lng("scale").intValue();
        }
        if (c.body.has("password")) {
            String pw = c.str("password");
            l.password = pw == null || pw.trim().isEmpty() ? null : pw.trim();
        }
        if (c.body.has("tagIds")) {
            l.tagIds = c.longs("tagIds");
        }
        if (c.body.has("tagIdsJk")) {
            l.tagIdsJk = c.longs("tagIdsJk");
        }
        if (albumId != null) {
            l.albumId = albumId > 0 ? albumId : null;
        }
        if (c.body.has("remark")) {
            l.remark = c.str("remark");
        }
        if (c.body.has("outline")) {
            l.outline = strs(c, "outline");
        }
        if (c.str("thumb") != null) {
            l.thumb = c.str("thumb");
        }
        if (c.str("background") != null) {
            l.background = c.str("background");
        }
        if (!create || c.body.has("files")) {
            List<String> kept = new ArrayList<>();
            for (String id : strs(c, "fileIds")) {
                int i = Integer.parseInt(id);
                if (i >= 0 && i < l.filePaths.size()) {
                    kept.add(l.filePaths.get(i));
                }
            }
            kept.addAll(strs(c, "files"));
            l.filePaths = kept;
        }
        if (create) {
            l.liveId = c.store.nextId();
            l.convId = "live-" + l.liveId;
            data(c).lives.put(l.liveId, l);
        }
        return Call.obj("liveId", l.liveId);
    }

    /** the course labels: platform 0 for every label of the tag table, platform 1 for the JK groups */
    private Object getLiveTags(Call c) {
        c.user();
        List<Object> out = new ArrayList<>();
        for (Store.Tag t : c.store.tags) {
            if (t.register) {
                out.add(Call.obj("tagId", t.tagId, "tagName", t.tagName, "type", 1, "platform", 0));
            }
        }
        for (LiveData.JkTag t : data(c).jkTags) {
            out.add(Call.obj("tagId", t.tagId, "tagName", t.tagName, "type", 1, "platform", 1));
        }
        return out;
    }

    /** the second-level JK labels of every group (sent as tagIdsJk) */
    private Object getJkTags(Call c) {
        c.user();
        List<Object> out = new ArrayList<>();
        for (LiveData.JkTag g : data(c).jkTags) {
            for (LiveData.JkTag t : g.children) {
                out.add(Call.obj("tagId", t.tagId, "tagName", t.tagName, "type", 1, "platform", 1));
            }
        }
        return out;
    }

    private Object getMyAlbums(Call c) {
        Store.User me = c.user();
        Long userId = c.lng("userId");
        long owner = userId == null || userId <= 0 ? me.userId : userId;
        List<LiveData.Album> list = new ArrayList<>();
        for (LiveData.Album a : data(c).albums.values()) {
            if (a.userId == owner) {
                list.add(a);
            }
        }
        list.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        List<Object> out = new ArrayList<>();
        for (LiveData.Album a : before(c, list, a -> a.createdAt)) {
            out.add(Call.obj("albumId", a.albumId, "name", a.name, "thumb", a.cover, "createTime", a.createdAt));
        }
        return out;
    }

    /** creates an album (no albumId) or renames it / changes its cover (any file part) */
    private Object modifyAlbum(Call c) {
        Store.User me = c.user();
        Long albumId = c.lng("albumId");
        LiveData.Album a;
        if (albumId == null || albumId <= 0) {
            a = new LiveData.Album();
            a.albumId = c.store.nextId();
            a.userId = me.userId;
            a.name = c.need("name", "请输入专辑名称");
        } else {
            a = data(c).album(albumId);
            if (a == null || a.userId != me.userId) {
                throw new Result.Fail("该专辑不存在");
            }
            if (c.str("name") != null) {
                a.name = c.need("name", "请输入专辑名称");
            }
        }
        for (String key : c.body.keySet()) {
            if (!key.equals("name") && !key.equals("albumId")) {
                a.cover = c.str(key);
            }
        }
        if (a.cover == null) {
            throw new Result.Fail("请上传专辑封面");
        }
        data(c).albums.put(a.albumId, a);
        return null;
    }

    private Object getAlbumDetail(Call c) {
        c.user();
        Long albumId = c.lng("albumId");
        if (albumId == null || data(c).album(albumId) == null) {
            throw new Result.Fail("该专辑不存在");
        }
        List<LiveData.Live> list = new ArrayList<>();
        for (LiveData.Live l : data(c).list()) {
            if (albumId.equals(l.albumId)) {
                list.add(l);
            }
        }
        return cards(c, before(c, list, l -> l.createdAt));
    }

    // ---- home lists

    private Object getHomeLives(Call c) {
        c.user();
        return cards(c, before(c, data(c).list(), l -> l.createdAt));
    }

    private Object getNaviLives(Call c) {
        c.user();
        Long tagId = c.lng("tagId");
        List<LiveData.Live> list = tagId == null ? data(c).list() : data(c).byTag(tagId);
        return cards(c, before(c, list, l -> l.createdAt));
    }

    /** the next live to start; no data when none is coming */
    private Object getComingSoonLives(Call c) {
        c.user();
        LiveData.Live next = null;
        for (LiveData.Live l : data(c).lives.values()) {
            if (l.type == LiveData.TYPE_LIVE && l.status == LiveData.STATUS_NOT_STARTED
                    && (next == null || l.startTime < next.startTime)) {
                next = l;
            }
        }
        if (next == null) {
            throw new Result.Fail(Result.CODE_NO_DATA, "暂无数据", null);
        }
        return Call.obj("liveId", next.liveId, "type", next.type, "userId", next.userId, "name", next.name,
                "speaker", nickname(c, next.userId), "price", next.price, "startTime", next.startTime,
                "thumb", next.thumb);
    }

    /** anchors by the listeners of their lives */
    private Object getHotMoreAnchors(Call c) {
        Store.User me = c.user();
        Map<Long, Integer> listeners = new LinkedHashMap<>();
        Map<Long, Long> latest = new LinkedHashMap<>();
        for (LiveData.Live l : data(c).list()) {
            listeners.merge(l.userId, l.signUps.size(), Integer::sum);
            latest.merge(l.userId, l.createdAt, Math::max);
        }
        List<Long> ids = new ArrayList<>(listeners.keySet());
        ids.sort((a, b) -> listeners.get(b) - listeners.get(a));
        List<Object> out = new ArrayList<>();
        Long last = c.lng("lastTime");
        int skip = last == null || last <= 0 ? 0 : ids.size();
        // ranked, not by time: a page carries them all, and a next page is empty
        for (Long id : ids.subList(Math.min(skip, ids.size()), ids.size())) {
            out.add(userRow(c, me, id, latest.get(id)));
        }
        return out;
    }

    /** the special column's courses (特邀嘉宾) */
    private Object getInviteLives(Call c) {
        c.user();
        List<LiveData.Live> list = new ArrayList<>();
        for (LiveData.Live l : data(c).list()) {
            if (l.invited) {
                list.add(l);
            }
        }
        return cards(c, before(c, list, l -> l.createdAt));
    }

    /** current: anchors of special-column courses not ended yet; past: of ended ones */
    private Object guests(Call c, boolean past) {
        c.user();
        Map<Long, Long> guests = new LinkedHashMap<>();
        for (LiveData.Live l : data(c).list()) {
            if (l.invited && (l.status == LiveData.STATUS_ENDED) == past) {
                guests.merge(l.userId, l.createdAt, Math::max);
            }
        }
        List<Map.Entry<Long, Long>> list = new ArrayList<>(guests.entrySet());
        if (past) {
            list = before(c, list, Map.Entry::getValue);
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, Long> e : list) {
            int fans = 0;
            for (Set<Long> f : c.store.followees.values()) {
                if (f.contains(e.getKey())) {
                    fans++;
                }
            }
            out.add(Call.obj("userId", e.getKey(), "nickname", nickname(c, e.getKey()),
                    "thumb", avatar(c, e.getKey()), "funsCount", fans, "createTime", e.getValue()));
        }
        return out;
    }

    private Object getSpecialColumnBanners(Call c) {
        c.user();
        List<Object> out = new ArrayList<>();
        for (LiveData.Live l : data(c).list()) {
            if (l.invited && l.status != LiveData.STATUS_ENDED) {
                out.add(Call.obj("userId", l.userId, "thumb", l.background != null ? l.background : l.thumb));
            }
        }
        return out;
    }

    private Object getMoreSubjectLives(Call c) {
        c.user();
        List<LiveData.Subject> list = new ArrayList<>(data(c).subjects.values());
        list.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        List<Object> out = new ArrayList<>();
        for (LiveData.Subject s : before(c, list, s -> s.createdAt)) {
            out.add(Call.obj("subjectId", s.subjectId, "title", s.title, "thumb", s.thumb, "createTime", s.createdAt));
        }
        return out;
    }

    private Object getSubjectLiveRecommendations(Call c) {
        c.user();
        Long id = c.lng("subjectId");
        LiveData.Subject s = id == null ? null : data(c).subjects.get(id);
        if (s == null) {
            throw new Result.Fail("该专题不存在");
        }
        List<LiveData.Live> list = new ArrayList<>();
        for (Long liveId : s.liveIds) {
            if (data(c).find(liveId) != null) {
                list.add(data(c).find(liveId));
            }
        }
        List<Object> out = new ArrayList<>();
        for (LiveData.Live l : before(c, list, l -> l.createdAt)) {
            Map<String, Object> m = card(c, l);
            m.put("publisher", nickname(c, l.userId));
            out.add(m);
        }
        return out;
    }

    // ---- the user's own lives

    private static long owner(Call c, Store.User me) {
        Long userId = c.lng("userId");
        return userId == null || userId <= 0 ? me.userId : userId;
    }

    /** a user's lives; release: only those already started or recorded (what others may see) */
    private Object myLives(Call c, boolean release) {
        Store.User me = c.user();
        List<LiveData.Live> list = new ArrayList<>();
        for (LiveData.Live l : data(c).byOwner(owner(c, me))) {
            if (!release || l.type != LiveData.TYPE_LIVE || l.status != LiveData.STATUS_NOT_STARTED || l.userId == me.userId) {
                list.add(l);
            }
        }
        List<Object> out = new ArrayList<>();
        for (LiveData.Live l : before(c, list, l -> l.createdAt)) {
            Map<String, Object> m = card(c, l);
            m.put("status", l.status);
            out.add(m);
        }
        return out;
    }

    private Object getUserLives(Call c) {
        Store.User me = c.user();
        List<Object> out = new ArrayList<>();
        for (LiveData.Live l : before(c, data(c).byOwner(owner(c, me)), l -> l.createdAt)) {
            out.add(Call.obj("liveId", l.liveId, "name", l.name, "thumb", l.thumb,
                    "passwordStatus", l.hasPassword() ? 1 : 0, "price", String.valueOf(l.price),
                    "startTime", l.startTime, "listenerCount", l.signUps.size(), "userId", l.userId, "type", l.type));
        }
        return out;
    }

    private Object getClosedLives(Call c) {
        Store.User me = c.user();
        List<LiveData.Live> list = new ArrayList<>();
        for (LiveData.Live l : data(c).byOwner(me.userId)) {
            if (l.status == LiveData.STATUS_ENDED) {
                list.add(l);
            }
        }
        List<Object> out = new ArrayList<>();
        for (LiveData.Live l : before(c, list, l -> l.createdAt)) {
            out.add(Call.obj("liveId", l.liveId, "name", l.name, "thumb", l.thumb, "startTime", l.startTime));
        }
        return out;
    }

    /** the courses the user has entered as a listener, latest start first (the app pages by startTime) */
    private Object getListeningHistory(Call c) {
        Store.User me = c.user();
        List<LiveData.Live> list = new ArrayList<>();
        for (LiveData.Live l : data(c).list()) {
            if (l.signUps.containsKey(me.userId)) {
                list.add(l);
            }
        }
        list.sort(Comparator.comparingLong((LiveData.Live l) -> l.startTime).reversed());
        List<Object> out = new ArrayList<>();
        for (LiveData.Live l : before(c, list, l -> l.startTime)) {
            out.add(Call.obj("liveId", l.liveId, "name", l.name, "thumb", l.thumb, "startTime", l.startTime));
        }
        return out;
    }

    /** per course of the anchor: the paid orders that came through a distributor */
    private Object getLiveSales(Call c) {
        Store.User me = c.user();
        List<Object> out = new ArrayList<>();
        for (LiveData.Live l : before(c, data(c).byOwner(me.userId), l -> l.createdAt)) {
            int count = 0;
            for (Map.Entry<String, Long> e : data(c).salers.entrySet()) {
                Store.Order o = c.store.orders.get(e.getKey());
                if (o != null && o.paid && o.targetId != null && o.targetId == l.liveId) {
                    count++;
                }
            }
            if (!l.free() && l.scale > 0) {
                out.add(Call.obj("name", l.name, "thumb", l.thumb, "saleCount", count, "createTime", l.createdAt));
            }
        }
        return out;
    }
}
