// Stand-in server, part: the news content services the app calls and cannot reach from a test
// machine: the news master service (GetAppConfig, GetNews, GetTopStories, city paths, GetCategories,
// GetLocalCategories, GetGalleries, GetVideos, GetVideoCategories, GetBlogs, GetAppSnapshot,
// GetRecommended, GetShows, GetShowsSchedule, GetGuestAppearances, GetBreakingNews, GetStoryByURL),
// the settings resources (about, terms, privacy, FAQ, video messages), Polopoly cmlinks, the Twitter
// feed cmlink, Publishflow events and the weather feeds. Replies are built from stubs/data/*.json.
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers app requests from JSON data files, with register giving StubServer one handler per host
 * group. The master handler accepts NewsMasterService.svc/Android paths of four or five segments,
 * picks an endpoint by the last segment in any case, and takes the fourth segment as a city when
 * there are five. Most endpoints filter by content id, sector or city. Names match once lowercased
 * with everything but letters and digits dropped, so "Top Stories" equals "top-stories". Lists
 * come back newest first and paged by skip and take, with TotalCount counting every match.
 * Schedules, guest dates and weather days are computed from today in Eastern time, and the weather
 * replies are XML built by hand.
 */
final class NewsServices {

    /** The channel's own zone: schedules and "today" are in Eastern time. */
    static final ZoneId EASTERN = ZoneId.of("America/Toronto");
    private static final AtomicInteger PUBLISHFLOW_EVENTS = new AtomicInteger();

    static void register() {
        StubServer.register(NewsServices::master, "newsapps.example", "staging-newsapps.example",
                "newsapps.zenvazo.ca", "staging-newsapps.zenvazo.ca");
        StubServer.register(NewsServices::settings, "api.example");
        StubServer.register(NewsServices::polopoly, "www.news-site.example");
        StubServer.register(NewsServices::twitter, "www.ctvnews.ca");
        StubServer.register(NewsServices::publishflow, "data.publishflow.com");
        StubServer.register(NewsServices::weather, "weather.example");
    }

    // ---------------------------------------------------------------- news master service

    private static StubServer.Resp master(StubServer.Req r) throws Exception {
        List<String> seg = r.segments();
        if (seg.size() < 4 || !seg.get(0).equalsIgnoreCase("NewsMasterService.svc") || !seg.get(1).equalsIgnoreCase("Android")) {
            return null;
        }
        String endpoint = seg.get(seg.size() - 1);
        String city = seg.size() == 5 ? seg.get(3) : null;
        if (seg.size() > 5) return null;
        switch (endpoint.toLowerCase(Locale.ROOT)) {
            case "getappconfig": return StubServer.json(Json.of("Configuration", StubServer.data("config.json")));
            case "getcategories": return items(Json.arr(StubServer.data("news.json"), "categories"));
            case "getnews": return getNews(r);
            case "gettopstories": return topStories(r, city);
            case "getstorybyurl": return storyByUrl(r);
            case "getlocalcategories": return localCategories(r);
            case "getgalleries": return galleries(r, city);
            case "getvideos": return videos(r, city);
            case "getvideocategories": return items(Json.arr(StubServer.data("videos.json"), "categories"));
            case "getblogs": return blogs(r);
            case "getappsnapshot": return snapshot();
            case "getrecommended": return recommended(r);
            case "getshows": return shows(r);
            case "getshowsschedule": return schedule(r);
            case "getguestappearances": return guests(r);
            case "getbreakingnews": return breaking(r);
            default: return null;
        }
    }

    static StubServer.Resp items(List<Object> items) {
        return StubServer.json(Json.of("ResponseData", Json.of("TotalCount", new Json.Num(items.size()), "Items", items)));
    }

    /** The skip/take page of the items, with TotalCount counting them all. */
    private static StubServer.Resp paged(List<Object> all, StubServer.Req r) {
        List<Object> page = StubServer.page(all, r, "skip", "take");
        return StubServer.json(Json.of("ResponseData", Json.of("TotalCount", new Json.Num(all.size()), "Items", page)));
    }

    private static List<Object> newsItems() throws Exception {
        List<Object> all = Json.arr(StubServer.data("news.json"), "items");
        all.sort(newestFirst("CreatedDate"));
        return all;
    }

    static Comparator<Object> newestFirst(String dateKey) {
        return (a, b) -> Json.str(Json.obj(b), dateKey).compareTo(Json.str(Json.obj(a), dateKey));
    }

