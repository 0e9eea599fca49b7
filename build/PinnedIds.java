/*
 * Reads each R$<type>.java in the source directory, takes every int constant whose value is
 * written as eight hex digits, and turns it into a public entry. Ids also get an item declaration
 * in the second file. main does one pass per type and calls hasFile to drop mipmap and raw names
 * that have no matching file under res. Both files are rebuilt whole on every run. They are
 * written only after all four sources are read, so a missing source throws before anything on disk
 * changes.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build step, run before aapt: keeps the numbers of the hand copies of the generated R
 * (cn/evnono/edu/R$id, R$mipmap, R$plurals, R$raw) by writing them into the app's res as
 * values/public_pinned.xml, and ids_pinned.xml for the ids (aapt 1 wants each pinned id defined in
 * values). A mipmap or raw entry is pinned once its file is in res; until then nothing can show it.
 * Usage: java build/PinnedIds.java <dir of the R$*.java files> <res dir>
 */
public class PinnedIds {
  /**
   * Matches only this exact layout: single spaces, a hex value with 0x and exactly eight digits. A
   * constant written any other way is skipped without a warning.
   */
  private static final Pattern FIELD =
      Pattern.compile("public static final int (\\w+) = (0x[0-9a-fA-F]{8});");

  public static void main(String[] args) throws IOException {
    Path src = Path.of(args[0]);
    Path res = Path.of(args[1]);
    StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    // Starts from a copy of the same XML header, so the two files differ only in their entries.
    StringBuilder ids = new StringBuilder(pub);
    for (String type : new String[] {"id", "mipmap", "plurals", "raw"}) {
      Matcher m = FIELD.matcher(Files.readString(src.resolve("R$" + type + ".java")));
      while (m.find()) {
        String name = m.group(1);
        // A mipmap name such as ic_launcher is kept only while some mipmap or mipmap-* directory
        // holds a file named ic_launcher.<ext>. Otherwise it is left out of both files.
        if ((type.equals("mipmap") || type.equals("raw")) && !hasFile(res, type, name)) {
          continue;
        }
        pub.append("  <public type=\"").append(type).append("\" name=\"").append(name)
            .append("\" id=\"").append(m.group(2)).append("\"/>\n");
        if (type.equals("id")) {
          ids.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
        }
      }
    }
    // values may not exist yet in a fresh res tree, and writeString does not create parent
    // directories.
    Files.createDirectories(res.resolve("values"));
    Files.writeString(res.resolve("values/public_pinned.xml"), pub + "</resources>\n");
    Files.writeString(res.resolve("values/ids_pinned.xml"), ids + "</resources>\n");
  }

  /**
   * Scans the res directories named exactly type or type-<qualifier>, such as mipmap-xxhdpi. In
   * each one it looks for a file whose name is the resource name followed by a dot and any
   * extension. Pattern.quote keeps the name literal inside the regex.
   */
  private static boolean hasFile(Path res, String type, String name) throws IOException {
    try (Stream<Path> dirs = Files.list(res)) {
      return dirs.filter(d -> d.getFileName().toString().matches(type + "(-.*)?"))
          .anyMatch(d -> {
            try (Stream<Path> files = Files.list(d)) {
              return files.anyMatch(f -> f.getFileName().toString().matches(Pattern.quote(name) + "\\..*"));
            } catch (IOException e) {
              // The lambda cannot throw a checked IOException, so a listing failure is rethrown
              // unchecked and ends the run.
              throw new RuntimeException(e);
            }
          });
    }
  }
}
