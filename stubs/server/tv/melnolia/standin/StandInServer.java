/*
 * Stand-in for the app's outside servers: the device API (ApiServices, "api/device/..."), the cache
 * host (ApiDetailServices, "ec2/..."), the peoplemeter, the ad middleware ("advertd/..."), the
 * stream-session supervisor with its HLS streams, and the channel logo, thumbnail and poster images.
 * It is not the real service: it serves the small data set of StandInData, keeps devices,
 * recordings, periodic recordings, favourites, ad sessions and viewing data in memory per device
 * token, and computes every reply from that data and the request. JDK HttpServer + Moshi only.
 *
 * Errors follow what the app reads: an unknown or missing device token gives HTTP 404 (the sync
 * treats 404 as "logged out"); a refused request (wrong login, limit reached) gives HTTP 403 with a
 * JSON body {"success":false,"message":...}, the field LoginPresenter and the sync show.
 *
 * Port note: the app builds ApiDetailServices on "http://localhost/", and its interceptor
 * (android/di/NetworkModule.kt) swaps in the scheme, host and port of red_cache_url, which the
 * settings give as this server's own base URL: the ec2/... calls come back to the same port.
 */
package tv.melnolia.standin;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.ZonedDateTime;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import tv.melnolia.standin.StandInData.Bcast;
import tv.melnolia.standin.StandInData.Channel;
import tv.melnolia.standin.StandInData.Show;

public final class StandInServer {

    private static final int PVR_MINUTES = 600, PERIODIC_MAX = 3, FAVORITE_MAX = 10;
    private static final int OVERLAP_PRE = 60, OVERLAP_POST = 300, SEG = 10, AD_EVERY = 1200, AD_LENGTH = 60;
    private static final int HOURS = 24 * StandInData.DAYS;
    private static final List<String> SECTIONS = List.of("settings", "sources", "channel_groups",
            "dashboard_settings", "pvrs", "favorite_shows", "periodic_pvrs");
    private static final List<String> GLOBAL = SECTIONS.subList(0, 4);
    private static final int[] COLOURS = {0x1E5AA8, 0x2E7D32, 0xB71C1C, 0x6A1B9A, 0xEF6C00, 0x00838F, 0x4E342E, 0x37474F};

    interface Route { Object handle(Req r) throws Exception; }
    record Req(Map<String, String> query, Map<String, Object> body, String base) {}
    record Raw(String type, byte[] data) {}
    static final class Json extends LinkedHashMap<String, Object> {}

    static final class ApiError extends RuntimeException {
        final int status;
        ApiError(int status, String message) { super(message); this.status = status; }
    }

    /** What one paired device has: its details, recordings, periodic recordings, favourites and viewing. */
    record Device(String token, long id, Map<String, Object> info, Map<Long, Map<String, Object>> pvrs,
                  Map<Long, Map<String, Object>> periodic, Map<Long, Map<String, Object>> favorites,
                  Map<Long, Map<String, Object>> watched, Set<Long> skipped, Map<String, Long> changed) {
        Device(String token, long id) {
            this(token, id, new LinkedHashMap<>(), new LinkedHashMap<>(), new LinkedHashMap<>(), new LinkedHashMap<>(),
                    new LinkedHashMap<>(), new HashSet<>(), new HashMap<>());
        }
    }

