/*
 * Holds per-user profile, follow-time, blacklist, footprint, bill, report and feedback data in
 * memory, seeded from seed-people.json through Gson, where seed times count minutes back from load
 * time, so a follow stored with 30 becomes now minus 1,800,000 ms. Follow sets and favorites live
 * in the Store this object is built on, so load must get a Store whose follow sets and content are
 * ready. now() hands out strictly increasing millisecond times, and every new follow, footprint
 * and bill is stamped with it. settleIncome walks the store's orders and marks each paid one as
 * settled before crediting it, so no order is counted twice; a distributed course order of 10000
 * fen at scale 30 gives the distributor 3000 and the owner 7000. Deposit orders are folded into
 * the deposit lazily whenever deposit is read, and depositPaidAt keeps the creation time of the
 * last one counted.
 */
package com.jalvevel.med.backend;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The people side of the backend, kept beside a Store (one per server) and seeded from
 * seed-people.json: profile fields the account model does not hold, follow times, blacklists,
 * favorites, footprints, purchases, wallets, sign-ins, certification, monthly reports and
 * feedback. Read and changed under the server's lock like the Store itself. Other handlers reach
 * it as Store.people.
 */
public class PeopleData {

    /** 1 直播, 2 资讯, 3 EDA (the type field of favorites and footprints) */
    public static final int TYPE_LIVE = 1;
    public static final int TYPE_MEDINFO = 2;
    public static final int TYPE_EDA = 3;

    /** certification flag of MyProfileResDto / AuthResDto */
    public static final int CERT_NONE = 0;
    public static final int CERT_PERSON = 1;
    public static final int CERT_ENTERPRISE = 2;
    public static final int CERT_ORGANIZATION = 3;
    public static final int CERT_ENTERPRISE_REVIEW = 4;
    public static final int CERT_ORGANIZATION_REVIEW = 5;

    static class Profile {
        Integer sex;
        String duty;
        String remark;
        String enterpriseName;
        String background;
        int certFlag;
        String realName;
        String idcard;
        String certName;
        String certLegal;
        String certLicense;
        List<String> certFiles = new ArrayList<>();
        String wxnickname;
        String wxavatar;
        /** 余额、分销收入、保证金，单位分 */
        long money;
        long sale;
        long deposit;
        long depositPaidAt;
        int point;
        /** yyyy-MM-dd of the last sign-in, and the run of days up to it */
        String lastSign;
        int signCount;
        int listenCount;
        int listenDay;
    }

    static class Trace {
        long userId;
        String historyId;
        String fkId;
        int type;
        int liveType;
        String title;
        String thumb;
        long publisherId;
        String publisher;
        Integer official;
        long accessTime;
    }

    static class Bill {
        long userId;
        String name;
        /** 分, signed: income positive, withdrawal negative */
        long money;
        String type;
        long createTime;
    }

    static class Report {
        long reportId;
        long userId;
        Long liveId;
        String name;
        String email;
        long money;
        int year;
        int month;
        long timeEnd;
        String orderId;
        boolean sent;
    }

    static class Feedback {
        long userId;
        String remark;
        long time;
    }

    static class Version {
        String versionName;
        String title;
        List<String> remark;
        String apkUrl;
    }

    /** seed-people.json */
    static class Seed {
        List<SeedProfile> profiles;
        List<long[]> follows;
        List<long[]> blacklist;
        List<SeedFavorite> favorites;
        List<Trace> traces;
        List<Bill> bills;
        Version latestVersion;
        Long reportPrice;
        List<String> shareBackgrounds;
    }

    static class SeedProfile extends Profile {
        long userId;
    }

    /** a collected item, put into ContentData.favorites (the model addFavorite writes) */
    static class SeedFavorite extends ContentData.Favorite {
        long userId;
    }

    final Store store;
    final Map<Long, Profile> profiles = new HashMap<>();
    /** "follower:followee" → time the follow began */
    final Map<String, Long> followTimes = new HashMap<>();
    /** userId → (blocked userId → time) */
    final Map<Long, Map<Long, Long>> blacklists = new HashMap<>();
    final List<Trace> traces = new ArrayList<>();
    final List<Bill> bills = new ArrayList<>();
    /** orders whose money has gone to the seller's or author's balance */
    final java.util.Set<String> settled = new java.util.HashSet<>();
    /** course order id → the distributor's share of it (分), credited when the order was settled */
    final Map<String, Long> shares = new LinkedHashMap<>();
    final List<Report> reports = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    Version latestVersion;
    /** the poster backgrounds offered when sharing a course */
    final List<String> shareBackgrounds = new ArrayList<>();
    /** 月度报告的价格，分 */
    long reportPrice = 990;
    private long lastTime;

