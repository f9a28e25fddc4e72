import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

/** Unpacks AARs for a Maven build: classes.jar and libs/*.jar into a class folder, res/, R.txt and the manifest into one folder per AAR. */
public class Unpack {
    public static void main(String[] args) throws IOException {
        Path aars = Paths.get(args[0]), classes = Paths.get(args[1]), res = Paths.get(args[2]);
        Files.createDirectories(classes);
        // The class folder is created even when the AAR folder is missing.
        if (!Files.isDirectory(aars)) return;
        try (DirectoryStream<Path> list = Files.newDirectoryStream(aars, "*.aar")) {
            for (Path aar : list) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                try (ZipInputStream in = new ZipInputStream(Files.newInputStream(aar))) {
                    for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                        String n = e.getName();
                        if (e.isDirectory()) continue;
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            // The nested jar is read straight from the outer stream. The no-op
                            // close keeps the AAR stream open for its next entry.
                            unjar(new ZipInputStream(new FilterInputStream(in) { public void close() { } }), classes);
                        } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                            Path out = res.resolve(name).resolve(n).toAbsolutePath().normalize();
                            if (!out.startsWith(res.resolve(name).toAbsolutePath().normalize())) throw new IOException("Entry outside target folder: " + n);
                            Files.createDirectories(out.getParent());
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    static void unjar(ZipInputStream jar, Path classes) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.startsWith("META-INF/") || n.endsWith("module-info.class")) continue;
            Path out = classes.resolve(n).toAbsolutePath().normalize();
            if (!out.startsWith(classes.toAbsolutePath().normalize())) throw new IOException("Entry outside target folder: " + n);
            Files.createDirectories(out.getParent());
            // All jars share one tree, so a later jar overwrites a same-named class from an
            // earlier one.
            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
