// Stand-in for the shop's server (the real one can't be had here): an in-memory HTTP/JSON server for tests and the launcher.
package shopserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.*;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves by path only. API replies are {"code","msg","data"} with HTTP 200 (errors too);
 * unknown paths get HTTP 404. Uploaded files are served back from /files/&lt;name&gt;.
 */
public class ShopServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Charset UTF8 = StandardCharsets.UTF_8, RAW = StandardCharsets.ISO_8859_1;

    /** The live state; tests may read and change it between requests. */
    public final JsonObject data;
    private final Map<String, byte[]> fileBytes = new HashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final HttpServer http;
    private int uploads;

    /** A failure reported to the app as {"code":code,"msg":msg,"data":null}. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** Request parameters (query + form/multipart text parts) and multipart file parts. */
    private static class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        String opt(String name) {
            String v = params.get(name);
            return v == null || v.trim().isEmpty() ? null : v;
        }

        String need(String name) {
            String v = opt(name);
            if (v == null) throw new Fail(400, "缺少参数：" + name);
            return v;
        }

        BigDecimal num(String name, String dflt) { // dflt null = required
            String v = dflt == null ? need(name) : opt(name);
            try {
                return new BigDecimal(v == null ? dflt : v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数格式错误：" + name);
            }
        }

        int integer(String name, String dflt) {
            return num(name, dflt).intValue();
        }
    }

    private ShopServer(JsonObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        http.start();
    }

    /** Loads the seed and serves. */
    public static ShopServer start() throws IOException {
        return new ShopServer(load());
    }

    /** Puts the state back to the seed. */
    public synchronized void reset() throws IOException {
        JsonObject seed = load();
        for (String key : new ArrayList<>(data.keySet())) data.remove(key);
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) data.add(e.getKey(), e.getValue());
        fileBytes.clear();
    }

    /** The seed: system property shopserver.data, else stubs/server/shop-data.json under the cwd. */
    private static JsonObject load() throws IOException {
        String path = System.getProperty("shopserver.data", "stubs/server/shop-data.json");
        JsonObject d = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), UTF8)).getAsJsonObject();
        JsonObject spec = (JsonObject) d.remove("listedGoods");
        if (spec != null) { // {count, priceStep, first:<goods>}: first's id, name and price count up
            JsonObject first = spec.getAsJsonObject("first");
            JsonArray goods = new JsonArray();
            BigDecimal price = first.get("price").getAsBigDecimal(), step = spec.get("priceStep").getAsBigDecimal();
            for (int i = 0; i < spec.get("count").getAsInt(); i++, price = price.add(step)) {
                JsonObject g = first.deepCopy();
                g.addProperty("id", first.get("id").getAsInt() + i);
                g.addProperty("name", String.format("%s%02d", first.get("name").getAsString(), i + 1));
                g.addProperty("price", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
                goods.add(g);
            }
            goods.addAll(d.getAsJsonArray("goods"));
            d.add("goods", goods);
        }
        return d;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                byte[] bytes;
                synchronized (this) {
                    bytes = fileBytes.get(path.substring(7));
                }
                String type = URLConnection.guessContentTypeFromName(path);
                if (bytes == null) send(ex, 404, reply(404, "文件不存在", JsonNull.INSTANCE));
                else send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
                return;
            }
            Req req = parse(ex);
            JsonElement out;
            try {
                synchronized (this) {
                    out = route(path, req);
                }
                out = out == null ? null : reply(200, "成功", out);
            } catch (Fail f) {
                out = reply(f.code, f.getMessage(), JsonNull.INSTANCE);
            }
            if (out == null) send(ex, 404, reply(404, "接口不存在", JsonNull.INSTANCE));
            else send(ex, 200, out);
        } catch (RuntimeException e) {
            send(ex, 200, reply(500, "服务器错误：" + e, JsonNull.INSTANCE));
        }
    }

    /** Returns the reply's data (JsonNull for none), or null for an unknown path. */
    private JsonElement route(String path, Req r) {
        JsonObject out = new JsonObject();
        switch (path) {
            case "/api/account/user/getAccountUserInfoV2":
                out = user(r).deepCopy();
                out.remove("sessionId");
                return out;
            case "/api/goods/goodsLabel":
                return data.get("labels");
            case "/api/app/version/getAppNewVersion":
                return data.get("version");
            case "/api/meta/getPfMateDate":
                return data.get("kefu");
            case "/api/suggest/getSuggest":
                data.getAsJsonArray("feedback").add(entry(user(r), r, "contact", "content"));
                return JsonNull.INSTANCE;
            case "/api/file/fileUploadMap":
                out.addProperty("result", url() + "/files/" + store(r));
                return out;
            case "/api/fuzhuang/business/goods/page": {
                int biz = myBusiness(r), state = r.integer("state", null);
                int page = r.integer("pageNumber", "1"), size = r.integer("pageSize", "10");
                List<JsonObject> goods = of("goods", biz, state);
                JsonArray list = new JsonArray();
                for (int i = Math.max(0, (page - 1) * size); i < goods.size() && i < page * size; i++) {
                    JsonObject g = goods.get(i).deepCopy();
                    g.remove("businessId");
                    list.add(g);
                }
                out.add("list", list);
                break;
            }
            case "/api/fuzhuang/business/goods/num": {
                int biz = myBusiness(r);
                out.addProperty("shelves", of("goods", biz, 0).size());
                out.addProperty("notShelves", of("goods", biz, 2).size());
                out.addProperty("takedown", of("goods", biz, 1).size());
                break;
            }
            case "/api/account/user/business/order/goods/num": {
                int biz = myBusiness(r);
                out.addProperty("num", of("orders", biz, r.integer("state", null)).size());
                break;
            }
            case "/api/account/user/business/goods/order/reatal/get": {
                BigDecimal money = BigDecimal.ZERO;
                int num = 0;
                for (JsonObject s : of("sales", r.integer("accountUserBusinessId", null), null)) {
                    money = money.add(s.get("money").getAsBigDecimal());
                    num += s.get("num").getAsInt();
                }
                out.addProperty("money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
                out.addProperty("num", num);
                break;
            }
            case "/api/fuzhuang/goods/deleteGoodsAll":
                deleteGoods(r);
                return JsonNull.INSTANCE;
            case "/api/order/evaluate/addEvaluate": {
                JsonObject e = entry(user(r), r, "orderId", "score", "content");
                e.addProperty("orderId", r.integer("orderId", null));
                e.addProperty("score", r.num("score", null));
                data.getAsJsonArray("reviews").add(e);
                return JsonNull.INSTANCE;
            }
            default:
                return null;
        }
        return out;
    }

    private JsonObject user(Req r) {
        String sid = r.opt("sessionId");
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (sid != null && sid.equals(u.getAsJsonObject().get("sessionId").getAsString())) return u.getAsJsonObject();
        }
        throw new Fail(401, "登录已失效，请重新登录");
    }

    /** The session user's business id, or -1 for a buyer. */
    private static int businessOf(JsonObject user) {
        JsonElement b = user.get("accountUserBusiness");
        return b == null || !b.isJsonObject() ? -1 : b.getAsJsonObject().get("id").getAsInt();
    }

    /** Checks the accountUserBusinessId param against the session user's business. */
    private int myBusiness(Req r) {
        JsonObject u = user(r);
        int biz = r.integer("accountUserBusinessId", null);
        if (biz != businessOf(u)) throw new Fail(401, "无权访问该店铺");
        return biz;
    }

    /** Items of data[key] with that businessId (and state, unless null), in id order if they have ids. */
    private List<JsonObject> of(String key, int biz, Integer state) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("businessId").getAsInt() == biz && (state == null || o.get("state").getAsInt() == state)) list.add(o);
        }
        list.sort(Comparator.comparingInt(o -> o.has("id") ? o.get("id").getAsInt() : 0));
        return list;
    }

    /** Deletes the session user's goods goodsId. */
    private void deleteGoods(Req r) {
        String id = r.need("goodsId");
        for (JsonObject g : of("goods", businessOf(user(r)), null)) {
            if (g.get("id").getAsString().equals(id)) {
                data.getAsJsonArray("goods").remove(g);
                return;
            }
        }
        throw new Fail(404, "商品不存在");
    }

    /** {userId, <required fields>, images:[image1..image3 that were given]}. */
    private static JsonObject entry(JsonObject user, Req r, String... required) {
        JsonObject e = new JsonObject();
        e.add("userId", user.get("id"));
        for (String k : required) e.addProperty(k, r.need(k));
        JsonArray images = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            if (r.opt("image" + i) != null) images.add(r.opt("image" + i));
        }
        e.add("images", images);
        return e;
    }

    /** Keeps the "file" part's bytes under a new name with the original extension; returns the name. */
    private String store(Req r) {
        byte[] bytes = r.files.get("file");
        if (bytes == null) throw new Fail(400, "缺少参数：file");
        String orig = r.fileNames.get("file");
        int dot = orig.lastIndexOf('.');
        String name = "upload-" + (++uploads) + (dot < 0 ? "" : orig.substring(dot).replaceAll("[^.\\w]", ""));
        fileBytes.put(name, bytes);
        JsonObject meta = new JsonObject();
        meta.addProperty("original", orig);
        meta.addProperty("size", bytes.length);
        data.getAsJsonObject("files").add(name, meta);
        return name;
    }

    private static JsonObject reply(int code, String msg, JsonElement d) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", d);
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(UTF8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(r, ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) multipart(r, buf.toByteArray(), type);
        else form(r, new String(buf.toByteArray(), UTF8));
        return r;
    }

    private static void form(Req r, String s) throws UnsupportedEncodingException {
        if (s == null) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            r.params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Works on the body as ISO-8859-1 text so every char maps back to its raw byte. */
    private static void multipart(Req r, byte[] body, String type) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!m.find()) throw new Fail(400, "缺少参数：boundary");
        for (String part : new String(body, RAW).split(Pattern.quote("--" + m.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue; // preamble or the closing "--"
            String headers = new String(part.substring(0, head).getBytes(RAW), UTF8);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(headers, "name"), file = attr(headers, "filename");
            if (name == null) continue;
            if (file == null) {
                r.params.put(name, new String(content.getBytes(RAW), UTF8));
            } else {
                r.files.put(name, content.getBytes(RAW));
                r.fileNames.put(name, file);
            }
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