    /** True when the item lists the name among its CategoryNames (case and spacing ignored). */
    static boolean inCategory(Object item, String name) {
        for (Object c : Json.arr(Json.obj(item), "CategoryNames")) if (same(String.valueOf(c), name)) return true;
        return false;
    }

    static boolean same(String a, String b) {
        return norm(a).equals(norm(b));
    }

    private static String norm(String s) {
        return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
    }

    private static boolean given(String v) {
        return v != null && !v.isEmpty() && !v.equals("null");
    }

    private static StubServer.Resp getNews(StubServer.Req r) throws Exception {
        List<Object> all = newsItems();
        String id = r.q("contentid");
        String sector = r.q("sector");
        List<Object> out = new ArrayList<>();
        if (given(id)) {
            for (Object o : all) if (Json.str(Json.obj(o), "ContentID").equals(id)) out.add(o);
            if (out.isEmpty()) return StubServer.notFound("news item " + id);
        } else if (given(sector)) {
            if (!knownCategory(sector)) return StubServer.notFound("news sector " + sector);
            for (Object o : all) if (inCategory(o, sector)) out.add(o);
        } else {
            out = all;
        }
        return paged(out, r);
    }

    private static boolean knownCategory(String name) throws Exception {
        Map<String, Object> news = StubServer.data("news.json");
        for (Object c : Json.arr(news, "categories")) if (same(Json.str(Json.obj(c), "Title"), name)) return true;
        Map<String, Object> cities = Json.obj(news, "cities");
        if (cities != null) {
            for (Map.Entry<String, Object> city : cities.entrySet()) {
                if (same(city.getKey(), name)) return true;
                for (Object c : Json.arr(Json.obj(Json.obj(city.getValue()), "NewsCategories"), "Items")) {
                    if (same(Json.str(Json.obj(c), "Title"), name)) return true;
                }
            }
        }
        return false;
    }

    private static StubServer.Resp topStories(StubServer.Req r, String city) throws Exception {
        Map<String, Object> news = StubServer.data("news.json");
        String wanted = Json.str(news, "topStoriesCategory");
        if (city != null) {
            if (cityData(city) == null) return StubServer.notFound("city " + city);
            wanted = city;
        }
        List<Object> out = new ArrayList<>();
        for (Object o : newsItems()) if (inCategory(o, wanted)) out.add(o);
        return paged(out, r);
    }

    private static StubServer.Resp storyByUrl(StubServer.Req r) throws Exception {
        String url = r.q("url", "");
        List<Object> out = new ArrayList<>();
        for (Object o : newsItems()) if (Json.str(Json.obj(o), "Url").equalsIgnoreCase(url)) out.add(o);
        if (out.isEmpty()) return StubServer.notFound("story at " + url);
        return paged(out, r);
    }

    private static Map<String, Object> cityData(String city) throws Exception {
        Map<String, Object> cities = Json.obj(StubServer.data("news.json"), "cities");
        if (cities == null) return null;
        for (Map.Entry<String, Object> e : cities.entrySet()) if (same(e.getKey(), city)) return Json.obj(e.getValue());
        return null;
    }

    private static StubServer.Resp localCategories(StubServer.Req r) throws Exception {
        Map<String, Object> city = cityData(r.q("city", ""));
        if (city == null) return StubServer.notFound("city " + r.q("city"));
        List<Object> data = new ArrayList<>();
        data.add(city);
        return StubServer.json(Json.of("ResponseData", data));
    }

    private static StubServer.Resp galleries(StubServer.Req r, String city) throws Exception {
        if (city != null && cityData(city) == null) return StubServer.notFound("city " + city);
        List<Object> all = Json.arr(StubServer.data("galleries.json"), "galleries");
        all.sort(newestFirst("created"));
        String sector = r.q("sector");
        String id = r.q("contentid");
        List<Object> out = new ArrayList<>();
        for (Object o : all) {
            Map<String, Object> g = Json.obj(o);
            if (city != null && !same(Json.str(g, "city"), city)) continue;
            if (given(sector) && !same(Json.str(g, "category"), sector)) continue;
            if (given(id) && !Json.str(g, "id").equals(id)) continue;
            out.add(strip(g, "city", "category"));
        }
        if (given(id) && out.isEmpty()) return StubServer.notFound("gallery " + id);
        return StubServer.json(Json.of("galleries", StubServer.page(out, r, "skip", "take")));
    }

    /** A copy of the object without the keys that only the stand-in uses for filtering. */
    private static Map<String, Object> strip(Map<String, Object> o, String... keys) {
        Map<String, Object> c = Json.obj(Json.copy(o));
        for (String k : keys) c.remove(k);
        return c;
    }

