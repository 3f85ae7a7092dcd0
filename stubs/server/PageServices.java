// Stand-in server, part: the web pages the app opens in its web views: the right pane's traffic
// travel times (http://traffic.example/more/mobile-travel-times, from stubs/data/traffic.json) and the
// Settings > Feedback survey (https://feedback.example/SE/?SID=..., from stubs/data/feedback.json),
// whose form answers are kept in memory while the server runs.
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class PageServices {

    /** Survey id -> the answers posted to it since start, one map per response. */
    private static final Map<String, List<Map<String, String>>> RESPONSES = new ConcurrentHashMap<>();

    static void register() {
        StubServer.register(PageServices::traffic, "traffic.example");
        StubServer.register(PageServices::survey, "feedback.example");
    }

    private static StubServer.Resp html(String title, String body) {
        return StubServer.body(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>" + StubServer.xmlEscape(title)
                + "</title></head><body><h1>" + StubServer.xmlEscape(title) + "</h1>" + body + "</body></html>");
    }

    /** /more/mobile-travel-times: each route's time now and its delay over the usual time. */
    private static StubServer.Resp traffic(StubServer.Req r) throws Exception {
        if (!r.path.replaceAll("/+", "/").equals("/more/mobile-travel-times")) return null;
        StringBuilder rows = new StringBuilder("<table><tr><th>Route</th><th>Now</th><th>Delay</th></tr>");
        for (Object o : Json.arr(StubServer.data("traffic.json"), "routes")) {
            Map<String, Object> route = Json.obj(o);
            int now = (int) Json.num(route, "minutes", 0);
            int delay = now - (int) Json.num(route, "usualMinutes", now);
            rows.append("<tr><td>").append(StubServer.xmlEscape(Json.str(route, "road") + " " + Json.str(route, "direction")
                    + ": " + Json.str(route, "from") + " to " + Json.str(route, "to")))
                    .append("</td><td>").append(now).append(" min</td><td>")
                    .append(delay > 0 ? "+" + delay + " min" : "none").append("</td></tr>");
        }
        return html("Travel times", rows.append("</table>").toString());
    }

    /** /SE/?SID=ID: GET gives the survey's form, POST keeps the answers to its questions. */
    private static StubServer.Resp survey(StubServer.Req r) throws Exception {
        if (!r.path.replaceAll("/+", "/").equals("/SE/")) return null;
        String sid = r.q("SID", "");
        Map<String, Object> survey = NewsServices.find(Json.arr(StubServer.data("feedback.json"), "surveys"), "sid", sid);
        if (survey == null) return StubServer.notFound("survey " + sid);
        List<Object> questions = Json.arr(survey, "questions");
        if (r.method.equals("POST")) {
            Map<String, String> posted = new LinkedHashMap<>();
            for (String pair : r.bodyText().split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) posted.put(StubServer.decode(kv[0], true), StubServer.decode(kv[1], true));
            }
            Map<String, String> answers = new LinkedHashMap<>();
            StringBuilder list = new StringBuilder("<ul>");
            for (Object o : questions) {
                Map<String, Object> q = Json.obj(o);
                String answer = posted.getOrDefault(Json.str(q, "name"), "").trim();
                if (answer.isEmpty()) continue;
                answers.put(Json.str(q, "name"), answer);
                list.append("<li>").append(StubServer.xmlEscape(Json.str(q, "text") + " " + answer)).append("</li>");
            }
            if (answers.isEmpty()) return StubServer.text(400, "no answer to any question of survey " + sid);
            List<Map<String, String>> kept = RESPONSES.computeIfAbsent(sid, k -> new ArrayList<>());
            synchronized (kept) { kept.add(answers); }
            return html("Thank you", "<p>Response " + kept.size() + " to " + StubServer.xmlEscape(Json.str(survey, "title"))
                    + "</p>" + list.append("</ul>"));
        }
        StringBuilder form = new StringBuilder("<form method=\"post\" action=\"/SE/?SID=" + StubServer.xmlEscape(sid) + "\">");
        for (Object o : questions) {
            Map<String, Object> q = Json.obj(o);
            String name = StubServer.xmlEscape(Json.str(q, "name"));
            form.append("<p>").append(StubServer.xmlEscape(Json.str(q, "text"))).append("</p>");
            List<Object> choices = Json.arr(q, "choices");
            for (Object c : choices) {
                String choice = StubServer.xmlEscape(String.valueOf(c));
                form.append("<label><input type=\"radio\" name=\"").append(name).append("\" value=\"").append(choice)
                        .append("\">").append(choice).append("</label> ");
            }
            if (choices.isEmpty()) form.append("<textarea name=\"").append(name).append("\"></textarea>");
        }
        return html(Json.str(survey, "title"), form.append("<p><button>Send</button></p></form>").toString());
    }
}
