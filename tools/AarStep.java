import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (run by exec-maven-plugin in generate-sources): unpacks the AARs that
 * dependency:build-classpath listed, puts their classes on the class path, and runs aapt once
 * over the app's res and the libraries' res. Args: target dir, framework-res.apk.
 */
public class AarStep {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        List<String> main = list(target.resolve("aars-main.txt"));
        List<String> test = new ArrayList<>(list(target.resolve("aars-test.txt")));
        test.removeAll(main);
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--non-constant-id", "-M", "src/main/AndroidManifest.xml", "-I", args[1],
                "-F", target.resolve("resources.ap_").toString(),
                "-J", target.resolve("generated-sources/r").toString(), "-S", "src/main/res"));
        Set<String> packages = new TreeSet<>();
        for (String aar : test) unpack(aar, target.resolve("test-classes"), null, null);
        for (int i = 0; i < main.size(); i++) {
            Path res = target.resolve("aar-res/" + i);
            if (unpack(main.get(i), target.resolve("classes"), res, packages)) aapt.addAll(List.of("-S", res.toString()));
        }
        packages.remove("com.alvevik.play11");
        if (!packages.isEmpty()) aapt.addAll(List.of("--extra-packages", String.join(":", packages)));
        Files.createDirectories(target.resolve("generated-sources/r"));
        if (new ProcessBuilder(aapt).inheritIO().start().waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + target.resolve("resources.ap_").toAbsolutePath() + "\n");
    }

    static List<String> list(Path file) throws IOException {
        String text = Files.exists(file) ? Files.readString(file).trim() : "";
        return text.isEmpty() ? List.of() : Arrays.asList(text.split(File.pathSeparator));
    }

    /** Returns whether the AAR had res, copied to resDir with the three rewrites Debian's aapt needs. */
    static boolean unpack(String aar, Path classes, Path resDir, Set<String> packages) throws IOException {
        boolean hasRes = false;
        try (ZipFile zip = new ZipFile(aar)) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    extractJar(zip.getInputStream(e), classes);
                } else if (resDir != null && name.equals("AndroidManifest.xml")) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes()));
                    if (m.find()) packages.add(m.group(1));
                } else if (resDir != null && name.startsWith("res/")) {
                    hasRes = true;
                    Path out = resDir.resolve(name.substring(4));
                    Files.createDirectories(out.getParent());
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    if (name.endsWith(".xml")) data = fix(new String(data, "UTF-8"), name).getBytes("UTF-8");
                    Files.write(out, data);
                }
            }
        }
        return hasRes;
    }

    static String fix(String xml, String name) {
        xml = xml.replaceAll("<id\\s+name=", "<item type=\"id\" name=").replace("</id>", "</item>");
        xml = xml.replaceAll("(<attr\\s+name=\"android:[^\"]*\")\\s+format=\"[^\"]*\"", "$1")
                .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
        return name.startsWith("res/layout") ? xml.replace("\"@id/", "\"@+id/") : xml;
    }

    static void extractJar(InputStream in, Path dir) throws IOException {
        try (ZipInputStream jar = new ZipInputStream(in)) {
            for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/MANIFEST")) continue;
                Path out = dir.resolve(e.getName());
                Files.createDirectories(out.getParent());
                Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
