package com.jalvevel.med.backend;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The lives and courses (a live room, or a recorded audio or video course), with their media, PPT
 * pages, questions, sign-ups, rewards and albums. Kept in Store.lives and seeded from seed-live.json;
 * other handlers read lives through find/list/byOwner/search and the access checks here.
 */
public class LiveData {

    public static final int TYPE_LIVE = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_VIDEO = 3;

    /** status: 0 未开始, 1 直播中, 2 已结束 */
    public static final int STATUS_NOT_STARTED = 0;
    public static final int STATUS_LIVE = 1;
    public static final int STATUS_ENDED = 2;

    public static class Live {
        public long liveId;
        /** the owner (anchor) */
        public long userId;
        public String name;
        public String thumb;
        public String background;
        public String remark;
        public List<String> outline = new ArrayList<>();
        /** intro images */
        public List<String> filePaths = new ArrayList<>();
        public List<Long> tagIds = new ArrayList<>();
        public List<Long> tagIdsJk = new ArrayList<>();
        public Long albumId;
        /** yuan; 0 = free */
        public double price;
        /** share of the price (percent) paid to a distributor */
        public int scale;
        /** null or empty = no password */
        public String password;
        /** TYPE_LIVE, TYPE_AUDIO or TYPE_VIDEO */
        public int type = TYPE_LIVE;
        public int status;
        public long startTime;
        /** the IM conversation the live room talks in */
        public String convId;
        public long createdAt = System.currentTimeMillis();
        public List<Media> media = new ArrayList<>();
        public List<Ppt> ppts = new ArrayList<>();
        public List<Question> questions = new ArrayList<>();
        /** users who entered (signed up to) the live → when, in order */
        public Map<Long, Long> signUps = new LinkedHashMap<>();
        /** seed only: the users already signed up */
        List<Long> listeners;
        /** a course of the special column (特邀嘉宾) */
        public boolean invited;
        /** users who shared it for distribution (recordLiveSale) → times */
        public Map<Long, Integer> sales = new LinkedHashMap<>();
        /** users who passed the password */
        public Set<Long> passed = new LinkedHashSet<>();
        /** invited guests (speakers) */
        public Set<Long> guests = new LinkedHashSet<>();
        /** guests of the anchor's other lives taken off this live's invite list */
        public Set<Long> hiddenGuests = new LinkedHashSet<>();
        public List<Reward> rewards = new ArrayList<>();
        /** when the anchor ended the live */
        public Long endTime;

        public boolean free() {
            return price <= 0;
        }

        public boolean hasPassword() {
            return password != null && !password.isEmpty();
        }

        /** recorded courses, and lives that have ended, play from their media */
        public boolean ended() {
            return type != TYPE_LIVE || status == STATUS_ENDED;
        }
    }

    public static class Media {
        public String msgId;
        public String name;
        public String audio;
        public String video;
        /** seconds */
        public Integer duration;
    }

    public static class Ppt {
        public String pptId;
        public String pptUrl;
    }

    public static class Question {
        public long questionId;
        public long userId;
        public String content;
        /** 0 待回答, 1 已回答, 2/3 已删除 */
        public int status;
        public long createdAt = System.currentTimeMillis();
    }

    public static class Reward {
        public long userId;
        /** yuan */
        public double amount;
        public long at = System.currentTimeMillis();
    }

    public static class Subject {
        public long subjectId;
        public String title;
        public String thumb;
        public List<Long> liveIds = new ArrayList<>();
        public long createdAt = System.currentTimeMillis();
    }

    public static class Album {
        public long albumId;
        public long userId;
        public String name;
        public String cover;
        public long createdAt = System.currentTimeMillis();
    }

    /** seed-live.json */
    static class Seed {
        List<Live> lives;
        List<Album> albums;
        List<Subject> subjects;
        List<JkTag> jkTags;
    }

    /** a JK label group (platform 1 on the first label page) and its second-level labels */
    public static class JkTag {
        public long tagId;
        public String tagName;
        public List<JkTag> children = new ArrayList<>();
    }

    public final Map<Long, Live> lives = new LinkedHashMap<>();
    public final Map<Long, Album> albums = new LinkedHashMap<>();
    public final Map<Long, Subject> subjects = new LinkedHashMap<>();
    public final List<JkTag> jkTags = new ArrayList<>();
    /** live order id → the distributor (salerId) it came through */
    public final Map<String, Long> salers = new LinkedHashMap<>();

