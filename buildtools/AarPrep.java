import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Android-library (AAR) support for a plain Maven build, run by exec-maven-plugin in generate-sources as a
 * single-file Java program: {@code java buildtools/AarPrep.java key=value ...}.  Needs only the JDK and
 * Debian's aapt (v1) + android-framework-res (API 29).
 *
 * <ol>
 * <li>Unpacks every AAR named in the path lists written by dependency:build-classpath into target/aar/{main,test}/NAME.
 * <li>Unzips each AAR's classes.jar and libs/*.jar into target/classes (main AARs) or target/test-classes
 *     (test AARs such as androidx.test:monitor), i.e. onto Maven's compile and test class paths.
 *     Maven itself never puts an .aar on a class path.
 * <li>Rewrites aapt2-only syntax in the unpacked res/ (id tag, macros, fraction dimens, android: attrs with format).
 * <li>Builds a small "framework addon" package so that aapt v1 + API-29 framework-res.apk can link references to
 *     newer framework resources (android:lStar, @android:color/system_*), with their real ids from android-all.
 * <li>Runs {@code aapt package}: app res first, then every AAR's res as an overlay; writes the app's R.java, an
 *     R.java per AAR package (only the symbols of that AAR's R.txt, valued from the linked table, as the Android
 *     Gradle plugin does) and the resources apk (resources.arsc + compiled XML + binary manifest + assets).
 * <li>Writes com/android/tools/test_config.properties into target/test-classes (the file AGP writes and
 *     Robolectric reads: android_merged_manifest, android_resource_apk, android_custom_package).
 * </ol>
 */
