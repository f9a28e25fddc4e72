package com.jalvevel.med.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Account endpoints (part P02): verification codes, login by code, password and WeChat code,
 * register v1 and v2, nickname check, password reset, and the onboarding tags and anchors.
 * Codes have a purpose: login, register or password; submitVerifyCode checks a register or password
 * code and leaves a mark that register or resetPassword then takes.
 */
class AccountHandler {

    /** tags shown at once on the onboarding page (kept ones plus new ones after "换一换") */
    private static final int TAG_BATCH = 8;

    void register(Map<String, BackendServer.Endpoint> routes) {
        routes.put("v1/getLoginVerifyCode", c -> sendCode(c, "login"));
        routes.put("v1/getRegVerifyCode", c -> sendCode(c, "register"));
        routes.put("v1/getPasswdVerifyCode", this::requestPasswordCode);
        routes.put("v1/submitVerifyCode", this::submitVerifyCode);
        routes.put("v1/loginCaptcha", this::loginWithVerifyCode);
        routes.put("v1/loginNormal", this::loginNormal);
        routes.put("v1/loginWeixin", this::loginWechat);
        routes.put("v1/register", this::register);
        routes.put("v2/register", this::registerV2);
        routes.put("v1/checkNickname", this::checkNickname);
        routes.put("v1/resetPasswd", this::resetPassword);
        routes.put("v1/tag/register", this::getRegisterTags);
        routes.put("v1/tag/register/change", this::changeRegisterTags);
        routes.put("v1/home/recommend", this::getAnchorRecommendations);
        routes.put("v1/home/recommend/focus", this::submitAnchorRecommend);
        routes.put("v1/tag/navi/save", this::saveNaviTags);
    }

    /** LoginResDto / LoginWechatResDto / LoginWithVerifyCodeResDto; flag 1 = onboarding not done */
    private static Map<String, Object> loginData(Call c, Store.User u) {
        return Call.obj("userId", u.userId, "nickname", u.nickname, "openid", u.openid,
                "liveId", c.store.officialLiveId, "readCount", u.readCount, "flag", u.onboarded ? 0 : 1);
    }

    private Object sendCode(Call c, String purpose) {
        c.store.issueCode(c.phone("phone"), purpose);
        return null;
    }

    private Object requestPasswordCode(Call c) {
        String phone = c.phone("phone");
        if (c.store.userByPhone(phone) == null) {
            throw new Result.Fail("该手机号未注册");
        }
        c.store.issueCode(phone, "password");
        return null;
    }

    private Object submitVerifyCode(Call c) {
        String phone = c.phone("phone");
        Store.Code code = c.store.useCode(phone, c.need("captcha", "请输入验证码！"), "register", "password");
        if (code == null) {
            throw new Result.Fail("验证码错误或已过期");
        }
        c.store.markVerified(phone, code);
        return null;
    }

    /** An unknown phone gets a new account; a user who has not finished onboarding is sent there (bind code). */
    private Object loginWithVerifyCode(Call c) {
        String phone = c.phone("phone");
        if (c.store.useCode(phone, c.need("captcha", "请输入验证码！"), "login") == null) {
            throw new Result.Fail("验证码错误或已过期");
        }
        Store.User u = c.store.userByPhone(phone);
        if (u == null) {
            u = c.store.addUser(phone, c.store.freeNickname(phone), null, null);
        }
        c.login(u);
        if (!u.onboarded) {
            throw new Result.Fail(Result.CODE_BIND_PHONE, "请完善资料", loginData(c, u));
        }
        return loginData(c, u);
    }

    private Object loginNormal(Call c) {
        String phone = c.phone("phone");
        String password = c.need("password", "请输入密码");
        Store.User u = c.store.userByPhone(phone);
        if (u == null) {
            throw new Result.Fail("该手机号未注册");
        }
        if (u.password == null) {
            throw new Result.Fail("该账号未设置密码，请使用验证码登录");
        }
        if (!u.password.equalsIgnoreCase(password)) {
            throw new Result.Fail("手机号或密码错误");
        }
        c.login(u);
        return loginData(c, u);
    }

    /**
     * The WeChat code exchange is played here: the code stands for the WeChat account, its openid is
     * "wx-" + code. An openid no account holds gets a new account without a phone; while an account
     * has no phone the answer is the bind-phone code with its login data, and registerV2 then binds
     * it to a phone.
     */
    private Object loginWechat(Call c) {
        String openid = "wx-" + c.need("code", "微信授权失败");
        Store.User u = c.store.userByOpenid(openid);
        if (u == null) {
            u = c.store.addUser(null, c.store.freeNickname(null), null, openid);
        }
        c.login(u);
        if (u.phone == null) {
            throw new Result.Fail(Result.CODE_BIND_PHONE, "请绑定手机号", loginData(c, u));
        }
        return loginData(c, u);
    }

