/*
 * Unpacks every AAR found under the two scope folders and merges its classes.jar and bundled libs
 * into the matching class output folder. It then runs aapt twice: once to build a small package
 * that declares one attribute, and once to link the app's resources with those of the main-scope
 * AARs into R sources and a resource package. The main scope is handled before test, so an AAR
 * present in both is unpacked only once. Any aapt run that exits non-zero stops the build with an
 * exception.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (exec-maven-plugin) in generate-sources, after the AARs were copied to
 * target/aar/main and target/aar/test. It puts the AARs' classes on the class paths, links the
 * app's and the AARs' resources with Debian's aapt (which writes R) and tells Robolectric where
 * the resources are. Arguments: project folder, framework-res.apk, the app's package.
 */
public class AndroidBuild {

    /**
     * Finds the first package attribute in an AAR manifest; the captured group is the package
     * name.
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");

        // Collects the res folders of main-scope AARs, in sorted file order, to pass as extra -S
        // arguments after the app's own res.
        List<String> aaptRes = new ArrayList<>();
        // Insertion-ordered and duplicate-free, so two AARs with one package add it once to the
        // colon-joined --extra-packages list.
        Set<String> packages = new LinkedHashSet<>();
        // Holds AAR file names across both scopes; because main is scanned first, a test AAR with
        // the same name is skipped.
        Set<String> vistos = new LinkedHashSet<>();
        for (String scope : new String[] {"main", "test"}) {
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            for (Path aar : list(target.resolve("aar").resolve(scope))) {
                String name = aar.getFileName().toString();
                if (!vistos.add(name)) { // a test AAR that main already has
                    continue;
                }
                // Each AAR gets its own folder named after the file without its extension, e.g.
                // foo-1.0.aar unpacks to aar-unpacked/foo-1.0.
                Path dir = target.resolve("aar-unpacked").resolve(name.replace(".aar", ""));
                unzip(aar, dir, false);
                // An AAR without classes.jar is fine: unzip returns at once when the file is
                // missing.
                unzip(dir.resolve("classes.jar"), classes, true);
                for (Path lib : list(dir.resolve("libs"))) {
                    unzip(lib, classes, true);
                }
                Path res = dir.resolve("res");
                // Only main-scope AARs take part in resource linking; test AARs add classes only.
                if (scope.equals("main") && Files.isDirectory(res)) {
                    fixValues(res);
                    aaptRes.add(res.toString());
                    Matcher m = PACKAGE.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                    if (m.find()) {
                        packages.add(m.group(1));
                    }
                }
            }
        }

        // android:lStar (API 31) is missing from the API-29 framework-res: declare it with its id
        Path lstar = target.resolve("lstar");
        // The folder is rebuilt on every run; writeString overwrites the old manifest and attrs
        // files.
        Files.createDirectories(lstar.resolve("res/values"));
        Files.writeString(lstar.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(lstar.resolve("res/values/attrs.xml"), "<resources>\n"
                + "  <attr name=\"lStar\" format=\"float\"/>\n"
                + "  <public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/>\n</resources>\n");
        // Links the one-attribute package against framework-res, so the main link can include it
        // with -I next to framework-res.
        run(List.of("aapt", "package", "-f", "-x", "-M", lstar.resolve("AndroidManifest.xml").toString(),
                "-S", lstar.resolve("res").toString(), "-I", args[1], "-F", lstar.resolve("lstar.ap_").toString()));

        Path generated = target.resolve("generated-sources/aapt");
        Files.createDirectories(generated);
        Path apk = target.resolve("resources.ap_");
        // -m makes aapt write R under package folders inside the -J folder, and -f overwrites
        // outputs left by an earlier run.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-S", base.resolve("src/main/res").toString()));
        for (String res : aaptRes) {
            aapt.add("-S");
            aapt.add(res);
        }
        aapt.addAll(List.of("-I", args[1], "-I", lstar.resolve("lstar.ap_").toString(),
                "--extra-packages", String.join(":", packages),
                "-J", generated.toString(), "-F", apk.toString()));
        run(aapt);

        // The file goes under test-classes so it sits on the test class path.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + args[2] + "\n");
    }

    /**
     * Returns an empty list for a missing folder, and sorts entries so unpacking and linking
     * follow the same order on every run.
     */
    private static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> files = Files.list(dir)) {
            return files.sorted().toList();
        }
    }

    /** Unzips a file; for class jars, leaves out META-INF except META-INF/services. */
    private static void unzip(Path zip, Path dest, boolean classesOnly) throws IOException {
        // A missing archive is skipped, not an error.
        if (!Files.exists(zip)) {
            return;
        }
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                if (classesOnly && name.startsWith("META-INF/") && !name.startsWith("META-INF/services/")) {
                    continue;
                }
                // Entries whose normalized path falls outside dest, e.g. ../x, are dropped.
                Path out = dest.resolve(name).normalize();
                if (!out.startsWith(dest)) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    // Reads only the current entry's bytes; an entry name seen again in a later
                    // jar overwrites the earlier file, so the last jar in sort order wins.
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Rewrites what aapt2 wrote in values files and aapt v1 refuses. */
    private static void fixValues(Path res) throws IOException {
        for (Path dir : list(res)) {
            // Covers every values folder, including qualified ones such as values-v21.
            if (!dir.getFileName().toString().startsWith("values")) {
                continue;
            }
            for (Path xml : list(dir)) {
                String text = Files.readString(xml, StandardCharsets.UTF_8);
                // For example, <id name="a"/> becomes <item type="id" name="a"/>, and <attr
                // name="android:x" format="float"/> or <attr format="float" name="android:x"/>
                // both become <attr name="android:x"/>.
                String fixed = text.replaceAll("<id name=", "<item type=\"id\" name=")
                        .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"android:", "<attr name=\"android:");
                // Files that need no change are left untouched.
                if (!fixed.equals(text)) {
                    Files.writeString(xml, fixed, StandardCharsets.UTF_8);
                }
            }
        }
    }

    private static void run(List<String> command) throws IOException, InterruptedException {
        // Merging stderr into stdout leaves one stream to drain, so the process cannot block on a
        // full error pipe while only stdout is read.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (InputStream out = p.getInputStream()) {
            for (String line : new String(out.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                // Drops two kinds of aapt noise lines and blank lines, and prints everything else.
                if (!line.contains("is beyond type entryCount") && !line.contains("ResTable_typeSpec") && !line.isBlank()) {
                    System.out.println(line);
                }
            }
        }
        // Waits only after all output is read, then turns a non-zero exit code into an exception
        // naming the full command.
        if (p.waitFor() != 0) {
            throw new IllegalStateException("failed: " + String.join(" ", command));
        }
    }
}
