// Stand-in server, part: the market data services the app calls and cannot reach from a test
// machine: the Hydra quote API (stockChart, ticker, searchWithInfo, interday/intraday time series,
// stockList, static/companySnapshot, quote/summary) and the Reuters RKD SOAP services (service
// token, RetrieveItem quotes). Replies come from stubs/data/markets.json and reuters.json.
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MarketServices {

    /** Reuters service tokens handed out, with their expiry time. */
    private static final Map<String, Long> TOKENS = new ConcurrentHashMap<>();

    static void register() {
        StubServer.register(MarketServices::hydra, "data.market-feed.example");
        StubServer.register(MarketServices::reuters, "api.rkd.reuters.com");
    }

    // ---------------------------------------------------------------- Hydra (JSON)

    private static StubServer.Resp hydra(StubServer.Req r) throws Exception {
        String path = r.path.replaceAll("/+", "/");
        String endpoint = null;
        for (String prefix : new String[]{"/dispenser/hydra/dapi/", "/dispenser/hydra/staging/hydra/dapi/"}) {
            if (path.startsWith(prefix)) endpoint = path.substring(prefix.length());
        }
        if (endpoint == null) return null;
        Map<String, Object> data = StubServer.data("markets.json");
        Map<String, Object> quotes = Json.obj(data, "quotes");
        List<String> symbols = symbols(r.q("s", ""));
        switch (endpoint) {
            case "stockChart":
            case "quote/summary":
                return quoteList(symbols, quotes, endpoint.equals("quote/summary") ? 1 : Integer.MAX_VALUE);
            case "ticker":
            case "stockList": {
                List<String> members = new ArrayList<>();
                for (String list : symbols) {
                    List<Object> m = Json.arr(Json.obj(data, "lists"), list);
                    if (m.isEmpty()) return StubServer.notFound("symbol list " + list);
                    for (Object s : m) members.add(s.toString());
                }
                return quoteList(members, quotes, Integer.MAX_VALUE);
            }
            case "searchWithInfo": {
                String q = r.q("q", "").trim().toLowerCase(Locale.ROOT);
                List<Object> found = new ArrayList<>();
                if (!q.isEmpty()) {
                    for (Map.Entry<String, Object> e : quotes.entrySet()) {
                        Map<String, Object> quote = Json.obj(e.getValue());
                        if (e.getKey().toLowerCase(Locale.ROOT).startsWith(q) || Json.str(quote, "name").toLowerCase(Locale.ROOT).startsWith(q)) {
                            found.add(withSymbol(e.getKey(), quote));
                        }
                    }
                }
                return stocks(found, new ArrayList<>());
            }
            case "static/companySnapshot": {
                if (symbols.size() != 1) return StubServer.text(400, "one symbol expected");
                Map<String, Object> snap = Json.obj(Json.obj(data, "snapshots"), symbols.get(0));
                if (snap == null) return StubServer.notFound("company snapshot " + symbols.get(0));
                return envelope(withSymbol(symbols.get(0), snap));
            }
            case "interdayTimeSeries":
            case "intradayTimeSeries":
                return timeSeries(r, symbols, data);
            default:
                return null;
        }
    }

    /** The s= list, split on ',' or '|', in request order. */
    private static List<String> symbols(String s) {
        Set<String> out = new LinkedHashSet<>();
        for (String p : s.split("[,|]")) if (!p.trim().isEmpty()) out.add(p.trim());
        return new ArrayList<>(out);
    }

    private static Map<String, Object> withSymbol(String symbol, Map<String, Object> fields) {
        Map<String, Object> m = Json.of("symbol", symbol);
        m.putAll(fields);
        return m;
    }

    /** The quotes of the symbols in request order; unknown ones go to invalidSymbols, 404 when none is known. */
    private static StubServer.Resp quoteList(List<String> symbols, Map<String, Object> quotes, int max) {
        List<Object> found = new ArrayList<>();
        List<Object> invalid = new ArrayList<>();
        for (String s : symbols) {
            Map<String, Object> q = Json.obj(quotes, s);
            if (q == null) invalid.add(s);
            else if (found.size() < max) found.add(withSymbol(s, q));
        }
        if (found.isEmpty()) return StubServer.notFound("symbols " + symbols);
        return stocks(found, invalid);
    }

    private static StubServer.Resp stocks(List<Object> stocks, List<Object> invalid) {
        Map<String, Object> d = Json.of("stocks", stocks);
        if (!invalid.isEmpty()) d.put("invalidSymbols", invalid);
        return envelope(d);
    }

    private static StubServer.Resp envelope(Object data) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return StubServer.json(Json.of("duration", new Json.Num(1), "statusCode", new Json.Num(200),
                "generatedTimestamp", iso.format(new Date()), "data", data));
    }

    /**
     * Entries every interval from startTstamp to endTstamp (at most 500). The prices walk through
     * the symbol's "series" values in markets.json, one value per entry, around its quote price.
     */
    private static StubServer.Resp timeSeries(StubServer.Req r, List<String> symbols, Map<String, Object> data) {
        if (symbols.size() != 1) return StubServer.text(400, "one symbol expected");
        Date start = parseTime(r.q("startTstamp", "")), end = parseTime(r.q("endTstamp", ""));
        if (start == null || end == null || end.before(start)) return StubServer.text(400, "bad startTstamp/endTstamp");
        long step;
        switch (r.q("interval", "").toUpperCase(Locale.ROOT)) {
            case "MINUTE": step = 60_000L; break;
            case "5MINUTES": step = 300_000L; break;
            case "15MINUTES": step = 900_000L; break;
            case "30MINUTES": step = 1_800_000L; break;
            case "HOUR": step = 3_600_000L; break;
            case "DAILY": step = 86_400_000L; break;
            case "WEEKLY": step = 7 * 86_400_000L; break;
            case "MONTHLY": step = 30 * 86_400_000L; break;
            default: return StubServer.text(400, "unknown interval " + r.q("interval"));
        }
        List<Object> series = Json.arr(Json.obj(data, "series"), symbols.get(0));
        if (series.isEmpty()) return StubServer.notFound("time series of " + symbols.get(0));
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<Object> out = new ArrayList<>();
        double prev = ((Json.Num) series.get(0)).d();
        long first = Math.max(start.getTime(), end.getTime() - 499 * step);
        for (long t = first, k = 0; t <= end.getTime(); t += step, k++) {
            double close = ((Json.Num) series.get((int) (k % series.size()))).d();
            double spread = Math.abs(close - prev) / 2 + close * 0.001;
            out.add(Json.of("timestamp", iso.format(new Date(t)), "open", new Json.Num(prev),
                    "high", new Json.Num(Math.max(prev, close) + spread), "low", new Json.Num(Math.min(prev, close) - spread),
                    "close", new Json.Num(close), "volume", new Json.Num(1000 + (k * 7919) % 5000)));
            prev = close;
        }
        return stocks(out, new ArrayList<>());
    }

    private static final String[] TIME_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss", "yyyyMMdd'T'HHmmss", "yyyy-MM-dd", "yyyyMMdd"};

    /** Accepts the usual timestamp forms (UTC unless an offset is given), or epoch seconds/milliseconds; null when none fits. */
    static Date parseTime(String s) {
        s = s.trim();
        if (s.isEmpty()) return null;
        if (s.matches("\\d{10}")) return new Date(Long.parseLong(s) * 1000);
        if (s.matches("\\d{12,13}")) return new Date(Long.parseLong(s));
        for (String f : TIME_FORMATS) {
            SimpleDateFormat p = new SimpleDateFormat(f, Locale.ROOT);
            p.setLenient(false);
            p.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                java.text.ParsePosition pos = new java.text.ParsePosition(0);
                Date d = p.parse(s, pos);
                if (d != null && pos.getIndex() == s.length()) return d;
            } catch (RuntimeException ignored) {
                // try the next form
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- Reuters RKD (SOAP)

    private static final String TOKEN_NS = "http://www.reuters.com/ns/2006/05/01/webservices/rkd/TokenManagement_1";
    private static final String QUOTES_NS = "http://www.reuters.com/ns/2006/05/01/webservices/rkd/Quotes_1";
    private static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";
    private static final String SOAP11 = "http://schemas.xmlsoap.org/soap/envelope/";

    private static StubServer.Resp reuters(StubServer.Req r) throws Exception {
        String path = r.path.replaceAll("/+", "/");
        if (!path.equals("/api/TokenManagement/TokenManagement.svc/Anonymous") && !path.equals("/api/Quotes/Quotes.svc")) return null;
        if (!r.method.equals("POST")) return StubServer.text(405, "POST only");
        String body = r.bodyText();
        boolean soap12 = body.contains(SOAP12);
        String action = action(r, body);
        Map<String, Object> data = StubServer.data("reuters.json");
        if (path.endsWith("/Anonymous") && action.equals(TOKEN_NS + "/CreateServiceToken_1")) {
            String app = element(body, "ApplicationID"), user = element(body, "Username"), pass = element(body, "Password");
            for (Object o : Json.arr(data, "credentials")) {
                Map<String, Object> c = Json.obj(o);
                if (Json.str(c, "ApplicationID").equals(app) && Json.str(c, "Username").equals(user) && Json.str(c, "Password").equals(pass)) {
                    long expiry = System.currentTimeMillis() + (long) Json.num(data, "tokenMinutes", 90) * 60_000L;
                    String token = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
                    TOKENS.put(token, expiry);
                    SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
                    gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                    return soap(soap12, "<CreateServiceToken_Response_1 xmlns=\"" + TOKEN_NS + "\"><Expiration>" + gmt.format(new Date(expiry))
                            + "</Expiration><Token>" + token + "</Token></CreateServiceToken_Response_1>");
                }
            }
            return fault(soap12, "Sender", "Invalid application id, user name or password");
        }
        if (path.endsWith("/Quotes.svc") && action.equals(QUOTES_NS + "/RetrieveItem_3")) {
            Long expiry = TOKENS.get(element(body, "Token"));
            if (expiry == null || expiry < System.currentTimeMillis()) return fault(soap12, "Sender", "Invalid or expired token");
            Matcher key = Pattern.compile("RequestKey[^>]*\\sName=\"([^\"]*)\"").matcher(body);
            StringBuilder items = new StringBuilder();
            Map<String, Object> quotes = Json.obj(data, "quotes");
            while (key.find()) {
                List<Object> rics = Json.arr(Json.obj(data, "chains"), key.group(1));
                if (rics.isEmpty() && quotes != null && quotes.containsKey(key.group(1))) rics.add(key.group(1));
                if (rics.isEmpty()) return fault(soap12, "Sender", "Unknown instrument " + key.group(1));
                for (Object ric : rics) {
                    Map<String, Object> q = Json.obj(quotes, ric.toString());
                    if (q == null) continue;
                    items.append("<Quote Name=\"").append(StubServer.xmlEscape(ric.toString())).append("\"><Fields>");
                    for (Map.Entry<String, Object> f : q.entrySet()) {
                        String type = fieldType(f.getKey());
                        items.append("<Field Name=\"").append(f.getKey()).append("\"><").append(type).append('>')
                                .append(StubServer.xmlEscape(String.valueOf(f.getValue()))).append("</").append(type).append("></Field>");
                    }
                    items.append("</Fields></Quote>");
                }
            }
            return soap(soap12, "<RetrieveItem_Response_3 xmlns=\"" + QUOTES_NS + "\"><ItemResponse><Item>" + items + "</Item></ItemResponse></RetrieveItem_Response_3>");
        }
        return fault(soap12, "Sender", "Unknown action " + action);
    }

    /** The RKD field types the quote parser reads: texts, 64-bit integers, the rest doubles. */
    private static String fieldType(String field) {
        switch (field) {
            case "DSPLY_NAME": case "CF_NAME": case "CURRENCY": case "CF_CURRENCY": case "RDN_EXCHD2": case "CF_EXCHNG":
                return "Utf8String";
            case "CF_VOLUME": case "BIDSIZE": case "ASKSIZE":
                return "Int64";
            default:
                return "Double";
        }
    }

    /** The SOAP action: the SOAPAction header, the action= of a SOAP 1.2 content type, or the WS-Addressing Action header element. */
    private static String action(StubServer.Req r, String body) {
        String a = r.header("soapaction");
        if (a == null || a.replace("\"", "").isEmpty()) {
            Matcher m = Pattern.compile("action=\"?([^\";]+)").matcher(r.header("content-type") == null ? "" : r.header("content-type"));
            a = m.find() ? m.group(1) : element(body, "Action");
        }
        return a == null ? "" : a.replace("\"", "").trim();
    }

    /** Text of the first element with this local name, any prefix; null when absent. */
    private static String element(String xml, String local) {
        // Unlike an XML parser, the pattern returns the element's text as written. Entity and
        // character references such as &amp; are not decoded, and an element whose content holds a
        // child element, comment or CDATA section does not match, which gives null.
        Matcher m = Pattern.compile("<(?:[\\w.-]+:)?" + local + "(?:\\s[^>]*)?>([^<]*)</(?:[\\w.-]+:)?" + local + "\\s*>").matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }

    private static StubServer.Resp soap(boolean soap12, String bodyXml) {
        String env = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"" + (soap12 ? SOAP12 : SOAP11) + "\"><s:Body>"
                + bodyXml + "</s:Body></s:Envelope>";
        return StubServer.body(200, (soap12 ? "application/soap+xml" : "text/xml") + "; charset=utf-8", env);
    }

    private static StubServer.Resp fault(boolean soap12, String code, String reason) {
        String f = soap12
                ? "<s:Fault><s:Code><s:Value>s:" + code + "</s:Value></s:Code><s:Reason><s:Text xml:lang=\"en\">" + StubServer.xmlEscape(reason) + "</s:Text></s:Reason></s:Fault>"
                : "<s:Fault><faultcode>s:Client</faultcode><faultstring>" + StubServer.xmlEscape(reason) + "</faultstring></s:Fault>";
        StubServer.Resp resp = soap(soap12, f);
        // Every fault goes out with status 500. The SOAP 1.2 HTTP binding gives a Sender fault 400
        // and keeps 500 for the others, while SOAP 1.1 uses 500 for all faults.
        resp.status = 500;
        return resp;
    }
}
