package com.jalvevel.med.backend;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.ToLongFunction;

/**
 * The content the home tab, the social feed, search, medical information (药讯) and EDA show:
 * articles, EDA posts, feed posts with their comments and likes, banners, notices, home components
 * and tags. Kept in Store.content and seeded from seed-content.json; what the app creates is added
 * here and shows in the later lists.
 */
public class ContentData {

    /** fkType / ctType: 1 course, 2 medinfo, 3 EDA, 4 web page, 5 user */
    public static final int FK_LIVE = 1;
    public static final int FK_MEDINFO = 2;
    public static final int FK_EDA = 3;

    /** a page of a lastTime-paged list */
    static final int PAGE = 10;

    public static class Tag {
        public long tagId;
        public String tagName;
        public String thumb;
    }

    public static class Medinfo {
        public long medinfoId;
        public long userId;
        public String title;
        public String remark;
        public String thumb;
        /** the article address (link) or the page made from the rich text */
        public String url;
        /** rich text, when created from text */
        public String content;
        public String audio;
        /** seconds */
        public int duration;
        public List<Long> tagIds = new ArrayList<>();
        public List<Long> tagIdsJk = new ArrayList<>();
        public int readCount;
        /** shown in the home headlines (头条) */
        public boolean headline;
        public long createTime;
    }

    public static class Eda {
        public long learningId;
        /** null for an official post */
        public Long userId;
        public String publisher;
        public int official;
        public String title;
        public String thumb;
        public String url;
        public String music;
        public String record;
        public List<String> images = new ArrayList<>();
        public List<Long> tagIds = new ArrayList<>();
        public int readCount;
        /** 1 = only the author sees it */
        public int hidden;
        /** in the hot recommendations (hotId is the learningId) */
        public boolean hot;
        public long createTime;
    }

    /** a home banner, an EDA banner, the float ad, a medinfo recommend ad or a home ad */
    public static class Banner {
        public long bannerId;
        /** home, eda, float, medinfo */
        public String place;
        public String thumb;
        /** what it opens: the fkType numbers */
        public int type;
        public String fkId;
        public Integer liveType;
        public Long publisherId;
        public String publisher;
        public int official = 1;
        public String title;
        public String url;
    }

    public static class Notice {
        public Integer type;
        public String fkId;
        public Long userId;
        public String title;
        public String content;
        public int official = 1;
        public String publisher;
        public long noticeTime;
    }

    /** an entry of the home frame: a function button, a function image or a component */
    public static class Component {
        public long id;
        public String alias;
        public String thumb;
        /** components: 1 推荐名人, 2 即将直播, 3 特殊组件, else a content module */
        public Integer flag;
        /** the module style (ModuleAdapter view type) */
        public Integer tempNum;
        public Integer more;
        public String moreAlias;
        public Long moreTagId;
        public Integer change;
        public String changeAlias;
        /** a content module: medinfo, eda, live or items */
        public String source;
        /** only content of this tag, when set */
        public Long tagId;
        /** items shown at once */
        public int size = 4;
        /** source "items": fixed entries */
        public List<Item> items = new ArrayList<>();
    }

    /** a fixed module entry: a web page or a user */
    public static class Item {
        public int fkType;
        public String fkId;
        public String title;
        public String remark;
        public String thumb;
        public String url;
        public long createTime;
    }

    public static class Frame {
        public int banner = 1;
        public Integer funcStyle;
        public List<Component> funcBtns = new ArrayList<>();
        public List<Component> funcImgs = new ArrayList<>();
        public List<Component> components = new ArrayList<>();
    }

    public static class Feed {
        public String feedId;
        /** 1 publish, 2 forward */
        public int type = 1;
        public long userId;
        /** the content: FK_LIVE, FK_MEDINFO or FK_EDA and its id */
        public int ctType;
        public String ctId;
        /** a forward: the feed forwarded and the feed at the start of the chain */
        public String parentId;
        public String oriFeedId;
        public String feel;
        public long createTime;
        /** userId → time */
        public Map<Long, Long> likes = new LinkedHashMap<>();
        public List<Comment> comments = new ArrayList<>();
    }

