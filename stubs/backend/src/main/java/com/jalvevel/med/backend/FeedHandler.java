package com.jalvevel.med.backend;

import com.jalvevel.med.backend.ContentData.Comment;
import com.jalvevel.med.backend.ContentData.Eda;
import com.jalvevel.med.backend.ContentData.Feed;
import com.jalvevel.med.backend.ContentData.Medinfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The social feed (part P04): posts are made when a user publishes a course, a medinfo or an EDA,
 * and when a user forwards a post; likes, comments, replies and forwards are counted on them.
 */
class FeedHandler {

    private static final int COMMENT_MAX = 150;

    void register(Map<String, BackendServer.Endpoint> routes) {
        routes.put("v1/feed/list", this::getFeedList);
        routes.put("v1/feed", this::getDynamicTxt);
        routes.put("v1/feed/like", this::likeDynamic);
        routes.put("v1/feed/like/list", this::getDynamicLikes);
        routes.put("v1/feed/relay", this::forwardDynamicTxt);
        routes.put("v1/feed/relay/list", this::getDynamicForwardList);
        routes.put("v1/feed/comment", this::addDynamicComment);
        routes.put("v1/feed/comment/list", this::getDynamicComments);
        routes.put("v1/feed/comment/remove", this::deleteDynamicComment);
        routes.put("v1/feed/comment/reply", this::replyDynamicComment);
        routes.put("v1/feed/comment/reply/list", this::getCommentReplyDetails);
        routes.put("v1/feed/comment/reply/remove", this::deleteCommentReply);
        routes.put("v1/feed/like/comment", this::likeDynamicComment);
        routes.put("v1/feed/like/comment/reply", this::likeCommentReply);
        routes.put("v1/interest/list", this::getInterestList);
        routes.put("v1/interest", this::getInterestUsers);
    }

    /** a publish post for new content */
    static Feed publish(Call c, long userId, int ctType, String ctId, long time) {
        ContentData d = c.store.content;
        Feed f = new Feed();
        f.feedId = String.valueOf(d.nextId());
        f.userId = userId;
        f.ctType = ctType;
        f.ctId = ctId;
        f.createTime = time;
        d.feeds.put(f.feedId, f);
        if (ctType == ContentData.FK_LIVE) {
            d.liveFeeds.put(Long.parseLong(ctId), f.feedId);
        }
        return f;
    }

    /** courses made through the live endpoints get their publish post here, when first needed */
    private static void liveFeeds(Call c) {
        for (LiveData.Live l : c.store.lives.list()) {
            if (!c.store.content.liveFeeds.containsKey(l.liveId)) {
                publish(c, l.userId, ContentData.FK_LIVE, String.valueOf(l.liveId), l.createdAt);
            }
        }
    }

