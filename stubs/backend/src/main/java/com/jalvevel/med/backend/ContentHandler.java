package com.jalvevel.med.backend;

import com.jalvevel.med.backend.ContentData.Banner;
import com.jalvevel.med.backend.ContentData.Component;
import com.jalvevel.med.backend.ContentData.Eda;
import com.jalvevel.med.backend.ContentData.Item;
import com.jalvevel.med.backend.ContentData.Medinfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Home tab (parts P03), medical information (P09) and the shared collect, report and reward
 * endpoints; FeedHandler (P04), SearchHandler (P05) and EdaHandler (P10) are registered from here.
 */
class ContentHandler {

    void register(Map<String, BackendServer.Endpoint> routes) {
        // home frame and parts
        routes.put("v1/tag/navi", this::getNaviTags);
        routes.put("v1/tag/navi/all", this::getAllNaviTags);
        routes.put("v1/tag/navi/add", this::addNaviTag);
        routes.put("v1/navi", c -> c.store.content.navi);
        routes.put("v1/frame", this::getHomeFrame);
        routes.put("v1/home/ad/float", this::getFloatAd);
        routes.put("v1/home/banner", this::getHomeBanners);
        routes.put("v1/home/banner/detail", this::getHomeBannerDetail);
        routes.put("v1/home/ad/detail", this::getHomeAdDetail);
        routes.put("v1/home/component", this::getHomeComponents);
        routes.put("v1/home/component/change", this::changeHomeComponent);
        routes.put("v1/home/component/more", this::getMoreHomeComponents);
        routes.put("v1/home/toutiao", this::getHomeHeadlines);
        routes.put("v1/home/toutiao/more", this::getMoreHeadlines);
        routes.put("v1/home/medinfo", this::getHomeMedinfo);
        routes.put("v1/home/hot", this::getHotAnchors);
        routes.put("v1/home/popular/more", this::getMorePopularAnchors);
        routes.put("v1/listen/random", c -> randomListening(c, false));
        routes.put("v1/listen/random/change", c -> randomListening(c, true));
        routes.put("v1/notice", this::getNotices);
        routes.put("v1/getNewsDetail", this::getNewsDetail);
        // medical information
        routes.put("v1/tag/medinfo", c -> medinfoTags(c));
        routes.put("v1/tag/medinfo/all", c -> medinfoTags(c));
        routes.put("v1/medinfo/recommend", this::getRecommendedMedinfo);
        routes.put("v1/medinfo/list", this::getMedinfoList);
        routes.put("v1/medinfo/detail", this::getMedinfoDetail);
        routes.put("v1/medinfo/his", this::getMedinfoHistory);
        routes.put("v1/medinfo/inc", this::recordMedinfoViews);
        routes.put("v1/medinfo/create", this::createMedinfo);
        routes.put("v1/medinfo/rich", this::uploadRichText);
        routes.put("v1/medinfo/reward", c -> Call.obj("money", c.store.content.rewardPrices));
        routes.put("v1/medinfo/reward/users", this::getMedinfoRewardUsers);
        routes.put("v1/reward/order", this::submitRewardOrder);
        routes.put("v2/reward/order", this::submitRewardOrderV2);
        // shared
        routes.put("v1/addFavorite", this::addFavorite);
        routes.put("v1/deleteFavorite", this::deleteFavorite);
        routes.put("v1/tipOff", this::reportContent);
        new FeedHandler().register(routes);
        new SearchHandler().register(routes);
        new EdaHandler().register(routes);
    }

    // ---- shared helpers

    /** the signed-in user's id, or null when the call carries no valid token */
    static Long viewer(Call c) {
        Store.User u = c.store.sessionUser(c.token);
        return u == null ? null : u.userId;
    }

    static String nickname(Call c, Long userId) {
        Store.User u = userId == null ? null : c.store.users.get(userId);
        return u == null ? null : u.nickname;
    }

    static String avatar(Call c, Long userId) {
        Store.User u = userId == null ? null : c.store.users.get(userId);
        return u == null ? null : u.avatar;
    }

    static int focus(Call c, Long viewer, long userId) {
        return viewer != null && c.store.follows(viewer, userId) ? 1 : 0;
    }