    public static class Comment {
        public String commentId;
        public String feedId;
        public long userId;
        public String text;
        public long createTime;
        public Map<Long, Long> likes = new LinkedHashMap<>();
        public List<Comment> replies = new ArrayList<>();
    }

    public static class Report {
        public long userId;
        public int type;
        public String fkId;
        public String title;
        public String remark;
        public long at = System.currentTimeMillis();
    }

    /** a fixed home channel (AliasDto): flag 1 推荐, 2 关注, 3 听一听 */
    public static class Navi {
        public String alias;
        public int flag;
    }

    /** an item a user collected (addFavorite): type 1 course, 2 medinfo, 3 EDA */
    public static class Favorite {
        public int type;
        public String fkId;
        public String title;
        public String publisher;
        public Integer official;
        public long at = System.currentTimeMillis();
    }

    /** seed-content.json; times are minutes before now */
    static class Seed {
        List<Tag> medinfoTags;
        List<Tag> edaTags;
        List<Medinfo> medinfos;
        List<Eda> edas;
        List<Banner> banners;
        List<Notice> notices;
        Frame frame;
        List<Navi> navi;
        List<String> hotSearch;
        List<Map<String, String>> music;
        List<Feed> feeds;
        List<Integer> rewardPrices;
    }

    public final List<Tag> medinfoTags = new ArrayList<>();
    public final List<Tag> edaTags = new ArrayList<>();
    public final Map<Long, Medinfo> medinfos = new LinkedHashMap<>();
    public final Map<Long, Eda> edas = new LinkedHashMap<>();
    public final List<Banner> banners = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public Frame frame = new Frame();
    public final List<Navi> navi = new ArrayList<>();
    public final List<String> hotSearch = new ArrayList<>();
    public final List<Map<String, String>> music = new ArrayList<>();
    public final Map<String, Feed> feeds = new LinkedHashMap<>();
    /** the publish feed made for each live */
    public final Map<Long, String> liveFeeds = new HashMap<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<Integer> rewardPrices = new ArrayList<>();
    /** userId → type + ":" + fkId → the item, in the order collected */
    public final Map<Long, Map<String, Favorite>> favorites = new HashMap<>();
    /** per user: next start in the hot search words, in the random listening list, per component */
    final Map<String, Integer> cursors = new HashMap<>();
    private long nextId = 50000;

    static ContentData load(InputStream in) {
        ContentData d = new ContentData();
        if (in == null) {
            return d;
        }
        Seed s = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        long now = System.currentTimeMillis();
        addAll(d.medinfoTags, s.medinfoTags);
        addAll(d.edaTags, s.edaTags);
        addAll(d.banners, s.banners);
        addAll(d.navi, s.navi);
        addAll(d.hotSearch, s.hotSearch);
        addAll(d.music, s.music);
        addAll(d.rewardPrices, s.rewardPrices);
        if (s.frame != null) {
            d.frame = s.frame;
        }
        if (s.medinfos != null) {
            for (Medinfo m : s.medinfos) {
                m.createTime = now - m.createTime * 60_000L;
                if (m.url == null) {
                    m.url = page(m.title, m.content, new ArrayList<>(), m.audio);
                }
                d.medinfos.put(m.medinfoId, m);
            }
        }
        if (s.edas != null) {
            for (Eda e : s.edas) {
                e.createTime = now - e.createTime * 60_000L;
                if (e.url == null) {
                    e.url = page(e.title, null, e.images, e.record);
                }
                d.edas.put(e.learningId, e);
            }
        }
        if (s.notices != null) {
            for (Notice n : s.notices) {
                n.noticeTime = now - n.noticeTime * 60_000L;
                d.notices.add(n);
            }
        }
        if (s.feeds != null) {
            for (Feed f : s.feeds) {
                f.createTime = now - f.createTime * 60_000L;
                f.likes.replaceAll((k, v) -> now - v * 60_000L);
                for (Comment c : f.comments) {
                    c.feedId = f.feedId;
                    c.createTime = now - c.createTime * 60_000L;
                    for (Comment r : c.replies) {
                        r.feedId = f.feedId;
                        r.createTime = now - r.createTime * 60_000L;
                    }
                }
                if (f.ctType == FK_LIVE) {
                    d.liveFeeds.put(Long.parseLong(f.ctId), f.feedId);
                }
                d.feeds.put(f.feedId, f);
            }
        }
        return d;
    }

