// Stand-in server, part: the sign-in and subscriber services (a sign-in service is not rebuilt; this
// is the plain stand-in that lets the app's code run): the Akamai identity service the Akamai helper
// calls (init, identity, resourceAccess), the sign-in web page the app opens, the users service
// (Accounts/Login, v3/Profiles, LastPos heartbeats) that the app and the vidi library call, and the
// optin library's BISP gateway and decision-state service. Users, subscribers and entitlements come
// from stubs/data/accounts.json; sessions, tokens and decisions live in memory while the server runs.
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class AccountServices {

    /** Sign-in session cookie value -> aisuid. */
    private static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();
    /** Users-service access token -> aisuid. */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    /** Concurrency cookie -> {aisuid, last heartbeat time}. */
    private static final Map<String, Object[]> STREAMS = new ConcurrentHashMap<>();
    /** Decisions posted since start: mdn or subId2 -> decision state. */
    private static final Map<String, String> DECISIONS = new ConcurrentHashMap<>();

    static void register() {
        StubServer.register(AccountServices::akamai, "idp.securetve.com");
        StubServer.register(AccountServices::signInPage, "auth.example", "liveqa.auth.example");
        StubServer.register(AccountServices::users, "users.media-accounts.example", "users.9c9media.com");
        StubServer.register(AccountServices::optin, "optin.example");
    }

    private static Map<String, Object> user(String key, String value) throws Exception {
        return NewsServices.find(Json.arr(StubServer.data("accounts.json"), "users"), key, value);
    }

    // ---------------------------------------------------------------- Akamai identity service

    /** /rest/1.0/URN/init/, /identity/, /identity/resourceAccess/RESOURCE and the sign-in POST /signin. */
    private static StubServer.Resp akamai(StubServer.Req r) throws Exception {
        List<String> seg = r.segments();
        if (seg.size() < 4 || !seg.get(0).equals("rest") || !seg.get(1).equals("1.0")) return null;
        Map<String, Object> data = StubServer.data("accounts.json");
        String urn = seg.get(2);
        Map<String, Object> site = NewsServices.find(Json.arr(data, "sites"), "urn", urn);
        if (site == null) return StubServer.notFound("urn " + urn);
        List<String> rest = seg.subList(3, seg.size());
        String session = cookie(r, "aisession");
        String aisuid = session == null ? null : SESSIONS.get(session);
        if (rest.equals(List.of("signin")) && r.method.equals("POST")) {
            Map<String, String> form = form(r.bodyText());
            Map<String, Object> u = user("username", form.getOrDefault("username", ""));
            if (u == null || !Json.str(u, "password").equals(form.get("password"))) return StubServer.json(401, Json.of("authenticated", false, "message", "Wrong user name or password"));
            String fresh = UUID.randomUUID().toString();
            SESSIONS.put(fresh, Json.str(u, "aisuid"));
            // The sign-in page's form lands here: the reply tells the app's sign-in dialog, through the
            // JavaScript bridge it gives the page, that the user signed in.
            return StubServer.body(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><body><p>Signed in</p><script>"
                    + "if (window.AkamaiWebAppInterface) AkamaiWebAppInterface.sendMessage("
                    + "JSON.stringify({cmd: 'close', authenticated: 'true', passedAuthNStep: true}));</script></body></html>")
                    .header("Set-Cookie", "aisession=" + fresh + "; Path=/; Secure; HttpOnly");
        }
        if (rest.equals(List.of("signout"))) {
            if (session != null) SESSIONS.remove(session);
            return StubServer.json(Json.of("authenticated", false));
        }
        if (rest.equals(List.of("init"))) {
            Map<String, Object> idps = new LinkedHashMap<>();
            for (Object o : Json.arr(site, "idps")) {
                Map<String, Object> idp = Json.obj(o);
                idps.put(Json.str(idp, "name"), Json.of("url", Json.str(idp, "url"), "display_name", Json.str(idp, "display_name"),
                        "name", Json.str(idp, "name"), "logos", Json.of("full", Json.str(idp, "logo"))));
            }
            Map<String, Object> init = Json.of("authenticated", aisuid != null);
            if (aisuid != null) init.put("aisuid", aisuid);
            init.put("idps", idps);
            return StubServer.json(init);
        }
        if (aisuid == null) return StubServer.json(401, Json.of("authenticated", false, "message", "Not signed in"));
        Map<String, Object> u = user("aisuid", aisuid);
        if (rest.equals(List.of("identity"))) {
            return StubServer.json(Json.of("identity", Json.of("name_id", Json.str(u, "username"), "aisuid", aisuid,
                    "attributes", Json.of("province", Json.str(u, "province"), "ais_comment", "", "postal_code", Json.str(u, "postal_code"), "aisuid", aisuid))));
        }
        if (rest.size() == 3 && rest.get(0).equals("identity") && rest.get(1).equals("resourceAccess")) {
            boolean allowed = Json.arr(u, "resources").contains(rest.get(2));
            return StubServer.json(Json.of("resource", rest.get(2), "message", allowed ? "" : "Not entitled to " + rest.get(2), "authorization", allowed));
        }
        return null;
    }

    /** The page the app's sign-in web view opens: the providers of the site, and a form posting to /signin. */
    private static StubServer.Resp signInPage(StubServer.Req r) throws Exception {
        if (!r.path.replaceAll("/+", "/").startsWith("/auth/webview")) return null;
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><title>Sign in</title></head><body><h1>Sign in</h1>");
        for (Object o : Json.arr(StubServer.data("accounts.json"), "sites")) {
            Map<String, Object> site = Json.obj(o);
            html.append("<form method=\"post\" action=\"https://idp.securetve.com/rest/1.0/").append(StubServer.xmlEscape(Json.str(site, "urn")))
                    .append("/signin\"><select name=\"idp\">");
            for (Object i : Json.arr(site, "idps")) {
                html.append("<option>").append(StubServer.xmlEscape(Json.str(Json.obj(i), "display_name"))).append("</option>");
            }
            html.append("</select><input name=\"username\"><input name=\"password\" type=\"password\"><button>Sign in</button></form>");
        }
        return StubServer.body(200, "text/html; charset=utf-8", html.append("</body></html>").toString());
    }

    private static String cookie(StubServer.Req r, String name) {
        String all = r.header("cookie");
        if (all == null) return null;
        for (String c : all.split(";")) {
            String[] kv = c.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) return kv[1];
        }
        return null;
    }

    /**
     * Unlike the URL Standard's form parser, this parser drops a pair that has no = or that starts
     * with one (eq <= 0), where the standard keeps them as a name with an empty value or as an
     * empty name. So a body of "a&b=1" gives only b=1 here.
     */
    private static Map<String, String> form(String body) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (Exception e) {
                m.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return m;
    }

    // ---------------------------------------------------------------- users service

    private static StubServer.Resp users(StubServer.Req r) throws Exception {
        List<String> seg = r.segments();
        if (seg.equals(List.of("Accounts", "Login"))) {
            if (!r.method.equals("POST")) return StubServer.text(405, "POST only");
            Map<String, String> form = form(r.bodyText());
            if (!"akamaiToken".equals(form.get("grant_type"))) return StubServer.json(400, Json.of("error", "unsupported_grant_type"));
            String ait = form.getOrDefault("ait", "");
            String aisuid = null;
            for (Object o : Json.arr(StubServer.data("accounts.json"), "users")) {
                String id = Json.str(Json.obj(o), "aisuid");
                if (!id.isEmpty() && ait.contains(id) && SESSIONS.containsValue(id)) aisuid = id;
            }
            if (aisuid == null) return StubServer.json(401, Json.of("error", "invalid_grant"));
            String token = UUID.randomUUID().toString().replace("-", "");
            TOKENS.put(token, aisuid);
            return StubServer.json(Json.of("access_token", token, "token_type", "bearer", "expires_in", new Json.Num(3600)));
        }
        if (seg.size() < 2 || !seg.get(0).equals("v3") || !seg.get(1).equals("Profiles")) return null;
        String auth = r.header("authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : r.q("access_token", "");
        String aisuid = token == null ? null : TOKENS.get(token);
        if (aisuid == null) return StubServer.json(401, Json.of("error", "invalid_token"));
        Map<String, Object> u = user("aisuid", aisuid);
        List<Object> profiles = Json.arr(u, "profiles");
        if (seg.size() == 2) return StubServer.json(profiles);
        if (seg.size() == 6 && seg.get(3).equals("LastPos") && seg.get(5).equals("Set")) {
            if (NewsServices.find(profiles, "Id", seg.get(2)) == null) return StubServer.notFound("profile " + seg.get(2));
            Map<String, Object> content = VideoServices.content(r.q("Contentid", ""));
            Map<String, Object> pkg = content == null ? null : NewsServices.find(Json.arr(content, "ContentPackages"), "Id", seg.get(4));
            if (pkg == null) return StubServer.notFound("content package " + seg.get(4) + " of content " + r.q("Contentid"));
            String stream = cookie(r, "concurrency");
            boolean fresh = stream == null || !STREAMS.containsKey(stream);
            if (fresh) stream = UUID.randomUUID().toString();
            long now = System.currentTimeMillis();
            STREAMS.put(stream, new Object[]{aisuid, now});
            int active = 0;
            for (Object[] s : STREAMS.values()) if (s[0].equals(aisuid) && now - (Long) s[1] < 70_000L) active++;
            if (active > (int) Json.num(u, "maxStreams", 1)) {
                STREAMS.remove(stream);
                return VideoServices.error(403, "403.76", "Too many streams at once");
            }
            Map<String, Object> constraints = Json.obj(pkg, "Constraints");
            StubServer.Resp resp = StubServer.json(constraints == null ? Json.of() : constraints);
            return fresh ? resp.header("Set-Cookie", "concurrency=" + stream + "; Path=/") : resp;
        }
        return null;
    }

    // ---------------------------------------------------------------- optin: BISP gateway and decision state

    private static StubServer.Resp optin(StubServer.Req r) throws Exception {
        Map<String, Object> data = Json.obj(StubServer.data("accounts.json"), "optin");
        String path = r.path.replaceAll("/+", "/");
        if (path.equals("/bisp/subId")) {
            String sub = Json.str(Json.obj(data, "bisp"), r.remote);
            if (sub.isEmpty()) return StubServer.notFound("subscriber on " + r.remote);
            return NewsServices.xml("<?xml version=\"1.0\" encoding=\"utf-8\"?><bisp><subId2>" + StubServer.xmlEscape(sub) + "</subId2></bisp>");
        }
        if (!path.startsWith("/v1/")) return null;
        String auth = r.header("authorization");
        if (auth == null || !auth.equals("Bearer " + Json.str(data, "authToken"))) return StubServer.json(401, Json.of("error", "bad token"));
        if (path.equals("/v1/terms")) {
            String lang = r.q("lang", "en");
            String terms = Json.str(Json.obj(data, "terms"), lang);
            return terms.isEmpty() ? StubServer.notFound("terms in " + lang) : StubServer.body(200, "text/plain; charset=utf-8", terms);
        }
        if (!path.equals("/v1/decisionState")) return null;
        if (r.method.equals("POST")) {
            Map<String, Object> body = Json.obj(Json.parse(r.bodyText()));
            String who = Json.str(body, "mdn").isEmpty() ? Json.str(body, "subId2") : Json.str(body, "mdn");
            String state = Json.str(body, "decisionState");
            if (subscriber(data, who) == null) return StubServer.notFound("subscriber " + who);
            if (!List.of("OPTED_IN", "OPTED_OUT", "UNDECIDED").contains(state)) return StubServer.json(400, Json.of("error", "bad decisionState " + state));
            DECISIONS.put(who, state);
            return StubServer.body(200, "text/plain", "");
        }
        String who = r.q("mdn") != null ? r.q("mdn") : r.q("subId2", "");
        Map<String, Object> sub = subscriber(data, who);
        if (sub == null) return StubServer.notFound("subscriber " + who);
        return StubServer.json(Json.of("decisionState", DECISIONS.getOrDefault(who, Json.str(sub, "decisionState"))));
    }

    private static Map<String, Object> subscriber(Map<String, Object> data, String who) {
        for (Object o : Json.arr(data, "subscribers")) {
            Map<String, Object> s = Json.obj(o);
            if (!who.isEmpty() && (Json.str(s, "mdn").equals(who) || Json.str(s, "subId2").equals(who))) return s;
        }
        return null;
    }
}
