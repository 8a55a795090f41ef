/* A small working replacement of the theme-store server: serves themes, categories, sounds, fonts,
 * stickers, wallpapers and backgrounds from its own data set on 127.0.0.1, records what the app posts. */
package themestore;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Answers the app's HTTP calls from the fixed tables below. start binds an HttpServer on loopback
 * and sets the property that RetrofitUrlManager reads; handle then routes each request by method
 * and path, with a leading /v1 stripped, to JSON wrapped as errorCode/errorMsg/data, to zip packs
 * or to one-colour 8x8 PNGs. Every link it hands out is built from url, so start must have run
 * before any reply is built. A theme's pack embeds an APK that aapt builds once per key and APKS
 * caches.
 */
public final class ThemeStoreServer {
    /** key, name, author, category, colour */
    static final String[][] THEMES = {
            {"red_heart", "Red Heartbeat", "Ann", "love", "D81B60"},
            {"pink_love", "Pink Love", "Ann", "love", "F06292"},
            {"rose_glow", "Rose Glow", "Ben", "love", "C2185B"},
            {"neon_blue", "Neon Blue", "Ben", "neon", "2962FF"},
            {"neon_green", "Neon Green", "Cai", "neon", "00C853"},
            {"dark_night", "Dark Night", "Cai", "dark", "212121"},
            {"star_sky", "Star Sky", "Dee", "dark", "303F9F"}};
    /** the app's fixed list keys (3D, single list, more apps, install sheet, redeem, recommend) and the category each lists */
    static final String[][] LISTS = {{"vjq5bCow0z", "neon"}, {"YTDz11cLTu", "love"}, {"Tm9WWw3I5B", "dark"},
            {"4CgGkHypQE", "neon"}, {"4cmbfeaEap", "love"}, {"redeem", "neon"}, {"recommend", "dark"}};
    static final String[][] SOUNDS = {{"piano", "Piano"}, {"drum", "Drum"}, {"bubble", "Bubble"}};
    /** key, preview, code point of the font's "a" */
    static final String[][] FONTS = {{"round", "\u24e1\u24de\u24e4\u24dd\u24d3", "24D0"}, {"wide", "\uff57\uff49\uff44\uff45", "FF41"}};
    static final String[][] STICKERS = {{"hearts", "Hearts"}, {"cats", "Cats"}};
    static final String[][] WALLPAPERS = {{"w1", "Sunset"}, {"w2", "Ocean"}, {"w3", "Forest"}, {"w4", "Snow"}};
    static final String[][] BACKGROUNDS = {{"bg1", "Pink"}, {"bg2", "Blue"}};
    /** the theme creator's button style and button effect packs */
    static final String[][] PACKS = {{"button_heart", "Heart button"}, {"effect_spark", "Spark"}};
    public static final int PAGE_SIZE = 3;
    /** "METHOD path body" of every POST the app made. */
    public static final List<String> POSTS = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, byte[]> APKS = new HashMap<>();
    private static HttpServer server;
    private static String url;
    private static int port;