    static LiveData load(InputStream in) {
        LiveData data = new LiveData();
        if (in == null) {
            return data;
        }
        Seed seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        if (seed.albums != null) {
            for (Album a : seed.albums) {
                data.albums.put(a.albumId, a);
            }
        }
        if (seed.jkTags != null) {
            data.jkTags.addAll(seed.jkTags);
        }
        if (seed.subjects != null) {
            for (Subject sj : seed.subjects) {
                data.subjects.put(sj.subjectId, sj);
            }
        }
        if (seed.lives != null) {
            long now = System.currentTimeMillis();
            for (Live l : seed.lives) {
                // seed times are offsets in minutes from now, so the seed stays current
                l.startTime = now + l.startTime * 60_000L;
                l.createdAt = now - data.lives.size() * 60_000L;
                if (l.convId == null) {
                    l.convId = "live-" + l.liveId;
                }
                if (l.listeners != null) {
                    for (Long u : l.listeners) {
                        l.signUps.put(u, l.createdAt);
                    }
                    l.listeners = null;
                }
                if (l.status == STATUS_ENDED) {
                    l.endTime = l.startTime + 3600_000L;
                }
                data.lives.put(l.liveId, l);
            }
        }
        return data;
    }

    // ---- reading

    public Live find(long liveId) {
        return lives.get(liveId);
    }

    /** the live or 1000 "该课程不存在" */
    public Live need(Long liveId) {
        Live l = liveId == null ? null : lives.get(liveId);
        if (l == null) {
            throw new Result.Fail("该课程不存在");
        }
        return l;
    }

    /** all lives, newest first */
    public List<Live> list() {
        List<Live> out = new ArrayList<>(lives.values());
        out.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        return out;
    }

    public List<Live> byOwner(long userId) {
        List<Live> out = new ArrayList<>();
        for (Live l : list()) {
            if (l.userId == userId) {
                out.add(l);
            }
        }
        return out;
    }

    /** lives whose name, intro or outline holds the keyword (case-insensitive) */
    public List<Live> search(String keyword) {
        List<Live> out = new ArrayList<>();
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        for (Live l : list()) {
            if (k.isEmpty() || contains(l.name, k) || contains(l.remark, k) || contains(String.join(" ", l.outline), k)) {
                out.add(l);
            }
        }
        return out;
    }

    public List<Live> byTag(long tagId) {
        List<Live> out = new ArrayList<>();
        for (Live l : list()) {
            if (l.tagIds.contains(tagId) || l.tagIdsJk.contains(tagId)) {
                out.add(l);
            }
        }
        return out;
    }

    /** the name of a JK label group or second-level label, or null */
    public String jkTagName(long tagId) {
        for (JkTag g : jkTags) {
            if (g.tagId == tagId) {
                return g.tagName;
            }
            for (JkTag t : g.children) {
                if (t.tagId == tagId) {
                    return t.tagName;
                }
            }
        }
        return null;
    }

    public Album album(long albumId) {
        return albums.get(albumId);
    }

    private static boolean contains(String s, String k) {
        return s != null && s.toLowerCase(Locale.ROOT).contains(k);
    }

    // ---- access

    /** a paid order of this user for this live (only BackendServer.markPaid pays one) */
    public static boolean bought(Store store, Live l, long userId) {
        for (Store.Order o : store.orders.values()) {
            if (o.paid && o.userId == userId && "live".equals(o.kind) && o.targetId != null && o.targetId == l.liveId) {
                return true;
            }
        }
        return false;
    }

    /** the owner, a guest, or a user who bought a paid course */
    public static boolean unlocked(Store store, Live l, long userId) {
        return l.userId == userId || l.guests.contains(userId) || l.free() || bought(store, l, userId);
    }

    /**
     * The detail page's flag: 1 the password must be entered first, 2 paid and not bought (trial
     * only), 3 open to this user.
     */
    public static int flag(Store store, Live l, long userId) {
        if (l.userId == userId || l.guests.contains(userId)) {
            return 3;
        }
        if (l.hasPassword() && !l.passed.contains(userId)) {
            return 1;
        }
        if (!l.free() && !bought(store, l, userId)) {
            return 2;
        }
        return 3;
    }
}
