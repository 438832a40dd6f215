package firmware;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

/**
 * Stand-in for the earbuds' firmware server (a server that can't be had here), on this machine.
 * It knows the latest firmware version of each product model it is given, answers the app's
 * version query (downloadUrlList.do) with that version, a download address and release notes, in
 * the XML the app reads, and serves the firmware file of a model and version computed from them:
 * a header of magic number, total size and entry count, then each entry's id, CRC-32, offset and
 * size (little-endian 32-bit), then the entries, the first of which carries the version string.
 * Models or versions it doesn't know are answered 404. The app finds it through the
 * fota.server.url system property.
 *
 * Run on its own: java -cp target/classes firmware.FirmwareServer PORT MODEL=VERSION...
 * (e.g. 18093 SM-R175FOTA=R175XXU0AUB2), then start the app with
 * -Dfota.server.url=http://127.0.0.1:18093.
 */
public final class FirmwareServer {
    private static final String VERSION_PATH = "/common/support/firmware/downloadUrlList.do";
    private static final String DOWNLOAD_PATH = "/common/support/firmware/download.do";
    private static final int MAGIC_NUMBER = 0xCAFECAFE;
    /** Sizes of the two entries of an image: a boot part with the version, then the body. */
    private static final int[] ENTRY_SIZES = {4096, 28672};
    /** Languages of the release notes, as the app's version parser names them. */
    private static final String[] LANGUAGES = {"ENG", "DEU", "FRA", "ESP", "ITA"};

    private final HttpServer server;
    private final Map<String, String> latest = new ConcurrentHashMap<>();

    private FirmwareServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(VERSION_PATH, this::answerVersion);
        server.createContext(DOWNLOAD_PATH, this::answerDownload);
        server.start();
    }

    /** Starts a server on the loopback address; port 0 takes a free one. */
    public static FirmwareServer start(int port) throws IOException {
        return new FirmwareServer(port);
    }

    public static void main(String[] args) throws IOException {
        FirmwareServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            server.publish(pair[0], pair[1]);
        }
        System.out.println("firmware server at " + server.url() + ", latest: " + server.latest);
    }

    /** The address to give the app as fota.server.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Makes version the latest firmware of model (the product model name the app asks for). */
    public void publish(String model, String version) {
        latest.put(model, version);
    }

    public void stop() {
        server.stop(0);
    }

    private void answerVersion(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String model = query.get("prd_mdl_name");
        String version = model == null ? null : latest.get(model);
        if (version == null) {
            send(exchange, 404, null, new byte[0]);
            return;
        }
        String file = url() + DOWNLOAD_PATH + "?prd_mdl_name=" + model + "&amp;fw=" + version + ".bin";
        StringBuilder notes = new StringBuilder();
        for (String language : LANGUAGES) {
            notes.append('<').append(language).append(">\n").append(notes(model, version)).append("\n</").append(language).append('>');
        }
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<FirmwareInfo>\n"
                + "<FWVersion>" + version + "</FWVersion>\n"
                + "<DownloadURL>" + file + "</DownloadURL>\n"
                + "<Description><![CDATA[" + notes + "]]></Description>\n"
                + "<DescriptionKor>" + notes(model, version) + "</DescriptionKor>\n"
                + "</FirmwareInfo>\n";
        send(exchange, 200, "text/xml; charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private void answerDownload(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String model = query.get("prd_mdl_name");
        String file = query.getOrDefault("fw", "");
        String version = file.endsWith(".bin") ? file.substring(0, file.length() - 4) : null;
        if (model == null || version == null || !version.equals(latest.get(model))) {
            send(exchange, 404, null, new byte[0]);
            return;
        }
        send(exchange, 200, "application/octet-stream", image(model, version));
    }

    private static String notes(String model, String version) {
        return "Software " + version + " for " + model + ".\nImproves the stability of the earbuds.";
    }

    /**
     * The firmware file of a model and version: its entries are made from the two, the first
     * starting with the version string, so every model and version has its own image.
     */
    static byte[] image(String model, String version) {
        Random random = new Random((model + version).hashCode());
        int header = 12 + 16 * ENTRY_SIZES.length;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        ByteBuffer table = ByteBuffer.allocate(header).order(ByteOrder.LITTLE_ENDIAN);
        int total = header;
        for (int size : ENTRY_SIZES) {
            total += size;
        }
        table.putInt(MAGIC_NUMBER).putInt(total).putInt(ENTRY_SIZES.length);
        for (int id = 0; id < ENTRY_SIZES.length; id++) {
            byte[] entry = new byte[ENTRY_SIZES[id]];
            random.nextBytes(entry);
            if (id == 0) {
                byte[] label = (version + "\n" + model + "\n").getBytes(StandardCharsets.US_ASCII);
                System.arraycopy(label, 0, entry, 0, label.length);
            }
            CRC32 crc = new CRC32();
            crc.update(entry);
            table.putInt(id).putInt((int) crc.getValue()).putInt(header + body.size()).putInt(entry.length);
            body.write(entry, 0, entry.length);
        }
        return ByteBuffer.allocate(total).put(table.array()).put(body.toByteArray()).array();
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
