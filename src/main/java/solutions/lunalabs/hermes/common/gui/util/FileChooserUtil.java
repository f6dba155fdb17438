package solutions.lunalabs.hermes.common.gui.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javafx.stage.DirectoryChooser;
import javafx.stage.FileChooser;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.io.IOUtils;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Class providing methods for choosing file or folder using FileChooser dialogs.
 */
@Slf4j
public class FileChooserUtil {

    /**
     * Static helpers only; the class is not meant to be instantiated.
     */
    private FileChooserUtil() {
    }

    /**
     * Used for searching for files, it logs an IOException if encountered.
     *
     * @param filters extensions filters, for example {@code Arrays.asList(new FileChooser.ExtensionFilter("Image
     *            Files", "*.jpg", "*.png", "*.jpeg"))}.
     * @return path to selected file, or null if selection is unsuccessful
     */
    public static File searchFile(List<FileChooser.ExtensionFilter> filters) {
        try {
            // A null size limit means the selected file is returned without any length check.
            return searchFile(filters, null);
        } catch (IOException ioException) {
            // Failures only reach the log and come back as null, so the caller cannot tell a read
            // error from a cancelled dialog.
            log.error(ioException.getLocalizedMessage(), ioException);
            return null;
        }
    }

    /**
     * Used for searching for files.
     *
     * @param filters extensions filters, for example {@code Arrays.asList(new FileChooser.ExtensionFilter("Image
     *            Files", "*.jpg", "*.png", "*.jpeg"))}.
     * @param sizeLimit max allowed file length, in bytes
     * @return path to selected file, or null if selection is unsuccessful
     */
    public static File searchFile(List<FileChooser.ExtensionFilter> filters, Integer sizeLimit) throws IOException {
        return searchFile(filters, sizeLimit, false);
    }

    /**
     * Used for searching for files.
     *
     * @param filters extensions filters, eg.
     *            {@code Arrays.asList(new FileChooser.ExtensionFilter("Image Files", "*.jpg", "*.png", "*.jpeg"))}.
     * @param sizeLimit max allowed file length, in bytes
     * @param explicit whether to display a warning when the file is too large
     * @return path to selected file, or null if selection is unsuccessful
     */
    public static File searchFile(List<FileChooser.ExtensionFilter> filters, Integer sizeLimit, boolean explicit)
            throws IOException {
        FileChooser chooser = new FileChooser();
        chooser.setTitle(Lbl.forKey("selectFilePrompt"));
        if (filters != null) {
            chooser.getExtensionFilters().addAll(filters);
        }
        // A null owner gives the dialog no parent window; null comes back when the user cancels.
        File file = chooser.showOpenDialog(null);
        if (file != null) {
            // Even a file picked only for opening has to be writable, otherwise the user gets the
            // permission snackbar and null.
            if (file.canWrite()) {
                if (sizeLimit == null) {
                    return file;
                }
                if (isLengthOk(file, sizeLimit)) {
                    return file;
                }
                if (explicit) {
                    // The limit is shown in kilobytes through integer division, so a limit of 1500
                    // bytes is shown as 1.
                    Components.showSnackbarRed(Lbl.forKey("infoFileTooBigUC", "" + sizeLimit / 1024));
                }
            } else {
                Components.showSnackbarRed(Lbl.forKey("infoNoPermWritingDirUC"));
            }
        }
        // Reached on cancel, on a missing write permission, and on an oversized file, whether or
        // not a warning was shown.
        return null;
    }

    /**
     * Provides folder opening dialog
     *
     * @return selected folder, null if no selection was done
     */
    public static File searchFolder() {
        DirectoryChooser chooser = new DirectoryChooser();
        chooser.setTitle(Lbl.forKey("selectDirectoryForSavingPrompt"));
        File file = chooser.showDialog(null);
        if (file != null) {
            // A folder that can be chosen but not written to is rejected, because the caller saves
            // into it.
            if (file.canWrite()) {
                return file;
            } else {
                Components.showSnackbarRed(Lbl.forKey("infoNoPermWritingDirUC"));
            }
        }
        return null;
    }

    private static boolean isLengthOk(File file, int allowedSize) throws IOException {
        // The whole file is read into memory to measure it, so checking a large file costs its
        // full size in heap.
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            byte[] bytes = IOUtils.toByteArray(fileInputStream);
            // The comparison is strict, so a file of exactly allowedSize bytes is rejected.
            return bytes.length < allowedSize;
        }
    }

    /**
     * Returns filter "Images" for use in FileChooser.
     *
     * @return list with a single "Image Files" filter for jpg, png and jpeg files
     */
    public static List<FileChooser.ExtensionFilter> imageFilter() {
        return Arrays.asList(new FileChooser.ExtensionFilter("Image Files",
                new String[] {"*.jpg", "*.png", "*.jpeg", "*.JPG", "*.PNG", "*.JPEG"}));
    }

    /**
     * Returns filter "Excel" for use in FileChooser.
     *
     * @return list with a single "Excel Files" filter for xlsx and xls files
     */
    public static List<FileChooser.ExtensionFilter> excelFilter() {
        return Arrays.asList(new FileChooser.ExtensionFilter("Excel Files",
                new String[] {"*.xlsx", "*.XLSX", "*.xls", "*.XLS"}));
    }

    /**
     * Returns filter "Pdf" for use in FileChooser.
     *
     * @return list with a single "Pdf Files" filter for pdf files
     */
    public static List<FileChooser.ExtensionFilter> pdfFilter() {
        return Arrays.asList(new FileChooser.ExtensionFilter("Pdf Files", new String[] {"*.pdf", "*.PDF"}));
    }

    /**
     * Returns filter "FXML" for use in FileChooser.
     *
     * @return list with a single "FXML Files" filter for fxml files
     */
    public static List<FileChooser.ExtensionFilter> fxmlFilter() {
        return Arrays.asList(new FileChooser.ExtensionFilter("FXML Files", new String[] {"*.fxml", "*.FXML"}));
    }

    /**
     * Provides file saving dialog
     *
     * @param initialFileName initial filename, can be null
     * @return selected file, null if no selection was done
     */
    public static File saveFile(String initialFileName) {
        FileChooser saver = new FileChooser();
        saver.setTitle(Lbl.forKey("saveFilePrompt"));
        if (StringUtils.notEmpty(initialFileName)) {
            saver.setInitialFileName(initialFileName);
        }
        File file = saver.showSaveDialog(null);
        if (file != null) {
            if (file.exists()) {
                // These snackbars are only warnings; the file is returned anyway, so the caller
                // must deal with overwriting or a missing parent.
                Components.showSnackbarRed(Lbl.forKey("infoFileExistsUC"));
            }
            File parentFile = file.getParentFile();
            // getParentFile() returns null for a path with no parent component, and that would
            // throw here.
            if (!parentFile.exists() || !parentFile.isDirectory()) {
                Components.showSnackbarRed(Lbl.forKey("infoFolderDoesNotExistsUC"));
            }
            return file;
        }
        return null;
    }

    /**
     * Provides file saving dialog
     *
     * @return selected file, null if no selection was done
     */
    public static File saveFile() {
        return saveFile(null);
    }

}
