// Stand-in for the recipe API server, used by tests and the start command.
// Answers the app's API calls from the data file /recipeserver/recipes.json on the class path;
// the image paths that the data names answer a plain placeholder PNG, and every other path 404.
package recipeserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecipeServer {

    private static final String API_PATH = "/e/extend/api/index.php";
    private static final String DATA_RESOURCE = "/recipeserver/recipes.json";
    private static final int PAGE_SIZE = 10;
    private static final long INGREDIENT_PARENT = 33;
    private static final Pattern IMAGE_PATH = Pattern.compile("/[\\w./-]+\\.(?:jpg|jpeg|png|gif|webp)");

    private final HttpServer server;
    private final ExecutorService executor;
    private final JSONArray categories;
    private final JSONArray ingredients;
    private final JSONArray recipes;
    private final JSONArray topics;
    private final JSONArray banners;
    private final byte[] placeholderPng;
    private final Set<String> imagePaths = new HashSet<>();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();
    private final Set<String> empty = ConcurrentHashMap.newKeySet();

    private RecipeServer(JSONObject data) throws IOException {
        categories = data.getJSONArray("categories");
        ingredients = data.getJSONArray("ingredients");
        recipes = data.getJSONArray("recipes");
        topics = data.getJSONArray("topics");
        banners = data.getJSONArray("banners");
        placeholderPng = makePlaceholderPng();
        Matcher imagePath = IMAGE_PATH.matcher(data.toJSONString());
        while (imagePath.find()) {
            imagePaths.add(imagePath.group());
        }
        final AtomicInteger threadCount = new AtomicInteger();
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "recipeserver-" + threadCount.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Loads the data file, binds 127.0.0.1 on a free port and starts serving. */
    public static RecipeServer start() {
        try {
            RecipeServer rs = new RecipeServer(JSON.parseObject(readResource(DATA_RESOURCE), Feature.OrderedField));
            rs.server.start();
            return rs;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** For a test's own use: while set, requests for m/c answer HTTP 500. */
    public void setFailing(String m, String c, boolean failing) {
        mark(this.failing, m + "/" + c, failing);
    }

    /** For a test's own use: while set, requests for m/c answer code 0 with an empty list. */
    public void setEmpty(String m, String c, boolean empty) {
        mark(this.empty, m + "/" + c, empty);
    }

    private static void mark(Set<String> routes, String route, boolean on) {
        if (on) {
            routes.add(route);
        } else {
            routes.remove(route);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (API_PATH.equals(ex.getRequestURI().getPath())) {
                Map<String, String> params = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), params);
                if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                    parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
                }
                String route = params.get("m") + "/" + params.get("c");
                if (failing.contains(route)) {
                    ex.sendResponseHeaders(500, -1);
                    return;
                }
                JSONObject body = new JSONObject(true);
                try {
                    Object data = empty.contains(route) ? new JSONArray() : dispatch(params);
                    body.put("code", 0);
                    body.put("msg", "");
                    body.put("data", data);
                } catch (ApiException e) {
                    body.put("code", 1);
                    body.put("msg", e.getMessage());
                    body.put("data", null);
                }
                byte[] bytes = JSON.toJSONString(body, SerializerFeature.WriteMapNullValue)
                        .getBytes(StandardCharsets.UTF_8);
                send(ex, "application/json; charset=utf-8", bytes);
            } else if (imagePaths.contains(ex.getRequestURI().getPath())) {
                send(ex, "image/png", placeholderPng);
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    // ---- API ----

    private Object dispatch(Map<String, String> p) {
        String route = p.get("m") + "/" + p.get("c");
        switch (route) {
            case "home/data": return home();
            case "category/listtwo": return categories;
            case "cookbook/cookbooklist": return cookbooksOfClass(p);
            case "cookbook/search": return search(p);
            case "cookbook/detail": return detail(p);
            case "cookbook/rank": return rank(p);
            case "cookbook/meals": return meals(p);
            case "cookbook/hots": return recipePage(r -> true, "onclick", page(p));
            case "cookbook/news": return recipePage(r -> true, "id", page(p));
            case "cookbook/ingredients": return byIngredient(p);
            case "ingredients/list": return ingredientList(p);
            case "zt/good": return topicPage("hot", page(p));
            case "zt/news": return topicPage("ztid", page(p));
            case "zt/detail": return topicDetail(p);
            default: throw new ApiException("unknown api: m=" + p.get("m") + "&c=" + p.get("c"));
        }
    }

    private JSONObject home() {
        JSONObject home = new JSONObject(true);
        home.put("banner", banners);
        home.put("cookbookList", cookbookItems(first(sorted(recipes, r -> r.getBooleanValue("pick"), "id"), 6)));
        home.put("newZt", ztItems(first(sorted(topics, t -> true, "ztid"), 10)));
        home.put("hotZt", ztItems(first(sorted(topics, t -> true, "hot"), 10)));
        return home;
    }

    private List<JSONObject> cookbooksOfClass(Map<String, String> p) {
        final long classId = requireLong(p, "classId");
        if (find(categories, "classid", classId) == null) {
            throw new ApiException("分类不存在");
        }
        return recipePage(r -> {
            JSONObject c = find(categories, "classid", r.getLongValue("classid"));
            return r.getLongValue("classid") == classId || (c != null && c.getLongValue("bclassid") == classId);
        }, "id", page(p));
    }

    private List<JSONObject> search(Map<String, String> p) {
        final String keyword = requireText(p, "keyword");
        return recipePage(r -> r.getString("title").contains(keyword)
                || r.getString("ftitle").contains(keyword), "id", page(p));
    }

    private JSONObject detail(Map<String, String> p) {
        JSONObject r = find(recipes, "id", requireLong(p, "id"));
        if (r == null) {
            throw new ApiException("菜谱不存在");
        }
        JSONObject d = copy(r, "id", "title", "ftitle", "smalltext", "titlepic");
        d.put("onclick", r.getLongValue("onclick"));
        d.put("newstext", r.getString("newstext"));
        return d;
    }

    private List<JSONObject> rank(Map<String, String> p) {
        String type = p.get("rankType");
        if (!"dayclick".equals(type) && !"weekclick".equals(type) && !"monthclick".equals(type)) {
            throw new ApiException("rankType must be dayclick, weekclick or monthclick");
        }
        return recipePage(r -> true, type, page(p));
    }

    private List<JSONObject> meals(Map<String, String> p) {
        final long meal = requireLong(p, "meals");
        if (meal < 1 || meal > 3) {
            throw new ApiException("meals must be 1, 2 or 3");
        }
        return recipePage(r -> r.getJSONArray("meals").contains((int) meal), "id", page(p));
    }

    private List<JSONObject> byIngredient(Map<String, String> p) {
        final String name = requireText(p, "ingredients");
        return recipePage(r -> r.getJSONArray("ingredients").contains(name), "id", page(p));
    }

    private List<JSONObject> ingredientList(Map<String, String> p) {
        final long classId = requireLong(p, "classId");
        JSONObject c = find(categories, "classid", classId);
        if (c == null || c.getLongValue("bclassid") != INGREDIENT_PARENT) {
            throw new ApiException("食材分类不存在");
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject i : filter(ingredients, i -> i.getLongValue("classid") == classId)) {
            out.add(copy(i, "id", "title", "titlepic"));
        }
        return out;
    }

    private List<JSONObject> topicPage(String sortField, int page) {
        return ztItems(page(sorted(topics, t -> true, sortField), page));
    }

    private JSONObject topicDetail(Map<String, String> p) {
        JSONObject topic = find(topics, "ztid", requireLong(p, "ztid"));
        int page = page(p);
        if (topic == null) {
            throw new ApiException("专题不存在");
        }
        final JSONArray ids = topic.getJSONArray("recipes");
        JSONObject out = new JSONObject(true);
        out.put("ztInfo", copy(topic, "ztid", "ztname", "ztimg", "body"));
        out.put("cookbookList", recipePage(r -> ids.contains(r.getIntValue("id")), "id", page));
        return out;
    }

    // ---- data helpers ----

    private List<JSONObject> recipePage(Predicate<JSONObject> filter, String sortField, int page) {
        return cookbookItems(page(sorted(recipes, filter, sortField), page));
    }

    private static List<JSONObject> filter(JSONArray items, Predicate<JSONObject> filter) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (filter.test(items.getJSONObject(i))) {
                out.add(items.getJSONObject(i));
            }
        }
        return out;
    }

    /** Items matching the filter, by the given numeric field descending, then by id (or ztid) descending. */
    private static List<JSONObject> sorted(JSONArray items, Predicate<JSONObject> filter, String field) {
        List<JSONObject> out = filter(items, filter);
        out.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue(field))
                .thenComparingLong(o -> o.getLongValue("id"))
                .thenComparingLong(o -> o.getLongValue("ztid")).reversed());
        return out;
    }

    private static JSONObject find(JSONArray items, String field, long value) {
        List<JSONObject> found = filter(items, o -> o.getLongValue(field) == value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static <T> List<T> first(List<T> all, int count) {
        return new ArrayList<>(all.subList(0, Math.min(count, all.size())));
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = (page - 1) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<>() : first(all.subList(from, all.size()), PAGE_SIZE);
    }

    /** A new ordered object holding the named fields of source as strings. */
    private static JSONObject copy(JSONObject source, String... fields) {
        JSONObject out = new JSONObject(true);
        for (String f : fields) {
            out.put(f, source.getString(f));
        }
        return out;
    }

    private static List<JSONObject> cookbookItems(List<JSONObject> list) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : list) {
            out.add(copy(r, "id", "classid", "title", "ftitle", "smalltext", "titlepic", "onclick"));
        }
        return out;
    }

    private static List<JSONObject> ztItems(List<JSONObject> list) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : list) {
            out.add(copy(t, "ztid", "ztname", "ztimg"));
        }
        return out;
    }

    // ---- parameters ----

    /** The page number; 1 when absent. */
    private static int page(Map<String, String> p) {
        if (!p.containsKey("page") || p.get("page").trim().isEmpty()) {
            return 1;
        }
        long page = requireLong(p, "page");
        if (page < 1 || page > 100000) {
            throw new ApiException("page out of range");
        }
        return (int) page;
    }

    private static long requireLong(Map<String, String> p, String name) {
        String value = p.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiException("missing " + name);
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiException(name + " must be a number");
        }
    }

    private static String requireText(Map<String, String> p, String name) {
        String value = p.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiException("missing " + name);
        }
        return value.trim();
    }

    // ---- resources ----

    private static String readResource(String name) throws IOException {
        try (InputStream in = RecipeServer.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("resource not found: " + name);
            }
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] makePlaceholderPng() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, 0xFFCC99);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static final class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;

        ApiException(String message) {
            super(message);
        }
    }
}
