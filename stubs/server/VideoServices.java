// Stand-in server, part: the CAPI video content API that the news app's Axis requests and the vidi
// player library call (destinations, collections, contents with $search/$page/$top/$sort, content
// packages, constraints, medias, next content, DASH/HLS manifests and caption tracks, the BOND
// heartbeat). It cannot be reached from a test machine; replies come from stubs/data/capi.json.
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class VideoServices {

    static void register() {
        StubServer.register(VideoServices::capi, "capi.media.example", "capi.9c9media.com");
    }

    private static StubServer.Resp capi(StubServer.Req r) throws Exception {
        List<String> seg = r.segments();
        if (seg.size() < 2 || !seg.get(0).equals("destinations")) return null;
        Map<String, Object> data = StubServer.data("capi.json");
        Map<String, Object> dest = null;
        for (Object d : Json.arr(data, "destinations")) if (Json.str(Json.obj(d), "Name").equalsIgnoreCase(seg.get(1))) dest = Json.obj(d);
        if (dest == null) return StubServer.notFound("destination " + seg.get(1));
        if (seg.size() == 2) return StubServer.json(dest);
        if (seg.size() < 5 || !seg.get(2).equals("platforms")) return null;
        if (!Json.arr(dest, "Platforms").contains(seg.get(3))) return StubServer.notFound("platform " + seg.get(3));
        List<String> rest = new ArrayList<>();
        for (String s : seg.subList(4, seg.size())) rest.add(s.toLowerCase(Locale.ROOT));
        boolean bond = rest.get(0).equals("bond");
        if (bond) rest.remove(0);
        if (rest.isEmpty()) return null;
        String head = rest.get(0);

        if (head.equals("collections") && !bond) {
            List<Object> ids = Json.arr(Json.obj(data, "collections"), rest.size() > 1 ? rest.get(1) : "");
            if (rest.size() < 3 || ids.isEmpty()) return StubServer.notFound("collection " + (rest.size() > 1 ? rest.get(1) : ""));
            String media = null;
            if (rest.size() == 5 && rest.get(2).equals("medias") && rest.get(4).equals("contents")) media = rest.get(3);
            else if (rest.size() != 3 || !rest.get(2).equals("contents")) return null;
            List<Object> out = new ArrayList<>();
            for (Object c : Json.arr(data, "contents")) {
                Map<String, Object> m = Json.obj(c);
                boolean inCollection = false;
                for (Object id : ids) inCollection |= id.toString().equals(Json.str(m, "Id"));
                if (inCollection && (media == null || Json.str(Json.obj(m, "Media"), "Id").equals(media))) out.add(c);
            }
            if (media != null && find(data, "medias", media) == null) return StubServer.notFound("media " + media);
            return list(r, out);
        }
        if (head.equals("medias") && rest.size() == 2 && !bond) {
            Map<String, Object> media = find(data, "medias", rest.get(1));
            return media == null ? StubServer.notFound("media " + rest.get(1)) : StubServer.json(media);
        }
        if (!head.equals("contents")) return null;
        if (rest.size() == 1 && !bond) {
            String kw = r.q("$search", "").toLowerCase(Locale.ROOT);
            List<Object> out = new ArrayList<>();
            for (Object c : Json.arr(data, "contents")) if (kw.isEmpty() || matches(Json.obj(c), kw)) out.add(c);
            return list(r, out);
        }
        Map<String, Object> content = find(data, "contents", rest.get(1));
        if (content == null) return StubServer.notFound("content " + rest.get(1));
        if (rest.size() == 2 && !bond) return StubServer.json(images(r, content));
        if (rest.size() == 3 && rest.get(2).equals("nextcontent") && !bond) return next(data, content);
        if (!rest.get(2).equals("contentpackages")) return null;
        List<Object> packages = Json.arr(content, "ContentPackages");
        if (rest.size() == 3 && !bond) return StubServer.json(Json.of("Items", packages));
        Map<String, Object> pkg = null;
        for (Object p : packages) if (Json.str(Json.obj(p), "Id").equals(rest.get(3))) pkg = Json.obj(p);
        if (pkg == null) return StubServer.notFound("content package " + rest.get(3) + " of content " + rest.get(1));
        if (rest.size() == 4 && !bond) return StubServer.json(pkg);
        if (rest.size() != 5) return null;
        String leaf = rest.get(4);
        if (leaf.equals("constraints") && !bond) return StubServer.json(constraints(pkg));
        if (leaf.equals("hb") && bond) {
            if (!r.method.equals("POST")) return StubServer.text(405, "POST only");
            if (r.q("jwt", "").isEmpty()) return error(401, "401", "A jwt is required");
            return StubServer.json(constraints(pkg));
        }
        if (leaf.startsWith("manifest.")) {
            if (needsAuth(content, pkg) && !(bond ? !r.q("jwt", "").isEmpty() : !r.q("ai", "").isEmpty() && !r.q("az", "").isEmpty())) {
                return error(401, "401", "Authentication required");
            }
            if (!Json.bool(Json.obj(Json.obj(pkg, "Constraints"), "Geo"), "Allowed") && r.q("gl", "").isEmpty() && isLive(content)) {
                return error(403, "403.71", "Not available in your region");
            }
            double duration = Json.num(pkg, "Duration", 0);
            switch (leaf) {
                case "manifest.mpd": return StubServer.body(200, "application/dash+xml", mpd(duration, isLive(content)));
                case "manifest.m3u8": return StubServer.body(200, "application/vnd.apple.mpegurl", m3u8(duration, isLive(content)));
                case "manifest.vtt":
                    if (!Json.bool(pkg, "HasClosedCaptions")) return StubServer.notFound("captions of package " + rest.get(3));
                    return StubServer.body(200, "text/vtt", "WEBVTT\n\n00:00:00.000 --> 00:00:05.000\n" + Json.str(content, "Name") + "\n");
                default: return null;
            }
        }
        return null;
    }

    static StubServer.Resp error(int status, String code, String message) {
        return StubServer.json(status, Json.of("ErrorCode", code, "Message", message));
    }

    private static Map<String, Object> find(Map<String, Object> data, String list, String id) {
        for (Object o : Json.arr(data, list)) if (Json.str(Json.obj(o), "Id").equals(id)) return Json.obj(o);
        return null;
    }

    private static boolean matches(Map<String, Object> c, String kw) {
        StringBuilder text = new StringBuilder();
        for (String k : new String[]{"Name", "Desc", "ShortDesc"}) text.append(Json.str(c, k)).append(' ');
        for (String k : new String[]{"Keywords", "Tags"}) for (Object o : Json.arr(c, k)) text.append(o).append(' ');
        return text.toString().toLowerCase(Locale.ROOT).contains(kw);
    }

    /** A list reply: $sort/$order, then $page (from 1) and $top; $inlinecount adds ItemsCount. */
    private static StubServer.Resp list(StubServer.Req r, List<Object> items) {
        List<Object> all = new ArrayList<>(items);
        if (r.q("$sort", "").equalsIgnoreCase("broadcastdate")) {
            Comparator<Object> byDate = Comparator.comparing(o -> Json.str(Json.obj(o), "BroadcastDate") + "T" + Json.str(Json.obj(o), "BroadcastTime"));
            all.sort(r.q("$order", "asc").equalsIgnoreCase("desc") ? byDate.reversed() : byDate);
        }
        int top = r.qi("$top", all.size());
        int page = Math.max(1, r.qi("$page", 1));
        int from = (int) Math.min((long) (page - 1) * top, all.size());
        List<Object> out = new ArrayList<>();
        for (Object o : all.subList(from, (int) Math.min((long) from + top, all.size()))) out.add(images(r, Json.obj(o)));
        Map<String, Object> reply = Json.of("Items", out);
        if ("true".equalsIgnoreCase(r.q("$inlinecount"))) reply.put("ItemsCount", new Json.Num(all.size()));
        return StubServer.json(reply);
    }

    /** Applies an Images.Type=... filter, on a copy. */
    private static Map<String, Object> images(StubServer.Req r, Map<String, Object> content) {
        String type = r.q("$Images.Type", r.q("Images.Type", ""));
        Map<String, Object> c = Json.obj(Json.copy(content));
        if (type.isEmpty()) return c;
        List<Object> kept = new ArrayList<>();
        for (Object i : Json.arr(c, "Images")) if (Json.str(Json.obj(i), "Type").equalsIgnoreCase(type)) kept.add(i);
        c.put("Images", kept);
        return c;
    }

    /** The content of the same media broadcast next after this one. */
    private static StubServer.Resp next(Map<String, Object> data, Map<String, Object> content) {
        String media = Json.str(Json.obj(content, "Media"), "Id");
        String when = Json.str(content, "BroadcastDate") + "T" + Json.str(content, "BroadcastTime");
        Map<String, Object> best = null;
        String bestWhen = null;
        for (Object o : Json.arr(data, "contents")) {
            Map<String, Object> c = Json.obj(o);
            String w = Json.str(c, "BroadcastDate") + "T" + Json.str(c, "BroadcastTime");
            if (!Json.str(Json.obj(c, "Media"), "Id").equals(media) || w.compareTo(when) <= 0) continue;
            if (bestWhen == null || w.compareTo(bestWhen) < 0) { best = c; bestWhen = w; }
        }
        return best == null ? StubServer.notFound("content after " + Json.str(content, "Id")) : StubServer.json(best);
    }

    private static Map<String, Object> constraints(Map<String, Object> pkg) {
        Map<String, Object> c = Json.obj(pkg, "Constraints");
        return c == null ? Json.of() : c;
    }

    private static boolean needsAuth(Map<String, Object> content, Map<String, Object> pkg) {
        return Json.bool(Json.obj(content, "Authentication"), "Required")
                || Json.bool(Json.obj(constraints(pkg), "Authentication"), "Required");
    }

    static boolean isLive(Map<String, Object> content) {
        return Json.str(content, "Type").equalsIgnoreCase("live");
    }

    private static String mpd(double seconds, boolean live) {
        String time = String.format(Locale.ROOT, "PT%.1fS", seconds);
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\" minBufferTime=\"PT2S\" "
                + (live ? "type=\"dynamic\" availabilityStartTime=\"1970-01-01T00:00:00Z\">" : "type=\"static\" mediaPresentationDuration=\"" + time + "\">")
                + "<Period id=\"0\"><AdaptationSet mimeType=\"video/mp4\" segmentAlignment=\"true\">"
                + "<Representation id=\"v0\" bandwidth=\"800000\" width=\"640\" height=\"360\" codecs=\"avc1.4d401e\"><BaseURL>video.mp4</BaseURL></Representation>"
                + "</AdaptationSet></Period></MPD>\n";
    }

    private static String m3u8(double seconds, boolean live) {
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n");
        int n = Math.max(1, (int) Math.ceil(seconds / 10));
        for (int k = 0; k < n; k++) b.append(String.format(Locale.ROOT, "#EXTINF:%.1f,\nsegment%d.ts\n", Math.min(10, seconds - k * 10.0) > 0 ? Math.min(10, seconds - k * 10.0) : 10.0, k));
        if (!live) b.append("#EXT-X-ENDLIST\n");
        return b.toString();
    }

    // ---- used by the news master service's home snapshot and recommendations ----

    static Map<String, Object> content(String id) throws Exception {
        return find(StubServer.data("capi.json"), "contents", id);
    }

    static List<Object> newestContents() throws Exception {
        List<Object> all = Json.arr(StubServer.data("capi.json"), "contents");
        all.sort(Comparator.comparing((Object o) -> Json.str(Json.obj(o), "BroadcastDate") + "T" + Json.str(Json.obj(o), "BroadcastTime")).reversed());
        return all;
    }

    /** A content belongs to a home section when one of its Genres, or its Media, has that name. */
    static boolean contentIn(Object content, String section) {
        Map<String, Object> c = Json.obj(content);
        for (Object g : Json.arr(c, "Genres")) if (NewsServices.same(Json.str(Json.obj(g), "Name"), section)) return true;
        return NewsServices.same(Json.str(Json.obj(c, "Media"), "Name"), section);
    }

    static String firstImage(Map<String, Object> content) {
        List<Object> images = Json.arr(content, "Images");
        return images.isEmpty() ? "" : Json.str(Json.obj(images.get(0)), "Url");
    }

    private static Map<String, Object> firstPackage(Map<String, Object> content) {
        List<Object> p = Json.arr(content, "ContentPackages");
        return p.isEmpty() ? Json.of() : Json.obj(p.get(0));
    }

    /** The flat video entry of the home snapshot. */
    static Map<String, Object> homeVideo(Object o) {
        Map<String, Object> c = Json.obj(o);
        Map<String, Object> media = Json.obj(c, "Media");
        Map<String, Object> pkg = firstPackage(c);
        return Json.of("Id", c.get("Id"), "Name", Json.str(c, "Name"), "Type", Json.str(c, "Type"),
                "Desc", Json.str(c, "Desc"), "ShortDesc", Json.str(c, "ShortDesc"), "AxisMedia", Json.str(media, "Name"),
                "ContentPackageID", pkg.get("Id"), "ThumbnailUrl", firstImage(c),
                "Authenticated", Json.bool(Json.obj(c, "Authentication"), "Required"),
                "Duration", new Json.Num(Json.num(pkg, "Duration", 0)), "ShowID", media == null ? null : media.get("Id"),
                "Show", Json.str(media, "Name"),
                "BroadcastDateandTime", Json.str(c, "BroadcastDate") + " " + Json.str(c, "BroadcastTime"));
    }

    /** The video of a recommendation: the content with its id also as the AxisMediaID digit string. */
    static Map<String, Object> recommendedVideo(Map<String, Object> content) {
        Map<String, Object> v = Json.obj(Json.copy(content));
        v.put("AxisMediaID", Json.str(content, "Id"));
        return v;
    }
}