    /**
     * Binds a WeChat openid to a phone. The phone's account takes the openid (a phone-less WeChat
     * account made by loginWechat then goes); with no account on the phone, the WeChat account
     * takes the phone, or a new account is made.
     */
    private Object registerV2(Call c) {
        String phone = c.phone("phone");
        String openid = c.need("openid", "微信授权信息缺失，请重新登录");
        if (c.store.useCode(phone, c.need("captcha", "请输入验证码！"), "register") == null) {
            throw new Result.Fail("验证码错误或已过期");
        }
        Store.User byOpenid = c.store.userByOpenid(openid);
        Store.User u = c.store.userByPhone(phone);
        if (byOpenid != null && byOpenid != u && byOpenid.phone != null) {
            throw new Result.Fail("该微信已绑定其他手机号");
        }
        if (u == null) {
            u = byOpenid != null ? byOpenid : c.store.addUser(phone, c.store.freeNickname(phone), null, openid);
            u.phone = phone;
        } else if (u.openid != null && !u.openid.equals(openid)) {
            throw new Result.Fail("该手机号已绑定其他微信");
        } else if (byOpenid != null && byOpenid != u) {
            c.store.users.remove(byOpenid.userId);
        }
        u.openid = openid;
        c.login(u);
        return loginData(c, u);
    }

    private Object register(Call c) {
        String phone = c.phone("phone");
        String nickname = c.need("nickname", "昵称不能为空");
        String password = c.need("password", "密码不能为空");
        String openid = c.str("openid");
        if (openid != null && openid.isEmpty()) {
            openid = null;
        }
        if (openid != null && c.store.userByOpenid(openid) != null) {
            throw new Result.Fail("该微信已绑定其他手机号");
        }
        if (c.store.userByPhone(phone) != null) {
            throw new Result.Fail("该手机号已注册");
        }
        if (c.store.userByNickname(nickname) != null) {
            throw new Result.Fail("该昵称已被使用");
        }
        if (!c.store.takeVerified(phone, "register")) {
            throw new Result.Fail("请先验证手机号");
        }
        Store.User u = c.store.addUser(phone, nickname, password, openid);
        c.login(u);
        return loginData(c, u);
    }

    private Object checkNickname(Call c) {
        if (c.store.userByNickname(c.need("nickname", "昵称不能为空")) != null) {
            throw new Result.Fail("该昵称已被使用");
        }
        return null;
    }

    private Object resetPassword(Call c) {
        String phone = c.phone("phone");
        String password = c.need("password", "密码不能为空");
        Store.User u = c.store.userByPhone(phone);
        if (u == null) {
            throw new Result.Fail("该手机号未注册");
        }
        if (!c.store.takeVerified(phone, "password")) {
            throw new Result.Fail("请先验证手机号");
        }
        u.password = password;
        return null;
    }

    // ---- onboarding

    private static List<Store.Tag> registerTags(Store store) {
        List<Store.Tag> list = new ArrayList<>();
        for (Store.Tag t : store.tags) {
            if (t.register) {
                list.add(t);
            }
        }
        return list;
    }

    private static Map<String, Object> tagData(Store.Tag t) {
        return Call.obj("tagId", t.tagId, "tagName", t.tagName);
    }

    /** the first batch of onboarding tags; "换一换" goes on from there */
    private Object getRegisterTags(Call c) {
        Store.User u = c.user();
        List<Store.Tag> all = registerTags(c.store);
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < Math.min(TAG_BATCH, all.size()); i++) {
            out.add(tagData(all.get(i)));
        }
        u.tagCursor = all.isEmpty() ? 0 : out.size() % all.size();
        return out;
    }

    /** "换一换": tagIds are the tags the user keeps; the answer fills the batch with the next others */
    private Object changeRegisterTags(Call c) {
        Store.User u = c.user();
        List<Long> kept = c.longs("tagIds");
        List<Store.Tag> all = registerTags(c.store);
        List<Object> out = new ArrayList<>();
        int want = TAG_BATCH - kept.size();
        int n = 0;
        while (n < all.size() && out.size() < want) {
            Store.Tag t = all.get((u.tagCursor + n++) % all.size());
            if (!kept.contains(t.tagId)) {
                out.add(tagData(t));
            }
        }
        if (!all.isEmpty()) {
            u.tagCursor = (u.tagCursor + n) % all.size();
        }
        return out;
    }

    /** anchors the user does not follow yet */
    private Object getAnchorRecommendations(Call c) {
        Store.User me = c.user();
        List<Object> out = new ArrayList<>();
        for (Store.User a : c.store.users.values()) {
            if (a.anchor && a.userId != me.userId && !c.store.follows(me.userId, a.userId)) {
                out.add(Call.obj("userId", a.userId, "username", a.username, "nickname", a.nickname, "avatar", a.avatar));
            }
        }
        return out;
    }

    private Object submitAnchorRecommend(Call c) {
        Store.User me = c.user();
        for (Long id : c.longs("userIds")) {
            if (id != me.userId && c.store.users.containsKey(id)) {
                c.store.follow(me.userId, id);
            }
        }
        me.onboarded = true;
        return null;
    }

    /** the user's home channels: the known tags among tagIds, in that order */
    private Object saveNaviTags(Call c) {
        Store.User me = c.user();
        List<Long> ids = new ArrayList<>();
        for (Long id : c.longs("tagIds")) {
            if (c.store.tag(id) != null && !ids.contains(id)) {
                ids.add(id);
            }
        }
        me.naviTagIds = ids;
        me.onboarded = true;
        return null;
    }
}