public class AarPrep {
    static final Map<String, String> opt = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int i = a.indexOf('=');
            if (i > 0) opt.put(a.substring(0, i), a.substring(i + 1));
        }
        Path base = Paths.get(req("basedir"));
        Path build = Paths.get(req("builddir"));
        Path work = build.resolve("aapt-tmp");
        Path classes = Paths.get(req("classes"));
        Path testClasses = Paths.get(req("testClasses"));
        Path manifest = base.resolve(opt.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
        Path appRes = base.resolve(opt.getOrDefault("res", "src/main/res"));
        Path appAssets = base.resolve(opt.getOrDefault("assets", "src/main/assets"));
        Path genDir = Paths.get(req("gen"));
        Path apk = Paths.get(req("apk"));
        String framework = req("framework");
        String aapt = opt.getOrDefault("aapt", "aapt");

        if (!Files.isRegularFile(Paths.get(framework)))
            fail("framework-res.apk not found at " + framework
                    + " (apt-get install -y aapt android-framework-res, or set -Dandroid.framework.res=...)");
        if (!Files.isRegularFile(manifest)) fail("no manifest at " + manifest);

        // ---- 1+2: unpack AARs, put their classes on the class paths
        List<Path> mainDirs = unpackAll(jetify(readAarList(Paths.get(req("mainList"))), build.resolve("aar/jetified")),
                build.resolve("aar/main"), classes);
        unpackAll(readAarList(Paths.get(req("testList"))), build.resolve("aar/test"), testClasses);

        // ---- collect what aapt needs
        String appPackage = manifestPackage(manifest);
        if (appPackage == null) fail("no package=\"...\" in " + manifest);
        Map<String, List<Path>> packageRTxt = new LinkedHashMap<>();
        List<Path> resDirs = new ArrayList<>(), assetDirs = new ArrayList<>();
        if (Files.isDirectory(appAssets)) assetDirs.add(appAssets);
        for (Path d : mainDirs) {
            Path m = d.resolve("AndroidManifest.xml");
            String p = Files.isRegularFile(m) ? manifestPackage(m) : null;
            if (p != null && !p.equals(appPackage)) packageRTxt.computeIfAbsent(p, x -> new ArrayList<>()).add(d.resolve("R.txt"));
            if (hasFiles(d.resolve("res"))) resDirs.add(d.resolve("res"));
            if (hasFiles(d.resolve("assets"))) assetDirs.add(d.resolve("assets"));
        }

        // ---- 3+4: make the AAR resources and framework references acceptable to aapt v1
        int patched = downgradeResources(resDirs);
        if (patched > 0) log("rewrote " + patched + " aapt2-only resource files for aapt v1");
        Path addon = buildFrameworkAddon(aapt, framework, Paths.get(req("androidAll")), work);
        Path idsRes = work.resolve("ids-res");
        List<Path> scanForIds = new ArrayList<>(resDirs);
        scanForIds.add(appRes);
        writePredeclaredIds(scanForIds, idsRes);

        // ---- 5: aapt package
        Path tmpGen = work.resolve("gen");
        deleteTree(tmpGen);
        Files.createDirectories(tmpGen);
        Files.createDirectories(apk.getParent());
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(),
                "-I", addon.toString(), "-I", framework,          // the addon must come first, see buildFrameworkAddon
                "-J", tmpGen.toString(), "-F", apk.toString()));
        // -S: the first directory wins over later ones (later ones are overlays); app first, then the AARs
        // in the order of the pom's dependency list, then the pre-declared ids
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.add("-S"); cmd.add(idsRes.toString());
        if (!assetDirs.isEmpty()) {                                // one -A: merge app + AAR assets (app wins)
            Path merged = work.resolve("assets");
            deleteTree(merged);
            for (int i = assetDirs.size() - 1; i >= 0; i--) copyTree(assetDirs.get(i), merged);
            cmd.add("-A"); cmd.add(merged.toString());
        }
        // Library R classes.  "rtxt" (default): per AAR package only the symbols of that AAR's R.txt, valued from
        // aapt's linked R.txt (what AGP does).  "extra-packages": aapt's --extra-packages, which copies the whole
        // app R into every library package (here 31 x 2.8 MB of Java: works, but ~10 s more javac).
        boolean extraPackages = opt.getOrDefault("rMode", "rtxt").equals("extra-packages");
        // rAliases: further packages that get a full copy of the app's own R (the app imports its R under two names)
        List<String> extra = new ArrayList<>();
        for (String a : opt.getOrDefault("rAliases", "").split(",")) if (!a.isEmpty()) extra.add(a);
        if (extraPackages) extra.addAll(packageRTxt.keySet());
        else { cmd.add("--output-text-symbols"); cmd.add(work.toString()); }
        if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
        run(cmd);
        int dropped = 0, written = 0;
        if (!extraPackages) {
            SymbolTable linked = SymbolTable.read(work.resolve("R.txt"));
            for (Map.Entry<String, List<Path>> e : packageRTxt.entrySet()) {
                int d = writeLibraryR(e.getKey(), e.getValue(), linked, tmpGen);
                if (d >= 0) { written++; dropped += d; }
            }
        }
        int changed = syncTree(tmpGen, genDir);
        log("aapt: app + " + resDirs.size() + " AAR res dirs -> " + apk.getFileName() + "; R for " + appPackage
                + (extraPackages ? " and " + packageRTxt.size() + " extra packages" : " and " + written + " AAR packages"
                + " (" + dropped + " stale R.txt symbols dropped, as AGP does)") + "; " + changed + " R.java changed");

        // ---- 6: Robolectric's view of the build (keys read by Robolectric 4.18.1's DefaultManifestFactory)
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
        p.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        p.setProperty("android_custom_package", appPackage);
        StringWriter sw = new StringWriter();
        p.store(sw, null);
        String text = sw.toString().replaceFirst("^#.*\\R", "");  // no date line: keeps the file stable
        if (!Files.exists(cfg) || !new String(Files.readAllBytes(cfg), StandardCharsets.UTF_8).equals(text))
            Files.write(cfg, text.getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ AARs
    /**
     * The AARs named in jetify= (file names) are built on the old support library: each is rewritten once to androidx
     * by jetifier-processor (its jars in the folder jetifierJars=) into outDir, and that copy takes its place.
     */
    static List<Path> jetify(List<Path> aars, Path outDir) throws Exception {
        Set<String> names = new HashSet<>(Arrays.asList(opt.getOrDefault("jetify", "").split(",")));
        List<Path> out = new ArrayList<>();
        Object processor = null;
        for (Path aar : aars) {
            if (!names.contains(aar.getFileName().toString())) { out.add(aar); continue; }
            Path to = outDir.resolve(aar.getFileName());
            out.add(to);
            if (Files.exists(to) && Files.getLastModifiedTime(to).compareTo(Files.getLastModifiedTime(aar)) > 0) continue;
            Files.createDirectories(outDir);
            Files.deleteIfExists(to);
            if (processor == null) {
                List<URL> urls = new ArrayList<>();
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(Paths.get(req("jetifierJars")), "*.jar")) {
                    for (Path j : ds) urls.add(j.toUri().toURL());
                }
                ClassLoader cl = new URLClassLoader(urls.toArray(new URL[0]), AarPrep.class.getClassLoader());
                Class<?> parser = cl.loadClass("com.android.tools.build.jetifier.core.config.ConfigParser");
                Object config = parser.getMethod("loadDefaultConfig").invoke(parser.getField("INSTANCE").get(null));
                Class<?> proc = cl.loadClass("com.android.tools.build.jetifier.processor.Processor");
                Class<?> companion = cl.loadClass("com.android.tools.build.jetifier.processor.Processor$Companion");
                Class<?> configClass = cl.loadClass("com.android.tools.build.jetifier.core.config.Config");
                Method create = companion.getMethod("createProcessor3$default", companion, configClass, boolean.class, boolean.class,
                        boolean.class, boolean.class, boolean.class, String.class, int.class, Object.class);
                processor = create.invoke(null, proc.getField("Companion").get(null), config, false, false, false, false, false, null, 126, null);
            }
            ClassLoader cl = processor.getClass().getClassLoader();
            Class<?> mapping = cl.loadClass("com.android.tools.build.jetifier.processor.FileMapping");
            Object m = mapping.getConstructor(File.class, File.class).newInstance(aar.toFile(), to.toFile());
            processor.getClass().getMethod("transform2$default", processor.getClass(), Set.class, boolean.class, boolean.class,
                    int.class, Object.class).invoke(null, processor, Set.of(m), false, false, 6, null);
            log("jetified " + aar.getFileName());
        }
        return out;
    }

    static List<Path> readAarList(Path listFile) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(listFile)) fail("missing " + listFile + " (written by dependency:build-classpath)");
        String s = new String(Files.readAllBytes(listFile), StandardCharsets.UTF_8).trim();
        for (String e : s.split(Pattern.quote(File.pathSeparator)))
            if (e.endsWith(".aar")) out.add(Paths.get(e));
        return out;
    }

    /**
     * Unpacks each AAR into root/NAME unless already done for the same file; extracts its classes into classesOut;
     * removes the unpacked copy and the extracted classes of AARs no longer listed (e.g. after a version change).
     */
    static List<Path> unpackAll(List<Path> aars, Path root, Path classesOut) throws IOException {
        List<Path> dirs = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            while (!names.add(name)) name = name + "_";
            dirs.add(unpack(aar, root.resolve(name), classesOut));
        }
        if (Files.isDirectory(root))
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(root)) {
                for (Path d : ds) {
                    if (!Files.isDirectory(d) || names.contains(d.getFileName().toString())) continue;
                    Path list = d.resolve(".extracted");
                    if (Files.exists(list))
                        for (String f : Files.readAllLines(list, StandardCharsets.UTF_8)) Files.deleteIfExists(classesOut.resolve(f));
                    deleteTree(d);
                    log("removed stale " + d.getFileName());
                }
            }
        return dirs;
    }

    static Path unpack(Path aar, Path dir, Path classesOut) throws IOException {
        Path stamp = dir.resolve(".stamp"), list = dir.resolve(".extracted");
        String key = aar + "|" + Files.size(aar) + "|" + Files.getLastModifiedTime(aar).toMillis();
        if (Files.exists(stamp) && new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).equals(key)) {
            List<String> files = Files.readAllLines(list, StandardCharsets.UTF_8);
            if (files.isEmpty() || Files.exists(classesOut.resolve(files.get(0)))) return dir;  // still in place
        }
        deleteTree(dir);
        Files.createDirectories(dir);
        unzip(aar, dir, n -> true, null);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) { ds.forEach(jars::add); }
        List<String> extracted = new ArrayList<>();
        for (Path j : jars)
            unzip(j, classesOut, n -> !n.startsWith("META-INF/MANIFEST.MF") && !n.endsWith("module-info.class"), extracted);
        Files.write(list, extracted, StandardCharsets.UTF_8);
        Files.write(stamp, key.getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    interface NameFilter { boolean accept(String n); }

    static void unzip(Path zip, Path dest, NameFilter f, List<String> record) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                String n = e.getName();
                if (e.isDirectory() || !f.accept(n)) continue;
                Path out = dest.resolve(n).normalize();
                if (!out.startsWith(dest)) throw new IOException("bad zip entry " + n + " in " + zip);
                Files.createDirectories(out.getParent());
                Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
                if (record != null) record.add(n);
            }
        }
    }

    static final Pattern PKG = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = PKG.matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    // ------------------------------------------------------------------ aapt2-era resources -> aapt v1
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
    static final Pattern FORMAT_ATTR = Pattern.compile("\\s+format=\"[^\"]*\"");
    static final Pattern MACRO_DEF = Pattern.compile("[ \\t]*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>[ \\t]*\\r?\\n?", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");

    /**
     * AARs are built for aapt2.  Rewrites, in the unpacked copies only (idempotent, rewrites changed files only):
     * <ul>
     * <li>{@code <id name="x"/>} becomes {@code <item type="id" name="x"/>} (aapt v1 has no id tag; lifecycle, activity...)
     * <li>{@code <macro name="m">v</macro>} is removed and every {@code @macro/m} replaced by v (material >= 1.9)
     * <li>{@code <dimen name="x">30%</dimen>} becomes a fraction-typed dimen item (material 1.11)
     * <li>{@code <attr name="android:x" format="..."/>} in a declare-styleable loses its format, which aapt v1 reads
     *     as a redefinition of the framework attr (constraintlayout 2.1)
     * </ul>
     */
    static int downgradeResources(List<Path> resDirs) throws IOException {
        Map<String, String> macros = new HashMap<>();
        Map<Path, String> content = new LinkedHashMap<>();
        for (Path r : resDirs)
            try (var s = Files.walk(r)) {
                for (Path f : (Iterable<Path>) s::iterator) {
                    if (!f.toString().endsWith(".xml")) continue;
                    String t = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                    content.put(f, t);
                    if (t.contains("<macro")) {
                        Matcher m = MACRO_DEF.matcher(t);
                        while (m.find()) macros.put(m.group(1), m.group(2).trim());
                    }
                }
            }
        for (int round = 0; round < 10; round++) {                  // macros referring to macros
            boolean again = false;
            for (Map.Entry<String, String> e : macros.entrySet()) {
                String v = expandMacros(e.getValue(), macros);
                if (!v.equals(e.getValue())) { e.setValue(v); again = true; }
            }
            if (!again) break;
        }
        int changed = 0;
        for (Map.Entry<Path, String> e : content.entrySet()) {
            String s = e.getValue(), o = s;
            if (s.contains("<id")) s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
            if (s.contains("<macro")) s = MACRO_DEF.matcher(s).replaceAll("");
            if (s.contains("@macro/")) s = expandMacros(s, macros);
            if (s.contains("%</dimen>") || s.contains("%p</dimen>"))
                s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            if (s.contains("name=\"android:") && s.contains("format=")) {
                Matcher m = ATTR_TAG.matcher(s);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    String tag = m.group();
                    if (tag.contains("name=\"android:")) tag = FORMAT_ATTR.matcher(tag).replaceAll("");
                    m.appendReplacement(sb, Matcher.quoteReplacement(tag));
                }
                m.appendTail(sb);
                s = sb.toString();
            }
            if (!s.equals(o)) { Files.write(e.getKey(), s.getBytes(StandardCharsets.UTF_8)); changed++; }
        }
        return changed;
    }

    static String expandMacros(String s, Map<String, String> macros) {
        Matcher m = MACRO_REF.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String v = macros.get(m.group(1));
            if (v == null) fail("undefined macro @macro/" + m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(v.replace("\"", "&quot;")));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");

    /**
     * aapt v1 cannot resolve "@id/x" when "@+id/x" comes later in the same file (aapt2 can; material's layouts and
     * many ConstraintLayout layouts do this).  Declares every "@+id/" of all res dirs up front, in an extra res dir.
     */
    static void writePredeclaredIds(List<Path> resDirs, Path outRes) throws IOException {
        TreeSet<String> ids = new TreeSet<>();
        for (Path r : resDirs) {
            if (!Files.isDirectory(r)) continue;
            try (var s = Files.walk(r)) {
                for (Path f : (Iterable<Path>) s::iterator) {
                    if (!f.toString().endsWith(".xml")) continue;
                    String t = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                    Matcher m = PLUS_ID.matcher(t);
                    while (m.find()) ids.add(m.group(1));
                }
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        sb.append("</resources>\n");
        Files.createDirectories(outRes.resolve("values"));
        writeIfChanged(outRes.resolve("values/aarprep_ids.xml"), sb.toString());
    }

    // ------------------------------------------------------------------ framework resources newer than API 29
    static final Map<String, String> ADDON_TEMPLATES = new LinkedHashMap<>();
    static {
        // resource type -> placeholder declaration.  aapt only needs the name, the id and (attrs) the format;
        // at run time Robolectric resolves the id against android-all's real framework resources.
        ADDON_TEMPLATES.put("attr", "<attr name=\"%s\" format=\"%s\"/>");
        ADDON_TEMPLATES.put("id", "<item type=\"id\" name=\"%s\"/>");
        ADDON_TEMPLATES.put("string", "<string name=\"%s\"></string>");
        ADDON_TEMPLATES.put("dimen", "<dimen name=\"%s\">0dp</dimen>");
        ADDON_TEMPLATES.put("color", "<color name=\"%s\">#00000000</color>");
        ADDON_TEMPLATES.put("drawable", "<drawable name=\"%s\">#00000000</drawable>");
        ADDON_TEMPLATES.put("integer", "<integer name=\"%s\">0</integer>");
        ADDON_TEMPLATES.put("bool", "<bool name=\"%s\">false</bool>");
    }
    static final Map<String, String> ATTR_FORMATS = Map.of("lStar", "float");
    static final String ANY_FORMAT = "reference|string|integer|boolean|color|float|dimension|fraction";

    /**
     * aapt v1 links only against a framework-res.apk: Debian's is API 29, and android-all's resources.arsc (API 35)
     * uses encodings aapt v1 cannot parse.  androidx.core >= 1.7 and material use android:lStar (API 31), material's
     * dynamic colours use @android:color/system_* (API 31).  So we compile a tiny package named "android" (id 0x01,
     * aapt -x) declaring every public resource of android-all's android.R that framework-res.apk lacks, each with its
     * real id (public framework ids never change), and pass it to aapt BEFORE framework-res.apk: with the addon
     * second, aapt finds the ids but not the attr formats (lStar="50" then compiles as an int, not a float).
     */
    static Path buildFrameworkAddon(String aapt, String framework, Path androidAll, Path work) throws Exception {
        Path apk = work.resolve("framework-addon.apk");
        Path key = work.resolve("framework-addon.key");
        String k = framework + "|" + androidAll + "|" + Files.size(Paths.get(framework));
        if (Files.exists(apk) && Files.exists(key) && new String(Files.readAllBytes(key), StandardCharsets.UTF_8).equals(k))
            return apk;
        if (!Files.isRegularFile(androidAll)) fail("android-all jar not found: " + androidAll);
        Set<String> known = new HashSet<>();
        Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+):")
                .matcher(runOut(List.of(aapt, "dump", "resources", framework)));
        while (m.find()) known.add(m.group(1));
        if (known.isEmpty()) fail("could not list the resources of " + framework);
        StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        int count = 0;
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (Map.Entry<String, String> t : ADDON_TEMPLATES.entrySet()) {
                Class<?> c = Class.forName("android.R$" + t.getKey(), false, cl);
                Map<Integer, Integer> typeIds = new HashMap<>();
                for (java.lang.reflect.Field f : c.getFields())
                    if (f.getType() == int.class) typeIds.merge(f.getInt(null) >>> 16, 1, Integer::sum);
                int mainType = Collections.max(typeIds.entrySet(), Map.Entry.comparingByValue()).getKey();
                TreeMap<Integer, String> missing = new TreeMap<>();
                for (java.lang.reflect.Field f : c.getFields()) {
                    if (f.getType() != int.class) continue;
                    int id = f.getInt(null);
                    // skip what aapt already knows, and "staged" ids kept under another type id (e.g. 0x01b7....)
                    if (known.contains(t.getKey() + "/" + f.getName()) || (id >>> 16) != mainType) continue;
                    missing.put(id, f.getName());
                }
                for (Map.Entry<Integer, String> e : missing.entrySet()) {
                    values.append("  ").append(String.format(t.getValue(), e.getValue(),
                            ATTR_FORMATS.getOrDefault(e.getValue(), ANY_FORMAT))).append('\n');
                    pub.append("  <public type=\"").append(t.getKey()).append("\" name=\"").append(e.getValue())
                       .append("\" id=\"0x").append(Integer.toHexString(e.getKey())).append("\"/>\n");
                    count++;
                }
            }
        }
        Path dir = work.resolve("framework-addon");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Files.write(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n"
                        .getBytes(StandardCharsets.UTF_8));
        Files.write(dir.resolve("res/values/values.xml"), (values + "</resources>\n").getBytes(StandardCharsets.UTF_8));
        Files.write(dir.resolve("res/values/public.xml"), (pub + "</resources>\n").getBytes(StandardCharsets.UTF_8));
        run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        Files.write(key, k.getBytes(StandardCharsets.UTF_8));
        log("framework addon: " + count + " public android-all resources missing from " + framework);
        return apk;
    }

    // ------------------------------------------------------------------ library R classes from R.txt
    static final class SymbolTable {
        /** type -> name -> value ("0x7f010000", or "{ 0x7f010000, ... }" for int[] styleable) */
        final Map<String, Map<String, String>> values = new TreeMap<>();
        final Set<String> arrays = new HashSet<>();

        static SymbolTable read(Path rTxt) throws IOException {
            SymbolTable t = new SymbolTable();
            if (!Files.exists(rTxt)) return t;
            for (String line : Files.readAllLines(rTxt, StandardCharsets.UTF_8)) {
                // "int attr foo 0x7f010000" | "int[] styleable Foo { 0x7f010000, 0x7f010001 }" | "int styleable Foo_bar 1"
                String[] f = line.trim().split("\\s+", 4);
                if (f.length < 3) continue;
                t.values.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], f.length > 3 ? f[3] : "");
                if (f[0].equals("int[]")) t.arrays.add(f[1] + "/" + f[2]);
            }
            return t;
        }
    }

    /**
     * Writes PKG/R.java with the symbols named in the AAR's R.txt (what its classes were compiled against), valued
     * from the linked table.  Fields are non-final, as in AGP's library R classes.  Returns the number of symbols
     * absent from the linked table (leftovers of older dependency versions; AGP drops them too), -1 if R.txt is empty.
     */
    static int writeLibraryR(String pkg, List<Path> rTxts, SymbolTable linked, Path genRoot) throws IOException {
        Map<String, Set<String>> wanted = new TreeMap<>();
        for (Path r : rTxts)
            for (Map.Entry<String, Map<String, String>> e : SymbolTable.read(r).values.entrySet())
                wanted.computeIfAbsent(e.getKey(), k -> new TreeSet<>()).addAll(e.getValue().keySet());
        if (wanted.isEmpty()) return -1;
        int missing = 0;
        StringBuilder sb = new StringBuilder("/* generated by buildtools/AarPrep.java from the AAR's R.txt */\n");
        sb.append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
        for (Map.Entry<String, Set<String>> e : wanted.entrySet()) {
            String type = e.getKey();
            Map<String, String> have = linked.values.getOrDefault(type, Map.of());
            sb.append("    public static final class ").append(type).append(" {\n        private ").append(type).append("() {}\n");
            for (String name : e.getValue()) {
                String v = have.get(name);
                if (v == null) { missing++; continue; }
                boolean arr = linked.arrays.contains(type + "/" + name);
                sb.append("        public static ").append(arr ? "int[] " : "int ").append(name).append(" = ")
                  .append(arr ? v.replace("{", "new int[] {") : v).append(";\n");
            }
            sb.append("    }\n");
        }
        sb.append("}\n");
        Path out = genRoot.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.write(out, sb.toString().getBytes(StandardCharsets.UTF_8));
        return missing;
    }

    // ------------------------------------------------------------------ utilities
    static void run(List<String> cmd) throws IOException, InterruptedException {
        Process pr;
        try { pr = new ProcessBuilder(cmd).redirectErrorStream(true).start(); }
        catch (IOException e) { fail("cannot run " + cmd.get(0) + ": " + e.getMessage() + " (apt-get install -y aapt android-framework-res)"); return; }
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        pr.getInputStream().transferTo(bo);
        int rc = pr.waitFor();
        if (rc != 0 || opt.containsKey("verbose")) {
            // aapt prints one "ResourceType W ... entry count inconsistent/beyond" line per lookup into the addon: noise
            for (String l : bo.toString(StandardCharsets.UTF_8).split("\\R"))
                if (!l.contains("ResourceType W") || opt.containsKey("verbose")) System.err.println(l);
        }
        if (rc != 0) fail(cmd.get(0) + " " + cmd.get(1) + " exited " + rc);
    }

    static String runOut(List<String> cmd) throws IOException, InterruptedException {
        Process pr = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        pr.getInputStream().transferTo(bo);
        if (pr.waitFor() != 0) fail(String.join(" ", cmd) + " failed");
        return bo.toString(StandardCharsets.UTF_8);
    }

    static boolean hasFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return false;
        try (var s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (var s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** mirrors from into to, writing changed files only (unchanged R.java keep their time stamps: no recompile) */
    static int syncTree(Path from, Path to) throws IOException {
        int n = 0;
        Set<Path> seen = new HashSet<>();
        try (var s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                if (!Files.isRegularFile(p)) continue;
                Path t = to.resolve(from.relativize(p).toString());
                seen.add(t);
                if (writeIfChanged(t, Files.readAllBytes(p))) n++;
            }
        }
        if (Files.isDirectory(to))
            try (var s = Files.walk(to)) {
                for (Path p : (Iterable<Path>) s::iterator) if (Files.isRegularFile(p) && !seen.contains(p)) Files.delete(p);
            }
        return n;
    }

    static boolean writeIfChanged(Path t, String s) throws IOException { return writeIfChanged(t, s.getBytes(StandardCharsets.UTF_8)); }

    static boolean writeIfChanged(Path t, byte[] b) throws IOException {
        if (Files.exists(t) && Arrays.equals(b, Files.readAllBytes(t))) return false;
        Files.createDirectories(t.getParent());
        Files.write(t, b);
        return true;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            List<Path> all = new ArrayList<>();
            s.forEach(all::add);
            Collections.reverse(all);
            for (Path x : all) Files.delete(x);
        }
    }

    static String req(String k) {
        String v = opt.get(k);
        if (v == null || v.isEmpty()) fail("missing argument " + k + "=...");
        return v;
    }

    static void log(String s) { System.out.println("[AarPrep] " + s); }

    static void fail(String s) {
        System.err.println("[AarPrep] ERROR: " + s);
        System.exit(1);
    }
}
