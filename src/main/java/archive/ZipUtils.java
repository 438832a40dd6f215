/*
 * Writes a file or folder tree into one zip: zip opens the output, and add walks the tree depth
 * first, giving each regular file one entry named by its path below the source folder.
 */
package archive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the files of a log folder, subfolders included, into one zip file for the report.
 */
public final class ZipUtils {
    private ZipUtils() {
    }

    public static void zip(String sourcePath, String zipPath) throws IOException {
        File source = new File(sourcePath);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            // A folder's own name is dropped, so source/a/b.txt becomes the entry a/b.txt, while a
            // single file keeps just its name.
            add(out, source, source.isDirectory() ? "" : source.getName());
        }
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    add(out, child, name.isEmpty() ? child.getName() : name + "/" + child.getName());
                }
            }
            // Folders get no entry of their own, so an empty folder leaves no trace in the
            // archive.
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        out.closeEntry();
    }
}
