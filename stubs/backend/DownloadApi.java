// Part of the backend stand-in (a stand-in for the app's unavailable server): downloads and handouts.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Course handouts (live_stream/download_data), the handout PDFs they point at
 * (/handout/<id>.pdf), the video files the VOD download manager stand-in fetches (/vod/<videoId>)
 * and their lengths the VOD player stand-in asks for (/vod/info/<videoId>).
 */
final class DownloadApi {

    /** Size of a generated video file. */
    private static final int VIDEO_BYTES = 96 * 1024;

    private final Store store;

    private DownloadApi(BackendServer server) {
        this.store = server.store;
    }

    static void register(BackendServer s) {
        DownloadApi a = new DownloadApi(s);
        s.tok("/stu-center/live_stream/download_data", a::handouts);
        s.open("/handout/*", a::handoutFile);
        s.open("/vod/*", a::video);
        s.open("/vod/info/*", a::videoInfo);
    }

    /** The handouts of one course (the app sends the course id as subject_id): [{name, url}]; null when it has none. */
    private Reply handouts(Request r) {
        String courseId = r.p("subject_id");
        if (courseId.isEmpty() || courseId.equals("0")) return Reply.fail(1, "课程不存在");
        String host = r.header("Host");
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("handouts")) {
            JsonObject h = e.getAsJsonObject();
            if (!h.get("course_id").getAsString().equals(courseId)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("name", h.get("name").getAsString());
            o.addProperty("url", "http://" + host + "/handout/" + h.get("id").getAsString() + ".pdf");
            out.add(o);
        }
        return Reply.ok(out.isEmpty() ? null : out);
    }

    /** The PDF of a stored handout, made from its name and page count. */
    private Reply handoutFile(Request r) {
        String id = last(r.path).replaceFirst("\\.pdf$", "");
        JsonObject h = store.find("handouts", x -> x.get("id").getAsString().equals(id));
        if (h == null) return Reply.fail(404, "文件不存在");
        return Reply.raw(pdf(h.get("name").getAsString(), h.get("pages").getAsInt()), "application/pdf");
    }

    /** A lesson's video file (course_videos, trial_classes): bytes generated from the video id, the same each time. */
    private Reply video(Request r) {
        String videoId = last(r.path);
        if (lesson(videoId) == null) return Reply.notFound("视频不存在");
        byte[] body = new byte[VIDEO_BYTES];
        // The body is 96 KiB of pseudo-random bytes seeded with the video id's hash, so one id
        // always gets the same bytes, but they are not a playable MP4 even though the reply is
        // typed video/mp4, whereas the server this imitates would return an actual video file.
        new Random(videoId.hashCode()).nextBytes(body);
        return Reply.raw(body, "video/mp4");
    }

    /** A video's length in seconds ({duration}), from the lesson or trial class that names it. */
    private Reply videoInfo(Request r) {
        JsonObject v = lesson(last(r.path));
        if (v == null || !v.has("duration")) return Reply.fail(404, "视频不存在");
        JsonObject o = new JsonObject();
        o.addProperty("duration", v.get("duration").getAsInt());
        return Reply.ok(o);
    }

    /** The lesson (course_videos) or trial class that plays the video, or null. */
    private JsonObject lesson(String videoId) {
        JsonObject v = store.find("course_videos", x -> x.get("video_id").getAsString().equals(videoId));
        return v != null ? v : store.find("trial_classes", x -> x.get("video_id").getAsString().equals(videoId));
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** A valid PDF 1.4 file: one text line per page, the title in the document info. */
    static byte[] pdf(String title, int pages) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) kids.append(5 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder hex = new StringBuilder("FEFF");
        for (char c : title.toCharArray()) hex.append(String.format("%04X", (int) c));
        objects.add("<< /Title <" + hex + "> /Producer (backend stand-in) >>");
        for (int i = 0; i < pages; i++) {
            // Each page shows only the line "Page n of m" in Helvetica, so the handout's real
            // content never appears; only its stored name (as the title) and its page count carry
            // over into the PDF.
            String text = "BT /F1 24 Tf 72 720 Td (Page " + (i + 1) + " of " + pages + ") Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (6 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) tail.append(String.format("%010d 00000 n \n", off));
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R /Info 4 0 R >>\n")
                .append("startxref\n").append(xref).append("\n%%EOF\n");
        write(out, tail.toString());
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}