    /** the post as AttentionSimilarToWeiboResDto, or null when its content is gone or hidden */
    static Map<String, Object> feedItem(Call c, Feed f, Long me) {
        ContentData d = c.store.content;
        Map<String, Object> m = Call.obj("feedId", f.feedId, "oriFeedId", f.oriFeedId != null ? f.oriFeedId : f.feedId,
                "type", f.type, "nickname", ContentHandler.nickname(c, f.userId), "userId", f.userId,
                "avatar", ContentHandler.avatar(c, f.userId), "ctId", f.ctId, "ctType", f.ctType);
        List<Object> attrs = new ArrayList<>();
        long ctUser;
        if (f.ctType == ContentData.FK_LIVE) {
            LiveData.Live l = c.store.lives.find(Long.parseLong(f.ctId));
            if (l == null) {
                return null;
            }
            ctUser = l.userId;
            m.put("ctTitle", l.name);
            m.put("ctSubtype", l.type);
            m.put("ctThumb", l.thumb);
            m.put("ctTagName", c.store.tag(l.tagIds.isEmpty() ? -1 : l.tagIds.get(0)) == null ? null
                    : c.store.tag(l.tagIds.get(0)).tagName);
            if (LiveData.unlocked(c.store, l, me == null ? -1 : me) && !l.hasPassword()) {
                for (LiveData.Media x : l.media) {
                    if (x.audio != null || x.video != null) {
                        attrs.add(Call.obj("uniqueId", x.msgId, "duration", x.duration, "url", x.audio != null ? x.audio : x.video));
                    }
                }
            }
        } else if (f.ctType == ContentData.FK_MEDINFO) {
            Medinfo x = d.medinfos.get(Long.parseLong(f.ctId));
            if (x == null) {
                return null;
            }
            ctUser = x.userId;
            m.put("ctTitle", x.title);
            m.put("ctSubtype", 0);
            m.put("ctThumb", x.thumb);
            m.put("ctTagName", ContentHandler.medinfoTag(c, x));
            if (x.audio != null) {
                attrs.add(Call.obj("uniqueId", "medinfo-" + x.medinfoId, "duration", x.duration, "url", x.audio));
            }
        } else {
            Eda x = d.edas.get(Long.parseLong(f.ctId));
            if (x == null || x.hidden == 1 && (x.userId == null || !x.userId.equals(me))) {
                return null;
            }
            ctUser = x.userId == null ? 0 : x.userId;
            m.put("ctTitle", x.title);
            m.put("ctSubtype", 0);
            m.put("ctThumb", x.thumb);
            m.put("ctTagName", ContentData.tagName(d.edaTags, x.tagIds));
            m.put("ctNickname", ContentHandler.publisher(c, x));
        }
        m.put("ctAttrs", attrs);
        m.put("ctUserId", ctUser);
        m.putIfAbsent("ctNickname", ContentHandler.nickname(c, ctUser));
        m.put("feel", f.feel);
        // the earlier forwards of a forwarded post, nearest first
        List<Object> relays = new ArrayList<>();
        for (Feed p = f.parentId == null ? null : d.feeds.get(f.parentId); p != null && p.type == 2;
             p = p.parentId == null ? null : d.feeds.get(p.parentId)) {
            relays.add(Call.obj("feedUserId", p.userId, "feedNickname", ContentHandler.nickname(c, p.userId), "feedFeel", p.feel));
        }
        m.put("relays", relays);
        m.put("relayCount", forwards(d, f).size());
        m.put("commentCount", f.comments.size());
        m.put("likeCount", f.likes.size());
        m.put("like", me != null && f.likes.containsKey(me) ? 1 : 0);
        m.put("createTime", f.createTime);
        return m;
    }

    private static List<Feed> forwards(ContentData d, Feed f) {
        List<Feed> out = new ArrayList<>();
        for (Feed x : d.feeds.values()) {
            if (f.feedId.equals(x.parentId)) {
                out.add(0, x);
            }
        }
        return out;
    }

    /** posts of the users the caller follows and the caller's own, newest first, by lastTime */
    private Object getFeedList(Call c) {
        Store.User me = c.user();
        liveFeeds(c);
        List<Feed> list = new ArrayList<>();
        for (Feed f : c.store.content.feeds.values()) {
            if (f.userId == me.userId || c.store.follows(me.userId, f.userId)) {
                list.add(f);
            }
        }
        list.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        Long lastTime = c.lng("lastTime");
        List<Object> out = new ArrayList<>();
        for (Feed f : list) {
            if (lastTime != null && f.createTime >= lastTime) {
                continue;
            }
            Map<String, Object> item = feedItem(c, f, me.userId);
            if (item != null) {
                out.add(item);
                if (out.size() == ContentData.PAGE) {
                    break;
                }
            }
        }
        return out;
    }

    private Object getDynamicTxt(Call c) {
        Long me = ContentHandler.viewer(c);
        liveFeeds(c);
        Map<String, Object> item = feedItem(c, c.store.content.feed(c.str("feedId")), me);
        if (item == null) {
            throw new Result.Fail("该动态已删除");
        }
        return item;
    }

    private static void like(Map<Long, Long> likes, long userId, Long like) {
        if (like != null && like == 1) {
            likes.putIfAbsent(userId, System.currentTimeMillis());
        } else {
            likes.remove(userId);
        }
    }

