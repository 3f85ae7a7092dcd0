// Stand-in server for the remote services the app, the vidi player library, the optin library and
// the Akamai helper call (news master service, CAPI video, settings, Polopoly, Twitter feed,
// Publishflow, Hydra market data, Reuters RKD SOAP, weather, sign-in, users, optin). None of them is
// reachable from a test machine, so this JDK-only program answers their paths on 127.0.0.1, HTTP
// port 80 and HTTPS port 443, computing each reply from the request and from the editable data
// files in stubs/data. At start it makes a self-signed certificate for every name in stubs/hosts
// (with keytool) and writes a trust store that the app's JVM is given with
// -Djavax.net.ssl.trustStore; stubs/hosts is given as -Djdk.net.hosts.file.
//
// Data files (stubs/data, read at each request): config.json (GetAppConfig), news.json (categories,
// cities, news items, home sections, recommendations), blogs.json, galleries.json, videos.json
// (master-service videos and video categories), shows.json (shows, schedule, guest appearances),
// breaking.json, settings.json, polopoly.json, twitter.json, publishflow.json, weather.json,
// capi.json, markets.json (Hydra), reuters.json, accounts.json (sign-in users, users service,
// optin subscribers), images.json (the placeholder PNGs served at /images/NAME.png on every host).
// traffic.json (travel times page) and feedback.json (survey pages).
//
// Usage: java StubServer [--data stubs/data] [--hosts stubs/hosts] [--out target/stub-server]
//                        [--http 80] [--https 443]
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocketFactory;

public final class StubServer {

    /** One parsed HTTP request. */
    static final class Req {
        String method, target, path, host, scheme, remote;
        final Map<String, String> headers = new LinkedHashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        byte[] body = new byte[0];

        /** Query value, decoded; null when absent. */
        String q(String name) {
            for (Map.Entry<String, String> e : query.entrySet()) if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            return null;
        }

        String q(String name, String def) { String v = q(name); return v == null ? def : v; }

        int qi(String name, int def) {
            try { return Integer.parseInt(q(name, "").trim()); } catch (NumberFormatException e) { return def; }
        }

        String header(String name) { return headers.get(name.toLowerCase(Locale.ROOT)); }

        String bodyText() { return new String(body, StandardCharsets.UTF_8); }

        /** Path split on '/', empty parts dropped (the app's URLs hold "//"), each part decoded. */
        List<String> segments() {
            List<String> out = new ArrayList<>();
            for (String s : path.split("/")) if (!s.isEmpty()) out.add(decode(s, false));
            return out;
        }
    }

    /** One reply. */
    static final class Resp {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body = new byte[0];
        final Map<String, String> headers = new LinkedHashMap<>();

        Resp header(String k, String v) { headers.put(k, v); return this; }
    }

    interface Service {
        /** Returns the reply, or null when the path is not one this service has. */
        Resp handle(Req r) throws Exception;
    }

    static Path dataDir;
    private static final Map<String, Service> SERVICES = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new LinkedHashMap<>();
        for (int a = 0; a + 1 < args.length; a += 2) opt.put(args[a], args[a + 1]);
        dataDir = Paths.get(opt.getOrDefault("--data", "stubs/data"));
        Path hosts = Paths.get(opt.getOrDefault("--hosts", "stubs/hosts"));
        Path out = Paths.get(opt.getOrDefault("--out", "target/stub-server"));
        int http = Integer.parseInt(opt.getOrDefault("--http", "80"));
        int https = Integer.parseInt(opt.getOrDefault("--https", "443"));

        NewsServices.register();
        VideoServices.register();
        MarketServices.register();
        AccountServices.register();
        PageServices.register();

        Set<String> names = hostNames(hosts);
        for (String h : SERVICES.keySet()) {
            if (!names.contains(h)) System.out.println("warning: " + h + " is served but not in " + hosts);
        }
        SSLContext tls = makeTls(names, out);

