package com.jalvevel.med.backend;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The backend's in-memory state. Every endpoint reads and changes it under the server's lock
 * (BackendServer holds it while a call runs), so the members here are not synchronized themselves.
 */
public class Store {

    static final long CODE_TTL_MS = 5 * 60 * 1000L;
    static final long VERIFIED_TTL_MS = 30 * 60 * 1000L;

    static class User {
        long userId;
        String phone;
        String nickname;
        String username;
        /** MD5 hex of the password, null when none was set (code or WeChat sign-up) */
        String password;
        String openid;
        String avatar;
        boolean anchor;
        /** 已完成注册引导（兴趣标签、关注主播） */
        boolean onboarded;
        boolean readCount = true;
        List<Long> naviTagIds = new ArrayList<>();
        /** next start in the register-tag list for "换一换" */
        int tagCursor;
        long createdAt = System.currentTimeMillis();
    }

    static class Tag {
        long tagId;
        String tagName;
        /** offered on the onboarding page */
        boolean register;
    }

    static class Code {
        String code;
        String purpose;
        long at;
    }

    static class Session {
        long userId;
        long expiresAt;
    }

    static class Order {
        String orderId;
        long userId;
        String kind;
        Long targetId;
        long amount;
        boolean paid;
        long createdAt = System.currentTimeMillis();
    }

    /** seed.json */
    static class Seed {
        Long officialLiveId;
        List<Tag> tags;
        List<SeedUser> users;
    }

    static class SeedUser {
        Long userId;
        String phone;
        String nickname;
        String username;
        /** plain text in the seed, kept as MD5 */
        String password;
        String avatar;
        boolean anchor;
    }

    final Map<Long, User> users = new LinkedHashMap<>();
    final List<Tag> tags = new ArrayList<>();
    final Map<Long, Set<Long>> followees = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** phone → last code sent to it */
    final Map<String, Code> codes = new HashMap<>();
    /** phone → the purpose whose code it passed through submitVerifyCode, with the time */
    final Map<String, Code> verified = new HashMap<>();
    Long officialLiveId;
    /** lives and courses (LiveHandler), seeded from seed-live.json */
    public final LiveData lives = LiveData.load(Store.class.getResourceAsStream("/seed-live.json"));
    /** articles, EDA, feed, banners, notices, home frame (ContentHandler), seeded from seed-content.json */
    public final ContentData content = ContentData.load(Store.class.getResourceAsStream("/seed-content.json"));
    /** profiles, wallets, footprints, blacklists, certification (PeopleHandler), seeded from seed-people.json */
    public final PeopleData people = PeopleData.load(this);
    long tokenTtlMs = Long.getLong("backend.tokenHours", 24L * 30) * 3600 * 1000L;

    private final SecureRandom random = new SecureRandom();
    private long nextId = 10000;

    long nextId() {
        return ++nextId;
    }

    void loadSeed(InputStream in) {
        if (in == null) {
            return;
        }
        Seed seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        officialLiveId = seed.officialLiveId;
        if (seed.tags != null) {
            for (Tag t : seed.tags) {
                tags.add(t);
                nextId = Math.max(nextId, t.tagId);
            }
        }
        if (seed.users != null) {
            for (SeedUser s : seed.users) {
                User u = new User();
                u.userId = s.userId != null ? s.userId : nextId();
                u.phone = s.phone;
                u.nickname = s.nickname;
                u.username = s.username;
                u.password = s.password == null ? null : md5(s.password);
                u.avatar = s.avatar;
                u.anchor = s.anchor;
                u.onboarded = true;
                users.put(u.userId, u);
                nextId = Math.max(nextId, u.userId);
            }
        }
    }

    // ---- users

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User userByOpenid(String openid) {
        for (User u : users.values()) {
            if (openid.equals(u.openid)) {
                return u;
            }
        }
        return null;
    }

    User userByNickname(String nickname) {
        for (User u : users.values()) {
            if (nickname.equals(u.nickname)) {
                return u;
            }
        }
        return null;
    }

    User addUser(String phone, String nickname, String password, String openid) {
        User u = new User();
        u.userId = nextId();
        u.phone = phone;
        u.nickname = nickname;
        u.password = password;
        u.openid = openid;
        users.put(u.userId, u);
        return u;
    }

    /** a nickname nobody holds, for accounts made without one: 用户 + last four digits */
    String freeNickname(String phone) {
        String base = "用户" + (phone != null && phone.length() >= 4 ? phone.substring(phone.length() - 4) : "");
        String name = base;
        for (int i = 2; userByNickname(name) != null; i++) {
            name = base + "_" + i;
        }
        return name;
    }

    void follow(long follower, long followee) {
        followees.computeIfAbsent(follower, k -> new LinkedHashSet<>()).add(followee);
    }

    boolean follows(long follower, long followee) {
        Set<Long> set = followees.get(follower);
        return set != null && set.contains(followee);
    }

    Tag tag(long tagId) {
        for (Tag t : tags) {
            if (t.tagId == tagId) {
                return t;
            }
        }
        return null;
    }

    // ---- verification codes (the console stands in for the SMS gateway)

    String issueCode(String phone, String purpose) {
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.purpose = purpose;
        c.at = System.currentTimeMillis();
        codes.put(phone, c);
        System.out.println("[短信] " + phone + " 验证码 " + c.code + " (" + purpose + ")");
        return c.code;
    }

    /**
     * True when code is the last one sent to phone for one of the purposes and has not expired; it
     * is used up then.
     */
    Code useCode(String phone, String code, String... purposes) {
        Code c = codes.get(phone);
        if (c == null || code == null || !c.code.equals(code.trim())
                || System.currentTimeMillis() - c.at > CODE_TTL_MS) {
            return null;
        }
        for (String p : purposes) {
            if (p.equals(c.purpose)) {
                codes.remove(phone);
                return c;
            }
        }
        return null;
    }

    void markVerified(String phone, Code c) {
        c.at = System.currentTimeMillis();
        verified.put(phone, c);
    }

    /** takes the mark that submitVerifyCode left for this phone and purpose */
    boolean takeVerified(String phone, String purpose) {
        Code c = verified.get(phone);
        if (c == null || !c.purpose.equals(purpose) || System.currentTimeMillis() - c.at > VERIFIED_TTL_MS) {
            return false;
        }
        verified.remove(phone);
        return true;
    }

    // ---- sessions

    String newSession(long userId) {
        Session s = new Session();
        s.userId = userId;
        s.expiresAt = System.currentTimeMillis() + tokenTtlMs;
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, s);
        return token;
    }

    User sessionUser(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null) {
            return null;
        }
        if (s.expiresAt < System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return users.get(s.userId);
    }

    // ---- orders: created unpaid; only BackendServer.markPaid (a test's own call) pays one

    Order newOrder(long userId, String kind, Long targetId, long amount) {
        Order o = new Order();
        o.orderId = "wx" + UUID.randomUUID().toString().replace("-", "");
        o.userId = userId;
        o.kind = kind;
        o.targetId = targetId;
        o.amount = amount;
        orders.put(o.orderId, o);
        return o;
    }

    static String md5(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
