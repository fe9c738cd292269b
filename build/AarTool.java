// Build helper for an Android app built with Maven (no Gradle, no Android SDK).
// Run with the JDK's source launcher:  java build/AarTool.java key=value ...
//
// 1. classes:   puts classes.jar (+ libs/*.jar) of every AAR copied by maven-dependency-plugin
//               into target/classes (compile/runtime AARs) or target/test-classes (test-only AARs).
// 2. resources: filters the AARs' and the project's res/ folders so that Debian's aapt v1
//               (Android 10) can link them against Debian's framework-res.apk (API 29),
//               runs aapt (R.java for the app package, R.txt, resources.ap_), writes the other project R
//               packages from R.txt (projectR=aapt: aapt's --extra-packages instead) and an R class for every
//               AAR package from that AAR's R.txt with the app's ids (libraryR=aapt: --extra-packages instead),
//               and writes com/android/tools/test_config.properties for Robolectric.
// 3. sources:   copies the source roots (src/main/java, stubs) into one folder less the files named in the
//               left-out list (build/left-out.txt: "path<TAB>reason"), so that kotlinc and javac compile that copy.
// Options: aars.main aars.test classes.main classes.test work gen manifest res(comma list, first wins; a trailing
//          /* takes every <dir>/res under it) assets extraPackages(colon list) aapt frameworkRes testConfig
//          sources(comma list) leftOut srcOut clean(comma list of dirs deleted first) [libraryR projectR verbose]
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * All state is static and lives for one run. main fills opt before anything reads it.
 * loadFramework fills fwPublic and fwAll. macros, the counters and report keep growing across
 * every res folder that is filtered, so the methods expect a single pass per JVM.
 */
public class AarTool {
  /**
   * Keeps the order of insertion. When an argument repeats a key, the later key=value replaces the
   * value given earlier.
   */
  static final Map<String, String> opt = new LinkedHashMap<>();
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  // format for platform attributes newer than framework-res (API 29), re-declared as local attrs android_NAME
  static final String ANY_FORMAT = "reference|string|color|dimension|boolean|integer|float|fraction";

  /**
   * testOnly is true when the AAR was found under the test root. ga() is the key used to drop
   * duplicates and to link POM dependencies, and id() names per-AAR folders and ownership records.
   * For example, group a.b, artifact c and version 1.0 give ga "a.b:c" and id "a.b.c-1.0".
   */
  record Aar(Path file, String group, String artifact, String version, boolean testOnly) {
    String ga() { return group + ":" + artifact; }
    String id() { return group + "." + artifact + "-" + version; }
  }

  /**
   * Required option: an absent key throws instead of returning null, so a missing setting stops
   * the build before any work is done.
   */
  static String o(String k) {
    String v = opt.get(k);
    if (v == null) throw new IllegalArgumentException("missing option " + k);
    return v;
  }
  static String o(String k, String def) { return opt.getOrDefault(k, def); }
  /**
   * sep is a regex, so callers can pass "[:,]" to split on either character. A missing or blank
   * option gives an empty list, and empty pieces are dropped: "a, ,b" split on "," gives [a, b].
   */
  static List<String> list(String k, String sep) {
    String v = opt.getOrDefault(k, "").trim();
    if (v.isEmpty()) return List.of();
    return Arrays.stream(v.split(sep)).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
  }
  static void log(String s) { System.out.println("[aar-tool] " + s); }

  public static void main(String[] args) throws Exception {
    // Every argument must contain '='. Without one, indexOf returns -1 and substring(0, -1)
    // throws. The value is everything after the first '=', so "x=a=b" stores "a=b".
    for (String a : args) {
      int i = a.indexOf('=');
      opt.put(a.substring(0, i), a.substring(i + 1));
    }
    long t0 = System.currentTimeMillis();
    // no class of an earlier build may stand in for a source that is now left out
    for (String d : list("clean", ",")) deleteTree(Paths.get(d));
    // The source copy runs only when srcOut is given, and it runs before any AAR work.
    if (opt.containsKey("srcOut")) copySources();
    // The main root is passed first, so an artifact present in both roots is treated as main, not
    // test-only.
    List<Aar> aars = collectAars(Paths.get(o("aars.main")), Paths.get(o("aars.test")));
    // Extraction can return early on an unchanged stamp, but resources() always runs in full.
    extractClasses(aars);
    long t1 = System.currentTimeMillis();
    resources(aars);
    long t2 = System.currentTimeMillis();
    log("classes " + (t1 - t0) + " ms, resources " + (t2 - t1) + " ms");
  }

  // ---------------------------------------------------------------- sources less the left-out list
  static void copySources() throws IOException {
    // Each line's first tab-separated field is a path relative to the working directory, such as
    // "src/main/java/a/B.kt". Blank fields and lines starting with # are ignored, and a missing
    // list file means nothing is left out.
    Set<String> left = new HashSet<>();
    Path list = Paths.get(o("leftOut"));
    if (Files.exists(list)) for (String l : Files.readAllLines(list)) {
      String t = l.split("\t", 2)[0].trim();
      if (!t.isEmpty() && !t.startsWith("#")) left.add(t);
    }
    Path out = Paths.get(o("srcOut"));
    // The output folder is wiped first, so a file that was just added to the left-out list does
    // not survive from the last copy.
    deleteTree(out);
    int n = 0, skipped = 0;
    for (String root : list("sources", ",")) {
      Path r = Paths.get(root);
      if (!Files.isDirectory(r)) continue;
      try (Stream<Path> s = Files.walk(r)) {
        for (Path f : s.filter(p -> p.toString().endsWith(".kt") || p.toString().endsWith(".java")).collect(Collectors.toList())) {
          // Each file's path is made relative to the current directory so it can be compared with
          // the list entries, which therefore must use the platform's separator.
          String rel = Paths.get("").toAbsolutePath().relativize(f.toAbsolutePath()).toString();
          if (left.contains(rel)) { skipped++; continue; }
          // The destination keeps only the path below its own root. Two roots holding the same
          // relative path meet at one target, and the second Files.copy, which is given no
          // REPLACE_EXISTING, throws FileAlreadyExistsException.
          Path t = out.resolve(r.relativize(f).toString());
          Files.createDirectories(t.getParent());
          Files.copy(f, t);
          n++;
        }
      }
    }
    log("sources: " + n + " files copied to " + out + ", " + skipped + " left out");
  }