    /** A master-service video belongs to a sector when one of its Genres, or its Show, has that name. */
    private static boolean videoIn(Object v, String sector) {
        Map<String, Object> m = Json.obj(v);
        for (Object g : Json.arr(m, "Genres")) if (same(Json.str(Json.obj(g), "Name"), sector)) return true;
        return same(Json.str(m, "Show"), sector);
    }

    private static StubServer.Resp videos(StubServer.Req r, String city) throws Exception {
        if (city != null && cityData(city) == null) return StubServer.notFound("city " + city);
        Map<String, Object> data = StubServer.data("videos.json");
        String sector = r.q("sector");
        String id = r.q("contentid");
        if (given(sector) && city == null) {
            boolean known = false;
            for (Object c : Json.arr(data, "categories")) {
                Map<String, Object> cat = Json.obj(c);
                known |= same(Json.str(Json.obj(cat, "FriendlyName"), "URL"), sector) || same(Json.str(cat, "Title"), sector);
            }
            if (!known) return StubServer.notFound("video sector " + sector);
        }
        List<Object> out = new ArrayList<>();
        for (Object v : Json.arr(data, "items")) {
            if (city != null && !videoIn(v, city)) continue;
            if (given(sector) && !videoIn(v, sector)) continue;
            if (given(id) && !Json.str(Json.obj(v), "AxisMediaID").equals(id)) continue;
            out.add(v);
        }
        return paged(out, r);
    }

    private static List<Object> blogItems() throws Exception {
        List<Object> all = Json.arr(StubServer.data("blogs.json"), "items");
        all.sort(newestFirst("CreatedDate"));
        return all;
    }

    private static StubServer.Resp blogs(StubServer.Req r) throws Exception {
        String id = r.q("contentid"), author = r.q("author"), sector = r.q("sector");
        List<Object> out = new ArrayList<>();
        for (Object o : blogItems()) {
            Map<String, Object> b = Json.obj(o);
            if (given(id) && !Json.str(b, "ContentID").equals(id)) continue;
            if (given(author) && !same(Json.str(b, "AuthorName"), author) && !Json.str(b, "AuthorID").equals(author)) continue;
            if (given(sector) && !inCategory(b, sector)) continue;
            out.add(b);
        }
        if (given(id) && out.isEmpty()) return StubServer.notFound("blog " + id);
        return paged(out, r);
    }

    /** Home screen: the newest blogs, the newest CAPI videos as flat home videos, and one block per configured section. */
    private static StubServer.Resp snapshot() throws Exception {
        Map<String, Object> news = StubServer.data("news.json");
        int perSection = (int) Json.num(news, "snapshotItemsPerSection", 5);
        List<Object> blogs = blogItems();
        List<Object> videos = VideoServices.newestContents();
        List<Object> sections = new ArrayList<>();
        for (Object s : Json.arr(news, "snapshotSections")) {
            Map<String, Object> sec = Json.obj(s);
            String name = Json.str(sec, "SectionName");
            boolean useVideo = Json.bool(sec, "UseVideoData");
            List<Object> its = new ArrayList<>();
            List<Object> vids = new ArrayList<>();
            if (useVideo) {
                for (Object c : videos) if (VideoServices.contentIn(c, name) && vids.size() < perSection) vids.add(VideoServices.homeVideo(c));
            } else {
                for (Object o : newsItems()) if (inCategory(o, name) && its.size() < perSection) its.add(o);
            }
            sections.add(Json.of("SectionName", name, "UseVideoData", useVideo, "Items", its, "VideoItems", vids));
        }
        List<Object> homeVideos = new ArrayList<>();
        for (Object c : videos) if (homeVideos.size() < perSection) homeVideos.add(VideoServices.homeVideo(c));
        return StubServer.json(Json.of("ResponseData", Json.of(
                "BlogItems", blogs.subList(0, Math.min(perSection, blogs.size())),
                "VideoItems", homeVideos,
                "NewsSections", sections)));
    }

