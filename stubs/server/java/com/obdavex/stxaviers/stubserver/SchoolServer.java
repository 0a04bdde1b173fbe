package com.obdavex.stxaviers.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A stand-in for the school's HTTP server, for tests only: it answers the app's form POSTs to
 * {@code /api/...} from the tables of {@code stubs/server/seed.json}, and serves any other path as
 * a GET of a file under {@code stubs/server/files}. The app reaches it through the proxy
 * properties (https.proxyHost=127.0.0.1, https.proxyPort=tlsPort(), and the same for http with
 * port()): an https request arrives as a CONNECT to the tunnel, which carries it to an HTTPS
 * server whose certificate, in {@code standin.p12} (password "standin"), names
 * *.school-portal.example and 127.0.0.1; a plain http request carries an absolute URI such as
 * {@code http://api.campus.example/assignment/x.pdf}. Routing uses the path only, as no two of the
 * app's hosts share a path.
 *
 * <p>A reply is {@code {"OK":"200","status":"Success","<key>":[rows]}}; a query that selects no
 * row gets {@code "OK":"404","status":"Failed"} and an empty array. Every start() reads the seed
 * afresh, so rows inserted by one test do not leak into the next. The directory defaults to
 * {@code stubs/server} under the working directory (property {@code schoolserver.dir}).
 */
public final class SchoolServer {

    private enum Kind { LIST, BIRTHDAY, INSERT }

    /**
     * One endpoint: the seed table it reads (or appends to), the reply's key, and the posted
     * params that select rows (each must equal the row's field of that name, case ignored).
     */
    private static final class Route {
        final Kind kind;
        final String table, key;
        final String[] filters;
        final Map<String, String> renames = new HashMap<>(), fills = new LinkedHashMap<>();

        Route(Kind kind, String table, String key, String[] filters) {
            this.kind = kind; this.table = table; this.key = key; this.filters = filters;
        }
        /** Insert only: store the posted param under another field name. */
        Route rename(String param, String field) { renames.put(param, field); return this; }
        /** Insert only: a value for a field the form does not post ({@link #TODAY}: today's date). */
        Route fill(String field, String value) { fills.put(field, value); return this; }
    }

    private static final String TODAY = "<today>";
    private static final Map<String, Route> ROUTES = new HashMap<>();

    private static Route route(Kind kind, String path, String table, String key, String... filters) {
        Route r = new Route(kind, table, key, filters);
        ROUTES.put(("/api/" + path).toLowerCase(Locale.ROOT), r);
        return r;
    }

    static {
        Kind L = Kind.LIST, B = Kind.BIRTHDAY, I = Kind.INSERT;
        // kind, path under /api/, seed table, reply key, filtering params      // ApiUrl field
        route(L, "Appinfo/apdata", "appdata", "appdata");                        // appurl
        route(L, "Appinfo/stuapp", "stuconfig", "stuconfig");                    // stuconf
        route(L, "Studentdetail/Login", "mylogin", "mylogin", "pre_contact", "comp_id"); // login
        route(L, "Studentdetail/Allstudent", "allstu", "allstu", "pre_contact"); // studentlist
        route(L, "Studentdetail/Studentprofile", "stuprofile", "stuprofile", "comp_id"); // studentprofile
        route(L, "Classwork/stuclw", "stuclasswork", "stuclasswork", "class_n", "section_n"); // cw
        route(L, "Homework/stuhwork", "stuhomework", "stuhomework", "class_n", "section_n"); // hw
        route(L, "Assignment/stuassig", "stuassignment", "stuassignment", "comp_id"); // assignment
        route(L, "Stuattendance/statt", "stattendance", "stattendance", "comp_id"); // attendence
        route(L, "Attimg/statimg", "stuattimg", "stuattimg", "class_n", "section_n"); // attdimg
        route(L, "Timetable/cltt", "timetable", "timetable", "class_n", "section_n"); // timetable
        route(L, "Holiday/schholi", "schholiday", "schholiday");                 // holidays
        route(L, "Note/news", "noticeboard", "noticeboard");                     // notices
        route(L, "Classnotification/stucn", "studenclassnote", "studenclassnote", "class_n", "section_n"); // cnn
        route(L, "classact/clat", "classactiv", "classactiv", "class_n", "section_n"); // clact
        route(L, "Activity/clact", "classact", "classact", "Class");             // activitiess
        route(L, "Fee/Stureciept", "streciept", "streciept", "comp_id", "session"); // feeduesr
        route(L, "Fee/Studues", "stdues", "stdues", "comp_id");                  // feedues
        route(L, "Examsch/Examname", "examtype", "examtype");                    // examtype
        route(L, "Examsch/Examschedule", "schexam", "schexam", "Class", "Exam_name"); // examschedule
        route(L, "Transport/Route", "transportdetail", "transportdetail", "comp_id"); // transport
        route(L, "Sow/stow", "stuofweek", "stuofweek", "class_n", "section_n");  // stuofwe
        route(L, "Assembly/apics", "assemblypic", "assemblypic");                // assemblyimg
        route(L, "Assembly/assembl", "schassembly", "schassembly");              // assembliesl
        route(L, "Gallery/palbum", "photoalbum", "photoalbum");                  // albumimg
        route(L, "Gallery/pphoto", "photogal", "photogal", "ALU_ID");            // salbumimg
        route(L, "Contact/schcon", "schoolcontact", "schoolcontact");            // cdetail
        route(L, "Remark/sturemark", "studentremark", "studentremark", "comp_id"); // remarkss
        route(L, "House/schhome", "housedetail", "housedetail");                 // housedetail
        route(L, "Staff/Allstaff", "staff", "Allstaffdetail");                   // mtl
        route(L, "Stuleave/stleave", "studentleave", "studentleave", "comp_id"); // leavesl
        route(L, "Msgcomp/stucom", "stucomplaint", "stucomplaint", "comp_id", "c_type"); // tcl
        route(L, "Msgcomp/stumsg", "msgtostu", "msgtostu", "COMP_ID");           // msts
        // Birthdays: also the day and month of the row's dob must be those of the posted "dates", or of today.
        route(B, "Birthday/Studob", "students", "stubd", "comp_id");             // sbirthday
        route(B, "Birthday/Stucldob", "students", "stuclassbd", "class", "section"); // birthdayl
        route(B, "Birthday/Staffdob", "staff", "staffbd");                       // tbirthday
        // Inserts: the posted params become a row of the table that a list route above reads.
        route(I, "Stuleave/stleavein", "studentleave", "studentleaveinsert")     // leaves
                .fill("SUBMISSION_DATE", TODAY).fill("T1", "Pending");
        route(I, "Msgcomp/stucomin", "stucomplaint", "complaintinsert");         // clto
        route(I, "Msgcomp/techmsgin", "msgtostu", "msgteacherinsert")            // mstt
                .rename("content", "content1").fill("content", "").fill("animg", "-").fill("ansimg", "-");
    }

    private static final Pattern ISO = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
    private static final Pattern DMY = Pattern.compile("(\\d{2})[-/](\\d{2})[-/](\\d{4})");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, JsonArray> tables = new HashMap<>();
    private final File files;
    private final HttpServer http;
    private final HttpsServer https;
    private final ServerSocket tunnel;
    private final ExecutorService pool;
    private final List<String> served = new CopyOnWriteArrayList<>();
    private LocalDate today;
    private final Map<String, String> replies = new HashMap<>();

    private SchoolServer(File dir) throws IOException {
        files = new File(dir, "files");
        try (Reader in = Files.newBufferedReader(new File(dir, "seed.json").toPath(), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> t : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                if (t.getValue().isJsonArray()) tables.put(t.getKey(), t.getValue().getAsJsonArray());
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "school-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls(new File(dir, "standin.p12"))));
        https.setExecutor(pool);
        https.createContext("/", this::handle);
        https.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        pool.execute(this::tunnel);
    }

    /** The stand-in's own key and certificate, for its HTTPS server. */
    private static SSLContext tls(File keystore) throws IOException {
        try (InputStream in = new FileInputStream(keystore)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, "standin".toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(ks, "standin".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot read " + keystore, e);
        }
    }

    /** The https proxy: answers each CONNECT, then carries its bytes both ways to the HTTPS server. */
    private void tunnel() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                pool.execute(() -> {
                    try (Socket c = client; Socket server = new Socket("127.0.0.1", https.getAddress().getPort())) {
                        InputStream in = c.getInputStream();
                        for (int ends = 0, b; ends < 4; ends = b == '\n' || b == '\r' ? ends + 1 : 0) {
                            if ((b = in.read()) < 0) return; // the CONNECT request ends with a blank line
                        }
                        c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                        pool.execute(() -> pipe(server, c));
                        pipe(c, server);
                    } catch (IOException e) {
                        // the app or the server closed the connection
                    }
                });
            } catch (IOException e) {
                return; // stopped
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        byte[] chunk = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            for (int n; (n = in.read(chunk)) > 0; ) to.getOutputStream().write(chunk, 0, n);
            to.shutdownOutput();
        } catch (IOException e) {
            // either side closed
        }
    }

    /** Starts a server on a free port of 127.0.0.1 with a fresh copy of the seed. */
    public static SchoolServer start() {
        File dir = new File(System.getProperty("schoolserver.dir", "stubs/server"));
        try {
            return new SchoolServer(dir);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start the school server from " + dir.getAbsolutePath(), e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** The https proxy's port (https.proxyPort). */
    public int tlsPort() { return tunnel.getLocalPort(); }

    public void stop() {
        http.stop(0);
        https.stop(0);
        try {
            tunnel.close();
        } catch (IOException e) {
            // already closed
        }
        pool.shutdownNow();
    }

    /** The date the birthday routes use when no "dates" is posted (default: the real today). */
    public synchronized void setToday(LocalDate date) { today = date; }

    /** The paths of the files served so far (pictures, downloads), in the order asked for. */
    public List<String> served() { return served; }

    /** Sets one field of a seed table's row (0-based), as a test's own data. */
    public synchronized void setField(String table, int row, String field, String value) {
        tables.get(table).get(row).getAsJsonObject().addProperty(field, value);
    }

    /** Appends a row to a seed table, as a test's own data. */
    public synchronized void addRow(String table, Map<String, String> row) {
        tables.computeIfAbsent(table, t -> new JsonArray()).add(gson.toJsonTree(row));
    }

    /** Answers any request to path (e.g. "/api/Appinfo/stuapp") with this body, or with code 500 when it is null. */
    public synchronized void setReply(String path, String json) { replies.put(path.toLowerCase(Locale.ROOT), json); }

    private LocalDate today() { return today != null ? today : LocalDate.now(); }

    public static void main(String[] args) {
        SchoolServer server = start();
        System.out.println("School server on 127.0.0.1:" + server.port() + ", its https proxy on port " + server.tlsPort());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            String key = path.toLowerCase(Locale.ROOT);
            Route route = ROUTES.get(key);
            String set;
            boolean preset;
            synchronized (this) { preset = replies.containsKey(key); set = replies.get(key); }
            if (preset) {
                send(ex, set == null ? 500 : 200, "application/json; charset=utf-8", String.valueOf(set).getBytes(StandardCharsets.UTF_8));
            } else if (route != null && "POST".equals(ex.getRequestMethod())) {
                JsonObject reply;
                Map<String, String> form = form(ex.getRequestBody());
                synchronized (this) { reply = answer(route, form); }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                File f = new File(files, path);
                boolean ok = !path.contains("..") && f.isFile()
                        && ("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod()));
                if (ok) {
                    served.add(path);
                    send(ex, 200, type(f.getName()), Files.readAllBytes(f.toPath()));
                } else send(ex, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private JsonObject answer(Route route, Map<String, String> form) {
        JsonArray table = tables.computeIfAbsent(route.table, t -> new JsonArray());
        JsonObject reply = new JsonObject();
        if (route.kind == Kind.INSERT) {
            table.add(row(route, form, table));
            reply.addProperty("OK", "200");
            reply.addProperty("status", "Success");
            reply.addProperty(route.key, "Insert Successfully");
            return reply;
        }
        String posted = form.get("dates");
        String day = route.kind != Kind.BIRTHDAY ? null
                : monthDay(posted != null && !posted.isEmpty() ? posted : today().toString());
        JsonArray rows = new JsonArray();
        for (JsonElement e : table) {
            JsonObject row = e.getAsJsonObject();
            boolean match = day == null || day.equals(monthDay(field(row, "dob")));
            for (String p : route.filters) match &= form.get(p) != null && form.get(p).equals(field(row, p));
            if (match) rows.add(row);
        }
        boolean found = rows.size() > 0;
        reply.addProperty("OK", found ? "200" : "404");
        reply.addProperty("status", found ? "Success" : "Failed");
        reply.add(route.key, rows);
        return reply;
    }

    /** The posted params as a row, with field names spelt as in the table and dates as the list routes give them. */
    private JsonObject row(Route route, Map<String, String> form, JsonArray table) {
        JsonObject like = table.size() > 0 ? table.get(0).getAsJsonObject() : new JsonObject();
        JsonObject row = new JsonObject();
        for (Map.Entry<String, String> p : form.entrySet()) {
            String name = route.renames.containsKey(p.getKey()) ? route.renames.get(p.getKey()) : p.getKey();
            for (String f : like.keySet()) if (f.equalsIgnoreCase(name)) name = f;
            row.addProperty(name, isoDate(p.getValue()));
        }
        for (Map.Entry<String, String> f : route.fills.entrySet()) {
            String value = TODAY.equals(f.getValue()) ? isoDate(today().toString()) : f.getValue();
            if (field(row, f.getKey()) == null) row.addProperty(f.getKey(), value);
        }
        // A doubt names its teacher by STAFF_ID; the answers list shows the teacher's name.
        if (field(row, "teacher") != null && field(row, "staff_name") == null) {
            for (JsonElement s : tables.computeIfAbsent("staff", t -> new JsonArray())) {
                if (field(row, "teacher").equals(field(s.getAsJsonObject(), "STAFF_ID")))
                    row.addProperty("staff_name", field(s.getAsJsonObject(), "STAFF_NAME"));
            }
        }
        return row;
    }

    /** The row's field of that name, case ignored; null when absent. */
    private static String field(JsonObject row, String name) {
        for (Map.Entry<String, JsonElement> f : row.entrySet()) {
            if (f.getKey().equalsIgnoreCase(name)) return f.getValue().isJsonNull() ? null : f.getValue().getAsString();
        }
        return null;
    }

    /** yyyy-MM-dd, dd-MM-yyyy and dd/MM/yyyy become yyyy-MM-dd'T'00:00:00; anything else stays. */
    private static String isoDate(String v) {
        if (v == null) return null;
        if (ISO.matcher(v).matches()) return v + "T00:00:00";
        Matcher m = DMY.matcher(v);
        return m.matches() ? m.group(3) + "-" + m.group(2) + "-" + m.group(1) + "T00:00:00" : v;
    }

    /** "MM-dd" of a date in any of the forms isoDate reads. */
    private static String monthDay(String date) {
        String iso = isoDate(date);
        return iso != null && iso.length() >= 10 && ISO.matcher(iso.substring(0, 10)).matches() ? iso.substring(5, 10) : null;
    }

    private static Map<String, String> form(InputStream body) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = body.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : new String(buf.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static String type(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".pdf") ? "application/pdf" : n.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }
}