    private static <T> void addAll(List<T> to, List<T> from) {
        if (from != null) {
            to.addAll(from);
        }
    }

    long nextId() {
        return ++nextId;
    }

    public boolean collected(long userId, int type, String fkId) {
        Map<String, Favorite> m = favorites.get(userId);
        return m != null && m.containsKey(type + ":" + fkId);
    }

    // ---- lookups

    Medinfo medinfo(String id) {
        Medinfo m = id == null || !id.matches("\\d+") ? null : medinfos.get(Long.parseLong(id));
        if (m == null) {
            throw new Result.Fail("该药讯不存在");
        }
        return m;
    }

    /** an EDA the user may see (hidden ones only by their author) */
    Eda eda(String id, Long viewer) {
        Eda e = id == null || !id.matches("\\d+") ? null : edas.get(Long.parseLong(id));
        if (e == null || e.hidden == 1 && (e.userId == null || !e.userId.equals(viewer))) {
            throw new Result.Fail("该EDA不存在");
        }
        return e;
    }

    Feed feed(String id) {
        Feed f = id == null ? null : feeds.get(id);
        if (f == null) {
            throw new Result.Fail("该动态不存在");
        }
        return f;
    }

    Comment comment(String id) {
        for (Feed f : feeds.values()) {
            for (Comment c : f.comments) {
                if (c.commentId.equals(id)) {
                    return c;
                }
            }
        }
        throw new Result.Fail("该评论不存在");
    }

    Banner banner(Long id, String place) {
        for (Banner b : banners) {
            if (id != null && b.bannerId == id && (place == null || place.equals(b.place))) {
                return b;
            }
        }
        throw new Result.Fail("该内容不存在");
    }

    static String tagName(List<Tag> tags, List<Long> ids) {
        for (Long id : ids) {
            for (Tag t : tags) {
                if (t.tagId == id) {
                    return t.tagName;
                }
            }
        }
        return null;
    }

    /** medinfos newest first */
    List<Medinfo> medinfoList() {
        List<Medinfo> out = new ArrayList<>(medinfos.values());
        out.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        return out;
    }

    /** EDAs the viewer may see, newest first */
    List<Eda> edaList(Long viewer) {
        List<Eda> out = new ArrayList<>();
        for (Eda e : edas.values()) {
            if (e.hidden == 0 || e.userId != null && e.userId.equals(viewer)) {
                out.add(e);
            }
        }
        out.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        return out;
    }

    /**
     * The page after lastTime of a list sorted newest first: the items older than lastTime (all
     * from the start when lastTime is null), at most PAGE of them.
     */
    static <T> List<T> before(List<T> list, Long lastTime, ToLongFunction<T> time) {
        List<T> out = new ArrayList<>();
        for (T t : list) {
            if (lastTime == null || time.applyAsLong(t) < lastTime) {
                out.add(t);
                if (out.size() == PAGE) {
                    break;
                }
            }
        }
        return out;
    }

    static boolean matches(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    /** the web page the detail screens load for content without an address of its own */
    static String page(String title, String body, List<String> images, String audio) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"></head><body><h3>")
                .append(escape(title)).append("</h3>");
        if (body != null) {
            sb.append("<div>").append(body).append("</div>");
        }
        for (String img : images) {
            sb.append("<p><img style=\"max-width:100%\" src=\"").append(escape(img)).append("\"></p>");
        }
        if (audio != null) {
            sb.append("<audio controls src=\"").append(escape(audio)).append("\"></audio>");
        }
        sb.append("</body></html>");
        return "data:text/html;charset=utf-8;base64,"
                + Base64.getEncoder().encodeToString(sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