    /** Recommendations are references in news.json, resolved against the news, blog and CAPI data. */
    private static StubServer.Resp recommended(StubServer.Req r) throws Exception {
        List<Object> out = new ArrayList<>();
        for (Object ref : Json.arr(StubServer.data("news.json"), "recommended")) {
            Map<String, Object> m = Json.obj(ref);
            String type = Json.str(m, "Type"), id = Json.str(m, "ContentID");
            Map<String, Object> item = Json.of("Type", type);
            if (type.equals("Article")) {
                Map<String, Object> story = find(newsItems(), "ContentID", id);
                if (story == null) continue;
                item.put("Title", story.get("Headline"));
                item.put("PageURL", story.get("Url"));
                item.put("ImageUrl", story.get("ImageUrl"));
                item.put("RelatedStory", story);
            } else if (type.equals("Blog")) {
                Map<String, Object> blog = find(blogItems(), "ContentID", id);
                if (blog == null) continue;
                item.put("Title", blog.get("Headline"));
                item.put("PageURL", blog.get("Url"));
                item.put("ImageUrl", blog.get("ImageUrl"));
                item.put("RelatedBlog", blog);
            } else if (type.equals("Video")) {
                Map<String, Object> content = VideoServices.content(id);
                if (content == null) continue;
                item.put("Title", content.get("Name"));
                item.put("PageURL", "");
                item.put("ImageUrl", VideoServices.firstImage(content));
                item.put("RelatedVideo", VideoServices.recommendedVideo(content));
            } else {
                continue;
            }
            out.add(item);
        }
        List<Object> page = StubServer.page(out, r, "skip", "take");
        return StubServer.json(Json.of("ResponseData", Json.of("TotalCount", new Json.Num(out.size()), "Items", page)));
    }

    static Map<String, Object> find(List<Object> list, String key, String value) {
        for (Object o : list) if (Json.str(Json.obj(o), key).equals(value)) return Json.obj(o);
        return null;
    }

    private static List<Object> showList(StubServer.Req r) throws Exception {
        boolean personalities = "true".equalsIgnoreCase(r.q("includePersonality", "false"));
        List<Object> out = new ArrayList<>();
        for (Object s : Json.arr(StubServer.data("shows.json"), "shows")) {
            Map<String, Object> show = Json.obj(Json.copy(s));
            if (!personalities) show.remove("Personalities");
            out.add(show);
        }
        return out;
    }

    private static StubServer.Resp shows(StubServer.Req r) throws Exception {
        List<Object> out = new ArrayList<>();
        String id = r.q("contentid");
        for (Object s : showList(r)) if (!given(id) || Json.str(Json.obj(s), "ContentID").equals(id)) out.add(s);
        if (given(id) && out.isEmpty()) return StubServer.notFound("show " + id);
        return paged(out, r);
    }

    /** The slots of one day (dayOfWeek=Today means today in Eastern time), each with its show. */
    private static StubServer.Resp schedule(StubServer.Req r) throws Exception {
        String day = r.q("dayOfWeek", "Today");
        if (day.equalsIgnoreCase("Today")) day = LocalDate.now(EASTERN).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        List<Object> shows = showList(r);
        List<Object> out = new ArrayList<>();
        for (Object o : Json.arr(StubServer.data("shows.json"), "schedule")) {
            Map<String, Object> slot = Json.obj(o);
            if (!Json.str(slot, "StartDayOfWeek").equalsIgnoreCase(day)) continue;
            Map<String, Object> show = find(shows, "ContentID", Json.str(slot, "ShowID"));
            if (show == null) continue;
            Map<String, Object> item = strip(slot, "ShowID");
            item.put("Show", show);
            out.add(item);
        }
        out.sort(Comparator.comparing(o -> Json.str(Json.obj(o), "StartTime")));
        return items(out);
    }

    /**
     * Guest appearances inside [sdate, edate]. An entry's Date is either given, or computed from
     * its DaysAgo so the data stays inside the app's "last month" window.
     */
    private static StubServer.Resp guests(StubServer.Req r) throws Exception {
        Date from = MarketServices.parseTime(r.q("sdate", ""));
        Date to = MarketServices.parseTime(r.q("edate", ""));
        String id = r.q("contentid");
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<Object> out = new ArrayList<>();
        for (Object o : Json.arr(StubServer.data("shows.json"), "guestAppearances")) {
            Map<String, Object> g = Json.obj(Json.copy(o));
            if (g.containsKey("DaysAgo")) {
                LocalDateTime at = LocalDate.now(EASTERN).minusDays((long) Json.num(g, "DaysAgo", 0)).atTime(12, 0);
                g.put("Date", iso.format(Date.from(at.atZone(EASTERN).toInstant())));
                g.remove("DaysAgo");
            }
            Date when;
            try { when = iso.parse(Json.str(g, "Date")); } catch (ParseException e) { continue; }
            if (from != null && when.before(from)) continue;
            if (to != null && when.after(to)) continue;
            if (given(id) && !Json.str(g, "ContentID").equals(id)) continue;
            out.add(g);
        }
        out.sort(newestFirst("Date"));
        return paged(out, r);
    }

