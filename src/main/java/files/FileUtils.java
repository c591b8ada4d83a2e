package files;

import com.garvovex.quick.filepicker.filter.FileFilter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Utility class providing common file-related operations for the file picker.
 * Handles file system operations like listing files, formatting sizes and dates,
 * and directory traversal.
 */
public abstract class FileUtils{

    // Holder whose get() yields the date formatter used by formatDate, one per thread.
    public static final ThreadLocal<SimpleDateFormat> dateFormat =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));

    /**
     * Formats file size in bytes to human-readable string with appropriate unit.
     *
     * <p>Example usage: FileUtils.formatSize(someFile) might return "1.50 MB"
     * @param file The file to get size for
     * @return Formatted size string with unit (B, KB, MB, GB, TB)
     */
    public static String formatSize(File file) {
        long bytes = file.length();
        // Empty files and missing files (length() gives 0) return early, since log10 of 0 would be
        // negative infinity.
        if (bytes <= 0) return "0 B";

        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // Uses powers of 1000: 1,500,000 bytes gives log10 6.18 / 3 = 2, so "1.50 MB". Valid only
        // below 10^15 bytes, where the index stays inside units.
        int digitGroups = (int) (Math.log10(bytes) / Math.log10(1000)); // Use 1000 for SI units
        // String.format uses the default locale, so the decimal separator can be a comma.
        return String.format("%.2f %s",
                bytes / Math.pow(1000, digitGroups),
                units[digitGroups]);
    }

    /**
     * Formats timestamp to human-readable date/time string.
     *
     * @param timestamp Timestamp in milliseconds
     * @return Formatted date/time string or empty string for invalid timestamp
     */
    public static String formatDate(long timestamp) {
        // Non-positive timestamps, including the 0 that lastModified gives for a missing file,
        // return an empty string.
        if (timestamp <= 0) return "";
        return dateFormat.get().format(new Date(timestamp));
    }

    /**
     * Gets last modified date of a file in a formatted string.
     *
     * @param file File to get modification date for
     * @return Formatted modification date string
     */
    public static String formatModified(File file) {
        return formatDate(file.lastModified());
    }

    /**
     * Lists files in a directory that match the given filter.
     * Results are sorted folders first, then by name ignoring case.
     *
     * @param directory Directory to list files from
     * @param filter Filter to apply to files
     * @return List of matching files
     */
    public static List<File> listFiles(File directory, FileFilter filter) {
        if (directory == null) return new ArrayList<>();

        // listFiles returns null when the path is not a directory or cannot be read.
        File[] files = directory.listFiles(filter::accept);
        if (files == null) return new ArrayList<>();

        // Arrays.asList is fixed-size and backed by the array; callers cannot add or remove
        // entries, but sorting in place works.
        List<File> fileList = Arrays.asList(files);
        fileList.sort((a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
        return fileList;
    }

    /**
     * Gets parent directory of a file system entry.
     *
     * @param file File to get parent for
     * @return Parent directory or null if no parent exists
     */
    public static File getParentDir(File file) {
        // getParent is null for a root or for a bare relative name; a null file throws here.
        if (file.getParent() == null) return null;
        return file.getParentFile();
    }

    /**
     * Checks if a directory is the given file or one of its ancestors in the file system.
     * Traverses up the directory tree from the file to look for the directory.
     *
     * @param file File to start from
     * @param directory Directory to look for
     * @return True if directory exists, is a directory and is file or one of its ancestors, false otherwise
     */
    public static boolean isAncestor(File file, File directory) {
        // The directory must exist; the starting file need not.
        if (!directory.exists() || !directory.isDirectory()) return false;

        File current = file;
        while (current != null) {
            // File.equals compares paths, not canonical forms, so a relative path never matches an
            // absolute one. A file equal to the directory counts as a match.
            if (current.equals(directory)) return true;
            current = current.getParentFile();
        }
        return false;
    }
    
}
