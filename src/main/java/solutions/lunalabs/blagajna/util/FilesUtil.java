/*
 * Helpers that strip characters not allowed in file names, convert between Base64 text and files,
 * read a UTF-8 text file, and write bytes or UTF-8 text. The write methods create the file when it
 * is missing and open a FileOutputStream in overwrite or append mode. They then hand the stream to
 * the private close helper in a finally block, and that helper ignores close errors. Read and
 * write failures are logged rather than thrown, so callers see them only as an empty string or a
 * false result. The Base64 methods instead pass IOException on.
 */
package solutions.lunalabs.blagajna.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.stream.Stream;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.io.FileUtils;

@Slf4j
public class FilesUtil {

	/**
	 * Each of these is removed outright by removeIllegalFileChars; for example "a/b:c.txt" becomes
	 * "abc.txt".
	 */
	private static final String[] illegalFilenameChars = { "\\", "/", ":", "*", "?", "\"", "<", ">", "|" };

	public static String removeIllegalFileChars(String filename) {
		for (String illegalFilenameChar : illegalFilenameChars) {
			filename = filename.replace(illegalFilenameChar, "");
		}
		return filename;
	}

	public static File createTempFileFromBase64(String base64, String extension) throws IOException {
		// Decoding runs before the temp file is created, so malformed Base64 throws
		// IllegalArgumentException without leaving a file behind.
		byte[] decodedBytes = Base64.getDecoder().decode(base64);
		File file = File.createTempFile("temp", extension);
		// The file is deleted when the JVM exits, so callers that need it for longer must copy it.
		file.deleteOnExit();

		FileUtils.writeByteArrayToFile(file, decodedBytes);

		return file;
	}

	public static String fileToBase64(File file) throws IOException {
		byte[] fileContent = FileUtils.readFileToByteArray(new File(file.getAbsolutePath()));
		return Base64.getEncoder().encodeToString(fileContent);
	}

	public static String readFile(String filePath) {
		StringBuilder contentBuilder = new StringBuilder();

		try (Stream<String> stream = Files.lines(Paths.get(filePath), StandardCharsets.UTF_8)) {
			// Each line gets a trailing "\n", so CRLF endings come out as LF and a non-empty
			// result ends with a newline.
			stream.forEach(s -> contentBuilder.append(s).append("\n"));
		} catch (IOException e) {
			log.error(e.getLocalizedMessage(), e);
		}

		// If the file cannot be opened, the error is logged and an empty string is returned.
		return contentBuilder.toString();
	}

	/**
	 * Failures are logged as warnings and not rethrown; the result tells callers whether the write succeeded.
	 */
	public static boolean writeToFile(File file, byte[] content, boolean append) {
		OutputStream os = null;
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			os = new FileOutputStream(file, append);
			os.write(content);
			os.flush();
			return true;
		} catch (Exception e) {
			log.warn(e.getLocalizedMessage());
			return false;
		} finally {
			close(os);
		}
	}

	public static boolean writeToFile(File file, String content) {
		return writeToFile(file, content, false);
	}

	public static boolean writeToFile(File file, String content, boolean append) {
		return writeToFile(file, content.getBytes(StandardCharsets.UTF_8), append);
	}

	public static boolean writeCsvToFile(File file, String content) {
		OutputStream os = null;
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			os = new FileOutputStream(file, true);
			// Always appends, unlike writeToFile, which can overwrite; bytes are written one at a
			// time.
			for (byte b : content.getBytes(StandardCharsets.UTF_8)) {
				os.write(b);
			}
			os.flush();
			return true;
		} catch (Exception e) {
			log.warn(e.getLocalizedMessage());
			return false;
		} finally {
			close(os);
		}
	}

	/**
	 * Closes each non-null resource and swallows any exception, so a failed close never masks the
	 * write result.
	 */
	private static void close(AutoCloseable... closeables) {
		if (closeables != null) {
			for (AutoCloseable closeable : closeables) {
				if (closeable != null) {
					try {
						closeable.close();
					} catch (Exception e) {

					}
				}
			}
		}
	}

}