    /** One stream session; viewed holds the reported ad ids ("<id>-pre" is the preroll). */
    record AdSession(String id, Device device, Channel channel, long start, long end, Bcast bcast, Set<String> viewed) {
        boolean prerollDone() { return viewed.contains(id + "-pre"); }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private final long startedAt = now();
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, AdSession> adSessions = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    /** Device token to the time of its last allowed playing report; maxStreams 0 = no stream limit. */
    private final Map<String, Long> streaming = new HashMap<>();
    private int maxStreams;
    private long nextId = 5000;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        String d = "api/device/";
        routes.put(d + "pairDeviceByPairingCode", this::pairByCode);
        routes.put(d + "pairDeviceByLogin", this::pairByLogin);
        routes.put(d + "completeDevicePairing", r -> deviceInfo(r, "paired", "type", "name", "serialNumber", "manufacturer"));
        routes.put(d + "isPinCorrect", r -> {
            auth(r);
            return ok("correct", StandInData.PIN.equals(str(r.body().get("pin"))));
        });
        routes.put(d + "logDeviceStart", r -> deviceInfo(r, "last_start", "type", "sdk", "version"));
        routes.put(d + "checkDeviceTokenValidity", r -> ok("valid", devices.containsKey(token(r))));
        routes.put(d + "getAllChannelGroups", this::channelGroups);
        routes.put(d + "getSources", this::sources);
        routes.put(d + "getSettings", this::settings);
        routes.put(d + "getAllPvrs", this::pvrs);
        routes.put(d + "getAllPeriodicPvrs", r -> ok("periodic_pvrs", new ArrayList<>(auth(r).periodic().values()),
                "periodic_pvr_free", PERIODIC_MAX - auth(r).periodic().size()));
        routes.put(d + "getDashboardSettings", this::dashboard);
        routes.put(d + "getFavoriteShows", r -> ok("favorite_shows", new ArrayList<>(auth(r).favorites().values()),
                "favorite_shows_free", FAVORITE_MAX - auth(r).favorites().size()));
        routes.put(d + "getChanges", this::changes);
        routes.put(d + "addPvr", this::addPvr);
        routes.put(d + "deletePvr", r -> delete(r, auth(r).pvrs(), "pvrs"));
        routes.put(d + "addPeriodicPvr", this::addPeriodic);
        routes.put(d + "deletePeriodicPvr", r -> delete(r, auth(r).periodic(), "periodic_pvrs"));
        routes.put(d + "addFavoriteShow", this::addFavorite);
        routes.put(d + "deleteFavoriteShow", r -> delete(r, auth(r).favorites(), "favorite_shows"));
        routes.put("ec2/getEpgs", this::epgsByDay);
        routes.put("ec2/getSingleBroadcasts", this::singleBroadcasts);
        routes.put("ec2/getDetail", this::detail);
        routes.put("ec2/getShowsByIds", this::showsByIds);
        routes.put("ec2/getPeriodicShows", this::periodicShows);
        routes.put("ec2/getSearchEpg", this::search);
        routes.put("ec2/getBestRated", r -> broadcasts(bestRated(r, null), r));
        routes.put("ec2/getBestRatedByTag", r -> broadcasts(bestRated(r, (int) num(r.body().get("id_tag"), -1)), r));
        routes.put("ec2/getTips", this::tips);
        routes.put("ec2/getTags", this::tags);
        routes.put("ec2/getCountries", this::countries);
        routes.put("peoplemeter/broadcasts", r -> peoplemeter(r, false));
        routes.put("peoplemeter/nowWatching", r -> peoplemeter(r, true));
        routes.put("advertd/allStreamAdBlocks", this::allAdBlocks);
        routes.put("advertd/prerollAdBlock", this::prerollAdBlock);
        routes.put("advertd/reportAdBlockView", this::reportAdBlock);
        routes.put("supervisor/session", this::streamSession);
    }

    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stand-in server on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public void stop() { http.stop(0); pool.shutdownNow(); }
    /** At most this many devices of the subscriber may stream at once (0 = no limit). */
    public synchronized void setMaxStreams(int max) { maxStreams = max; }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.baseUrl());
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Req r = request(ex);
            Object res;
            synchronized (this) { res = dispatch(ex.getRequestURI().getPath(), r); }
            if (res instanceof Raw raw) { type = raw.type(); out = raw.data(); }
            else out = json.toJson(res).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = e instanceof ApiError a ? a.status : 500;
            String message = e instanceof ApiError ? e.getMessage() : String.valueOf(e);
            out = json.toJson(map("success", false, "error", true, "message", message)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    @SuppressWarnings("unchecked")
    private Req request(HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) query.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        Map<String, Object> body = new HashMap<>();
        if (!text.isEmpty()) {
            Object parsed;
            try { parsed = json.fromJson(text); } catch (Exception e) { throw new ApiError(400, "Malformed JSON body"); }
            if (!(parsed instanceof Map)) throw new ApiError(400, "The JSON body must be an object");
            body = (Map<String, Object>) parsed;
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        return new Req(query, body, host == null || host.isBlank() ? baseUrl() : "http://" + host + "/");
    }

    /** Paths match with or without a leading slash, and with any leading segments (a base path) dropped. */
    private Object dispatch(String path, Req r) throws Exception {
        String[] seg = Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
        for (int i = 0; i < seg.length; i++) {
            String[] rest = Arrays.copyOfRange(seg, i, seg.length);
            Route route = routes.get(String.join("/", rest));
            if (route != null) return route.handle(r);
            Object media = media(rest, r);
            if (media != null) return media;
        }
        throw new ApiError(404, "No such endpoint: " + path);
    }

    // ------------------------------------------------------------------ small helpers

    private static long now() { return System.currentTimeMillis() / 1000; }
    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** A mutable ordered map from key/value pairs; null values are left out of the JSON by Moshi. */
    static Json map(Object... kv) {
        Json m = new Json();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Json ok(Object... kv) {
        Json m = map("success", true);
        m.putAll(map(kv));
        return m;
    }

    static long num(Object o, long def) {
        if (o instanceof Number n) return n.longValue();
        if (o instanceof String s && !s.isBlank()) {
            try { return (long) Double.parseDouble(s.trim()); } catch (NumberFormatException e) { throw new ApiError(400, "Not a number: " + s); }
        }
        return def;
    }

    static Long optNum(Object o) { return o == null ? null : num(o, 0); }
    static String str(Object o) { return o == null ? null : String.valueOf(o); }
    static List<Object> list(Object o) { return o instanceof List<?> l ? new ArrayList<>(l) : new ArrayList<>(); }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o, String name) {
        if (o instanceof Map) return (Map<String, Object>) o;
        throw new ApiError(400, "Missing object \"" + name + "\"");
    }

    /** Lower case, accents removed: "Příběhy" and "pribehy" compare equal. */
    static String norm(String s) {
        if (s == null) return "";
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    private static String token(Req r) {
        for (Object t : new Object[]{r.body().get("device_token"), r.body().get("token"), r.query().get("device_token"), r.query().get("token")})
            if (t != null && !String.valueOf(t).isBlank()) return String.valueOf(t);
        return null;
    }

    private Device auth(Req r) {
        String t = token(r);
        Device d = t == null ? null : devices.get(t);
        if (d == null) throw new ApiError(404, t == null ? "Missing device token" : "Unknown device token");
        return d;
    }

    private static void touch(Device d, String... sections) { for (String s : sections) d.changed().put(s, now()); }

    private static String lang(Map<String, Object> body) {
        for (Object o : list(body.get("lng_priority"))) {
            String l = norm(str(o));
            if (l.startsWith("cs")) return "cs";
            if (l.startsWith("en")) return "en";
        }
        return "en";
    }

    private static Json image(String base, String kind, long id) {
        return map("default", false, "source", "stand-in", "url", base + "img/" + kind + "/" + id + "/{size}.png");
    }

    // ------------------------------------------------------------------ pairing, device, settings

    private Json newDevice() {
        Device d = new Device(UUID.randomUUID().toString().replace("-", ""), ++nextId);
        touch(d, SECTIONS.toArray(String[]::new));
        devices.put(d.token(), d);
        return ok("token", d.token(), "id_device", d.id());
    }

    private Object pairByCode(Req r) {
        Object code = r.body().containsKey("code") ? r.body().get("code") : r.body().get("pairing_code");
        if (!StandInData.PAIRING_CODE.equals(str(code))) throw new ApiError(403, "The pairing code is not valid.");
        return newDevice();
    }

    private Object pairByLogin(Req r) {
        if (!StandInData.USER.equals(str(r.body().get("username"))) || !StandInData.PASSWORD.equals(str(r.body().get("password"))))
            throw new ApiError(403, "Wrong username or password.");
        return newDevice();
    }

    /** completeDevicePairing and logDeviceStart: keep what the device tells about itself, with the time. */
    private Object deviceInfo(Req r, String stamp, String... keys) {
        Device d = auth(r);
        for (String k : keys) d.info().put(k, r.body().get(k));
        d.info().put(stamp, now());
        return ok();
    }

    private static int usedMinutes(Device d) {
        return d.pvrs().values().stream().mapToInt(p -> (int) num(p.get("minutes"), 0)).sum();
    }

    private Object settings(Req r) {
        Device d = auth(r);
        sweep(d, r.base());
        String b = r.base();
        int offsetHours = ZonedDateTime.now(StandInData.ZONE).getOffset().getTotalSeconds() / 3600;
        return ok("settings", map("language", "en",
                "maximum_epg_view_back_in_hours", HOURS, "maximum_epg_view_forward_in_hours", HOURS,
                "red_cache_url", b,
                "channel_logo_source_url", b + "logo/", "channel_logo_url_suffix_template", "{channel_id}/{size_code}.png",
                "content_source_supervisor_url", b + "supervisor/",
                "content_source_supervisor_generate_url_sufix",
                "session?device_token={device_token}&channel_id={channel_id}&start={start}&end={end}&broadcast_offset={broadcast_offset}",
                "pvr_enabled", true, "pvr_total_minutes", PVR_MINUTES, "pvr_free_minutes", PVR_MINUTES - usedMinutes(d),
                "stream_thumbnailer_url", b + "thumb/",
                "stream_thumbnailer_url_latest_suffix_template", "{channel_id}/latest.png",
                "stream_thumbnailer_url_nearest_suffix_template",
                "{channel_id}/{broadcast_start}/{broadcast_end}/{offset}.png?live_playback={live_playback}&reply={reply}",
                "peoplemeter_url", b + "peoplemeter/", "id_subscriber", StandInData.SUBSCRIBER_ID,
                "feature_settings", map("allow_channel_groups", true, "allow_dashboard", true, "allow_epg", true,
                        "allow_pvrs", true, "allow_search", true),
                "timezone_offset", offsetHours, "advertisement_middleware_component_api_url", b + "advertd/",
                "periodic_pvr_enabled", true, "periodic_pvr_total_count", PERIODIC_MAX, "favorite_show_enabled", true));
    }

    private Object sources(Req r) {
        auth(r);
        List<Object> channels = new ArrayList<>();
        for (Channel c : StandInData.CHANNELS) {
            channels.add(map("id", c.id(), "name", c.name(), "id_epg", c.epg(), "type", c.group() == 2 ? "RADIO" : "TV",
                    "subscription_type", "BASIC", "catchup_length", c.catchupHours(), "isCatchup", c.catchupHours() > 0,
                    "parental_lock", c.locked() ? map("enabled", true, "from", "22:00", "to", "06:00") : map("enabled", false),
                    "content_sources", List.of(map("id_protocol", 1, "id_content_source", c.id() * 10 + 1, "weight", 100,
                            "utilization_factor", 0, "stream_profile_urls", map("hls", r.base() + "stream/live/" + c.id() + ".m3u8")))));
        }
        return ok("channels", channels, "linear_protocol_order", List.of(map("id_protocol", 1, "name", "HLS")));
    }

    private Object channelGroups(Req r) {
        auth(r);
        List<Object> groups = new ArrayList<>();
        for (int g = 1; g < StandInData.GROUP_NAMES.length; g++) {
            List<Object> items = new ArrayList<>();
            for (Channel c : StandInData.CHANNELS) if (c.group() == g) items.add(map("id", c.id(), "name", c.name()));
            groups.add(map("id", g, "name", StandInData.GROUP_NAMES[g], "system", true, "channels", items));
        }
        return ok("channel_groups", groups);
    }

    private Object dashboard(Req r) {
        auth(r);
        String[][] fixed = {{"tips", "Tips"}, {"best_rated", "Best rated"}, {"last_viewed", "Last viewed"}, {"tags", "Genres"},
                {"pvrs", "Recordings"}, {"periodic_pvrs", "Recorded shows"}, {"favorites", "Favourites"}};
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < fixed.length; i++)
            list.add(carousel(i + 1, fixed[i][0], fixed[i][1], i == 0, null, null, null, null, null, i == 0 ? 6 : 18));
        list.add(carousel(8, "custom", "Comedy and documentaries from the USA and the UK", false, List.of(4, 8), List.of(2, 3), 60, 100, 2010, 18));
        return ok("is_carousels_order_modified", false, "dashboard_carousels", list);
    }

    private Json carousel(int id, String type, String name, boolean wide, List<Integer> tags, List<Integer> countries,
                          Integer ratingFrom, Integer ratingTo, Integer yearFrom, int count) {
        return map("id", id, "subscriberCarousel", false, "global", true, "type", type, "name", name, "isWide", wide,
                "idTags", tags, "idCountries", countries, "idChannels", null, "ratingFrom", ratingFrom, "ratingTo", ratingTo,
                "yearFrom", yearFrom, "yearTo", yearFrom == null ? null : ZonedDateTime.now().getYear(),
                "dashboardItemCount", count, "timestampCreated", startedAt, "timestampUpdated", startedAt);
    }

    private Object changes(Req r) {
        Device d = auth(r);
        long since = num(r.body().get("modified_since"), 0);
        sweep(d, r.base());
        List<Object> changed = new ArrayList<>();
        for (String s : SECTIONS) {
            long t = Math.max(d.changed().getOrDefault(s, 0L), GLOBAL.contains(s) ? startedAt : 0);
            if (t >= since) changed.add(s);
        }
        return ok("timestamp", now(), "changed", changed);
    }

    // ------------------------------------------------------------------ recordings, periodic, favourites

    private Json pvrEntry(Bcast b, String base) {
        Channel c = StandInData.channelByEpg(b.epg());
        return map("id", ++nextId, "id_broadcast", b.id(), "id_program", b.show().id(), "id_channel", c.id(),
                "id_epg", b.epg(), "start", b.start(), "end", b.end(), "name", b.show().name(),
                "short_description", describe(b), "poster", image(base, "poster", b.show().id()),
                "date_expired", b.end() + 30L * 86400, "timestamp_created", now(),
                "minutes", (int) ((b.end() - b.start() + 59) / 60));
    }

    private static boolean recorded(Device d, long idBroadcast) {
        return d.pvrs().values().stream().anyMatch(p -> num(p.get("id_broadcast"), 0) == idBroadcast);
    }

    /** Periodic recordings record every broadcast of their show on their channel that has started since minimal_timestamp. */
    private void sweep(Device d, String base) {
        long now = now();
        boolean added = false;
        for (Map<String, Object> p : d.periodic().values()) {
            long min = num(p.get("minimal_timestamp"), now), show = num(p.get("id_show"), 0);
            for (Bcast b : StandInData.range(num(p.get("id_epg"), 0), min, now + 1)) {
                if (b.show().id() != show || b.start() < min || b.start() > now || d.skipped().contains(b.id())
                        || recorded(d, b.id())) continue;
                Json e = pvrEntry(b, base);
                if (usedMinutes(d) + (int) e.get("minutes") > PVR_MINUTES) continue;
                e.put("id_periodic_pvr", p.get("id"));
                d.pvrs().put((Long) e.get("id"), e);
                added = true;
            }
        }
        if (added) touch(d, "pvrs", "settings");
    }

    private Object pvrs(Req r) {
        Device d = auth(r);
        sweep(d, r.base());
        long now = now();
        for (Map<String, Object> p : d.pvrs().values())
            p.put("playable", num(p.get("start"), 0) <= now && now <= num(p.get("date_expired"), 0));
        return ok("pvrs", new ArrayList<>(d.pvrs().values()), "pvr_free_minutes", PVR_MINUTES - usedMinutes(d));
    }

    private Object addPvr(Req r) {
        Device d = auth(r);
        Map<String, Object> pvr = obj(r.body().get("pvr"), "pvr");
        Bcast b = StandInData.byId(num(pvr.get("id_broadcast"), -1));
        if (b == null) throw new ApiError(403, "This broadcast cannot be recorded.");
        Channel c = StandInData.channelByEpg(b.epg());
        if (recorded(d, b.id())) throw new ApiError(403, "This broadcast is already recorded.");
        if (b.end() < now() - c.catchupHours() * 3600L) throw new ApiError(403, "This broadcast is no longer available.");
        Json e = pvrEntry(b, r.base());
        int free = PVR_MINUTES - usedMinutes(d);
        if ((int) e.get("minutes") > free) throw new ApiError(403, "Not enough recording space: " + free + " minutes left.");
        d.pvrs().put((Long) e.get("id"), e);
        d.skipped().remove(b.id());
        touch(d, "pvrs", "settings");
        return ok("id", e.get("id"), "playable", b.start() <= now(), "date_expired", e.get("date_expired"));
    }

    private Object delete(Req r, Map<Long, Map<String, Object>> from, String section) {
        Device d = auth(r);
        Map<String, Object> gone = from.remove(num(r.body().get("id"), -1));
        if (gone == null) return map("success", false, "message", "No such item.");
        if (section.equals("pvrs")) {
            d.skipped().add(num(gone.get("id_broadcast"), 0));
            touch(d, "settings");
        }
        touch(d, section);
        return ok();
    }

    private Object addPeriodic(Req r) {
        Device d = auth(r);
        Map<String, Object> p = obj(r.body().get("periodic_pvr"), "periodic_pvr");
        Show s = StandInData.show(num(p.get("id_show"), -1));
        Channel c = StandInData.channel(num(p.get("id_channel"), -1));
        if (s == null || c == null) throw new ApiError(403, "Unknown show or channel.");
        long now = now();
        if (StandInData.range(c.epg(), now - HOURS * 3600L, now + HOURS * 3600L).stream().noneMatch(b -> b.show() == s))
            throw new ApiError(403, "This show is not broadcast on this channel.");
        if (d.periodic().values().stream().anyMatch(e -> num(e.get("id_show"), 0) == s.id() && num(e.get("id_channel"), 0) == c.id()))
            throw new ApiError(403, "This show is already recorded on this channel.");
        if (d.periodic().size() >= PERIODIC_MAX) throw new ApiError(403, "You can record at most " + PERIODIC_MAX + " shows.");
        Json e = map("id", ++nextId, "id_subscriber", StandInData.SUBSCRIBER_ID, "id_show", s.id(), "id_device", d.id(),
                "id_channel", c.id(), "id_epg", c.epg(), "name", p.get("name") != null ? str(p.get("name")) : s.name(),
                "minimal_timestamp", now, "timestamp_created", now);
        d.periodic().put((Long) e.get("id"), e);
        touch(d, "periodic_pvrs");
        return ok("id", e.get("id"), "id_epg", c.epg(), "minimal_timestamp", now, "timestamp_created", now);
    }

    private Object addFavorite(Req r) {
        Device d = auth(r);
        Map<String, Object> f = obj(r.body().get("favorite_show"), "favorite_show");
        Show s = StandInData.show(num(f.get("id_show"), -1));
        if (s == null) throw new ApiError(403, "Unknown show.");
        if (d.favorites().values().stream().anyMatch(e -> num(e.get("id_show"), 0) == s.id()))
            throw new ApiError(403, "This show is already a favourite.");
        if (d.favorites().size() >= FAVORITE_MAX) throw new ApiError(403, "You can have at most " + FAVORITE_MAX + " favourite shows.");
        Json e = map("id", ++nextId, "id_show", s.id(), "name", f.get("name") != null ? str(f.get("name")) : s.name(),
                "timestamp_created", now());
        d.favorites().put((Long) e.get("id"), e);
        touch(d, "favorite_shows");
        return ok("id", e.get("id"));
    }

    // ------------------------------------------------------------------ cache host (ec2)

    private static String episodeName(Bcast b) { return b.episode() == null ? null : StandInData.EPISODES[b.episode() - 1]; }

    private static String describe(Bcast b) {
        if (b.episode() == null) return b.show().desc();
        return "Series " + b.season() + ", episode " + b.episode() + ": " + episodeName(b) + ". " + b.show().desc();
    }

    private Json epg(Bcast b, String base) {
        Show s = b.show();
        long now = now();
        Json m = map("id", b.id(), "id_broadcast", b.id(), "id_show", s.id(), "id_epg", b.epg(), "name", s.name(),
                "name_show", s.name(), "description_broadcast", describe(b), "description_show", s.desc(),
                "timestamp_start", b.start(), "timestamp_end", b.end(), "length", s.length(),
                "live", b.start() <= now && now < b.end(), "year", s.year(), "ids_tag", s.tags(), "ids_country", s.countries(),
                "rating", s.rating(), "poster", image(base, "poster", s.id()), "photo", image(base, "photo", s.id()),
                "directors", s.directors(), "actors", s.actors());
        if (b.season() != null) {
            m.put("number_series", b.season());
            m.put("number_episode", b.episode());
            m.put("name_series", "Series " + b.season());
            m.put("name_episode", episodeName(b));
        }
        return m;
    }

    private Json showJson(Show s, int count, String base) {
        return map("id", s.id(), "name", s.name(), "ids_tag", s.tags(), "ids_country", s.countries(), "rating", s.rating(),
                "broadcast_count", count, "poster", image(base, "poster", s.id()), "photo", image(base, "photo", s.id()));
    }

    private List<Object> epgs(List<Bcast> list, Req r) {
        List<Object> out = new ArrayList<>();
        for (Bcast b : list) out.add(epg(b, r.base()));
        return out;
    }

    private Json broadcasts(List<Bcast> list, Req r) { return map("broadcasts", epgs(list, r), "error", false); }

    /**
     * EPG id to time window {from, to}: ids_epg (all channels when absent) reach hours_back into the
     * past; ids listed under a key of special_epg_from reach that many hours instead.
     */
    private static Map<Long, long[]> windows(Map<String, Object> q, long defaultBack, long defaultFront) {
        long now = now(), back = num(q.get("hours_back"), defaultBack), front = num(q.get("hours_front"), defaultFront);
        Map<Long, long[]> w = new LinkedHashMap<>();
        List<Object> ids = q.get("ids_epg") == null ? new ArrayList<>(StandInData.CHANNELS.stream().map(c -> (Object) c.epg()).toList())
                : list(q.get("ids_epg"));
        for (Object o : ids) w.put(num(o, -1), new long[]{now - back * 3600, now + front * 3600});
        if (q.get("special_epg_from") instanceof Map<?, ?> special)
            for (Map.Entry<?, ?> e : special.entrySet()) {
                long hours = num(str(e.getKey()), back);
                for (Object o : list(e.getValue())) w.put(num(o, -1), new long[]{now - hours * 3600, now + front * 3600});
            }
        return w;
    }

    /** Broadcasts that start inside their channel's window. */
    private static List<Bcast> startingIn(Map<Long, long[]> w) {
        List<Bcast> out = new ArrayList<>();
        w.forEach((epg, t) -> {
            for (Bcast b : StandInData.range(epg, t[0], t[1] + 1)) if (b.start() >= t[0] && b.start() <= t[1]) out.add(b);
        });
        return out;
    }

    /** One broadcast per show: the one on air, else the latest that started, else the next to come. */
    private static List<Bcast> perShow(List<Bcast> list) {
        long now = now();
        Map<Long, Bcast> best = new LinkedHashMap<>();
        for (Bcast b : list) best.merge(b.show().id(), b, (x, y) -> rank(x, now) <= rank(y, now) ? x : y);
        return new ArrayList<>(best.values());
    }

    private static long rank(Bcast b, long now) {
        if (b.start() <= now && now < b.end()) return -1;
        return b.start() <= now ? now - b.start() : (1L << 40) + b.start() - now;
    }

    private static final Comparator<Bcast> BY_RATING =
            Comparator.comparingInt((Bcast b) -> -b.show().rating()).thenComparingLong(b -> -b.start());

    private Object epgsByDay(Req r) {
        long from = num(r.body().get("from"), -1), to = num(r.body().get("to"), -1);
        if (from < 0 || to <= from) throw new ApiError(400, "\"from\" and \"to\" must give a time range in seconds.");
        Json out = map();
        for (Object o : list(r.body().get("ids_epg"))) {
            List<Object> day = new ArrayList<>();
            for (Bcast b : StandInData.range(num(o, -1), from, to)) day.add(epg(b, r.base()));
            out.put(String.valueOf(num(o, -1)), day);
        }
        return map("broadcasts", out, "error", false);
    }

    private Object singleBroadcasts(Req r) {
        Json out = map();
        for (Object o : list(r.body().get("ids_broadcast"))) {
            Bcast b = StandInData.byId(num(o, -1));
            if (b != null) out.put(String.valueOf(b.id()), epg(b, r.base()));
        }
        return map("broadcasts", out, "error", false);
    }

    private Object detail(Req r) {
        Map<String, Object> q = r.body();
        long now = now(), front = num(q.get("hours_front"), 0);
        Map<Long, long[]> w = windows(q, HOURS, 0);
        List<Bcast> inWindow = startingIn(w);
        Long idBroadcast = optNum(q.get("id_broadcast"));
        Bcast b;
        if (idBroadcast != null) {
            b = StandInData.byId(idBroadcast);
            if (b == null) throw new ApiError(404, "Unknown broadcast " + idBroadcast + ".");
        } else {
            Show s = StandInData.show(num(q.get("id_show"), -1));
            if (s == null) throw new ApiError(404, "Unknown show.");
            List<Bcast> all = new ArrayList<>(inWindow.stream().filter(x -> x.show() == s).toList());
            if (all.isEmpty()) for (Channel c : StandInData.CHANNELS)
                for (Bcast x : StandInData.range(c.epg(), now - HOURS * 3600L, now + HOURS * 3600L)) if (x.show() == s) all.add(x);
            b = perShow(all).stream().findFirst().orElseThrow(() -> new ApiError(404, "This show has no broadcasts."));
        }
        Show s = b.show();
        Map<Long, Bcast> mine = new HashMap<>();
        for (Bcast x : inWindow) if (x.show() == s) mine.put(x.id(), x);
        for (Object o : list(q.get("extra_broadcasts"))) {
            Map<String, Object> extra = obj(o, "extra_broadcasts");
            long min = num(extra.get("minimal_timestamp"), now);
            for (Object epg : list(extra.get("ids_epg")))
                for (Bcast x : StandInData.range(num(epg, -1), min, now + front * 3600 + 1))
                    if (x.show() == s && x.start() >= min) mine.put(x.id(), x);
        }
        mine.put(b.id(), b);
        List<Bcast> related = new ArrayList<>(mine.values());
        related.sort(Comparator.comparingLong(Bcast::start));

        Json detail = epg(b, r.base());
        detail.put("is_show", idBroadcast == null);
        Set<Integer> tags = new HashSet<>(s.tags());
        List<Bcast> similar = new ArrayList<>(perShow(inWindow).stream()
                .filter(x -> x.show() != s && x.show().tags().stream().anyMatch(tags::contains)).toList());
        similar.sort(Comparator.comparingLong((Bcast x) -> -x.show().tags().stream().filter(tags::contains).count()).thenComparing(BY_RATING));
        return map("broadcast", detail, "similar_broadcasts", epgs(similar.subList(0, Math.min(10, similar.size())), r),
                "related_broadcasts", relatedJson(s, related, r), "error", false);
    }

    private Json relatedJson(Show s, List<Bcast> related, Req r) {
        List<Object> instances = new ArrayList<>(), series = new ArrayList<>();
        if (s.kind() == 'S') {
            Map<Integer, List<Bcast>> episodes = new TreeMap<>();
            for (Bcast x : related) episodes.computeIfAbsent(x.season() * 100 + x.episode(), k -> new ArrayList<>()).add(x);
            Set<Integer> seasons = new TreeSet<>();
            for (List<Bcast> e : episodes.values()) {
                Bcast f = e.get(0);
                seasons.add(f.season());
                instances.add(map("episode_number", f.episode(), "series_number", f.season(), "name", s.name(),
                        "name_episode", episodeName(f), "description", describe(f), "broadcasts", epgs(e, r)));
            }
            for (int n : seasons) series.add(map("name_series", "Series " + n, "number_series", n));
        } else if (s.kind() == 'P') {
            for (int i = related.size() - 1; i >= 0; i--)
                instances.add(map("name", s.name(), "description", describe(related.get(i)),
                        "broadcasts", epgs(List.of(related.get(i)), r)));
        } else {
            instances.add(map("name", s.name(), "description", s.desc(), "broadcasts", epgs(related, r)));
        }
        String type = s.kind() == 'S' ? "BROADCAST_TYPE_SERIES" : s.kind() == 'P' ? "BROADCAST_TYPE_PERIODICAL" : "BROADCAST_TYPE_ONETIME";
        return map("instances", instances, "series", series, "type", type);
    }

    private Object showsByIds(Req r) {
        List<Bcast> in = startingIn(windows(r.body(), HOURS, HOURS));
        List<Object> out = new ArrayList<>();
        for (Object o : list(r.body().get("ids_show"))) {
            Show s = StandInData.show(num(o, -1));
            if (s != null) out.add(showJson(s, (int) in.stream().filter(b -> b.show() == s).count(), r.base()));
        }
        return map("shows", out, "error", false);
    }

    private Object periodicShows(Req r) {
        List<Object> out = new ArrayList<>();
        long until = now() + HOURS * 3600L;
        for (Object o : list(r.body().get("shows"))) {
            Map<String, Object> item = obj(o, "shows");
            Show s = StandInData.show(num(item.get("id_show"), -1));
            if (s == null) continue;
            long min = num(item.get("minimal_timestamp"), 0);
            int count = 0;
            for (Object epg : list(item.get("ids_epg")))
                for (Bcast b : StandInData.range(num(epg, -1), min, until)) if (b.show() == s && b.start() >= min) count++;
            out.add(showJson(s, count, r.base()));
        }
        return map("shows", out, "error", false);
    }

    private static boolean matchesFilters(Show s, Map<String, Object> q) {
        List<Object> countries = list(q.get("ids_country")), tags = list(q.get("ids_tag"));
        if (!countries.isEmpty() && countries.stream().noneMatch(c -> s.countries().contains((int) num(c, -1)))) return false;
        if (!tags.isEmpty() && tags.stream().noneMatch(t -> s.tags().contains((int) num(t, -1)))) return false;
        if (s.rating() < num(q.get("rating_from"), Long.MIN_VALUE) || s.rating() > num(q.get("rating_to"), Long.MAX_VALUE)) return false;
        if (q.get("year_from") == null && q.get("year_to") == null) return true;
        if (s.year() == null) return false;
        int year = Integer.parseInt(s.year());
        return year >= num(q.get("year_from"), Long.MIN_VALUE) && year <= num(q.get("year_to"), Long.MAX_VALUE);
    }

    /** Name match scores 300 (prefix) or 200, a match in the texts 100; without a term every show matches. */
    private static int score(Bcast b, String term) {
        if (term.isEmpty()) return 1;
        String name = norm(b.show().name() + " " + Objects.toString(episodeName(b), ""));
        if (name.startsWith(term)) return 300;
        if (name.contains(term)) return 200;
        String text = norm(describe(b) + " " + b.show().directors() + " " + b.show().actors());
        return text.contains(term) ? 100 : 0;
    }

    private Object search(Req r) {
        Map<String, Object> q = r.body();
        String term = norm(str(q.get("q")));
        List<Bcast> hits = new ArrayList<>();
        Map<Long, Integer> scores = new HashMap<>();
        for (Bcast b : startingIn(windows(q, HOURS, 0))) {
            int sc = matchesFilters(b.show(), q) ? score(b, term) : 0;
            if (sc > 0) { hits.add(b); scores.merge(b.show().id(), sc, Math::max); }
        }
        List<Bcast> out = perShow(hits);
        out.sort(Comparator.comparingInt((Bcast b) -> -scores.get(b.show().id())).thenComparing(BY_RATING));
        return broadcasts(out.subList(0, Math.min(100, out.size())), r);
    }

    private List<Bcast> bestRated(Req r, Integer tag) {
        List<Bcast> out = perShow(startingIn(windows(r.body(), HOURS, 0)));
        if (tag != null) out.removeIf(b -> !b.show().tags().contains(tag));
        out.sort(BY_RATING);
        return out.subList(0, Math.min(tag == null ? 200 : 102, out.size()));
    }

    /** Tips: well rated shows aired in the last two days, newest first. */
    private Object tips(Req r) {
        long since = now() - 48 * 3600;
        List<Bcast> out = new ArrayList<>(perShow(startingIn(windows(r.body(), HOURS, 0))).stream()
                .filter(b -> b.start() >= since && b.show().rating() >= 60).toList());
        out.sort(Comparator.comparingLong((Bcast b) -> -b.start()));
        return broadcasts(out.subList(0, Math.min(12, out.size())), r);
    }

    private Object tags(Req r) {
        boolean cs = lang(r.body()).equals("cs");
        Json out = map();
        for (StandInData.Tag t : StandInData.TAGS)
            out.put(String.valueOf(t.id()), map("id", t.id(), "type", "genre", "name", cs ? t.cs() : t.en(),
                    "show_in_dashboard", t.dashboard(), "weight", t.id(), "poster", image(r.base(), "tag", t.id()),
                    "photo", image(r.base(), "tagphoto", t.id()), "icons", map("bigIcon", r.base() + "img/icon/" + t.id() + "/big.png")));
        return map("error", false, "tags", out);
    }

    private Object countries(Req r) {
        boolean cs = lang(r.body()).equals("cs");
        Json out = map();
        for (StandInData.Country c : StandInData.COUNTRIES)
            out.put(String.valueOf(c.id()), map("id", c.id(), "name", cs ? c.cs() : c.en()));
        return map("error", false, "countries", out);
    }

    // ------------------------------------------------------------------ peoplemeter

    private static void watch(Device d, long channelId, Bcast b, long offset, long seconds) {
        Map<String, Object> w = d.watched().computeIfAbsent(b.id(), k -> map("channel_id", channelId, "broadcast_start", b.start(),
                "broadcast_end", b.end(), "broadcast_id", b.id(), "last_offset", 0L, "last_updated", 0L, "duration", 0L));
        w.put("last_offset", Math.max(0, offset));
        w.put("last_updated", now());
        w.put("duration", num(w.get("duration"), 0) + Math.max(0, seconds));
    }

    private Object peoplemeter(Req r, boolean nowWatching) {
        Device d = auth(r);
        if (nowWatching && r.body().containsKey("content_type")) return report(d);
        String subscriber = r.query().get("subscriber_id");
        if (subscriber != null && !subscriber.equals(String.valueOf(StandInData.SUBSCRIBER_ID)))
            throw new ApiError(403, "This device does not belong to subscriber " + subscriber + ".");
        long minDuration = num(r.query().get("min_duration"), 0), minLength = num(r.query().get("min_broadcast_length"), 0);
        long count = num(r.query().get("count"), 1000);
        List<Map<String, Object>> list = new ArrayList<>(d.watched().values().stream()
                .filter(w -> nowWatching ? num(w.get("last_updated"), 0) >= now() - 90
                        : num(w.get("duration"), 0) >= minDuration
                        && num(w.get("broadcast_end"), 0) - num(w.get("broadcast_start"), 0) >= minLength).toList());
        list.sort(Comparator.comparingLong(w -> -num(w.get("last_updated"), 0)));
        Json broadcasts = map();
        List<Object> index = new ArrayList<>();
        for (Map<String, Object> w : list.subList(0, (int) Math.min(count, list.size()))) {
            String id = String.valueOf(w.get("broadcast_id"));
            broadcasts.put(id, w);
            index.add(id);
        }
        return ok("broadcasts", broadcasts, "broadcasts_index", index);
    }

    /** A device's report of what it plays: refused while maxStreams other devices reported within 90 s. */
    private Object report(Device d) {
        long now = now();
        long others = streaming.entrySet().stream().filter(e -> !e.getKey().equals(d.token()) && e.getValue() >= now - 90).count();
        boolean allow = maxStreams <= 0 || others < maxStreams;
        if (allow) streaming.put(d.token(), now); else streaming.remove(d.token());
        return ok("allow_stream", allow, "max_concurrent_stream_count", maxStreams, "next_update_after_seconds", 30);
    }

    // ------------------------------------------------------------------ stream sessions and ads

    private Object streamSession(Req r) {
        Device d = auth(r);
        long channelId = num(r.query().get("channel_id"), -1);
        Channel c = StandInData.channel(channelId) != null ? StandInData.channel(channelId) : StandInData.channelByEpg(channelId);
        long start = num(r.query().get("start"), -1), end = num(r.query().get("end"), -1), now = now();
        if (c == null) throw new ApiError(403, "Unknown channel.");
        if (start < 0 || end <= start) throw new ApiError(400, "\"start\" and \"end\" must give a time range in seconds.");
        if (start > now) throw new ApiError(403, "This broadcast has not started yet.");
        if (end < now - c.catchupHours() * 3600L) throw new ApiError(403, "This broadcast is no longer available.");
        Bcast b = StandInData.range(c.epg(), start, start + 1).stream().findFirst().orElse(null);
        AdSession s = new AdSession("ads" + (++nextId), d, c, start, end, b, new HashSet<>());
        adSessions.put(s.id(), s);
        long offset = num(r.query().get("broadcast_offset"), 0);
        return map("stream_uri", r.base() + "stream/" + c.id() + "/" + start + "/" + end + ".m3u8?session=" + s.id(),
                "protocol", "HLS", "duration", end - start + OVERLAP_PRE + OVERLAP_POST, "overlap_pre", OVERLAP_PRE,
                "overlap_post", OVERLAP_POST, "start_from", offset > 0 ? offset : null, "ad_session_id", s.id());
    }

    private AdSession adSession(Req r) {
        Device d = auth(r);
        AdSession s = adSessions.get(r.query().get("id_ad_session"));
        if (s == null || s.device() != d) throw new ApiError(403, "Unknown ad session.");
        return s;
    }

    /** Classic blocks: one minute of ads every 20 minutes of the programme, as offsets into the stream. */
    private static List<Json> blocks(AdSession s) {
        List<Json> out = new ArrayList<>();
        for (long at = AD_EVERY, i = 1; at < s.end() - s.start(); at += AD_EVERY, i++) {
            String id = s.id() + "-b" + i;
            out.add(map("id", id, "from", OVERLAP_PRE + at, "to", OVERLAP_PRE + at + AD_LENGTH, "autoskip", false,
                    "skip_after_seconds", 10, "ignore", s.viewed().contains(id)));
        }
        return out;
    }

    private Object allAdBlocks(Req r) {
        AdSession s = adSession(r);
        return ok("should_reload", false, "next_query_after_seconds", 300, "free_seek_seconds", 60,
                "osd_show_automaticaly", true, "osd_hide_after_seconds", 5, "allow_skip_multiple_advertisement_blocks", false,
                "preroll_advertisement", !s.prerollDone(), "ad_blocks", blocks(s));
    }

    /** With offsets: the unseen blocks the user seeks over, as ads to play first; without: the preroll, until it is reported. */
    private Object prerollAdBlock(Req r) {
        AdSession s = adSession(r);
        Long from = optNum(r.query().get("offset_from")), to = optNum(r.query().get("offset_to"));
        List<Object> ads = new ArrayList<>();
        if (from != null || to != null) {
            long lo = from == null ? 0 : from, hi = to == null ? Long.MAX_VALUE : to;
            for (Json b : blocks(s))
                if (!(boolean) b.get("ignore") && num(b.get("from"), 0) >= lo && num(b.get("from"), 0) <= hi)
                    ads.add(ad(r, b.get("id") + "-p", AD_LENGTH));
        } else if (!s.prerollDone()) ads.add(ad(r, s.id() + "-pre", 15));
        return ok("report", true, "advertisements", ads);
    }

    private static Json ad(Req r, String id, int length) {
        return map("id", id, "url", r.base() + "advertd/media/" + id + "/" + length + ".m3u8", "length", length,
                "autoskip", false, "skip_after_seconds", 5, "ignore", false);
    }

    private Object reportAdBlock(Req r) {
        AdSession s = adSession(r);
        List<Object> ids = list(r.body().get("advertisement_ids"));
        if (r.body().get("state") == null || ids.isEmpty()) throw new ApiError(400, "\"state\" and \"advertisement_ids\" are required.");
        for (Object o : ids) {
            String id = str(o);
            s.viewed().add(id);
            if (id.endsWith("-p")) s.viewed().add(id.substring(0, id.length() - 2));
        }
        return ok();
    }

    // ------------------------------------------------------------------ media: HLS, PNG

    private Object media(String[] p, Req r) {
        try {
            if (p[0].equals("stream") && p.length == 3 && p[1].equals("live") && p[2].endsWith(".m3u8")) {
                Channel c = known(StandInData.channel(Long.parseLong(strip(p[2]))));
                return variants("/stream/live/" + c.id() + "/");
            }
            if (p[0].equals("stream") && p.length == 5 && p[1].equals("live") && p[4].endsWith(".m3u8")) {
                Channel c = known(StandInData.channel(Long.parseLong(p[2])));
                return hls("/stream/live/" + c.id() + "/", "", now() / SEG - 3, 3 * SEG, false);
            }
            if (p[0].equals("stream") && p.length == 4 && p[1].equals("live")) return ts();
            if (p[0].equals("stream") && p.length == 4 && p[3].endsWith(".m3u8")) {
                Channel c = known(StandInData.channel(Long.parseLong(p[1])));
                long start = Long.parseLong(p[2]), end = Long.parseLong(strip(p[3])), now = now();
                String session = r.query().get("session");
                long to = Math.min(end + OVERLAP_POST, now);
                return hls("/stream/" + c.id() + "/" + start + "/" + end + "/", session == null ? "" : "?session=" + session,
                        0, Math.max(SEG, to - (start - OVERLAP_PRE)), end + OVERLAP_POST <= now);
            }
            if (p[0].equals("stream") && p.length == 5) {
                AdSession s = adSessions.get(r.query().get("session"));
                if (s != null && s.bcast() != null)
                    watch(s.device(), s.channel().id(), s.bcast(), Long.parseLong(strip(p[4])) * SEG - OVERLAP_PRE, SEG);
                return ts();
            }
            if (p[0].equals("advertd") && p.length == 4 && p[1].equals("media") && p[3].endsWith(".m3u8"))
                return hls("/advertd/media/" + p[2] + "/" + strip(p[3]) + "/", "", 0, Long.parseLong(strip(p[3])), true);
            if (p[0].equals("advertd") && p.length == 5 && p[1].equals("media")) return ts();
            if (p[0].equals("logo") && p.length == 3) return png(16, 16, colour(known(StandInData.channel(Long.parseLong(p[1]))).id()));
            if (p[0].equals("thumb") && (p.length == 3 || p.length == 5)) {
                Channel c = known(StandInData.channel(Long.parseLong(p[1])));
                long at = p.length == 3 ? now() : Long.parseLong(p[2]) + Long.parseLong(strip(p[4]));
                Bcast b = StandInData.range(c.epg(), at, at + 1).stream().findFirst().orElse(null);
                return png(32, 18, colour(b == null ? c.id() : b.show().id()));
            }
            if (p[0].equals("img") && p.length == 4) {
                long id = Long.parseLong(p[2]);
                boolean tag = p[1].startsWith("tag") || p[1].equals("icon");
                known(tag ? StandInData.tag(id) : StandInData.show(id));
                boolean wide = p[1].equals("photo") || p[1].equals("tagphoto");
                return p[1].equals("icon") ? png(16, 16, colour(id)) : wide ? png(32, 18, colour(id)) : png(20, 30, colour(id));
            }
        } catch (NumberFormatException e) {
            throw new ApiError(404, "No such media.");
        }
        return null;
    }

    private static <T> T known(T o) { if (o == null) throw new ApiError(404, "No such media."); return o; }
    private static String strip(String file) { return file.contains(".") ? file.substring(0, file.indexOf('.')) : file; }
    private static int colour(long seed) { return COLOURS[Math.floorMod(seed, COLOURS.length)]; }

    /** A live channel's multivariant playlist: two video qualities and two audio languages over the same segments. */
    private static Raw variants(String prefix) {
        String audio = "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aud\",LANGUAGE=\"%s\",NAME=\"%s\",DEFAULT=%s,AUTOSELECT=YES,URI=\"" + prefix + "%s/index.m3u8\"\n";
        String video = "#EXT-X-STREAM-INF:BANDWIDTH=%d,RESOLUTION=%dx%d,CODECS=\"avc1.64001f,mp4a.40.2\",AUDIO=\"aud\"\n" + prefix + "%d/index.m3u8\n";
        String text = "#EXTM3U\n" + String.format(audio, "cs", "Cestina", "YES", "cs") + String.format(audio, "en", "English", "NO", "en")
                + String.format(video, 2500000, 1280, 720, 720) + String.format(video, 800000, 640, 360, 360);
        return new Raw("application/vnd.apple.mpegurl", text.getBytes(StandardCharsets.UTF_8));
    }

    /** A playlist of SEG-second segments named first..n.ts; an ended one is a VOD list. */
    private static Raw hls(String prefix, String query, long first, long seconds, boolean ended) {
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEG + "\n#EXT-X-MEDIA-SEQUENCE:" + first + "\n");
        if (ended) sb.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (long i = 0, n = Math.max(1, (seconds + SEG - 1) / SEG); i < n; i++)
            sb.append("#EXTINF:").append(Math.max(1, Math.min(SEG, seconds - i * SEG))).append(".0,\n")
                    .append(prefix).append(first + i).append(".ts").append(query).append('\n');
        if (ended) sb.append("#EXT-X-ENDLIST\n");
        return new Raw("application/vnd.apple.mpegurl", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A minimal MPEG-TS segment: null packets only (sync byte 0x47, PID 0x1FFF). */
    private static Raw ts() {
        byte[] data = new byte[188 * 7];
        Arrays.fill(data, (byte) 0xFF);
        // Every 188-byte packet here is a null packet, which receivers discard, and no PAT or PMT
        // is sent, so these segments carry no programme at all, unlike the audio and video of a
        // real stream segment.
        for (int i = 0; i < data.length; i += 188) {
            data[i] = 0x47; data[i + 1] = 0x1F; data[i + 2] = (byte) 0xFF; data[i + 3] = 0x10;
        }
        return new Raw("video/mp2t", data);
    }

    /** A solid-colour PNG. */
    static Raw png(int w, int h, int rgb) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(image, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return new Raw("image/png", out.toByteArray());
    }
}