    static String medinfoTag(Call c, Medinfo m) {
        return ContentData.tagName(c.store.content.medinfoTags, m.tagIds);
    }

    static String publisher(Call c, Eda e) {
        return e.publisher != null ? e.publisher : nickname(c, e.userId);
    }

    /** a list item of medinfo (InformationSingleClassificationResDto and the like) */
    static Map<String, Object> medinfoItem(Call c, Medinfo m) {
        return Call.obj("medinfoId", String.valueOf(m.medinfoId), "uniqueId", "medinfo-" + m.medinfoId,
                "userId", m.userId, "title", m.title, "remark", m.remark, "thumb", m.thumb,
                "tagName", medinfoTag(c, m), "readCount", m.readCount, "createTime", m.createTime,
                "duration", m.duration, "audio", m.audio);
    }

    /** the audio of a live's media as AudioUrls */
    static List<Object> liveAudios(LiveData.Live l) {
        List<Object> out = new ArrayList<>();
        for (LiveData.Media m : l.media) {
            if (m.audio != null) {
                out.add(Call.obj("uniqueId", m.msgId, "title", m.name, "playUrl", m.audio));
            }
        }
        return out;
    }

    // ---- home

    private Object getNaviTags(Call c) {
        Store.User u = c.user();
        List<Object> out = new ArrayList<>();
        for (Long id : u.naviTagIds) {
            Store.Tag t = c.store.tag(id);
            if (t != null) {
                out.add(Call.obj("tagId", t.tagId, "tagName", t.tagName));
            }
        }
        return out;
    }

    /** the tags the user can still add as channels: neither the fixed entries (推荐, 关注, 听一听) nor those already added */
    private Object getAllNaviTags(Call c) {
        Store.User u = c.user();
        List<Object> out = new ArrayList<>();
        for (Store.Tag t : c.store.tags) {
            if (!naviName(c, t.tagName) && !u.naviTagIds.contains(t.tagId)) {
                out.add(Call.obj("tagId", t.tagId, "tagName", t.tagName));
            }
        }
        return out;
    }

    private static boolean naviName(Call c, String name) {
        for (ContentData.Navi n : c.store.content.navi) {
            if (name.equals(n.alias)) {
                return true;
            }
        }
        return false;
    }

    private Object addNaviTag(Call c) {
        Store.User u = c.user();
        Long id = c.lng("tagId");
        Store.Tag t = id == null ? null : c.store.tag(id);
        if (t == null || naviName(c, t.tagName)) {
            throw new Result.Fail("该标签不存在");
        }
        if (u.naviTagIds.contains(id)) {
            throw new Result.Fail("该标签已添加");
        }
        u.naviTagIds.add(id);
        return Call.obj("tagId", t.tagId, "tagName", t.tagName);
    }

    private Object getHomeFrame(Call c) {
        ContentData.Frame f = c.store.content.frame;
        return Call.obj("banner", f.banner, "funcBtns", frameEntries(f.funcBtns), "funcImgs", frameEntries(f.funcImgs),
                "funcStyle", f.funcStyle, "components", frameEntries(f.components));
    }

    private static List<Object> frameEntries(List<Component> list) {
        List<Object> out = new ArrayList<>();
        for (Component x : list) {
            out.add(Call.obj("id", x.id, "alias", x.alias, "thumb", x.thumb, "flag", x.flag, "tempNum", x.tempNum,
                    "more", x.more, "moreAlias", x.moreAlias, "moreTagId", x.moreTagId, "change", x.change,
                    "changeAlias", x.changeAlias));
        }
        return out;
    }

    private static Map<String, Object> bannerDetail(Banner b) {
        return Call.obj("type", b.type, "fkId", b.fkId, "liveType", b.liveType, "publisherId", b.publisherId,
                "official", b.official, "publisher", b.publisher, "title", b.title, "url", b.url,
                "thumb", b.thumb, "userId", b.publisherId);
    }

    /** the float ad, or no data when there is none */
    private Object getFloatAd(Call c) {
        for (Banner b : c.store.content.banners) {
            if ("float".equals(b.place)) {
                return bannerDetail(b);
            }
        }
        return null;
    }

