package com.jalvevel.med.backend;

import com.jalvevel.med.backend.ContentData.Eda;
import com.jalvevel.med.backend.ContentData.Medinfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Global search (part P05): hot words, the combined result and the full list per type. A keyword
 * matches a user's nickname or title, a course's name or intro, an article's or EDA's title.
 */
class SearchHandler {

    /** hot words shown at once, and entries per type in the combined result */
    private static final int HOT_BATCH = 8;
    private static final int SECTION = 3;

    void register(Map<String, BackendServer.Endpoint> routes) {
        routes.put("v1/tag/search", c -> hotWords(c, false));
        routes.put("v1/tag/search/change", c -> hotWords(c, true));
        routes.put("v2/search", this::globalSearch);
        routes.put("v1/search/user", c -> users(c, true, c.lng("lastTime")));
        routes.put("v1/search/user2", c -> users(c, false, c.lng("lastTime")));
        routes.put("v2/search/live", c -> lives(c, c.lng("lastTime")));
        routes.put("v2/search/medinfo", c -> medinfos(c, c.lng("lastTime")));
        routes.put("v1/search/eda", c -> edas(c, c.lng("lastTime")));
    }

    /** the first batch of hot words; "换一批" goes on from where the caller's last batch ended */
    private Object hotWords(Call c, boolean change) {
        List<String> all = c.store.content.hotSearch;
        String key = "hot:" + ContentHandler.viewer(c);
        int start = change ? c.store.content.cursors.getOrDefault(key, 0) : 0;
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < Math.min(HOT_BATCH, all.size()); i++) {
            out.add(Call.obj("tagName", all.get((start + i) % all.size())));
        }
        c.store.content.cursors.put(key, all.isEmpty() ? 0 : (start + out.size()) % all.size());
        return out;
    }

    private static String keyword(Call c) {
        return c.need("content", "请输入搜索内容");
    }

    private Object globalSearch(Call c) {
        return Call.obj("lives", first(lives(c, null)), "medinfos", first(medinfos(c, null)),
                "users1", first(users(c, true, null)), "edas", first(edas(c, null)),
                "users2", first(users(c, false, null)));
    }

    private static List<Object> first(List<Object> list) {
        return new ArrayList<>(list.subList(0, Math.min(SECTION, list.size())));
    }

    /** anchors (certified speakers) or the other users */
    private static List<Object> users(Call c, boolean anchors, Long lastTime) {
        String k = keyword(c);
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : c.store.users.values()) {
            if (u.anchor == anchors && (ContentData.matches(u.nickname, k) || ContentData.matches(u.username, k))) {
                list.add(u);
            }
        }
        list.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        List<Object> out = new ArrayList<>();
        for (Store.User u : ContentData.before(list, lastTime, u -> u.createdAt)) {
            out.add(Call.obj("userId", u.userId, "username", u.username, "nickname", u.nickname,
                    "avatar", u.avatar, "createTime", u.createdAt));
        }
        return out;
    }

    private static List<Object> lives(Call c, Long lastTime) {
        List<Object> out = new ArrayList<>();
        for (LiveData.Live l : ContentData.before(c.store.lives.search(keyword(c)), lastTime, l -> l.createdAt)) {
            Store.Tag tag = l.tagIds.isEmpty() ? null : c.store.tag(l.tagIds.get(0));
            out.add(Call.obj("liveId", l.liveId, "type", l.type, "userId", l.userId, "name", l.name,
                    "speaker", ContentHandler.nickname(c, l.userId), "thumb", l.thumb,
                    "tagName", tag == null ? null : tag.tagName, "price", l.price,
                    "listenerCount", l.signUps.size(), "createTime", l.createdAt));
        }
        return out;
    }

    private static List<Object> medinfos(Call c, Long lastTime) {
        String k = keyword(c);
        List<Medinfo> list = new ArrayList<>();
        for (Medinfo m : c.store.content.medinfoList()) {
            if (ContentData.matches(m.title, k) || ContentData.matches(m.remark, k)) {
                list.add(m);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Medinfo m : ContentData.before(list, lastTime, m -> m.createTime)) {
            out.add(Call.obj("medinfoId", String.valueOf(m.medinfoId), "userId", m.userId, "title", m.title,
                    "thumb", m.thumb, "tagName", ContentHandler.medinfoTag(c, m), "readCount", m.readCount,
                    "createTime", m.createTime));
        }
        return out;
    }

    private static List<Object> edas(Call c, Long lastTime) {
        String k = keyword(c);
        List<Eda> list = new ArrayList<>();
        for (Eda e : c.store.content.edaList(null)) {
            if (ContentData.matches(e.title, k)) {
                list.add(e);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Eda e : ContentData.before(list, lastTime, e -> e.createTime)) {
            out.add(Call.obj("learningId", e.learningId, "title", e.title, "thumb", e.thumb,
                    "tagName", ContentData.tagName(c.store.content.edaTags, e.tagIds), "readCount", e.readCount,
                    "official", e.official, "publisher", ContentHandler.publisher(c, e), "createTime", e.createTime));
        }
        return out;
    }
}