    private Object likeDynamic(Call c) {
        Store.User me = c.user();
        like(c.store.content.feed(c.str("feedId")).likes, me.userId, c.lng("like"));
        return null;
    }

    private Object getDynamicLikes(Call c) {
        Feed f = c.store.content.feed(c.str("feedId"));
        List<Map.Entry<Long, Long>> list = new ArrayList<>(f.likes.entrySet());
        Collections.reverse(list);
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, Long> e : ContentData.before(list, c.lng("lastTime"), Map.Entry::getValue)) {
            out.add(Call.obj("userId", e.getKey(), "nickname", ContentHandler.nickname(c, e.getKey()),
                    "avatar", ContentHandler.avatar(c, e.getKey()), "createTime", e.getValue()));
        }
        return out;
    }

    private static String text(Call c, String name) {
        String s = c.need(name, "评论内容不能为空");
        if (s.length() > COMMENT_MAX) {
            throw new Result.Fail("评论最多150字");
        }
        return s;
    }

    private static Comment newComment(Call c, String feedId, long userId, String text) {
        Comment x = new Comment();
        x.commentId = String.valueOf(c.store.content.nextId());
        x.feedId = feedId;
        x.userId = userId;
        x.text = text;
        x.createTime = System.currentTimeMillis();
        return x;
    }

    /** forwards a post with the user's words; comment 1 also leaves them as a comment on it */
    private Object forwardDynamicTxt(Call c) {
        Store.User me = c.user();
        ContentData d = c.store.content;
        Feed p = d.feed(c.str("feedId"));
        String feel = c.str("feel");
        if (feel != null && feel.length() > COMMENT_MAX) {
            throw new Result.Fail("转发内容最多150字");
        }
        Feed f = new Feed();
        f.feedId = String.valueOf(d.nextId());
        f.type = 2;
        f.userId = me.userId;
        f.ctType = p.ctType;
        f.ctId = p.ctId;
        f.parentId = p.feedId;
        f.oriFeedId = p.oriFeedId != null ? p.oriFeedId : p.feedId;
        f.feel = feel;
        f.createTime = System.currentTimeMillis();
        d.feeds.put(f.feedId, f);
        Long comment = c.lng("comment");
        if (comment != null && comment == 1 && feel != null && !feel.trim().isEmpty()) {
            Comment x = newComment(c, p.feedId, me.userId, feel.trim());
            p.comments.add(x);
            return Call.obj("commentId", x.commentId, "createTime", x.createTime);
        }
        return Call.obj("commentId", null, "createTime", f.createTime);
    }

    private Object getDynamicForwardList(Call c) {
        Feed f = c.store.content.feed(c.str("feedId"));
        List<Object> out = new ArrayList<>();
        for (Feed x : ContentData.before(forwards(c.store.content, f), c.lng("lastTime"), x -> x.createTime)) {
            out.add(Call.obj("userId", x.userId, "nickname", ContentHandler.nickname(c, x.userId),
                    "avatar", ContentHandler.avatar(c, x.userId), "feel", x.feel, "createTime", x.createTime));
        }
        return out;
    }

    private Object addDynamicComment(Call c) {
        Store.User me = c.user();
        Feed f = c.store.content.feed(c.str("feedId"));
        Comment x = newComment(c, f.feedId, me.userId, text(c, "comment"));
        f.comments.add(x);
        return Call.obj("commentId", x.commentId, "createTime", x.createTime);
    }

    private static Map<String, Object> commentItem(Call c, Comment x, Long me) {
        return Call.obj("commentId", x.commentId, "userId", x.userId, "nickname", ContentHandler.nickname(c, x.userId),
                "avatar", ContentHandler.avatar(c, x.userId), "comment", x.text, "createTime", x.createTime,
                "like", me != null && x.likes.containsKey(me) ? 1 : 0, "likeCount", x.likes.size());
    }

    private Object getDynamicComments(Call c) {
        Long me = ContentHandler.viewer(c);
        Feed f = c.store.content.feed(c.str("feedId"));
        List<Comment> list = new ArrayList<>(f.comments);
        Collections.reverse(list);
        List<Object> out = new ArrayList<>();
        for (Comment x : ContentData.before(list, c.lng("lastTime"), x -> x.createTime)) {
            Map<String, Object> m = commentItem(c, x, me);
            m.put("commentCount", x.replies.size());
            if (!x.replies.isEmpty()) {
                Comment last = x.replies.get(x.replies.size() - 1);
                m.put("commentUserId", last.userId);
                m.put("commentNickname", ContentHandler.nickname(c, last.userId));
            }
            List<Object> recent = new ArrayList<>();
            for (int i = x.replies.size() - 1; i >= 0 && recent.size() < 2; i--) {
                Comment r = x.replies.get(i);
                recent.add(Call.obj("realTimeCommentUserName", ContentHandler.nickname(c, r.userId),
                        "realTimeCommentContent", r.text));
            }
            m.put("realTimeCommentBeanList", recent);
            out.add(m);
        }
        return out;
    }

    /** only the author of a comment may delete it */
    private Object deleteDynamicComment(Call c) {
        Store.User me = c.user();
        Comment x = c.store.content.comment(c.str("commentId"));
        if (x.userId != me.userId) {
            throw new Result.Fail("只能删除自己的评论");
        }
        c.store.content.feed(x.feedId).comments.remove(x);
        return null;
    }

    private Object replyDynamicComment(Call c) {
        Store.User me = c.user();
        Comment x = c.store.content.comment(c.str("commentId"));
        Comment r = newComment(c, x.feedId, me.userId, text(c, "comment"));
        x.replies.add(r);
        return Call.obj("commentId", r.commentId, "createTime", r.createTime);
    }

    private Object getCommentReplyDetails(Call c) {
        Long me = ContentHandler.viewer(c);
        Comment x = c.store.content.comment(c.str("commentId"));
        Map<String, Object> m = commentItem(c, x, me);
        List<Object> replies = new ArrayList<>();
        for (int i = x.replies.size() - 1; i >= 0; i--) {
            replies.add(commentItem(c, x.replies.get(i), me));
        }
        m.put("replyComments", replies);
        return m;
    }

    private static Comment reply(Comment x, String id) {
        for (Comment r : x.replies) {
            if (r.commentId.equals(id)) {
                return r;
            }
        }
        throw new Result.Fail("该回复不存在");
    }

    private Object deleteCommentReply(Call c) {
        Store.User me = c.user();
        Comment x = c.store.content.comment(c.str("commentId"));
        Comment r = reply(x, c.str("replyCommentId"));
        if (r.userId != me.userId) {
            throw new Result.Fail("只能删除自己的回复");
        }
        x.replies.remove(r);
        return null;
    }

    private Object likeDynamicComment(Call c) {
        Store.User me = c.user();
        like(c.store.content.comment(c.str("commentId")).likes, me.userId, c.lng("like"));
        return null;
    }

    private Object likeCommentReply(Call c) {
        Store.User me = c.user();
        Comment x = c.store.content.comment(c.str("commentId"));
        like(reply(x, c.str("replyCommentId")).likes, me.userId, c.lng("like"));
        return null;
    }

    /** users the caller may like to follow: those not followed yet, anchors first */
    private static List<Store.User> interest(Call c, Store.User me) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : c.store.users.values()) {
            if (u.userId != me.userId && !c.store.follows(me.userId, u.userId)) {
                out.add(u);
            }
        }
        out.sort((a, b) -> Boolean.compare(b.anchor, a.anchor));
        return out;
    }

    private Object getInterestList(Call c) {
        Store.User me = c.user();
        List<Object> out = new ArrayList<>();
        for (Store.User u : interest(c, me)) {
            out.add(Call.obj("userId", u.userId, "nickname", u.nickname, "avatar", u.avatar,
                    "enterpriseName", u.username, "status", 0));
        }
        return out;
    }

    private Object getInterestUsers(Call c) {
        List<Object> out = new ArrayList<>();
        for (Store.User u : interest(c, c.user())) {
            if (out.size() < 5) {
                out.add(Call.obj("avatar", u.avatar));
            }
        }
        return out;
    }
}
