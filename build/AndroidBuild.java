// Build helper run by Maven (exec:exec, generate-sources); plain Maven has no Android plugin.
// Usage: java build/AndroidBuild.java <basedir> <framework-res.apk> <main AAR class path> <all AAR class path>
// 1. copies each AAR's classes.jar (and libs/*.jar) into target/classes (test-only AARs into target/test-classes);
// 2. unpacks each AAR's res/ with the patches aapt 1 needs; 3. runs aapt once over the app's and the AARs' res,
// giving target/resources.ap_ and the R classes; 4. copies the app's R.java to target/generated-sources/r when
// it changed and compiles the libraries' R.java into target/classes. Unchanged inputs skip all of it.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {
    /**
     * Set once at the start of main from the first argument; only main reads them, so every helper
     * below takes its paths as parameters.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path framework = Paths.get(args[1]);
        // A missing class path argument counts as empty, and split drops blank entries, so a
        // project with no AARs still runs aapt over its own res.
        List<Path> mainAars = split(args.length > 2 ? args[2] : "");
        List<Path> allAars = split(args.length > 3 ? args[3] : "");
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path res = base.resolve("src/main/res"), manifest = base.resolve("src/main/AndroidManifest.xml");
        Path assets = base.resolve("src/main/assets");

        // The stamp covers the AAR files plus every regular file under this script, the manifest,
        // res and assets; inputs that don't exist are skipped, so creating an assets folder later
        // changes the stamp.
        String stamp = stamp(allAars, List.of(base.resolve("build/AndroidBuild.java"), manifest, res, assets));
        Path stampFile = target.resolve("android-build.stamp"), marker = classes.resolve("android-build.marker");
        // Only the stamp file's text is compared; the marker only has to exist. It sits inside
        // target/classes, so losing that folder alone forces a full rerun even though
        // target/android-build.stamp survives.
        if (Files.exists(stampFile) && Files.exists(marker) && Files.readString(stampFile).equals(stamp)) {
            System.out.println("[android-build] up to date");
            return;
        }
        long start = System.currentTimeMillis();
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        Path resRoot = target.resolve("aar-res");
        // aar-res is rebuilt from scratch each run, so no resource file left from an earlier
        // version of an AAR reaches aapt.
        deleteTree(resRoot);
        List<String> packages = new ArrayList<>();
        List<Path> libRes = new ArrayList<>();
        for (Path aar : allAars) {
            // The check compares the absolute paths made by split, so an AAR counts as main only
            // when both class paths name it by the same path. A test-only AAR gives only its jars:
            // its res and manifest are never read.
            boolean main = mainAars.contains(aar);
            // The file name without .aar names this AAR's folder under aar-res.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        copyJar(zip.getInputStream(e), main ? classes : testClasses);
                    } else if (main && n.startsWith("res/") && !e.isDirectory()) {
                        Path out = resRoot.resolve(name).resolve(n);
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Only XML files are patched; images and other binary resources are
                        // written byte for byte.
                        if (n.endsWith(".xml")) data = patch(n, data);
                        Files.write(out, data);
                    } else if (main && n.equals("AndroidManifest.xml")) {
                        // The first package attribute in the AAR's manifest is the package aapt
                        // must also generate an R class for; a manifest without one adds nothing.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                                .matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) packages.add(m.group(1));
                    }
                }
            }
            // Only AARs that actually ship res files get an -S folder for aapt; with none, the
            // folder was never created.
            if (Files.isDirectory(resRoot.resolve(name).resolve("res"))) libRes.add(resRoot.resolve(name).resolve("res"));
        }
        System.out.println("[android-build] unpacked " + allAars.size() + " AARs, " + packages.size() + " main packages");

        // aapt 1 rejects these API 30+ manifest attributes; Robolectric reads the original manifest
        Path aaptDir = target.resolve("aapt"), rDir = aaptDir.resolve("r");
        // rDir is emptied so that R.java files of packages no longer present are not compiled
        // again below.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        String manifestText = Files.readString(manifest)
                .replaceAll("\\s+android:(dataExtractionRules|enableOnBackInvokedCallback|localeConfig)=\"[^\"]*\"", "");
        // aapt reads this copy in target/aapt; src/main/AndroidManifest.xml itself is never
        // changed.
        Path manifestCopy = aaptDir.resolve("AndroidManifest.xml");
        Files.writeString(manifestCopy, manifestText);

        // -m makes aapt write R.java into package folders under -J, and --extra-packages asks for
        // the same R class again in each main AAR package, e.g. "a.b:c.d" yields a/b/R.java and
        // c/d/R.java besides the app's own. --auto-add-overlay lets the later -S folders add
        // resources the app's res lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--extra-packages", String.join(":", packages), "-M", manifestCopy.toString(), "-S", res.toString()));
        // The app's res is passed first, so where a resource exists in several folders aapt takes
        // the app's value.
        for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
        // -I links against the framework resources, -F writes the packaged resource file and -J
        // receives the R.java sources.
        cmd.addAll(List.of("-I", framework.toString(), "-F", target.resolve("resources.ap_").toString(), "-J", rDir.toString()));
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // inheritIO shows aapt's messages in the Maven log. A non-zero exit stops the build before
        // the stamp and marker are written, so the next run tries again.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Read from the patched text; removing those three attributes leaves the package attribute
        // intact.
        String appPackage = manifestPackage(manifestText);
        Path appR = rDir.resolve(appPackage.replace('.', '/')).resolve("R.java");
        Path appROut = target.resolve("generated-sources/r").resolve(appPackage.replace('.', '/')).resolve("R.java");
        // The copy happens only when the bytes differ, so the generated app R.java gets a new
        // modification time only when its content changes.
        if (!Files.exists(appROut) || !Arrays.equals(Files.readAllBytes(appR), Files.readAllBytes(appROut))) {
            Files.createDirectories(appROut.getParent());
            Files.copy(appR, appROut, StandardCopyOption.REPLACE_EXISTING);
        }
        List<String> libRs;
        try (Stream<Path> s = Files.walk(rDir)) {
            // Every other R.java under rDir belongs to a package from --extra-packages.
            libRs = s.filter(f -> f.getFileName().toString().equals("R.java") && !f.equals(appR))
                    .map(Path::toString).collect(Collectors.toList());
        }
        // Library R classes are compiled into target/classes next to the AAR classes copied above,
        // with annotation processing off.
        List<String> javac = new ArrayList<>(List.of("--release", "17", "-proc:none", "-nowarn", "-d", classes.toString()));
        javac.addAll(libRs);
        // Null streams make the JDK compiler use System.in, System.out and System.err, so its
        // errors appear in the Maven log.
        if (javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])) != 0)
            throw new IllegalStateException("javac of the library R classes failed");
        // Marker and stamp are written last, so a failure in any step above leaves the old values
        // and the next run rebuilds.
        Files.writeString(marker, stamp);
        Files.writeString(stampFile, stamp);
        System.out.println("[android-build] done in " + (System.currentTimeMillis() - start) + " ms");
    }

    /**
     * Splits a class path on the platform separator (':' or ';'), drops blank pieces and makes
     * each path absolute; an empty string gives an empty list.
     */
    static List<Path> split(String cp) {
        return Arrays.stream(cp.split(File.pathSeparator)).filter(s -> !s.isBlank())
                .map(s -> Paths.get(s).toAbsolutePath()).collect(Collectors.toList());
    }

    /**
     * Returns the first package="..." value found anywhere in the text; without one the app's
     * R.java location can't be worked out, so the build fails here.
     */
    static String manifestPackage(String manifest) {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        if (!m.find()) throw new IllegalStateException("the manifest has no package");
        return m.group(1);
    }

    // aapt 1 patches, library res only; the meaning is unchanged
    static byte[] patch(String name, byte[] data) {
        String s = new String(data, StandardCharsets.UTF_8), t = s;
        if (name.startsWith("res/values")) {
            // A self-closing id declaration is rewritten as an item, e.g. <id name="foo"/> becomes
            // <item type="id" name="foo"/>.
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // This and the next replacement drop format from <attr> elements naming an android:
            // attribute, whichever of format and name comes first.
            t = t.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
            t = t.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
        } else {
            // Outside values files each @id/ reference becomes @+id/, which declares the id when
            // no values file does.
            t = t.replace("=\"@id/", "=\"@+id/");
        }
        // When no pattern matched, the original array is returned, so untouched files keep their
        // exact bytes and are not re-encoded.
        return t.equals(s) ? data : t.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Unpacks one jar into out, replacing files already there, so when two AARs contain the same
     * class, the AAR later on the class path wins.
     */
    static void copyJar(InputStream in, Path out) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // Skipped: directories, module descriptors, multi-release variants, the jar manifest
            // and signature files, since every jar would otherwise write these into the same
            // shared folder.
            if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")
                    || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
            Path f = out.resolve(n);
            Files.createDirectories(f.getParent());
            // Files.copy reads only the current entry, because ZipInputStream reports end of
            // stream at the end of each entry.
            Files.copy(jar, f, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Hashes each file's path, size and modification time, not its content: AARs first, in
     * class-path order, then each input's files sorted, so walk order cannot change the result.
     * Touching a file without editing it still forces a rebuild.
     */
    static String stamp(List<Path> aars, List<Path> inputs) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        List<Path> files = new ArrayList<>(aars);
        for (Path in : inputs) {
            if (!Files.exists(in)) continue;
            try (Stream<Path> s = Files.walk(in)) {
                s.filter(Files::isRegularFile).sorted().forEach(files::add);
            }
        }
        for (Path f : files) {
            md.update((f + "|" + Files.size(f) + "|" + Files.getLastModifiedTime(f).toMillis() + "\n").getBytes(StandardCharsets.UTF_8));
        }
        // A SHA-256 digest formatted as 64 lowercase hex characters.
        return HexFormat.of().formatHex(md.digest());
    }

    /**
     * Walks in reverse path order, so children are deleted before their parent folders; a folder
     * that doesn't exist is left alone.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
