package com.jalvevel.med.backend;

import com.google.gson.JsonElement;
import com.jalvevel.med.backend.ContentData.Eda;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * EDA (part P10): banners, hot and latest lists, details, the music and tags for composing, and
 * publishing a post of images with an optional voice intro; the author may hide or delete it.
 */
class EdaHandler {

    /** images one EDA may hold */
    private static final int MAX_IMAGES = 9;

    void register(Map<String, BackendServer.Endpoint> routes) {
        routes.put("v1/getEDABanner", this::getEdaBanners);
        routes.put("v1/getEDABannerDetail", this::getEdaBannerDetail);
        routes.put("v1/getEDADetail", this::getEdaDetail);
        routes.put("v1/getHotEDA", this::getHotEdas);
        routes.put("v1/getMoreHotEDA", this::getMoreHotEdas);
        routes.put("v1/getHotEDADetail", this::getHotEdaDetail);
        routes.put("v1/getUserLatestEDA", c -> latest(c, false));
        routes.put("v1/getOfficialLatestEDA", c -> latest(c, true));
        routes.put("v1/getEDAList", this::getEdaList);
        routes.put("v1/changeEDAPublicity", this::changeEdaVisibility);
        routes.put("v1/deleteListedEDA", this::deleteListedEda);
        routes.put("v1/tag/eda/all", this::getAllEdaTags);
        routes.put("v1/eda/music", this::getEdaMusic);
        routes.put("v1/eda/create", this::createEda);
    }

    private static int collected(Call c, Eda e) {
        Long me = ContentHandler.viewer(c);
        return me != null && c.store.content.collected(me, ContentData.FK_EDA, String.valueOf(e.learningId)) ? 1 : 0;
    }

    /** EDADetailResDto / BannerDetailResDto / EDAHotDetailResDto; opening it counts a read and leaves a footprint */
    private static Map<String, Object> detail(Call c, Eda e) {
        e.readCount++;
        Long me = ContentHandler.viewer(c);
        if (me != null) {
            c.store.people.addTrace(me, PeopleData.TYPE_EDA, String.valueOf(e.learningId), null, e.title, e.thumb,
                    e.userId, ContentHandler.publisher(c, e), e.official);
        }
        return Call.obj("learningId", String.valueOf(e.learningId), "title", e.title, "thumb", e.thumb, "url", c.web(e.url),
                "publisher", ContentHandler.publisher(c, e), "collectStatus", collected(c, e));
    }

    private Object getEdaBanners(Call c) {
        List<Object> out = new ArrayList<>();
        for (ContentData.Banner b : c.store.content.banners) {
            if ("eda".equals(b.place)) {
                out.add(Call.obj("bannerId", b.bannerId, "thumb", b.thumb, "official", b.official));
            }
        }
        return out;
    }

    private Object getEdaBannerDetail(Call c) {
        ContentData.Banner b = c.store.content.banner(c.lng("bannerId"), "eda");
        return detail(c, c.store.content.eda(b.fkId, ContentHandler.viewer(c)));
    }

    private Object getEdaDetail(Call c) {
        return detail(c, c.store.content.eda(c.str("learningId"), ContentHandler.viewer(c)));
    }

    private Object getHotEdaDetail(Call c) {
        Long hotId = c.lng("hotId");
        Eda e = c.store.content.eda(hotId == null ? null : String.valueOf(hotId), ContentHandler.viewer(c));
        if (!e.hot) {
            throw new Result.Fail("该EDA不存在");
        }
        return detail(c, e);
    }

    private static List<Eda> hot(Call c) {
        List<Eda> out = new ArrayList<>();
        for (Eda e : c.store.content.edaList(null)) {
            if (e.hot) {
                out.add(e);
            }
        }
        return out;
    }

    private static Map<String, Object> hotItem(Call c, Eda e) {
        String tag = ContentData.tagName(c.store.content.edaTags, e.tagIds);
        return Call.obj("hotId", e.learningId, "title", e.title, "thumb", e.thumb, "twoType", tag,
                "publisher", ContentHandler.publisher(c, e), "readCount", e.readCount, "official", e.official,
                "tagName", tag, "createTime", e.createTime);
    }

    private Object getHotEdas(Call c) {
        List<Object> out = new ArrayList<>();
        for (Eda e : hot(c)) {
            if (out.size() < 4) {
                out.add(hotItem(c, e));
            }
        }
        return out;
    }

    private Object getMoreHotEdas(Call c) {
        List<Object> out = new ArrayList<>();
        for (Eda e : ContentData.before(hot(c), c.lng("lastTime"), e -> e.createTime)) {
            out.add(hotItem(c, e));
        }
        return out;
    }