    private PeopleData(Store store) {
        this.store = store;
    }

    /** the people data of a store, seeded from seed-people.json (Store.people) */
    static PeopleData load(Store store) {
        PeopleData d = new PeopleData(store);
        d.loadSeed(PeopleData.class.getResourceAsStream("/seed-people.json"));
        return d;
    }

    /** a time in ms never handed out before, so lastTime paging never skips an entry */
    long now() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    /** seed times are minutes before now, so the seed stays current */
    private void loadSeed(InputStream in) {
        if (in == null) {
            return;
        }
        Seed seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        long now = System.currentTimeMillis();
        if (seed.profiles != null) {
            for (SeedProfile p : seed.profiles) {
                profiles.put(p.userId, p);
            }
        }
        if (seed.follows != null) {
            for (long[] f : seed.follows) {
                store.follow(f[0], f[1]);
                followTimes.put(f[0] + ":" + f[1], now - f[2] * 60_000L);
            }
        }
        if (seed.blacklist != null) {
            for (long[] b : seed.blacklist) {
                blacklists.computeIfAbsent(b[0], k -> new LinkedHashMap<>()).put(b[1], now - b[2] * 60_000L);
            }
        }
        if (seed.favorites != null) {
            for (SeedFavorite f : seed.favorites) {
                f.at = now - f.at * 60_000L;
                store.content.favorites.computeIfAbsent(f.userId, k -> new LinkedHashMap<>())
                        .put(f.type + ":" + f.fkId, f);
            }
        }
        if (seed.traces != null) {
            for (Trace t : seed.traces) {
                t.accessTime = now - t.accessTime * 60_000L;
                traces.add(t);
            }
        }
        if (seed.bills != null) {
            for (Bill b : seed.bills) {
                b.createTime = now - b.createTime * 60_000L;
                bills.add(b);
            }
        }
        latestVersion = seed.latestVersion;
        if (seed.shareBackgrounds != null) {
            shareBackgrounds.addAll(seed.shareBackgrounds);
        }
        if (seed.reportPrice != null) {
            reportPrice = seed.reportPrice;
        }
    }

    Profile profile(long userId) {
        return profiles.computeIfAbsent(userId, k -> new Profile());
    }

    // ---- follows

    /** the time a follow began; a follow made elsewhere (onboarding) is timed when first seen */
    long followTime(long follower, long followee) {
        return followTimes.computeIfAbsent(follower + ":" + followee, k -> now());
    }

    /** 0 不关注, 1 已关注, 2 互相关注 (as changeFollower answers it) */
    public int followStatus(long me, long other) {
        if (!store.follows(me, other)) {
            return 0;
        }
        return store.follows(other, me) ? 2 : 1;
    }

    void follow(long me, long other) {
        if (!store.follows(me, other)) {
            store.follow(me, other);
            followTimes.put(me + ":" + other, now());
        }
    }

    void unfollow(long me, long other) {
        if (store.followees.containsKey(me)) {
            store.followees.get(me).remove(other);
        }
        followTimes.remove(me + ":" + other);
    }

    List<Long> followeesOf(long userId) {
        List<Long> list = new ArrayList<>();
        if (store.followees.containsKey(userId)) {
            list.addAll(store.followees.get(userId));
        }
        return list;
    }

    List<Long> followersOf(long userId) {
        List<Long> list = new ArrayList<>();
        for (Map.Entry<Long, java.util.Set<Long>> e : store.followees.entrySet()) {
            if (e.getValue().contains(userId)) {
                list.add(e.getKey());
            }
        }
        return list;
    }

    // ---- blacklist

    /** true when owner has put other on the blacklist */
    public boolean blocked(long owner, long other) {
        Map<Long, Long> m = blacklists.get(owner);
        return m != null && m.containsKey(other);
    }

    // ---- footprints, for the detail endpoints of lives, articles and EDA

