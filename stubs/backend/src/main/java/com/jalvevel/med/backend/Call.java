package com.jalvevel.med.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * One request to an endpoint: its body as JSON (a multipart body is turned into the same form,
 * with each uploaded file stored on disk and given as its URL), the caller's token and helpers to
 * read fields, the signed-in user and a page of a list.
 */
public class Call {

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    final Store store;
    final JsonObject body;
    final String token;
    /** the address the caller reached the server at, e.g. http://127.0.0.1:8080/ */
    final String base;
    private final String encryptKey;
    /** set by login(); sent back as the token cookie */
    String newToken;

    private Call(Store store, JsonObject body, String token, String encryptKey, String base) {
        this.store = store;
        this.body = body;
        this.token = token;
        this.base = base;
        this.encryptKey = encryptKey;
    }

    static Call read(HttpExchange ex, Store store, String encryptKey, Path filesDir) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject body = new JsonObject();
        if (type != null && type.startsWith("multipart/")) {
            String host = ex.getRequestHeaders().getFirst("Host");
            String fileBase = "http://" + (host != null ? host : "127.0.0.1") + "/files/";
            readMultipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), body, filesDir, fileBase);
        } else if (raw.length > 0) {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                body = e.getAsJsonObject();
            }
        }
        return new Call(store, body, tokenOf(ex.getRequestHeaders().getFirst("Cookie")), encryptKey,
                "http://" + ex.getRequestHeaders().getFirst("Host") + "/");
    }

    /** a page address web views load: a data: page (ContentData.page) is served at GET /page/ */
    String web(String url) {
        return url != null && url.startsWith("data:")
                ? base + "page/" + url.substring(url.indexOf(',') + 1).replace('+', '-').replace('/', '_') : url;
    }

    /** The Cookie header holds the token alone or as token=...; */
    private static String tokenOf(String cookie) {
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String p = part.trim();
            int eq = p.indexOf('=');
            if (eq < 0 && !p.isEmpty()) {
                return p;
            }
            if (eq > 0 && p.substring(0, eq).trim().equals("token")) {
                return p.substring(eq + 1).trim();
            }
        }
        return null;
    }

    private static void readMultipart(byte[] raw, String boundary, JsonObject body, Path dir, String fileBase)
            throws IOException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(raw, delim, start);
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(raw, headEnd + 4, next - 2);
            Matcher name = NAME.matcher(head);
            Matcher filename = FILENAME.matcher(head);
            if (name.find()) {
                JsonElement value;
                if (filename.find()) {
                    String fn = filename.group(1);
                    String stored = UUID.randomUUID().toString().replace("-", "")
                            + (fn.contains(".") ? fn.substring(fn.lastIndexOf('.')) : "");
                    Files.write(dir.resolve(stored), content);
                    value = new com.google.gson.JsonPrimitive(fileBase + stored);
                } else {
                    // Retrofit's Gson converter sends a @Part value as JSON; a plain text part stays text.
                    String text = new String(content, StandardCharsets.UTF_8);
                    value = head.toLowerCase().contains("application/json")
                            ? JsonParser.parseString(text) : new com.google.gson.JsonPrimitive(text);
                }
                add(body, name.group(1), value);
            }
            pos = next;
        }
    }

    private static void add(JsonObject body, String name, JsonElement value) {
        JsonElement old = body.get(name);
        if (old == null) {
            body.add(name, value);
        } else {
            JsonArray arr = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
            if (!old.isJsonArray()) {
                arr.add(old);
            }
            arr.add(value);
            body.add(name, arr);
        }
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- fields

    String str(String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** a text field that must be there */
    String need(String name, String msg) {
        String s = str(name);
        if (s == null || s.trim().isEmpty()) {
            throw new Result.Fail(msg);
        }
        return s.trim();
    }

    Long lng(String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : e.getAsLong();
    }

    List<Long> longs(String name) {
        List<Long> list = new ArrayList<>();
        JsonElement e = body.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonNull()) {
                    list.add(x.getAsLong());
                }
            }
        } else if (e != null && !e.isJsonNull()) {
            list.add(e.getAsLong());
        }
        return list;
    }

    /** text the app encrypted with utils.CryptoUtils (AES/ECB, Base64), trimmed; null when it does not decrypt */
    String decrypt(String cipherText) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(encryptKey.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return null;
        }
    }

    /** a phone number the app sent encrypted with utils.CryptoUtils (AES/ECB, Base64) */
    String phone(String name) {
        String phone = decrypt(need(name, "请输入正确的手机号！"));
        if (phone == null) {
            throw new Result.Fail("请输入正确的手机号！");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new Result.Fail("请输入正确的手机号！");
        }
        return phone;
    }

    // ---- session

    /** the signed-in user; a missing, unknown or expired token answers the token-expired code */
    Store.User user() {
        Store.User u = store.sessionUser(token);
        if (u == null) {
            throw new Result.Fail(Result.CODE_TOKEN_EXPIRED, "登录已失效，请重新登录", null);
        }
        return u;
    }

    /** signs u in: a new token goes back in the token cookie */
    void login(Store.User u) {
        newToken = store.newSession(u.userId);
    }

    // ---- replies

    /** a JSON object from name/value pairs */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /**
     * The page of list the request asks for with pageNum (from 1) and pageSize; the whole list
     * when it asks for none.
     */
    <T> List<T> page(List<T> list) {
        Long num = lng("pageNum");
        Long size = lng("pageSize");
        if (num == null && size == null) {
            return list;
        }
        int n = num == null || num < 1 ? 1 : num.intValue();
        int s = size == null || size < 1 ? 10 : size.intValue();
        int from = Math.min((n - 1) * s, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + s, list.size())));
    }
}