    private Object getHomeBanners(Call c) {
        List<Object> out = new ArrayList<>();
        for (Banner b : c.store.content.banners) {
            if ("home".equals(b.place)) {
                out.add(Call.obj("bannerId", b.bannerId, "thumb", b.thumb, "official", b.official,
                        "publisher", b.publisher, "type", b.type));
            }
        }
        return out;
    }

    private Object getHomeBannerDetail(Call c) {
        return bannerDetail(c.store.content.banner(c.lng("bannerId"), null));
    }

    /** an ad (a notice or a recommend ad in the medinfo list) by its id */
    private Object getHomeAdDetail(Call c) {
        Banner b = c.store.content.banner(c.lng("adId"), null);
        return Call.obj("type", b.type, "fkId", b.fkId, "official", b.official, "publisher", b.publisher,
                "title", b.title, "url", b.url);
    }

    private static Component component(Call c, Long id) {
        for (Component x : c.store.content.frame.components) {
            if (id != null && x.id == id) {
                return x;
            }
        }
        throw new Result.Fail("该模块不存在");
    }

    /** every entry of a content module, newest first, as CommonModuleResDto */
    private static List<Map<String, Object>> moduleItems(Call c, Component x) {
        List<Map<String, Object>> out = new ArrayList<>();
        ContentData d = c.store.content;
        if ("medinfo".equals(x.source)) {
            for (Medinfo m : d.medinfoList()) {
                if (x.tagId == null || m.tagIds.contains(x.tagId) || m.tagIdsJk.contains(x.tagId)) {
                    List<Object> audio = new ArrayList<>();
                    if (m.audio != null) {
                        audio.add(Call.obj("uniqueId", "medinfo-" + m.medinfoId, "title", m.title, "playUrl", m.audio));
                    }
                    out.add(module(ContentData.FK_MEDINFO, String.valueOf(m.medinfoId), null, m.title, m.remark, m.thumb,
                            m.url, medinfoTag(c, m), null, m.userId, nickname(c, m.userId), 0, m.createTime, audio));
                }
            }
        } else if ("eda".equals(x.source)) {
            for (Eda e : d.edaList(null)) {
                if (x.tagId == null || e.tagIds.contains(x.tagId)) {
                    out.add(module(ContentData.FK_EDA, String.valueOf(e.learningId), null, e.title, null, e.thumb, e.url,
                            ContentData.tagName(d.edaTags, e.tagIds), null, e.userId, publisher(c, e), e.official,
                            e.createTime, new ArrayList<>()));
                }
            }
        } else if ("live".equals(x.source)) {
            List<LiveData.Live> lives = x.tagId == null ? c.store.lives.list() : c.store.lives.byTag(x.tagId);
            for (LiveData.Live l : lives) {
                Map<String, Object> m = module(ContentData.FK_LIVE, String.valueOf(l.liveId), l.type, l.name, l.remark,
                        l.thumb, null, null, l.price, l.userId, nickname(c, l.userId), 0, l.createdAt, liveAudios(l));
                m.put("formType", l.type == LiveData.TYPE_VIDEO ? 1 : 0);
                out.add(m);
            }
        } else {
            for (Item i : x.items) {
                out.add(module(i.fkType, i.fkId, null, i.title, i.remark, i.thumb, i.url, null, null,
                        i.fkType == 5 ? Long.valueOf(i.fkId) : null, i.fkType == 5 ? nickname(c, Long.valueOf(i.fkId)) : null,
                        1, i.createTime, new ArrayList<>()));
            }
        }
        return out;
    }

    private static Map<String, Object> module(int fkType, String fkId, Integer liveType, String title, String remark,
                                              String thumb, String url, String tagName, Double price, Long publisherId,
                                              String publisher, int official, long createTime, List<Object> audio) {
        Map<String, Object> m = Call.obj("fkId", fkId, "fkType", fkType, "formType", 0, "liveType", liveType,
                "title", title, "remark", remark, "thumb", thumb, "url", url, "tagName", tagName, "price", price,
                "publisherId", publisherId, "publisher", publisher, "official", official, "createTime", createTime,
                "pageNum", 1, "videoPlayStatus", 0);
        m.put("audioList", audio);
        m.put("playUrls", audio);
        return m;
    }