        ExecutorService pool = Executors.newCachedThreadPool();
        InetAddress local = InetAddress.getByName("127.0.0.1");
        ServerSocket plain = new ServerSocket(http, 50, local);
        SSLServerSocketFactory f = tls.getServerSocketFactory();
        ServerSocket secure = f.createServerSocket(https, 50, local);
        accept(plain, "http", pool);
        accept(secure, "https", pool);
        System.out.println("stub server ready on 127.0.0.1:" + http + " and :" + https + ", data " + dataDir.toAbsolutePath());
    }

    static void register(Service s, String... hosts) {
        for (String h : hosts) SERVICES.put(h, s);
    }

    private static Set<String> hostNames(Path hosts) throws IOException {
        Set<String> names = new LinkedHashSet<>();
        for (String line : Files.readAllLines(hosts)) {
            String l = line.replaceAll("#.*", "").trim();
            if (l.isEmpty()) continue;
            String[] parts = l.split("\\s+");
            for (int k = 1; k < parts.length; k++) names.add(parts[k].toLowerCase(Locale.ROOT));
        }
        return names;
    }

    /** Makes a fresh key pair and self-signed certificate for the names, and the trust store holding it. */
    private static SSLContext makeTls(Set<String> names, Path out) throws Exception {
        Files.createDirectories(out);
        File keys = out.resolve("server.p12").toFile();
        File cert = out.resolve("server.crt").toFile();
        File trust = out.resolve("truststore.jks").toFile();
        keys.delete();
        cert.delete();
        trust.delete();
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
        for (String n : names) san.append(",dns:").append(n);
        String pass = "stubserver";
        keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=stub-server", "-ext", san.toString(), "-keystore", keys.getPath(),
                "-storetype", "PKCS12", "-storepass", pass, "-keypass", pass);
        keytool("-exportcert", "-rfc", "-alias", "stub", "-keystore", keys.getPath(), "-storetype", "PKCS12",
                "-storepass", pass, "-file", cert.getPath());
        keytool("-importcert", "-noprompt", "-alias", "stub", "-file", cert.getPath(), "-keystore",
                trust.getPath(), "-storetype", "JKS", "-storepass", pass);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) { ks.load(in, pass.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        System.out.println("trust store: " + trust.getAbsolutePath());
        return ctx;
    }

    private static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        for (String a : args) cmd.add(a);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + log);
    }

    private static void accept(ServerSocket server, String scheme, ExecutorService pool) {
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Socket s = server.accept();
                    pool.execute(() -> serve(s, scheme));
                } catch (IOException e) {
                    System.out.println("accept: " + e);
                }
            }
        }, scheme + "-accept");
        t.start();
    }

    /** One request per connection; the reply closes it. */
    private static void serve(Socket s, String scheme) {
        try (Socket sock = s) {
            sock.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(sock.getInputStream());
            Req r = read(in);
            if (r == null) return;
            r.scheme = scheme;
            r.remote = sock.getInetAddress().getHostAddress();
            Resp resp;
            try {
                resp = dispatch(r);
            } catch (Exception e) {
                e.printStackTrace(System.out);
                resp = text(500, "stub server error: " + e);
            }
            System.out.println(resp.status + " " + r.method + " " + scheme + "://" + r.host + r.target);
            write(sock.getOutputStream(), resp, "HEAD".equals(r.method));
        } catch (Exception e) {
            System.out.println("connection: " + e);
        }
    }

    private static Resp dispatch(Req r) throws Exception {
        if (r.path.toLowerCase(Locale.ROOT).matches(".*/images/[^/]+\\.(png|jpg|jpeg|gif)")) return image(r);
        Service svc = SERVICES.get(r.host);
        Resp resp = svc == null ? null : svc.handle(r);
        return resp != null ? resp : text(404, "no such path on " + r.host + ": " + r.path);
    }

    private static Req read(InputStream in) throws IOException {
        String line = line(in);
        if (line == null || line.isEmpty()) return null;
        String[] parts = line.split(" ");
        if (parts.length < 2) return null;
        Req r = new Req();
        r.method = parts[0].toUpperCase(Locale.ROOT);
        // A request line may carry raw spaces from unencoded query text; all but the last part are the target.
        StringBuilder t = new StringBuilder(parts[1]);
        for (int k = 2; k < parts.length - 1; k++) t.append("%20").append(parts[k]);
        if (parts.length > 2 && !parts[parts.length - 1].startsWith("HTTP/")) t.append("%20").append(parts[parts.length - 1]);
        r.target = t.toString();
        String h;
        while ((h = line(in)) != null && !h.isEmpty()) {
            int c = h.indexOf(':');
            // A header that comes more than once keeps only its last value here, while HTTP/1.1
            // lets a server read repeated fields as one comma-joined list.
            if (c > 0) r.headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
        }
        String target = r.target;
        if (target.startsWith("http://") || target.startsWith("https://")) {
            int p = target.indexOf('/', target.indexOf("//") + 2);
            target = p < 0 ? "/" : target.substring(p);
        }
        int qm = target.indexOf('?');
        r.path = qm < 0 ? target : target.substring(0, qm);
        if (qm >= 0) {
            for (String pair : target.substring(qm + 1).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                r.query.put(decode(k, true), decode(v, true));
            }
        }
        String host = r.header("host");
        r.host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase(Locale.ROOT);
        String len = r.header("content-length");
        if (len != null) {
            r.body = in.readNBytes(Integer.parseInt(len.trim()));
        } else if ("chunked".equalsIgnoreCase(r.header("transfer-encoding"))) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            while (true) {
                int n = Integer.parseInt(line(in).split(";")[0].trim(), 16);
                // After the zero-size chunk only one more line is read, so trailer fields, which
                // HTTP/1.1 allows before the closing blank line, are not read into the headers.
                if (n == 0) { line(in); break; }
                b.write(in.readNBytes(n));
                line(in);
            }
            r.body = b.toByteArray();
        }
        return r;
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') b.append((char) c);
        return c == -1 && b.length() == 0 ? null : b.toString();
    }

    private static void write(OutputStream out, Resp resp, boolean head) throws IOException {
        StringBuilder h = new StringBuilder("HTTP/1.1 ").append(resp.status).append(' ').append(reason(resp.status)).append("\r\n");
        h.append("Content-Type: ").append(resp.type).append("\r\n");
        // Content-Length is written on every reply, 204 included, whereas HTTP/1.1 servers leave
        // it out of 204 replies.
        h.append("Content-Length: ").append(resp.body.length).append("\r\n");
        h.append("Connection: close\r\n");
        for (Map.Entry<String, String> e : resp.headers.entrySet()) h.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
        h.append("\r\n");
        out.write(h.toString().getBytes(StandardCharsets.ISO_8859_1));
        if (!head) out.write(resp.body);
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 204: return "No Content";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            case 500: return "Internal Server Error";
            default: return "Status";
        }
    }

    /** Percent-decoding that keeps text it cannot decode (the app sends some query text raw). */
    static String decode(String s, boolean plusIsSpace) {
        try {
            return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    // ---- helpers the services share ----

    /** Reads a data file on every call, so an edit shows at the next request. */
    static Map<String, Object> data(String name) throws IOException {
        return Json.obj(Json.read(dataDir.resolve(name)));
    }

    static Resp json(Object o) { return json(200, o); }

    static Resp json(int status, Object o) {
        Resp r = new Resp();
        r.status = status;
        r.body = Json.write(o).getBytes(StandardCharsets.UTF_8);
        return r;
    }

    static Resp text(int status, String s) { return body(status, "text/plain; charset=utf-8", s); }

    static Resp body(int status, String type, String s) {
        Resp r = new Resp();
        r.status = status;
        r.type = type;
        r.body = s.getBytes(StandardCharsets.UTF_8);
        return r;
    }

    static Resp notFound(String what) { return text(404, "not in the data: " + what); }

    /** The slice [skip, skip+take) of a list; an empty or bad take means "to the end". */
    static List<Object> page(List<Object> all, Req r, String skipName, String takeName) {
        int skip = Math.max(0, r.qi(skipName, 0));
        int take = r.qi(takeName, Integer.MAX_VALUE);
        if (take < 0) take = Integer.MAX_VALUE;
        int from = Math.min(skip, all.size());
        int to = (int) Math.min((long) from + take, all.size());
        return new ArrayList<>(all.subList(from, to));
    }

    static String xmlEscape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Placeholder images: /images/NAME.png on any host, a solid PNG in the colour images.json gives NAME. */
    private static Resp image(Req r) throws IOException {
        String file = r.path.substring(r.path.lastIndexOf('/') + 1);
        String name = decode(file.substring(0, file.lastIndexOf('.')), false);
        Map<String, Object> img = Json.obj(data("images.json"), name);
        if (img == null) return notFound("image " + name);
        int rgb = Integer.parseInt(Json.str(img, "colour").replace("#", ""), 16);
        int w = (int) Json.num(img, "width", 160), h = (int) Json.num(img, "height", 90);
        Resp resp = new Resp();
        resp.type = "image/png";
        resp.body = png(w, h, rgb);
        return resp;
    }

    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { raw.writeTo(d); }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        int32(ihdr, w);
        int32(ihdr, h);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        chunk(png, "IHDR", ihdr.toByteArray());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        int32(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(out, (int) crc.getValue());
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16 & 0xff);
        out.write(v >>> 8 & 0xff);
        out.write(v & 0xff);
    }
}