  static List<String> resDirs() throws IOException {
    List<String> out = new ArrayList<>();
    for (String r : list("res", ",")) {
      if (!r.endsWith("/*")) { out.add(r); continue; }
      Path root = Paths.get(r.substring(0, r.length() - 2));
      if (!Files.isDirectory(root)) continue;
      try (Stream<Path> s = Files.list(root)) {
        for (Path d : s.sorted().collect(Collectors.toList()))
          if (Files.isDirectory(d.resolve("res")) && !out.contains(d.resolve("res").toString())) out.add(d.resolve("res").toString());
      }
    }
    return out;
  }

  // ---------------------------------------------------------------- AARs
  static List<Aar> collectAars(Path main, Path test) throws IOException {
    // Paths are read in the Maven repository layout <group dirs>/artifact/version/file.aar.
    // root/com/example/lib/1.0/lib-1.0.aar gives group com.example, artifact lib and version 1.0.
    // A path with fewer than three names below the root makes getName(n - 3) throw.
    Map<String, Aar> out = new TreeMap<>();
    for (Path root : List.of(main, test)) {
      if (!Files.isDirectory(root)) continue;
      try (Stream<Path> s = Files.walk(root)) {
        for (Path p : s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
          Path rel = root.relativize(p);
          int n = rel.getNameCount();
          String version = rel.getName(n - 2).toString(), artifact = rel.getName(n - 3).toString();
          String group = rel.subpath(0, n - 3).toString().replace(File.separatorChar, '.');
          String key = group + ":" + artifact;
          // Only the first AAR found for a group:artifact is kept: the main root's copy beats the
          // test root's, and within one root the lexically first path wins. The TreeMap also sorts
          // the result by key.
          if (!out.containsKey(key)) out.put(key, new Aar(p, group, artifact, version, root == test));
        }
      }
    }
    return new ArrayList<>(out.values());
  }

  /**
   * The stamp is the path, byte size and main/test placement of each AAR, in list order. Adding,
   * removing, moving or resizing any AAR changes it.
   */
  static String stampOf(List<Aar> aars) throws IOException {
    StringBuilder sb = new StringBuilder();
    for (Aar a : aars) sb.append(a.file()).append(' ').append(Files.size(a.file())).append(' ').append(a.testOnly()).append('\n');
    return sb.toString();
  }

