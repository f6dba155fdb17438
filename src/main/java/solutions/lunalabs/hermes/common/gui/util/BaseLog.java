/*
 * Manages daily log files in the folder of the running jar. log prints a message to standard
 * output and appends it, with a timestamp, to a file named after today's date plus hermes.log.
 * cleanup deletes dated hermes and update log files whose date is more than three days back. Both
 * methods share one yyyy-MM-dd formatter for the date part of file names.
 */
package solutions.lunalabs.hermes.common.gui.util;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.util.FilesUtil;

@Slf4j
public class BaseLog {

    private final static DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    private final static String LOG_FILENAME_HERMES = "hermes.log";

    private final static String LOG_FILENAME_UPDATE = "update.log";

    public static void cleanup() {
        //cleanup log files

        File[] files = FoldersUtil.getAppRunningJar().getParentFile().listFiles();

        log.debug("files retrieved: {}", (Object) files);

        if (files == null) return;

        for (File f : files) {
            if (f.getName().endsWith(LOG_FILENAME_HERMES) || f.getName().endsWith(LOG_FILENAME_UPDATE)) {
                // Only names exactly 21 characters long count: a ten-character date, a dash, and a
                // ten-character suffix. Both hermes.log and update.log fit; undated names are
                // skipped.
                if (f.getName().length() == ("2015-05-05-" + LOG_FILENAME_HERMES).length()) {
                    try {
                        // Three days in milliseconds is 259,200,000, which still fits in an int.
                        long deleteBeforeThisTimestamp = System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000;

                        // Keeps the first eleven characters, the date plus its trailing dash;
                        // parse reads the leading date and ignores the dash. A name that is not a
                        // date throws, lands in the catch and is skipped.
                        String datePartOfFileName = f.getName().substring(0, ("2015-05-05-" + LOG_FILENAME_HERMES).length() - LOG_FILENAME_HERMES.length());

                        Date parse = df.parse(datePartOfFileName);

                        if (parse.getTime() < deleteBeforeThisTimestamp) {
                            log.info("We will delete this file: {}", f);

                            boolean success = f.delete();

                            if (success) {
                                log.info("We successfully deleted this file.");
                            }
                        }
                    } catch (Exception e) {
                        log.error(e.getLocalizedMessage(), e);
                    }
                }
            }
        }
    }

    public static void log(String message) {
        System.out.println(message);

        File file = new File(FoldersUtil.getAppRunningJar().getParentFile().getAbsolutePath() + File.separator + df.format(new Date()) + "-" + LOG_FILENAME_HERMES);

        DateFormat dfTime = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.sss");

        FilesUtil.writeToFile(file, dfTime.format(new Date()) + " - " + message + "\n", true);
    }
}