    /** Starts the server once on a free port (the same one after a stop) and points theme.server.url at it. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", ThemeStoreServer::handle);
            server.start();
            port = server.getAddress().getPort();
            url = "http://127.0.0.1:" + port + "/";
        }
        System.setProperty("theme.server.url", url);
        return url;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/v1/", "/");
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String[] p = path.substring(1).split("/");
        if ("POST".equals(ex.getRequestMethod()) && path.equals("/stickers/upload/files")) {
            String body = new String(ex.getRequestBody().readAllBytes(), "ISO-8859-1");
            POSTS.add("POST " + path + " " + body.split("filename=", -1).length + " files");
            List<Object> infos = new ArrayList<>();
            // Splitting with limit -1 yields one more piece than there are filename= marks, so
            // starting at 1 gives one info per part: two files give three pieces and the infos
            // upload1 and upload2.
            for (int i = 1; i < body.split("filename=", -1).length; i++) {
                infos.add(map("url", img("upload" + i), "size", body.length(), "width", 8, "height", 8, "md5", "m" + i));
            }
            json(ex, 200, ok(Collections.singletonMap("uploadStickerInfos", infos)));
        } else if ("POST".equals(ex.getRequestMethod())) {
            String body = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
            POSTS.add("POST " + path + " " + URLDecoder.decode(body, "UTF-8"));
            json(ex, 200, ok(null));
        } else if (p[0].equals("files") && p.length == 2) {
            String key = p[1].replace(".zip", "");
            if (find(THEMES, key) == null && find(SOUNDS, key) == null && find(PACKS, key) == null) {
                json(ex, 404, error(404, "no such pack"));
            } else {
                send(ex, 200, "application/zip", zip(key));
            }
        } else if (p[0].equals("img") && p.length == 2) {
            send(ex, 200, "image/png", png(p[1].replace(".png", "")));
        } else if (p[0].equals("themes") && p.length == 3 && p[1].equals("list")) {
            json(ex, 200, ok(Collections.singletonMap("themeList", page(themes(p[2]), q, "page", 1))));
        } else if (p[0].equals("categories") && p.length == 3 && p[2].equals("themesByPage")) {
            List<Object> all = themes(p[1]);
            // Only the first pageSize themes come back; no page parameter is read here.
            int size = Integer.parseInt(q.getOrDefault("pageSize", "" + PAGE_SIZE));
            json(ex, 200, ok(Collections.singletonMap("themeList", all.subList(0, Math.min(size, all.size())))));
        } else if (p[0].equals("designers") && p.length == 3 && p[2].equals("themes")) {
            List<Object> list = new ArrayList<>();
            for (String[] t : THEMES) {
                // The path segment is matched against the lowercased author, so
                // /designers/ann/themes lists Red Heartbeat and Pink Love.
                if (t[2].toLowerCase().equals(p[1])) {
                    list.add(theme(t));
                }
            }
            json(ex, 200, ok(Collections.singletonMap("themeList", list)));
        } else if (p[0].equals("themes") && p.length == 2) {
            String[] t = find(THEMES, p[1]);
            json(ex, t == null ? 404 : 200, t == null ? error(404, "no such theme") : ok(theme(t)));
        } else if (path.equals("/config")) {
            json(ex, 200, ok(map("theme_cate4u_review", "all", "theme_creator_button_styles", Collections.singletonList(
                    map("id", "button_heart", "icon", img("button_heart"), "iconBackgroundColor", "#F06292",
                            "downloadUrl", url + "files/button_heart.zip", "position", 2)),
                    "theme_creator_button_effect", Collections.singletonList(map("id", 1, "type", 1,
                            "previewIcon", img("effect_spark"), "downloadUrl", url + "files/effect_spark.zip")),
                    "tags_config_url", url + "stickers/groups", "sticker_top_packages", "com.sticker.hearts")));
        } else if (path.equals("/home/theme/page")) {
            json(ex, 200, ok(Collections.singletonMap("themeList", page(themes("all"), q, "page", 1))));
        } else if (path.equals("/categories/layouts") || path.equals("/home/page")) {
            List<Object> items = new ArrayList<>();
            for (String c : new String[]{"love", "neon", "dark"}) {
                items.add(map("key", c, "name", c, "image", img(c), "url", url + "themes/list/" + c));
            }
            json(ex, 200, ok(Collections.singletonMap("layoutList", Arrays.asList(map("type", 1, "items", items),
                    map("type", 17, "items", items), map("type", 18, "items", items)))));
        } else if (path.equals("/apps/downloadSort")) {
            List<Object> keys = new ArrayList<>();
            for (String[] t : THEMES) {
                keys.add(Collections.singletonMap("appPkgName", "com.theme." + t[0]));
            }
            json(ex, 200, ok(Collections.singletonMap("downloadList", keys)));
        } else if (path.equals("/sounds")) {
            List<Object> list = items(SOUNDS);
            for (int i = 0; i < list.size(); i++) {
                ((Map<String, Object>) list.get(i)).put("vip_status", i % 2);
            }
            json(ex, 200, ok(Collections.singletonMap("sound_list", list)));
        } else if (path.equals("/fonts")) {
            List<Object> list = new ArrayList<>();
            for (String[] f : FONTS) {
                List<String> letters = new ArrayList<>();
                for (char c : "qwertyuiopasdfghjklzxcvbnm".toCharArray()) {
                    // Each letter is offset from the font's code point for a by its distance from
                    // a, so q in round gives 0x24D0 + 16 = 0x24E0.
                    letters.add(new String(Character.toChars(Integer.parseInt(f[2], 16) + c - 'a')));
                }
                list.add(map("mID", f[0], "mPreview", f[1], "mSupportLowCase", true, "mLowCaseArray", letters));
            }
            json(ex, 200, ok(Collections.singletonMap("list", page(list, q, "page", 1))));
        } else if (p.length == 1 && p[0].equals("stickers")) {
            String[][] set = STICKERS;
            json(ex, 200, ok(Collections.singletonMap("list", page(items(set), q, "page", 1))));
        } else if (p.length == 4 && p[0].equals("api") && p[1].equals("wallpaper")) {
            int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
            int end = Math.min(offset + Integer.parseInt(q.getOrDefault("fetch_size", "" + PAGE_SIZE)), WALLPAPERS.length);
            List<Object> items = new ArrayList<>();
            // Starting at min(offset, end) yields an empty list for an offset past the end. With
            // offset 3 and fetch_size 3, end is 4, only w4 is sent and the reply offset is 4.
            for (int i = Math.min(offset, end); i < end; i++) {
                String[] w = WALLPAPERS[i];
                items.add(map("key", w[0], "title", w[1], "content", img(w[0]), "thumbUrl", img(w[0]),
                        "author", "Ann", "lock", Collections.singletonMap("type", i % 2)));
            }
            json(ex, 200, ok(map("title", p[3], "sections", Collections.singletonList(map("items", items)),
                    "offset", end)));
        } else if (path.equals("/stickers/groups")) {
            List<Object> groups = new ArrayList<>();
            for (int i = 0; i < STICKERS.length; i++) {
                String[] g = STICKERS[i];
                groups.add(map("key", g[0], "name", g[1], "icon", img(g[0]), "type", 0, "lock", i % 2,
                        "stickers", Collections.singletonList(map("key", g[0] + "_1", "image", map("url", img(g[0] + "_1"))))));
            }
            int page = Integer.parseInt(q.getOrDefault("page", "1"));
            int size = Integer.parseInt(q.getOrDefault("pageSize", "" + PAGE_SIZE));
            int from = Math.min((page - 1) * size, groups.size());
            json(ex, 200, ok(map("pageNum", page, "stickers", groups.subList(from, Math.min(from + size, groups.size())))));
        } else if (path.equals("/customTheme/backgroundList")) {
            List<Object> backgrounds = new ArrayList<>();
            for (String[] b : BACKGROUNDS) {
                backgrounds.add(map("id", b[0], "background", img(b[0]), "thumbnail", img(b[0])));
            }
            json(ex, 200, ok(Collections.singletonMap("list",
                    Collections.singletonList(map("title", "Hot", "resources", backgrounds)))));
        } else {
            json(ex, 404, error(404, "not found"));
        }
    }

    private static List<Object> themes(String category) {
        String[] listed = find(LISTS, category);
        if (listed != null) {
            // A fixed list key stands for its category, so redeem lists the neon themes; "all"
            // matches every theme.
            category = listed[1];
        }
        List<Object> list = new ArrayList<>();
        for (String[] t : THEMES) {
            if (t[3].equals(category) || "all".equals(category)) {
                list.add(theme(t));
            }
        }
        return list;
    }

    private static Map<String, Object> theme(String[] t) {
        return map("key", t[0], "name", t[1], "author", map("key", t[2].toLowerCase(), "name", t[2], "icon", img(t[2].toLowerCase())), "icon", img(t[0]), "preview", img(t[0]),
                "previewCompress", img(t[0]), "pkg_name", "com.theme." + t[0], "download_url", url + "files/" + t[0] + ".zip",
                "zip_url", url + "files/" + t[0] + ".zip", "apk7z_url", url + "files/" + t[0] + ".zip", "vip", false, "noadZipSize", zipSize(t[0]));
    }

    private static long zipSize(String key) {
        try {
            // The size is measured by building the whole pack; a failed build reports 0.
            return zip(key).length;
        } catch (IOException e) {
            return 0;
        }
    }

    private static List<Object> items(String[][] set) {
        List<Object> list = new ArrayList<>();
        for (String[] s : set) {
            list.add(map("key", s[0], "name", s[1], "icon", img(s[0]), "download_url", url + "files/" + s[0] + ".zip"));
        }
        return list;
    }

    private static List<Object> page(List<Object> all, Map<String, String> q, String name, int first) {
        // Pages count from first, so page 2 starts at item 3 and a page past the end gives an
        // empty list; the copy detaches the result from the subList view.
        int page = Integer.parseInt(q.getOrDefault(name, "" + first)) - first;
        int from = Math.min(page * PAGE_SIZE, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
    }

    private static String[] find(String[][] set, String key) {
        for (String[] s : set) {
            if (s[0].equals(key)) {
                return s;
            }
        }
        return null;
    }

    private static String img(String name) {
        return url + "img/" + name + ".png";
    }

    private static Map<String, Object> ok(Object data) {
        return map("errorCode", 0, "errorMsg", "ok", "data", data);
    }

    private static Map<String, Object> error(int code, String msg) {
        return map("errorCode", code, "errorMsg", msg);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    /** A pack: its config and a preview image; a theme's pack is also its resource APK, a button effect's pack holds its frames. */
    static byte[] zip(String key) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            if (find(THEMES, key) != null) {
                ZipInputStream apk = new ZipInputStream(new ByteArrayInputStream(apk(find(THEMES, key))));
                for (ZipEntry entry; (entry = apk.getNextEntry()) != null; ) {
                    zip.putNextEntry(new ZipEntry(entry.getName()));
                    // transferTo copies the current APK entry only, since ZipInputStream ends each
                    // read at the entry's end.
                    apk.transferTo(zip);
                }
            }
            if (key.startsWith("effect")) {
                for (int i = 0; i < 2; i++) {
                    zip.putNextEntry(new ZipEntry("frame_" + i + ".png"));
                    zip.write(png(key + i));
                }
            } else {
                zip.putNextEntry(new ZipEntry("config.json"));
                String[] item = find(THEMES, key) != null ? find(THEMES, key) : find(SOUNDS, key) != null ? find(SOUNDS, key) : find(PACKS, key);
                zip.write(new Gson().toJson(map("key", key, "name", item[1])).getBytes("UTF-8"));
                zip.putNextEntry(new ZipEntry("preview.png"));
                zip.write(png(key));
                if (find(SOUNDS, key) != null) {
                    zip.putNextEntry(new ZipEntry("key.wav"));
                    zip.write(click());
                }
            }
        }
        return out.toByteArray();
    }

    /** A sound pack's key sound: a short fading tone, 8 kHz 8-bit mono PCM in a WAV file. */
    private static byte[] click() {
        // The 44-byte header plus 400 one-byte samples at 8000 Hz lasts 50 ms; mono 8-bit makes
        // the byte rate 8000 and the block align 1.
        ByteBuffer wav = ByteBuffer.allocate(44 + 400).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + 400).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(400);
        for (int i = 0; i < 400; i++) {
            // 8-bit WAV samples are unsigned, so the sine is centred on 128, and (400 - i) / 400
            // fades it to silence.
            wav.put((byte) (128 + 100 * Math.sin(i / 2.0) * (400 - i) / 400));
        }
        return wav.array();
    }

    /**
     * A theme's resources, packaged by aapt under the theme's package name: its colour as the keyboard
     * background, translucent white keys and white key text.
     */
    private static synchronized byte[] apk(String[] t) throws IOException {
        if (!APKS.containsKey(t[0])) {
            Path dir = Files.createTempDirectory("pack");
            Files.createDirectories(dir.resolve("res/values"));
            Files.write(dir.resolve("AndroidManifest.xml"), ("<manifest package=\"com.theme." + t[0] + "\"/>").getBytes("UTF-8"));
            Files.write(dir.resolve("res/values/pack.xml"), ("<resources><drawable name=\"keyboard_background\">#" + t[4] + "</drawable>"
                    + "<drawable name=\"btn_keyboard_key\">#40FFFFFF</drawable><color name=\"key_text_color\">#FFFFFF</color></resources>").getBytes("UTF-8"));
            try {
                new ProcessBuilder("aapt", "package", "-f", "-M", dir + "/AndroidManifest.xml", "-S", dir + "/res",
                        "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", dir + "/pack.apk").inheritIO().start().waitFor();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            APKS.put(t[0], Files.readAllBytes(dir.resolve("pack.apk")));
        }
        return APKS.get(t[0]);
    }

    static byte[] png(String name) throws IOException {
        String[] t = find(THEMES, name);
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        // Names that are not themes get a colour from their hash, so the same name always gives
        // the same image.
        int rgb = t != null ? Integer.parseInt(t[4], 16) : name.hashCode() & 0xFFFFFF;
        for (int i = 0; i < 64; i++) {
            image.setRGB(i % 8, i / 8, new Color(rgb).getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json", new Gson().toJson(body).getBytes("UTF-8"));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