    /**
     * Records that userId opened an item (the footprint list): one entry per item, moved to now
     * when opened again. type: 1 course, 2 medinfo, 3 EDA.
     */
    public void addTrace(long userId, int type, String fkId, Integer liveType, String title, String thumb,
                         Long publisherId, String publisher, Integer official) {
        traces.removeIf(t -> t.userId == userId && t.type == type && t.fkId.equals(fkId));
        Trace t = new Trace();
        t.userId = userId;
        t.historyId = String.valueOf(store.nextId());
        t.fkId = fkId;
        t.type = type;
        t.liveType = liveType == null ? 0 : liveType;
        t.title = title;
        t.thumb = thumb;
        t.publisherId = publisherId == null ? 0 : publisherId;
        t.publisher = publisher;
        t.official = official;
        t.accessTime = now();
        traces.add(t);
    }

    // ---- wallet

    /**
     * Paid course orders and rewards not yet counted go to the balance of the course owner or the
     * author (only BackendServer.markPaid pays an order). A course order that came through a
     * distributor (salerId) gives the distributor the course's scale (percent) of it, counted in
     * the distributor's sale and balance; the owner gets the rest.
     */
    void settleIncome() {
        for (Store.Order o : store.orders.values()) {
            if (!o.paid || o.targetId == null || settled.contains(o.orderId)) {
                continue;
            }
            Long owner = null;
            String name = null;
            if ("live".equals(o.kind) || "reward-live".equals(o.kind)) {
                LiveData.Live l = store.lives.find(o.targetId);
                owner = l == null ? null : l.userId;
                name = l == null ? null : ("live".equals(o.kind) ? "课程收入-" : "打赏-") + l.name;
            } else if ("reward-medinfo".equals(o.kind)) {
                ContentData.Medinfo m = store.content.medinfos.get(o.targetId);
                owner = m == null ? null : m.userId;
                name = m == null ? null : "打赏-" + m.title;
            } else if ("reward-eda".equals(o.kind)) {
                ContentData.Eda e = store.content.edas.get(o.targetId);
                owner = e == null ? null : e.userId;
                name = e == null ? null : "打赏-" + e.title;
            } else {
                continue;
            }
            settled.add(o.orderId);
            long amount = o.amount;
            Long saler = "live".equals(o.kind) ? store.lives.salers.get(o.orderId) : null;
            LiveData.Live sold = store.lives.find(o.targetId);
            if (saler != null && sold != null && sold.scale > 0 && amount > 0) {
                long share = amount * sold.scale / 100;
                shares.put(o.orderId, share);
                profile(saler).sale += share;
                addIncome(saler, "分销收入-" + sold.name, share);
                amount -= share;
            }
            if (owner != null && amount > 0) {
                addIncome(owner, name, amount);
            }
        }
    }

    /** credits money (分) to a user's balance with a bill line */
    public void addIncome(long userId, String name, long fen) {
        profile(userId).money += fen;
        addBill(userId, name, fen, "收入");
    }

    void addBill(long userId, String name, long fen, String type) {
        Bill b = new Bill();
        b.userId = userId;
        b.name = name;
        b.money = fen;
        b.type = type;
        b.createTime = now();
        bills.add(b);
    }

    // ---- deposit and certification, for the course-creation gate

    /** the certification flag (0 none, 1 person, 2 enterprise, 3 organization, 4/5 under review) */
    public int certFlag(long userId) {
        return profile(userId).certFlag;
    }

    /** the deposit (分) the user has paid and not taken back */
    public long deposit(long userId) {
        settleDeposits(userId);
        return profile(userId).deposit;
    }

    /** the deposit a creator must pay (分) */
    public static final long DEPOSIT_AMOUNT = 50000;

    /** deposit orders (kind "deposit") paid since the last look become the user's deposit */
    void settleDeposits(long userId) {
        Profile p = profile(userId);
        for (Store.Order o : store.orders.values()) {
            if (o.userId == userId && "deposit".equals(o.kind) && o.paid && o.createdAt > p.depositPaidAt) {
                p.deposit += o.amount;
                p.depositPaidAt = o.createdAt;
            }
        }
    }

    /** yuan as a double prints ("0.0", "560.0"): the wallet and deposit pages take "0.0" for none */
    static String yuan(long fen) {
        return String.valueOf(fen / 100.0);
    }
}