    /** the latest official posts or the latest posts of users */
    private Object latest(Call c, boolean official) {
        List<Eda> list = new ArrayList<>();
        for (Eda e : c.store.content.edaList(null)) {
            if ((e.official == 1) == official) {
                list.add(e);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Eda e : ContentData.before(list, c.lng("lastTime"), e -> e.createTime)) {
            String tag = ContentData.tagName(c.store.content.edaTags, e.tagIds);
            out.add(Call.obj("learningId", String.valueOf(e.learningId), "title", e.title, "thumb", e.thumb,
                    "twoType", tag, "publisher", ContentHandler.publisher(c, e), "readCount", e.readCount,
                    "official", e.official, "tagName", tag, "publishTime", e.createTime));
        }
        return out;
    }

    /** a user's posts (the caller's own list includes the hidden ones) */
    private Object getEdaList(Call c) {
        Long me = ContentHandler.viewer(c);
        Long userId = c.lng("userId");
        if (userId == null) {
            userId = c.user().userId;
        }
        List<Eda> list = new ArrayList<>();
        for (Eda e : c.store.content.edaList(me)) {
            if (userId.equals(e.userId)) {
                list.add(e);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Eda e : ContentData.before(list, c.lng("lastTime"), e -> e.createTime)) {
            out.add(Call.obj("learningId", String.valueOf(e.learningId), "title", e.title, "thumb", e.thumb,
                    "readCount", e.readCount, "hidden", e.hidden, "publishTime", e.createTime));
        }
        return out;
    }

    private static Eda own(Call c) {
        Store.User me = c.user();
        Eda e = c.store.content.eda(c.str("learningId"), me.userId);
        if (e.userId == null || e.userId != me.userId) {
            throw new Result.Fail("只能管理自己发布的EDA");
        }
        return e;
    }

    private Object changeEdaVisibility(Call c) {
        Eda e = own(c);
        Long hidden = c.lng("hidden");
        e.hidden = hidden != null && hidden == 1 ? 1 : 0;
        return null;
    }

    private Object deleteListedEda(Call c) {
        Eda e = own(c);
        c.store.content.edas.remove(e.learningId);
        return null;
    }

    private Object getAllEdaTags(Call c) {
        List<Object> out = new ArrayList<>();
        for (ContentData.Tag t : c.store.content.edaTags) {
            out.add(Call.obj("tagId", t.tagId, "tagName", t.tagName, "type", 3, "platform", 1,
                    "chosen", false, "visible", true));
        }
        return out;
    }

    private Object getEdaMusic(Call c) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> m : c.store.content.music) {
            out.add(Call.obj("title", m.get("title"), "url", m.get("url"), "chosenStatus", 0));
        }
        return out;
    }

    /** title, tags, hidden, music; the cover (thumb), a voice intro (record) and up to 9 images (files) */
    private Object createEda(Call c) {
        Store.User me = c.user();
        String title = c.need("title", "标题不能为空！");
        String thumb = c.need("thumb", "请选择封面");
        List<Long> tags = c.longs("tagIds");
        if (tags.isEmpty()) {
            throw new Result.Fail("至少选择一个标签");
        }
        List<String> images = new ArrayList<>();
        JsonElement files = c.body.get("files");
        if (files != null && files.isJsonArray()) {
            for (JsonElement f : files.getAsJsonArray()) {
                images.add(f.getAsString());
            }
        } else if (files != null && !files.isJsonNull()) {
            images.add(files.getAsString());
        }
        if (images.isEmpty()) {
            throw new Result.Fail("请选择图片");
        }
        if (images.size() > MAX_IMAGES) {
            throw new Result.Fail("最多选择9张图片");
        }
        ContentData d = c.store.content;
        Eda e = new Eda();
        e.learningId = d.nextId();
        e.userId = me.userId;
        e.official = 0;
        e.title = title;
        e.thumb = thumb;
        e.images = images;
        e.tagIds = tags;
        e.music = c.str("music");
        e.record = c.str("record");
        Long hidden = c.lng("hidden");
        e.hidden = hidden != null && hidden == 1 ? 1 : 0;
        e.url = ContentData.page(title, null, images, e.record);
        e.createTime = System.currentTimeMillis();
        d.edas.put(e.learningId, e);
        // the post stays out of the feed while the EDA is hidden
        FeedHandler.publish(c, me.userId, ContentData.FK_EDA, String.valueOf(e.learningId), e.createTime);
        return null;
    }
}
