package files;

import com.garvovex.quick.filepicker.utils.FileTypeUtils;

import java.util.HashMap;

/**
 * Maps file extensions to their file types.
 */
public abstract class FileTypes{
    // HashMap to store extension to file type mappings
    public static final HashMap<String, FileTypeUtils.FileType> extensionMap = new HashMap<>();

    // Static initializer block to populate extensionMap
    static {
        // Iterate through each file type to populate the extensionMap
        for (FileTypeUtils.FileType type : FileTypeUtils.FileType.values()) {
            // When two types share an extension, the one later in values() order wins.
            for (String extension : type.getExtensions()) {
                // Keys are stored exactly as given, so lookups are case-sensitive.
                extensionMap.put(extension, type);
            }
        }
    }
}