  static void extractClasses(List<Aar> aars) throws IOException {
    Path mainOut = Paths.get(o("classes.main")), testOut = Paths.get(o("classes.test"));
    Path stamp = mainOut.resolve("META-INF/aar-classes.stamp");
    String want = stampOf(aars);
    // Extraction is skipped when the stamp written by the last full run matches the current set of
    // AARs.
    if (Files.exists(stamp) && Files.readString(stamp).equals(want)) {
      log("AAR classes up to date (" + aars.size() + " AARs)");
      return;
    }
    int n = 0, dup = 0;
    // Maps each output entry name to the id of the first AAR that wrote it. This map is shared by
    // main and test output, and it drives the Kotlin module renaming, the duplicate count and the
    // merging of service files.
    Map<String, String> owner = new HashMap<>();
    for (Aar a : aars) {
      Path out = a.testOnly() ? testOut : mainOut;
      try (ZipFile z = new ZipFile(a.file().toFile())) {
        // Only classes.jar and jars directly or deeper under libs/ are unpacked. Resources and
        // R.txt are read separately in resources().
        List<ZipEntry> jars = z.stream()
            .filter(e -> e.getName().equals("classes.jar") || (e.getName().startsWith("libs/") && e.getName().endsWith(".jar")))
            .collect(Collectors.toList());
        for (ZipEntry je : jars) {
          try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(z.getInputStream(je)))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
              String name = e.getName();
              // Directories, jar manifests, module descriptors and signature files are skipped.
              // Signature files describe only their own jar, and the merged folder holds many
              // jars.
              if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")
                  || name.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
              byte[] data = zin.readAllBytes();
              if (name.startsWith("META-INF/") && name.endsWith(".kotlin_module")) {
                // two AARs may use the same Kotlin module name: keep both files
                String prev = owner.get(name);
                // For example, a second AAR with id x that also ships META-INF/foo.kotlin_module
                // writes META-INF/foo-x.kotlin_module instead.
                if (prev != null && !prev.equals(a.id())) name = name.replace(".kotlin_module", "-" + a.id() + ".kotlin_module");
              }
              String prev = owner.putIfAbsent(name, a.id());
              // Only class files already written by a different AAR are counted. They are still
              // overwritten at the write below, so for clashing classes the AAR that comes later
              // in sorted order wins.
              if (prev != null && !prev.equals(a.id()) && name.endsWith(".class")) dup++;
              Path target = out.resolve(name);
              Files.createDirectories(target.getParent());
              // A service file that another AAR already wrote gets the new content appended after
              // a newline, so the provider lines of both AARs stay on separate lines. For any
              // other clash the file is replaced.
              if (prev != null && !prev.equals(a.id()) && name.startsWith("META-INF/services/")) {
                Files.write(target, ("\n" + new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
              } else {
                Files.write(target, data);
              }
              // n counts every entry written, not only classes.
              n++;
            }
          }
        }
      }
    }
    // The stamp is written only after every AAR has been extracted, so an interrupted run extracts
    // again next time.
    Files.createDirectories(stamp.getParent());
    Files.writeString(stamp, want);
    log("extracted " + n + " files from " + aars.size() + " AARs" + (dup > 0 ? " (" + dup + " duplicate classes overwritten)" : ""));
  }

  // ---------------------------------------------------------------- dependency order (consumers first)
  static final Pattern DEP = Pattern.compile("<dependency>(.*?)</dependency>", Pattern.DOTALL);
  /**
   * These patterns read raw POM text with regexes instead of an XML parser. Only the first groupId
   * and artifactId inside each <dependency> block are taken, and ${...} properties are not
   * resolved, so such entries match no known AAR and are ignored.
   */
  static final Pattern GID = Pattern.compile("<groupId>\\s*(.*?)\\s*</groupId>");
  static final Pattern AID = Pattern.compile("<artifactId>\\s*(.*?)\\s*</artifactId>");

  /**
   * Orders the AARs so that each one comes before the AARs its POM lists as dependencies. The
   * result is used as the aapt overlay order, where earlier folders take priority.
   */
  static List<Aar> consumersFirst(List<Aar> aars) throws IOException {
    Map<String, Aar> byGa = new LinkedHashMap<>();
    for (Aar a : aars) byGa.put(a.ga(), a);
    Map<String, List<String>> deps = new HashMap<>();
    for (Aar a : aars) {
      List<String> d = new ArrayList<>();
      // The POM is looked up next to the AAR as artifact-version.pom. An AAR without a POM gets no
      // edges and keeps its place from the DFS alone.
      Path pom = a.file().resolveSibling(a.artifact() + "-" + a.version() + ".pom");
      if (Files.exists(pom)) {
        // dependencyManagement sections and XML comments are stripped first, so managed or
        // commented-out entries are not taken as real dependencies.
        String t = Files.readString(pom).replaceAll("(?s)<dependencyManagement>.*?</dependencyManagement>", "")
            .replaceAll("(?s)<!--.*?-->", "");
        Matcher m = DEP.matcher(t);
        while (m.find()) {
          Matcher g = GID.matcher(m.group(1)), ar = AID.matcher(m.group(1));
          // Only edges to AARs in the current set are kept. Scope, optional flags and exclusions
          // are not looked at.
          if (g.find() && ar.find() && byGa.containsKey(g.group(1) + ":" + ar.group(1))) d.add(g.group(1) + ":" + ar.group(1));
        }
      }
      deps.put(a.ga(), d);
    }
    // reverse post-order DFS = topological order with consumers before their dependencies
    List<String> post = new ArrayList<>();
    Set<String> seen = new HashSet<>();
    // The DFS starts from each AAR in ga order. If a depends on b, dfs(a) adds b and then a, so
    // post is [b, a] and the reversed order is [a, b]. In a cycle, the seen set stops the
    // recursion, so the order still covers every AAR but cannot follow both edges.
    for (String ga : byGa.keySet()) dfs(ga, deps, seen, post);
    Collections.reverse(post);
    return post.stream().map(byGa::get).collect(Collectors.toList());
  }

  /**
   * Recursion depth equals the longest dependency chain. An unknown ga simply has no edges.
   */
  static void dfs(String ga, Map<String, List<String>> deps, Set<String> seen, List<String> post) {
    if (!seen.add(ga)) return;
    for (String d : deps.getOrDefault(ga, List.of())) dfs(d, deps, seen, post);
    post.add(ga);
  }

  // ---------------------------------------------------------------- framework symbols
  static Map<String, Set<String>> fwPublic = new HashMap<>(), fwAll = new HashMap<>();

  /**
   * Caches the dump in work/framework-symbols.txt. Its first line is a key made of the path, size
   * and modification time of framework-res, and each later line reads "P type name" or "- type
   * name". A matching key reuses the file and skips running aapt dump.
   */
  static void loadFramework(String aapt, Path fw, Path work) throws Exception {
    Path cache = work.resolve("framework-symbols.txt");
    String key = fw + " " + Files.size(fw) + " " + Files.getLastModifiedTime(fw).toMillis();
    List<String> lines;
    if (Files.exists(cache) && Files.readAllLines(cache).get(0).equals(key)) {
      lines = Files.readAllLines(cache);
    } else {
      Process p = new ProcessBuilder(aapt, "dump", "resources", fw.toString()).redirectErrorStream(true).start();
      lines = new ArrayList<>();
      lines.add(key);
      // Only "spec resource" lines are used. Group 1 is the type, group 2 the name and group 3 the
      // hex flags.
      Pattern spec = Pattern.compile("^\\s*spec resource 0x[0-9a-f]+ android:([^/]+)/(\\S+): flags=0x([0-9a-f]+)");
      // stderr is merged into stdout and the output is read to its end before waitFor, so the
      // child cannot block on a full pipe.
      try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
        for (String l; (l = r.readLine()) != null; ) {
          Matcher m = spec.matcher(l);
          if (m.find()) {
            // A symbol counts as public when its flags have bit 0x40000000 set. flags=0x40000000
            // gives "P", and flags=0x00000000 gives "-".
            boolean pub = (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0;
            lines.add((pub ? "P " : "- ") + m.group(1) + " " + m.group(2));
          }
        }
      }
      if (p.waitFor() != 0) throw new IllegalStateException("aapt dump resources failed for " + fw);
      Files.createDirectories(work);
      // The cache is written only after aapt exits with status 0, so a failed dump leaves no stale
      // key behind.
      Files.write(cache, lines);
    }
    // The key line is skipped. Each remaining line splits into flag, type and name.
    for (String l : lines.subList(1, lines.size())) {
      String[] f = l.split(" ");
      String type = f[1].replace("^attr-private", "attr");
      fwAll.computeIfAbsent(type, k -> new HashSet<>()).add(f[2]);
      if (f[0].equals("P")) fwPublic.computeIfAbsent(type, k -> new HashSet<>()).add(f[2]);
    }
  }

  /**
   * Only public attrs count. An android:NAME that framework-res has only as a private attr is
   * treated as absent.
   */
  static boolean fwHasAttr(String name) { return fwPublic.getOrDefault("attr", Set.of()).contains(name); }

  // @android:type/name, @*android:type/name, ?android:attr/name, ?android:name, @+android:id/name
  static final Pattern FW_REF = Pattern.compile("^\\s*([@?])(\\+)?(\\*)?android:(?:([a-zA-Z-]+)/)?([A-Za-z0-9_.$]+)\\s*$");

  /** true when value is a reference to a framework resource that framework-res.apk (API 29) lacks. */
  static boolean unknownFwRef(String value) {
    // The pattern must match the whole value apart from surrounding whitespace. Literals such as
    // "#fff" and app references such as "@string/x" return false, so only framework references can
    // be reported as unknown.
    Matcher m = FW_REF.matcher(value);
    if (!m.matches()) return false;
    if (m.group(2) != null) return false; // @+android:id/x creates an id
    // Without an explicit type, "?android:name" means an attr, while "@android:name" has no type
    // and is never judged. For example, "?android:colorAccent" is looked up as attr colorAccent in
    // fwPublic.
    String type = m.group(4) == null ? (m.group(1).equals("?") ? "attr" : null) : m.group(4);
    if (type == null) return false;
    // Private "@*android:" references are checked against all framework symbols, and every other
    // reference against the public ones only.
    Map<String, Set<String>> table = m.group(3) != null ? fwAll : fwPublic;
    return !table.getOrDefault(type, Set.of()).contains(m.group(5));
  }

  // ---------------------------------------------------------------- resource filtering
  static final Map<String, String> macros = new HashMap<>();
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  /**
   * These counters and report only feed the log lines. They never change what is filtered.
   */
  static int removedAttrs, removedItems, replacedValues, renamedStyleableAttrs, inlinedMacros;
  static final Map<String, Integer> report = new TreeMap<>();
  static void note(String what) { report.merge(what, 1, Integer::sum); }

  /**
   * The factory is not namespace-aware, so names such as "android:layout_width" keep their prefix
   * in getAttribute and getName. filterXml finds the prefix actually bound to the Android
   * namespace.
   */
  static DocumentBuilder builder() throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(false);
    f.setCoalescing(false);
    f.setExpandEntityReferences(true);
    return f.newDocumentBuilder();
  }

  static String substituteMacros(String v) {
    // Replaces every @macro/NAME with the macro's trimmed text and repeats, so macros that use
    // other macros expand as well. With a="@macro/b" and b="@dimen/x", "@macro/a" becomes
    // "@macro/b" and then "@dimen/x" in two rounds. After 10 rounds any reference still left stays
    // as it is, and an unknown name throws.
    for (int guard = 0; guard < 10 && v.contains("@macro/"); guard++) {
      Matcher m = MACRO_REF.matcher(v);
      StringBuffer sb = new StringBuffer();
      while (m.find()) {
        String rep = macros.get(m.group(1));
        if (rep == null) throw new IllegalStateException("unknown macro " + m.group(1));
        inlinedMacros++;
        m.appendReplacement(sb, Matcher.quoteReplacement(rep.trim()));
      }
      m.appendTail(sb);
      v = sb.toString();
    }
    return v;
  }

  /**
   * Returns the element children as a snapshot list, so callers can remove or replace children of
   * e while looping over it.
   */
  static List<Element> children(Element e) {
    List<Element> l = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
    return l;
  }

  /** Returns true if the document was modified. */
  static boolean filterValues(Document doc) {
    boolean mod = false;
    Element root = doc.getDocumentElement();
    // children() takes a snapshot, so root.removeChild inside the loop neither skips nor repeats
    // elements.
    for (Element e : children(root)) {
      String tag = e.getTagName();
      // Macro definitions are dropped because every @macro/ reference is inlined as each file is
      // filtered.
      if (tag.equals("macro")) { root.removeChild(e); mod = true; continue; }
      if (tag.equals("id")) { // aapt2 shorthand; aapt v1 wants <item type="id">
        // renameNode keeps the element in place. tag still reads "id", so the renamed item goes on
        // to the plain-value steps below.
        Element item = (Element) doc.renameNode(e, null, "item");
        item.setAttribute("type", "id");
        e = item;
        mod = true;
      }
      if (tag.equals("attr")) {
        String n = e.getAttribute("name");
        // Only top-level attrs named android:... are removed. The project's and libraries' own
        // attrs stay as they were.
        if (n.startsWith("android:")) { root.removeChild(e); mod = true; removedAttrs++; note("removed top-level <attr " + n + ">"); }
        continue;
      }
      if (tag.equals("declare-styleable")) {
        for (Element a : children(e)) {
          String n = a.getAttribute("name");
          if (!a.getTagName().equals("attr") || !n.startsWith("android:")) continue;
          String local = n.substring("android:".length());
          // For example, <attr name="android:foo"/> where framework-res has no public attr foo
          // becomes <attr name="android_foo" format=ANY_FORMAT/>, so R.styleable.X_android_foo
          // still exists.
          if (!fwHasAttr(local)) {
            // keep the R.styleable.X_android_NAME field name the library's code uses, as a local attr no XML sets
            Element r = doc.createElement("attr");
            r.setAttribute("name", "android_" + local);
            r.setAttribute("format", ANY_FORMAT);
            e.replaceChild(r, a);
            renamedStyleableAttrs++;
            note("styleable attr " + n + " -> android_" + local);
          } else {
            // platform attrs can't be re-declared: drop format and enum/flag values
            if (a.hasAttribute("format")) { a.removeAttribute("format"); }
            // Every child node is removed, which includes <enum> and <flag> values.
            for (Node c; (c = a.getFirstChild()) != null; ) a.removeChild(c);
          }
          // mod is set for every android: attr in a styleable, even when the platform attr had no
          // format or children to drop.
          mod = true;
        }
        continue;
      }
      if (tag.equals("style")) {
        String parent = e.getAttribute("parent");
        if (!parent.isEmpty()) {
          // The shorthand parent "android:Theme.X" is looked up as "@android:style/Theme.X". When
          // it is unknown, the parent attribute is removed and the style inherits from nothing.
          String p = parent.startsWith("android:") ? "@android:style/" + parent.substring(8) : parent;
          if (unknownFwRef(p)) { e.removeAttribute("parent"); mod = true; removedAttrs++; note("removed style parent " + parent); }
        }
        for (Element it : children(e)) {
          String n = it.getAttribute("name");
          String v = substituteMacros(it.getTextContent());
          if (!v.equals(it.getTextContent())) { it.setTextContent(v); mod = true; }
          // An item is removed when it sets an android: attr that framework-res lacks publicly, or
          // when its value, after macro expansion, refers to a missing framework resource.
          if ((n.startsWith("android:") && !fwHasAttr(n.substring(8))) || unknownFwRef(v)) {
            e.removeChild(it); mod = true; removedItems++;
            note("removed style item " + (unknownFwRef(v) ? "value " + v.trim() : n));
          }
        }
        continue;
      }
      // Strings are fixed here and then still go through the plain-value steps below, for both
      // <item> children and plain text.
      if (tag.equals("string") || tag.equals("string-array") || tag.equals("plurals")) mod |= fixStrings(e);
      // plain values: color, dimen, string, integer, bool, item, arrays, plurals, ...
      if (!children(e).isEmpty()) {
        for (Element it : children(e)) {
          if (!it.getTagName().equals("item")) continue;
          String v = substituteMacros(it.getTextContent());
          if (!v.equals(it.getTextContent())) { it.setTextContent(v); mod = true; }
          if (unknownFwRef(v)) { e.removeChild(it); mod = true; removedItems++; note("removed array item " + v.trim()); }
        }
        continue;
      }
      String v = e.getTextContent();
      // For example, <dimen name="x">50%</dimen> becomes <item name="x" type="dimen"
      // format="fraction">50%</item>.
      if (tag.equals("dimen") && v.trim().endsWith("%")) {
        // aapt2 accepts fractions in <dimen>; aapt v1 needs an <item> with format="fraction"
        Element item = (Element) doc.renameNode(e, null, "item");
        item.setAttribute("type", "dimen");
        item.setAttribute("format", "fraction");
        e = item;
        mod = true;
      }
      String s = substituteMacros(v);
      if (!s.equals(v)) { e.setTextContent(s); mod = true; v = s; }
      if (unknownFwRef(v)) {
        String type = tag.equals("item") ? e.getAttribute("type") : tag;
        // An unknown framework reference in a plain value is replaced by a neutral value of its
        // type. Any other type gets null, which removes the whole element. An <item> takes its
        // type from its type attribute.
        String rep = switch (type) {
          case "color" -> "#FF808080";
          case "dimen" -> "0dp";
          case "integer" -> "0";
          case "bool" -> "false";
          case "string" -> "";
          default -> null;
        };
        if (rep == null) { root.removeChild(e); removedItems++; } else { e.setTextContent(rep); replacedValues++; }
        // The trailing "_suffix" is folded so similar names share one report line:
        // "@android:color/system_accent1_600" is reported as "@android:color/system_*".
        note((rep == null ? "removed " : "replaced ") + type + " value " + v.trim().replaceAll("_[a-z0-9_]+$", "_*"));
        mod = true;
      }
    }
    return mod;
  }

  /**
   * Holds the next argument number within one item. It is reset to 0 only after all text nodes of
   * that item are numbered, so numbering carries on across markup that splits the text.
   */
  static final int[] argNo = new int[1];
  /**
   * Matches a printf-style spec: an optional "N$" position, flags, width, precision and a
   * conversion character. "%1$s" gives group 1 "1$", and "%.2f" gives group 1 null with group 3
   * "f".
   */
  static final Pattern FORMAT_ARG = Pattern.compile("%(\\d+\\$)?[-#+ 0,(]*\\d*(\\.\\d+)?([a-zA-Z%])");

  /** aapt2 accepts what aapt v1 rejects: unescaped apostrophes, several non-positional format arguments. */
  static boolean fixStrings(Element e) {
    boolean mod = false;
    List<Element> texts = e.getTagName().equals("string") ? List.of(e) : children(e);
    for (Element t : texts) {
      Matcher m = FORMAT_ARG.matcher(t.getTextContent());
      int n = 0;
      while (m.find()) if (m.group(1) == null && !m.group(3).equals("%") && !m.group(3).equals("n")) n++;
      // Nothing is changed for zero or one such argument, or when the item or its parent element
      // already has a formatted attribute.
      if (n > 1 && !t.hasAttribute("formatted") && !e.hasAttribute("formatted")) {
        if (t == e) {
          t.setAttribute("formatted", "false"); note("string marked formatted=false");
        } else {
          // aapt v1 takes no formatted="false" on <plurals>/<string-array> items: number the arguments instead
          for (Node c = t.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c.getNodeType() != Node.TEXT_NODE) continue;
            Matcher mm = FORMAT_ARG.matcher(c.getNodeValue());
            StringBuffer sb = new StringBuffer();
            while (mm.find()) {
              String conv = mm.group(3);
              // For example, an item "%s of %d" becomes "%1$s of %2$d". Positional specs, %% and
              // %n are kept as they are.
              String rep = (mm.group(1) != null || conv.equals("%") || conv.equals("n")) ? mm.group() : "%" + (++argNo[0]) + "$" + mm.group().substring(1);
              mm.appendReplacement(sb, Matcher.quoteReplacement(rep));
            }
            mm.appendTail(sb);
            c.setNodeValue(sb.toString());
          }
          argNo[0] = 0;
          note("plurals/array item arguments numbered");
        }
        mod = true;
      }
      // Each string or item starts with fresh quote state. Apostrophes are escaped even when no
      // format fix was made.
      mod |= escapeApostrophes(t, new boolean[1]);
    }
    return mod;
  }

  /**
   * Walks the text in document order and carries the quote state through nested elements. A
   * backslash copies the next character untouched, so "\'" stays as written. An apostrophe outside
   * a double-quoted span gets a backslash: don't becomes don\'t, while "don't" in quotes stays as
   * it is.
   */
  static boolean escapeApostrophes(Node n, boolean[] inQuotes) {
    boolean mod = false;
    for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c.getNodeType() == Node.TEXT_NODE) {
        String s = c.getNodeValue();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
          char ch = s.charAt(i);
          // The i + 1 bound lets a trailing lone backslash fall through and be copied as a plain
          // character.
          if (ch == '\\' && i + 1 < s.length()) { sb.append(ch).append(s.charAt(++i)); continue; }
          if (ch == '"') inQuotes[0] = !inQuotes[0];
          if (ch == '\'' && !inQuotes[0]) { sb.append('\\'); note("apostrophe escaped"); }
          sb.append(ch);
        }
        if (!sb.toString().equals(s)) { c.setNodeValue(sb.toString()); mod = true; }
      } else if (c.getNodeType() == Node.ELEMENT_NODE) {
        mod |= escapeApostrophes(c, inQuotes);
      }
    }
    return mod;
  }

  /**
   * The Android namespace prefix is read from the root element's xmlns declarations only,
   * defaulting to "android". xmlns:a bound to the Android namespace makes "a:" the prefix that is
   * checked.
   */
  static boolean filterXml(Document doc) {
    Element root = doc.getDocumentElement();
    String prefix = "android";
    NamedNodeMap ra = root.getAttributes();
    for (int i = 0; i < ra.getLength(); i++) {
      Attr at = (Attr) ra.item(i);
      if (at.getName().startsWith("xmlns:") && ANDROID_NS.equals(at.getValue())) prefix = at.getName().substring(6);
    }
    return filterElement(root, prefix + ":");
  }

  /**
   * The attributes are copied into a list first, because removing them from the live NamedNodeMap
   * while indexing it would skip entries. Then the method recurses into the child elements with
   * the same prefix.
   */
  static boolean filterElement(Element e, String ap) {
    boolean mod = false;
    NamedNodeMap as = e.getAttributes();
    List<Attr> attrs = new ArrayList<>();
    for (int i = 0; i < as.getLength(); i++) attrs.add((Attr) as.item(i));
    for (Attr at : attrs) {
      String n = at.getName(), v = at.getValue();
      String s = substituteMacros(v);
      if (!s.equals(v)) { at.setValue(s); v = s; mod = true; }
      // A missing framework color is replaced by grey so the element stays valid, unless the
      // attribute name is itself an unknown android attr. In that case the next branch removes the
      // attribute.
      if (unknownFwRef(v) && v.contains("android:color/") && !(n.startsWith(ap) && !fwHasAttr(n.substring(ap.length())))) {
        // e.g. <item android:color="@android:color/system_accent1_600"/> in color-v31: keep the item valid
        at.setValue("#FF808080"); mod = true; replacedValues++;
        note("replaced XML attribute value " + v.replaceAll("_[a-z0-9_]+$", "_*"));
      } else if ((n.startsWith(ap) && !fwHasAttr(n.substring(ap.length()))) || unknownFwRef(v)) {
        e.removeAttributeNode(at); mod = true; removedAttrs++;
        note("removed XML attribute " + (unknownFwRef(v) ? n + "=" + v : n));
      } else if (v.startsWith("@id/")) {
        // aapt v1 does not see ids declared (@+id) further down the same file
        at.setValue("@+id/" + v.substring(4)); mod = true;
      }
    }
    for (Element c : children(e)) mod |= filterElement(c, ap);
    return mod;
  }

  /**
   * Only documents that filtering changed are written through the default Transformer, so their
   * formatting may differ from the source. Unchanged files are copied byte for byte.
   */
  static void writeXml(Document doc, Path out) throws Exception {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    try (OutputStream os = Files.newOutputStream(out)) { t.transform(new DOMSource(doc), new StreamResult(os)); }
  }

  static void collectMacros(Path resDir) throws Exception {
    if (!Files.isDirectory(resDir)) return;
    // Looks only in values* folders directly under resDir, and parses only files whose text
    // contains "<macro".
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(resDir, "values*")) {
      for (Path d : ds) try (DirectoryStream<Path> fs = Files.newDirectoryStream(d, "*.xml")) {
        for (Path f : fs) {
          String txt = Files.readString(f);
          if (!txt.contains("<macro")) continue;
          Document doc = builder().parse(f.toFile());
          for (Element e : children(doc.getDocumentElement()))
            if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent());
        }
      }
    }
  }

  /** Copies resDir to out, filtering XML files. */
  static void filterResDir(Path resDir, Path out) throws Exception {
    DocumentBuilder b = builder();
    try (Stream<Path> s = Files.walk(resDir)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path rel = resDir.relativize(f);
        // Only files exactly one level down, as in res/type/file, are copied. Top-level files and
        // deeper files are skipped.
        if (rel.getNameCount() != 2) continue;
        String dir = rel.getName(0).toString();
        Path target = out.resolve(rel.toString());
        Files.createDirectories(target.getParent());
        // Non-XML files and everything in raw* folders are copied as they are, so raw XML is never
        // parsed or changed.
        if (!f.toString().endsWith(".xml") || dir.startsWith("raw")) {
          Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
          continue;
        }
        Document doc = b.parse(f.toFile());
        // values* files are filtered as resource tables. Other XML, such as layouts, drawables and
        // colors, is filtered attribute by attribute.
        boolean mod = dir.startsWith("values") ? filterValues(doc) : filterXml(doc);
        if (mod) writeXml(doc, target); else Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void unzipRes(Aar a, Path out) throws IOException {
    try (ZipFile z = new ZipFile(a.file().toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        if (e.isDirectory() || !e.getName().startsWith("res/")) continue;
        // The "res/" prefix is stripped, so each AAR's resource folders sit directly under out.
        Path t = out.resolve(e.getName().substring(4));
        Files.createDirectories(t.getParent());
        try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
      }
    }
  }

  /**
   * Returns null when the entry is missing. Otherwise the whole entry is decoded as UTF-8.
   */
  static String readEntry(Aar a, String name) throws IOException {
    try (ZipFile z = new ZipFile(a.file().toFile())) {
      ZipEntry e = z.getEntry(name);
      if (e == null) return null;
      try (InputStream in = z.getInputStream(e)) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }
  }

  /**
   * Sorting in reverse puts children before their parent folder, so each folder is empty when it
   * is deleted. A missing path does nothing.
   */
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
    }
  }

  // ---------------------------------------------------------------- resources + aapt + R
  static void resources(List<Aar> aars) throws Exception {
    // Order of steps: framework symbols, dependency order, wiping outputs, building and filtering
    // layers, manifest, aapt, R classes, then the Robolectric config. fwPublic must be loaded
    // before any filtering, because unknownFwRef and fwHasAttr read it.
    Path work = Paths.get(o("work"));
    Path gen = Paths.get(o("gen"));
    String aapt = o("aapt", "aapt");
    Path fw = Paths.get(o("frameworkRes", "/usr/share/android-framework-res/framework-res.apk"));
    Files.createDirectories(work);
    loadFramework(aapt, fw, work);

    List<Aar> ordered = consumersFirst(aars);
    Path rawRes = work.resolve("aar-res-raw"), res = work.resolve("res");
    deleteTree(rawRes);
    deleteTree(res);
    // gen is wiped so R.java files of packages no longer present do not remain.
    deleteTree(gen);
    Files.createDirectories(gen);

    // raw copies: project res dirs first (highest priority), then AARs, consumers before dependencies
    List<Path[]> layers = new ArrayList<>(); // {source, filtered}
    int i = 0;
    for (String r : resDirs()) {
      Path p = Paths.get(r);
      // Each folder name gets a zero-padded counter, so the layer order can be read from the
      // names. For example, src/main/res becomes "000-project-main".
      if (Files.isDirectory(p)) layers.add(new Path[] {p, res.resolve(String.format("%03d-project-%s", i++, p.getParent().getFileName()))});
    }
    // Maps each manifest package to its R.txt text. Several AARs with the same package have their
    // R.txt contents joined.
    Map<String, String> aarPackages = new LinkedHashMap<>(); // package -> R.txt
    for (Aar a : ordered) {
      String manifest = readEntry(a, "AndroidManifest.xml");
      String rtxt = readEntry(a, "R.txt");
      // An AAR without a manifest, or with a blank R.txt, gets no R class, but its resources can
      // still become a layer.
      if (manifest != null && rtxt != null && !rtxt.isBlank()) {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        if (m.find()) aarPackages.merge(m.group(1), rtxt, (x, y) -> x + "\n" + y);
      }
      // the old support library (ARouter's) repeats androidx's attributes in other formats: its R comes from androidx's
      if (a.group().equals("com.android.support")) continue;
      Path raw = rawRes.resolve(a.id());
      unzipRes(a, raw);
      // Only AARs whose res/ folder has content become layers, and i grows only then, so the
      // numbering has no gaps.
      if (Files.isDirectory(raw)) try (Stream<Path> rs = Files.list(raw)) {
        if (rs.findAny().isPresent())
          layers.add(new Path[] {raw, res.resolve(String.format("%03d-%s", i++, a.id()))});
      }
    }
    // Every macro is collected before any folder is filtered, so references between layers resolve
    // in any order.
    for (Path[] l : layers) collectMacros(l[0]);
    for (Path[] l : layers) filterResDir(l[0], l[1]);
    log("filtered " + layers.size() + " res folders: " + removedAttrs + " attributes and " + removedItems
        + " items removed, " + replacedValues + " values replaced, " + renamedStyleableAttrs + " styleable attrs renamed, "
        + inlinedMacros + " macro references inlined");

    if (o("verbose", "false").equals("true")) report.forEach((k, v) -> log("  " + v + " x " + k));
    // manifest: same filtering (newer android: attributes)
    Path manifest = work.resolve("AndroidManifest.xml");
    Document md = builder().parse(Paths.get(o("manifest")).toFile());
    // The manifest always goes through the same attribute filtering and is always rewritten into
    // work. Its package attribute names the app's R package.
    filterXml(md);
    writeXml(md, manifest);
    String appPackage = md.getDocumentElement().getAttribute("package");

    // aapt v1
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", fw.toString()));
    // The -S folders are passed in layer order: project folders first, then AARs with consumers
    // before their dependencies.
    for (Path[] l : layers) { cmd.add("-S"); cmd.add(l[1].toString()); }
    for (String as : list("assets", ",")) if (Files.isDirectory(Paths.get(as))) { cmd.add("-A"); cmd.add(as); }
    cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", work.toString(), "-F", work.resolve("resources.ap_").toString()));
    // extraPackages can be split by colons or commas.
    List<String> extra = new ArrayList<>(list("extraPackages", "[:,]"));
    boolean libsViaAapt = o("libraryR", "subset").equals("aapt");
    boolean extraViaAapt = o("projectR", "compact").equals("aapt");
    List<String> aaptExtra = new ArrayList<>(extraViaAapt ? extra : List.of());
    // AAR packages go to aapt only when libraryR=aapt, and the app package and the listed project
    // packages are never repeated.
    if (libsViaAapt) for (String p : aarPackages.keySet()) if (!extra.contains(p) && !p.equals(appPackage)) aaptExtra.add(p);
    if (!aaptExtra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", aaptExtra)); }
    // The command is saved so a failing aapt call can be rerun by hand. The error message points
    // to this file.
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // The merged output is read to its end before waitFor and printed only when aapt fails.
    String outText = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0) {
      System.out.println(outText);
      throw new IllegalStateException("aapt failed (" + rc + "); command in " + work.resolve("aapt-command.txt"));
    }

    // R classes of the AAR packages: only the symbols of each AAR's R.txt, ids from the app's R.txt
    Map<String, String> appSymbols = readSymbols(work.resolve("R.txt"));
    if (!extraViaAapt) {
      // the other project R packages: every symbol, as compact constants (aapt's copies carry megabytes of javadoc)
      String all = Files.readString(work.resolve("R.txt"));
      // Each extra project package gets every symbol of the app's R.txt, so each line finds itself
      // in appSymbols.
      for (String pkg : extra) writeLibraryR(gen, pkg, all, appSymbols);
    }
    int libs = 0, missing = 0;
    if (!libsViaAapt) {
      for (Map.Entry<String, String> e : aarPackages.entrySet()) {
        // The app package and the project packages are skipped, so aapt's R.java and the compact
        // classes are not overwritten.
        if (e.getKey().equals(appPackage) || extra.contains(e.getKey())) continue;
        missing += writeLibraryR(gen, e.getKey(), e.getValue(), appSymbols);
        libs++;
      }
    }
    log("aapt: R for " + appPackage + " + " + extra.size() + " project packages" + (extraViaAapt ? " (--extra-packages)" : " (compact, from R.txt)")
        + (libsViaAapt ? " + AAR packages via --extra-packages" : "")
        + "; " + libs + " AAR R classes from R.txt" + (missing > 0 ? " (" + missing + " symbols missing, given placeholder values)" : ""));

    // Robolectric's build-system API
    Path cfg = Paths.get(o("testConfig"));
    Files.createDirectories(cfg.getParent());
    // These are the keys Robolectric reads, and they point at the filtered manifest and at
    // resources.ap_.
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    props.setProperty("android_resource_apk", work.resolve("resources.ap_").toAbsolutePath().toString());
    props.setProperty("android_custom_package", appPackage);
    try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "generated by build/AarTool.java"); }
  }

  /** "type name" -> line of the app's R.txt */
  static Map<String, String> readSymbols(Path rtxt) throws IOException {
    // Splits each R.txt line into at most four fields: Java type, resource type, name and value.
    // The limit keeps an array value such as "{ 0x1, 0x2 }" in one piece. "int[] styleable Foo {
    // 0x1, 0x2 }" is stored under the key "styleable Foo". Lines with fewer fields are skipped.
    Map<String, String> m = new HashMap<>();
    for (String l : Files.readAllLines(rtxt)) {
      String[] f = l.split(" ", 4);
      if (f.length >= 4) m.put(f[1] + " " + f[2], l);
    }
    return m;
  }

  static int writeLibraryR(Path gen, String pkg, String rtxt, Map<String, String> app) throws IOException {
    // Keeps the library's symbol names but takes values from the app's R.txt, since ids are
    // assigned only for the merged app. The TreeMaps sort classes by type and fields by name.
    Map<String, TreeMap<String, String>> byType = new TreeMap<>();
    int missing = 0;
    for (String l : rtxt.split("\n")) {
      String[] f = l.trim().split(" ", 4);
      if (f.length < 4) continue;
      String type = f[1], name = f[2];
      String line = app.get(type + " " + name);
      String decl;
      if (line != null) {
        String[] g = line.split(" ", 4);
        // The field's Java type comes from the app's line, not the library's.
        decl = g[0].equals("int[]")
            ? "public static final int[] " + name + " = " + g[3].trim() + ";"
            : "public static final int " + name + " = " + g[3].trim() + ";";
      } else {
        missing++;
        // A symbol the app lacks becomes 0 or {} and is counted in missing. A duplicate from
        // joined R.txt texts is counted again, even though putIfAbsent keeps the first
        // declaration.
        decl = f[0].equals("int[]") ? "public static final int[] " + name + " = {};" : "public static final int " + name + " = 0;";
      }
      byType.computeIfAbsent(type, k -> new TreeMap<>()).putIfAbsent(name, decl);
    }
    StringBuilder sb = new StringBuilder("/* generated by build/AarTool.java from R.txt */\npackage " + pkg + ";\n\npublic final class R {\n");
    for (var e : byType.entrySet()) {
      sb.append("  public static final class ").append(e.getKey()).append(" {\n");
      for (String d : e.getValue().values()) sb.append("    ").append(d).append('\n');
      sb.append("  }\n");
    }
    sb.append("}\n");
    // Written as gen/<package path>/R.java, replacing any file already there.
    Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.writeString(out, sb.toString());
    return missing;
  }
}