    private static StubServer.Resp breaking(StubServer.Req r) throws Exception {
        Map<String, Object> data = StubServer.data("breaking.json");
        String brand = r.q("brand", "");
        List<Object> out = new ArrayList<>();
        for (Object o : Json.arr(data, "alerts")) {
            Map<String, Object> a = Json.obj(o);
            List<Object> brands = Json.arr(a, "Brands");
            boolean forBrand = brands.isEmpty() || brand.isEmpty();
            for (Object b : brands) forBrand |= String.valueOf(b).equalsIgnoreCase(brand);
            if (forBrand && Json.bool(a, "Active")) out.add(strip(a, "Brands", "Active"));
        }
        return items(out);
    }

    // ---------------------------------------------------------------- settings resources

    private static StubServer.Resp settings(StubServer.Req r) throws Exception {
        List<String> seg = r.segments();
        String prefix = "config/app_android/Android/Resources/";
        String path = String.join("/", seg) + "/";
        if (!path.toLowerCase(Locale.ROOT).startsWith(prefix.toLowerCase(Locale.ROOT))) return null;
        String key = path.substring(prefix.length(), path.length() - 1);
        for (Map.Entry<String, Object> e : StubServer.data("settings.json").entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) {
                return StubServer.json(Json.of("Configuration", Json.of("DestinationConfiguration", e.getValue())));
            }
        }
        return StubServer.notFound("settings resource " + key);
    }

    // ---------------------------------------------------------------- Polopoly, Twitter, Publishflow

    private static StubServer.Resp polopoly(StubServer.Req r) throws Exception {
        List<String> seg = r.segments();
        if (seg.size() != 3 || !seg.get(0).equals("rss") || !seg.get(1).equals("cmlink")) return null;
        Object item = StubServer.data("polopoly.json").get(seg.get(2));
        return item == null ? StubServer.notFound("cmlink " + seg.get(2)) : StubServer.json(item);
    }

    private static StubServer.Resp twitter(StubServer.Req r) throws Exception {
        List<String> seg = r.segments();
        if (seg.size() != 2 || !seg.get(0).equals("cmlink")) return null;
        Object feed = StubServer.data("twitter.json").get(seg.get(1));
        if (feed == null) return StubServer.notFound("feed " + seg.get(1));
        SimpleDateFormat f = new SimpleDateFormat("EEE MMM d HH:mm:ss Z yyyy", Locale.ENGLISH);
        List<Object> statuses = Json.arr(feed);
        statuses.sort(Comparator.comparing((Object o) -> {
            try { return f.parse(Json.str(Json.obj(o), "created_at")); } catch (ParseException e) { return new Date(0); }
        }).reversed());
        return StubServer.json(statuses);
    }

    /** Records one mobile event for a site that publishflow.json knows. */
    private static StubServer.Resp publishflow(StubServer.Req r) throws Exception {
        if (!r.path.equals("/api/v1/mobile-event")) return null;
        if (!r.method.equals("POST")) return StubServer.text(405, "POST only");
        for (Object o : Json.arr(StubServer.data("publishflow.json"), "sites")) {
            Map<String, Object> site = Json.obj(o);
            if (Json.str(site, "a").equals(r.q("a", "")) && Json.str(site, "h").equals(r.q("h", ""))) {
                if (r.q("t", "").isEmpty()) return StubServer.json(400, Json.of("status", new Json.Num(0)));
                int n = PUBLISHFLOW_EVENTS.incrementAndGet();
                System.out.println("publishflow event " + n + ": " + r.query);
                return StubServer.json(Json.of("status", new Json.Num(1)));
            }
        }
        return StubServer.notFound("publishflow site " + r.q("a") + "/" + r.q("h"));
    }

    // ---------------------------------------------------------------- weather (XML)

    /**
     * /config/cities.xml, /current/CODE.xml and /forecast/CODE.xml; dates are computed from today,
     * the conditions come from weather.json.
     */
    private static StubServer.Resp weather(StubServer.Req r) throws Exception {
        List<String> seg = r.segments();
        Map<String, Object> data = StubServer.data("weather.json");
        if (seg.size() == 2 && seg.get(0).equals("config") && seg.get(1).equals("cities.xml")) {
            StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><config><weather-cities>");
            for (Object o : Json.arr(data, "cities")) {
                Map<String, Object> c = Json.obj(o);
                x.append("<pair><key>").append(StubServer.xmlEscape(Json.str(c, "code"))).append("</key><value>")
                        .append(StubServer.xmlEscape(Json.str(c, "name"))).append("</value><province>")
                        .append(StubServer.xmlEscape(Json.str(c, "province"))).append("</province></pair>");
            }
            return xml(x.append("</weather-cities></config>"));
        }
        if (seg.size() != 2 || !seg.get(1).endsWith(".xml")) return null;
        String code = seg.get(1).substring(0, seg.get(1).length() - 4);
        Map<String, Object> city = Json.obj(Json.obj(data, "conditions"), code);
        if (seg.get(0).equals("current")) {
            if (city == null) return StubServer.notFound("weather city " + code);
            Map<String, Object> c = Json.obj(city, "current");
            // WeatherModel.getDateLive reads LiveFromDate as MM/dd/yyyy HH:mm
            String now = LocalDateTime.now(EASTERN).format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm"));
            StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><Weather>");
            x.append("<CurrentWeatherConditions LiveFromDate=\"").append(now).append("\">")
                    .append("<Description>").append(StubServer.xmlEscape(Json.str(c, "Description"))).append("</Description>")
                    .append("<Graphic>").append(Json.str(c, "Graphic")).append("</Graphic>")
                    .append("<Humidity Units=\"%\">").append(Json.str(c, "Humidity")).append("</Humidity>")
                    .append("<Barometer><Pressure Units=\"kPa\">").append(Json.str(c, "Pressure")).append("</Pressure></Barometer>")
                    .append("<Wind><Speed Units=\"km/h\">").append(Json.str(c, "WindSpeed")).append("</Speed><WindCardinal>")
                    .append(Json.str(c, "WindCardinal")).append("</WindCardinal></Wind>")
                    .append("<Temperature Value=\"").append(Json.str(c, "Temperature")).append("\" Units=\"C\">")
                    .append("<WindChill>").append(Json.str(c, "WindChill")).append("</WindChill>")
                    .append("<Humidex>").append(Json.str(c, "Humidex")).append("</Humidex></Temperature>")
                    .append("</CurrentWeatherConditions></Weather>");
            return xml(x);
        }
        if (seg.get(0).equals("forecast")) {
            if (city == null) return StubServer.notFound("weather city " + code);
            LocalDate today = LocalDate.now(EASTERN);
            StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><Weather><DayParts>");
            String[] parts = {"Morning", "Afternoon", "Evening", "Night"};
            List<Object> days = Json.arr(city, "dayParts");
            for (int d = 0; d < days.size(); d++) {
                x.append("<Day Date=\"").append(today.plusDays(d)).append("\">");
                List<Object> ps = Json.arr(days.get(d));
                for (int p = 0; p < ps.size() && p < parts.length; p++) {
                    Map<String, Object> part = Json.obj(ps.get(p));
                    x.append("<Part Name=\"").append(parts[p]).append("\"><Temperature Value=\"").append(Json.str(part, "Temperature"))
                            .append("\" Units=\"C\"/><Graphic>").append(Json.str(part, "Graphic")).append("</Graphic><Description>")
                            .append(StubServer.xmlEscape(Json.str(part, "Description"))).append("</Description></Part>");
                }
                x.append("</Day>");
            }
            x.append("</DayParts><Forecast>");
            List<Object> fc = Json.arr(city, "forecast");
            for (int d = 0; d < fc.size(); d++) {
                Map<String, Object> f = Json.obj(fc.get(d));
                LocalDate date = today.plusDays(d);
                DayOfWeek dow = date.getDayOfWeek();
                x.append("<Day Date=\"").append(date).append("\" Name=\"").append(dow.getDisplayName(TextStyle.FULL, Locale.ENGLISH))
                        .append("\"><Temperature ValueHi=\"").append(Json.str(f, "High")).append("\" ValueLow=\"").append(Json.str(f, "Low"))
                        .append("\" Units=\"C\"/><Graphic>").append(Json.str(f, "Graphic")).append("</Graphic><Description>")
                        .append(StubServer.xmlEscape(Json.str(f, "Description"))).append("</Description></Day>");
            }
            return xml(x.append("</Forecast></Weather>"));
        }
        return null;
    }

    static StubServer.Resp xml(CharSequence x) {
        return StubServer.body(200, "text/xml; charset=utf-8", x.toString());
    }
}