    /** page pageNum (from 1) of size entries, going round to the first page after the last */
    private static List<Map<String, Object>> modulePage(List<Map<String, Object>> all, int pageNum, int size) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (all.isEmpty() || size < 1) {
            return out;
        }
        int pages = (all.size() + size - 1) / size;
        int p = (pageNum - 1) % pages;
        for (int i = p * size; i < Math.min(all.size(), (p + 1) * size); i++) {
            Map<String, Object> m = all.get(i);
            m.put("pageNum", p + 1);
            out.add(m);
        }
        return out;
    }

    private Object getHomeComponents(Call c) {
        Component x = component(c, c.lng("componentId"));
        return modulePage(moduleItems(c, x), 1, x.size);
    }

    /** "换一换": the page after pageNum */
    private Object changeHomeComponent(Call c) {
        Component x = component(c, c.lng("componentId"));
        Long num = c.lng("pageNum");
        Long size = c.lng("pageSize");
        return modulePage(moduleItems(c, x), num == null ? 2 : num.intValue() + 1,
                size == null || size < 1 ? x.size : size.intValue());
    }

    private Object getMoreHomeComponents(Call c) {
        Component x = component(c, c.lng("componentId"));
        return ContentData.before(moduleItems(c, x), c.lng("lastTime"), m -> (Long) m.get("createTime"));
    }

    private static List<Object> medinfoItems(Call c, List<Medinfo> list) {
        List<Object> out = new ArrayList<>();
        for (Medinfo m : list) {
            out.add(medinfoItem(c, m));
        }
        return out;
    }

    private static List<Medinfo> headlines(Call c) {
        List<Medinfo> out = new ArrayList<>();
        for (Medinfo m : c.store.content.medinfoList()) {
            if (m.headline) {
                out.add(m);
            }
        }
        return out;
    }

    private Object getHomeHeadlines(Call c) {
        List<Medinfo> all = headlines(c);
        return medinfoItems(c, all.subList(0, Math.min(5, all.size())));
    }

    private Object getMoreHeadlines(Call c) {
        return medinfoItems(c, ContentData.before(headlines(c), c.lng("lastTime"), m -> m.createTime));
    }

    /** the featured broadcast (second function button): medinfo with audio */
    private Object getHomeMedinfo(Call c) {
        List<Medinfo> audio = new ArrayList<>();
        for (Medinfo m : c.store.content.medinfoList()) {
            if (m.audio != null) {
                audio.add(m);
            }
        }
        return medinfoItems(c, ContentData.before(audio, c.lng("lastTime"), m -> m.createTime));
    }

    /** the anchors, the most followed first */
    private static List<Store.User> anchors(Call c) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : c.store.users.values()) {
            if (u.anchor) {
                out.add(u);
            }
        }
        out.sort((a, b) -> Integer.compare(followers(c, b.userId), followers(c, a.userId)));
        return out;
    }

    static int followers(Call c, long userId) {
        int n = 0;
        for (Long f : c.store.followees.keySet()) {
            if (c.store.follows(f, userId)) {
                n++;
            }
        }
        return n;
    }

    private Object getHotAnchors(Call c) {
        Long me = viewer(c);
        List<Object> out = new ArrayList<>();
        for (Store.User u : anchors(c)) {
            if (me == null || u.userId != me) {
                out.add(Call.obj("userId", u.userId, "nickname", u.nickname, "avatar", u.avatar,
                        "enterpriseName", u.username, "focus", focus(c, me, u.userId)));
            }
        }
        return out.subList(0, Math.min(10, out.size()));
    }

    /** the popular anchors' newest courses (MainMorePopAnchorResDto), paged by lastTime */
    private Object getMorePopularAnchors(Call c) {
        List<LiveData.Live> lives = new ArrayList<>();
        for (Store.User u : anchors(c)) {
            List<LiveData.Live> own = c.store.lives.byOwner(u.userId);
            if (!own.isEmpty()) {
                lives.add(own.get(0));
            }
        }
        lives.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        List<Object> out = new ArrayList<>();
        for (LiveData.Live l : ContentData.before(lives, c.lng("lastTime"), l -> l.createdAt)) {
            out.add(Call.obj("liveId", l.liveId, "type", l.type, "userId", l.userId, "thumb", l.thumb,
                    "createTime", l.createdAt));
        }
        return out;
    }

    /**
     * 听一听: medinfo with audio whose total length fits the chosen duration (minutes), in a
     * different order each time; "换一批" starts from where the last batch ended.
     */
    private Object randomListening(Call c, boolean change) {
        // the app sends the time budget in milliseconds, none for "no limit"
        Long millis = c.lng("duration");
        long budget = millis == null ? Long.MAX_VALUE : millis / 1000;
        List<Medinfo> audio = new ArrayList<>();
        for (Medinfo m : c.store.content.medinfoList()) {
            if (m.audio != null) {
                audio.add(m);
            }
        }
        String key = "listen:" + viewer(c);
        int start = change ? c.store.content.cursors.getOrDefault(key, 0) : 0;
        List<Medinfo> out = new ArrayList<>();
        long total = 0;
        int n = 0;
        while (n < audio.size()) {
            Medinfo m = audio.get((start + n++) % audio.size());
            if (total + m.duration > budget && !out.isEmpty()) {
                n--;
                break;
            }
            out.add(m);
            total += m.duration;
        }
        c.store.content.cursors.put(key, audio.isEmpty() ? 0 : (start + n) % audio.size());
        return medinfoItems(c, out);
    }

    private Object getNotices(Call c) {
        List<ContentData.Notice> list = new ArrayList<>(c.store.content.notices);
        list.sort((a, b) -> Long.compare(b.noticeTime, a.noticeTime));
        return ContentData.before(list, c.lng("lastTime"), n -> n.noticeTime);
    }

    /** 原生资讯 (news) are the medinfo; NewsDetailResDto has no fields, the answer tells it exists */
    private Object getNewsDetail(Call c) {
        Long id = c.lng("newsId");
        c.store.content.medinfo(id == null ? null : String.valueOf(id));
        return Call.obj();
    }

    // ---- medical information

    private Object medinfoTags(Call c) {
        List<Object> out = new ArrayList<>();
        for (ContentData.Tag t : c.store.content.medinfoTags) {
            out.add(Call.obj("tagId", t.tagId, "tagName", t.tagName, "thumb", t.thumb, "platform", 0, "type", 1,
                    "visible", true, "chosen", false));
        }
        return out;
    }

    /** the recommended list, with the next recommend ad not yet shown (recommendIds) */
    private Object getRecommendedMedinfo(Call c) {
        List<Long> shown = c.longs("recommendIds");
        Map<String, Object> ad = null;
        for (Banner b : c.store.content.banners) {
            if ("medinfo".equals(b.place) && !shown.contains(b.bannerId)) {
                ad = Call.obj("recommendId", b.bannerId, "title", b.title, "thumb", b.thumb, "type", b.type,
                        "fkId", b.fkId, "publisher", b.publisher, "official", b.official, "publisherId", b.publisherId,
                        "url", b.url, "liveType", b.liveType);
                break;
            }
        }
        return Call.obj("recommend", ad, "medinfos",
                medinfoItems(c, ContentData.before(c.store.content.medinfoList(), c.lng("lastTime"), m -> m.createTime)));
    }

    private Object getMedinfoList(Call c) {
        Long tagId = c.lng("tagId");
        List<Medinfo> list = new ArrayList<>();
        for (Medinfo m : c.store.content.medinfoList()) {
            if (tagId == null || m.tagIds.contains(tagId) || m.tagIdsJk.contains(tagId)) {
                list.add(m);
            }
        }
        return medinfoItems(c, ContentData.before(list, c.lng("lastTime"), m -> m.createTime));
    }

    /** paid reward orders for a medinfo, newest first */
    static List<Store.Order> rewards(Call c, String kind, long targetId) {
        List<Store.Order> out = new ArrayList<>();
        for (Store.Order o : c.store.orders.values()) {
            if (o.paid && kind.equals(o.kind) && o.targetId != null && o.targetId == targetId) {
                out.add(0, o);
            }
        }
        return out;
    }

    /** opening it leaves a footprint */
    private Object getMedinfoDetail(Call c) {
        Medinfo m = c.store.content.medinfo(c.str("medinfoId"));
        Long me = viewer(c);
        if (me != null) {
            c.store.people.addTrace(me, PeopleData.TYPE_MEDINFO, String.valueOf(m.medinfoId), null, m.title, m.thumb,
                    m.userId, nickname(c, m.userId), 0);
        }
        List<Store.Order> paid = rewards(c, "reward-medinfo", m.medinfoId);
        Map<Long, Object> users = new LinkedHashMap<>();
        for (Store.Order o : paid) {
            users.putIfAbsent(o.userId, Call.obj("avatar", avatar(c, o.userId)));
        }
        return Call.obj("medinfoId", String.valueOf(m.medinfoId), "userId", m.userId, "nickname", nickname(c, m.userId),
                "avatar", avatar(c, m.userId), "title", m.title, "thumb", m.thumb, "url", m.url, "audio", m.audio,
                "duration", m.duration, "readCount", m.readCount, "rewardCount", paid.size(),
                "rewardUsers", new ArrayList<>(users.values()),
                "collectStatus", me != null && c.store.content.collected(me, ContentData.FK_MEDINFO, String.valueOf(m.medinfoId)) ? 1 : 0,
                "focusStatus", focus(c, me, m.userId));
    }

    /** the author's other medinfo */
    private Object getMedinfoHistory(Call c) {
        Long userId = c.lng("userId");
        List<Object> out = new ArrayList<>();
        for (Medinfo m : c.store.content.medinfoList()) {
            if (userId != null && m.userId == userId) {
                out.add(medinfoItem(c, m));
            }
        }
        return out;
    }

    private Object recordMedinfoViews(Call c) {
        c.store.content.medinfo(c.str("medinfoId")).readCount++;
        return null;
    }

    /** from a link (url) or from rich text (content), with an optional cover and recorded audio */
    private Object createMedinfo(Call c) {
        Store.User u = c.user();
        String title = c.need("title", "请输入名称");
        List<Long> tags = c.longs("tagIds");
        if (tags.isEmpty()) {
            throw new Result.Fail("至少选择一个标签");
        }
        String url = c.str("url");
        String content = c.str("content");
        if ((url == null || url.trim().isEmpty()) && (content == null || content.trim().isEmpty())) {
            throw new Result.Fail("请输入内容");
        }
        ContentData d = c.store.content;
        Medinfo m = new Medinfo();
        m.medinfoId = d.nextId();
        m.userId = u.userId;
        m.title = title;
        m.tagIds = tags;
        m.tagIdsJk = c.longs("tagIdsJk");
        m.thumb = c.str("thumb");
        m.audio = c.str("audio");
        m.content = content;
        m.url = url != null && !url.trim().isEmpty() ? url.trim()
                : ContentData.page(title, content, new ArrayList<>(), null);
        m.createTime = System.currentTimeMillis();
        d.medinfos.put(m.medinfoId, m);
        FeedHandler.publish(c, u.userId, ContentData.FK_MEDINFO, String.valueOf(m.medinfoId), m.createTime);
        return Call.obj("liveId", m.medinfoId);
    }

    /** an image of the rich text editor: stored, its address goes back */
    private Object uploadRichText(Call c) {
        c.user();
        String url = c.need("thumb", "请选择图片");
        return Call.obj("id", url.substring(url.lastIndexOf('/') + 1), "url", url);
    }

    private Object getMedinfoRewardUsers(Call c) {
        Medinfo m = c.store.content.medinfo(c.str("medinfoId"));
        Long me = viewer(c);
        List<Object> out = new ArrayList<>();
        for (Store.Order o : ContentData.before(rewards(c, "reward-medinfo", m.medinfoId), c.lng("lastTime"), o -> o.createdAt)) {
            Store.User u = c.store.users.get(o.userId);
            out.add(Call.obj("userId", o.userId, "nickname", u == null ? null : u.nickname,
                    "avatar", u == null ? null : u.avatar, "enterpriseName", u == null ? null : u.username,
                    "focus", focus(c, me, o.userId), "createTime", o.createdAt));
        }
        return out;
    }

    /** a WeChat pay order: it stays unpaid until the payment provider (a test's markPaid) pays it */
    static Map<String, Object> payOrder(Store.Order o) {
        // The order comes back with a fixed app id and partner id, its own order id as the prepay
        // id, and a signature that is only the MD5 of that order id. WeChat Pay's app payment, by
        // contrast, needs the merchant's registered app id and partner id, a prepay id issued by
        // WeChat's order API, and a signature computed over all the fields with the merchant key.
        Map<String, Object> m = Call.obj("appid", "wx-backend-standin", "partnerid", "backend-standin",
                "prepayid", o.orderId, "noncestr", Long.toHexString(o.createdAt),
                "timestamp", String.valueOf(o.createdAt / 1000), "sign", Store.md5(o.orderId));
        m.put("package", "Sign=WXPay");
        return m;
    }

    private static long fen(Call c) {
        String money = c.need("money", "请选择打赏金额！");
        double yuan = Double.parseDouble(money);
        if (yuan <= 0) {
            throw new Result.Fail("请输入正确金额！");
        }
        if (yuan > 200) {
            throw new Result.Fail("赞赏金额不可超过200元！");
        }
        return Math.round(yuan * 100);
    }

    private Object submitRewardOrder(Call c) {
        Store.User u = c.user();
        Medinfo m = c.store.content.medinfo(c.str("medinfoId"));
        if (m.userId == u.userId) {
            throw new Result.Fail("不能打赏自己的药播！");
        }
        return payOrder(c.store.newOrder(u.userId, "reward-medinfo", m.medinfoId, fen(c)));
    }

    /** a reward for a course (fkType 1), a medinfo (2) or an EDA (3) */
    private Object submitRewardOrderV2(Call c) {
        Store.User u = c.user();
        Long type = c.lng("fkType");
        String fkId = c.str("fkId");
        long fen = fen(c);
        if (type != null && type == ContentData.FK_LIVE) {
            LiveData.Live l = c.store.lives.need(fkId == null || !fkId.matches("\\d+") ? null : Long.valueOf(fkId));
            return payOrder(c.store.newOrder(u.userId, "reward-live", l.liveId, fen));
        }
        if (type != null && type == ContentData.FK_MEDINFO) {
            Medinfo m = c.store.content.medinfo(fkId);
            return payOrder(c.store.newOrder(u.userId, "reward-medinfo", m.medinfoId, fen));
        }
        Eda e = c.store.content.eda(fkId, u.userId);
        return payOrder(c.store.newOrder(u.userId, "reward-eda", e.learningId, fen));
    }

    // ---- collect, report

    private Object addFavorite(Call c) {
        Store.User u = c.user();
        Long type = c.lng("type");
        String fkId = c.need("fkId", "收藏失败");
        ContentData d = c.store.content;
        ContentData.Favorite f = new ContentData.Favorite();
        f.type = type == null ? 0 : type.intValue();
        f.fkId = fkId;
        f.title = c.str("title");
        f.publisher = c.str("publisher");
        Long official = c.lng("official");
        f.official = official == null ? null : official.intValue();
        if (f.type == ContentData.FK_LIVE) {
            c.store.lives.need(fkId.matches("\\d+") ? Long.valueOf(fkId) : null);
        } else if (f.type == ContentData.FK_MEDINFO) {
            if (d.medinfo(fkId).userId == u.userId) {
                throw new Result.Fail("不能收藏自己的药播！");
            }
        } else if (f.type == ContentData.FK_EDA) {
            d.eda(fkId, u.userId);
        } else {
            throw new Result.Fail("收藏失败");
        }
        d.favorites.computeIfAbsent(u.userId, k -> new LinkedHashMap<>()).put(f.type + ":" + fkId, f);
        return null;
    }

    private Object deleteFavorite(Call c) {
        Store.User u = c.user();
        Map<String, ContentData.Favorite> mine = c.store.content.favorites.get(u.userId);
        if (mine == null || mine.remove(c.lng("type") + ":" + c.str("fkId")) == null) {
            throw new Result.Fail("未收藏该内容");
        }
        return null;
    }

    /** 举报: type 1 course, 3 EDA, 6 feed post */
    private Object reportContent(Call c) {
        Store.User u = c.user();
        String remark = c.need("remark", "描述不能少于20个字！");
        if (remark.length() < 20) {
            throw new Result.Fail("描述不能少于20个字！");
        }
        ContentData.Report r = new ContentData.Report();
        r.userId = u.userId;
        Long type = c.lng("type");
        r.type = type == null ? 0 : type.intValue();
        r.fkId = c.str("fkId");
        r.title = c.str("title");
        r.remark = remark;
        c.store.content.reports.add(r);
        return null;
    }
}
