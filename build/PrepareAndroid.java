// Build step run by exec-maven-plugin before compile: explodes the AARs that maven-dependency-plugin
// copied, puts their classes on the class paths, links all resources with Debian's aapt into R.java
// and the resource apk, and writes the config that Robolectric reads.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * The two static paths are set once at the start of main and read by the helpers; explode resolves
 * its output under target, so it must not run before main has set it.
 */
public class PrepareAndroid {
    static Path base, target;

    /**
     * Takes three arguments in order: the project base directory, the build output directory and
     * the framework resource file passed to aapt with -I. Main-scope AARs are exploded first, then
     * test-only ones, then aapt links everything, and the config file is written last, after aapt
     * has finished.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        String frameworkRes = args[2];
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        // A TreeSet keeps the AAR names sorted, so the resource directories reach aapt in the same
        // order on every build; it also gives the membership test the test loop uses.
        Set<String> mainAars = new TreeSet<>(list(target.resolve("aars/main")));
        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (String aar : mainAars) {
            Path dir = explode(target.resolve("aars/main").resolve(aar));
            copyClasses(dir, classes);
            Path res = dir.resolve("res");
            // A res folder that is missing or empty adds no -S argument.
            if (Files.isDirectory(res) && list(res).size() > 0) resDirs.add(res);
            Path rtxt = dir.resolve("R.txt");
            // A library package goes to --extra-packages only when its R.txt exists and is
            // non-empty. The contains check keeps a package listed once even if several AARs share
            // it, in first-seen order.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
                if (pkg != null && !packages.contains(pkg)) packages.add(pkg);
            }
        }
        // An AAR copied for both scopes is matched by file name and skipped here. Its classes are
        // already in the main output, and test-only classes go to test-classes only.
        for (String aar : list(target.resolve("aars/test"))) {
            if (mainAars.contains(aar)) continue;
            copyClasses(explode(target.resolve("aars/test").resolve(aar)), testClasses);
        }

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path rOut = target.resolve("generated-sources/r");
        Files.createDirectories(rOut);
        Path apk = target.resolve("resources.ap_");
        // -f lets aapt overwrite earlier output and -m makes it write R.java under package
        // directories inside the -J folder.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString()));
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        Path appRes = base.resolve("src/main/res");
        // The app's own res folder is added before any library folder, and library folders follow
        // in sorted file-name order.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("-I", frameworkRes, "-J", rOut.toString(), "-F", apk.toString()));
        // inheritIO sends aapt's output to the build log. A non-zero exit code throws, which fails
        // the build step.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // The file is written under test-classes, so it ends up on the test class path. The
        // package name is fixed in the text and is not read from the manifest.
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=com.game.new3699game\n");
    }

    /**
     * Returns the sorted file names in dir, or an empty list when dir does not exist, for example
     * when no AARs were copied for a scope. The stream is closed by try-with-resources.
     */
    static List<String> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (var s = Files.list(dir)) {
            return s.map(x -> x.getFileName().toString()).sorted().toList();
        }
    }

    /**
     * Uses a regular expression rather than an XML parser and returns the first package="..."
     * value found anywhere in the text, or null when there is none.
     */
    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** Unzips the AAR once into target/aar/NAME and applies the rewrites this aapt needs. */
    static Path explode(Path aar) throws IOException {
        // For example, "lib-1.2.aar" gives the folder name "lib-1.2".
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aar").resolve(name);
        // The .done marker is created only after the unzip and every rewrite have finished. An
        // interrupted run leaves no marker, so the next build unzips again, and REPLACE_EXISTING
        // lets that overwrite the partial files.
        if (Files.exists(dir.resolve(".done"))) return dir;
        unzip(aar, dir, e -> true);
        Path res = dir.resolve("res");
        if (Files.isDirectory(res)) {
            try (var walk = Files.walk(res)) {
                // In values folders the format is dropped from android: attr declarations, so
                // <attr format="color" name="android:x" becomes <attr name="android:x">, and <id
                // name="a"/> becomes <item type="id" name="a"/>. Everywhere else, every @id/
                // reference becomes @+id/. The attr pattern matches only when format comes before
                // name.
                for (Path f : walk.filter(x -> x.toString().endsWith(".xml")).toList()) {
                    String folder = f.getParent().getFileName().toString();
                    String text = Files.readString(f);
                    // startsWith also covers qualified folders such as values-v21.
                    String fixed = folder.startsWith("values")
                            ? text.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                                    .replaceAll("<id name=\"([^\"]+)\"\s*/>", "<item type=\"id\" name=\"$1\"/>")
                            : text.replace("=\"@id/", "=\"@+id/");
                    // A file is rewritten only if its text actually changed.
                    if (!fixed.equals(text)) Files.writeString(f, fixed);
                }
            }
        }
        Files.createFile(dir.resolve(".done"));
        return dir;
    }

    /**
     * Collects classes.jar first, then the .jar files in libs in sorted order. It keeps only
     * .class entries outside META-INF, so when two jars hold the same class, the jar unzipped
     * later wins.
     */
    static void copyClasses(Path dir, Path out) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        Path libs = dir.resolve("libs");
        for (String j : list(libs)) if (j.endsWith(".jar")) jars.add(libs.resolve(j));
        for (Path jar : jars) unzip(jar, out, e -> e.endsWith(".class") && !e.startsWith("META-INF/"));
    }

    interface Filter { boolean keep(String entry); }

    /**
     * Skips directory entries and entries the filter rejects. It also drops any entry whose
     * normalized path falls outside out, for example a name starting with "../". Files.copy reads
     * only the current entry's bytes from the ZipInputStream.
     */
    static void unzip(Path zip, Path out, Filter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.keep(e.getName())) continue;
                Path f = out.resolve(e.getName()).normalize();
                if (!f.startsWith(out)) continue;
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
