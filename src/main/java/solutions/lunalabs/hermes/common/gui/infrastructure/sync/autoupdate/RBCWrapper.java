/*
 * Counts bytes and reports percentage progress to a delegate as they pass through a wrapped
 * channel, throttling the reports to rises of more than 0.2 percentage points. It also measures
 * time since construction to estimate the remaining download time from the average rate so far.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

@Slf4j
public class RBCWrapper implements ReadableByteChannel {

    /**
     * In percentage points, because progress is computed on a 0 to 100 scale.
     */
    private final double PROGRESS_POST_THREASHHOLD = 0.2;

    private RBCWrapperDelegate delegate;
    private ReadableByteChannel rbc;

    @Getter
    private final long expectedSize;
    /**
     * Starts at 0, so the first read that returns bytes is always reported.
     */
    private double lastPostedProgress;

    @Getter
    private long readSoFar;

    @Getter
    private final long startedDownload;

    /**
     * The clock starts here; FileDownloader builds the wrapper only after response headers arrive,
     * so header wait is excluded.
     */
    RBCWrapper(ReadableByteChannel rbc, long expectedSize, RBCWrapperDelegate delegate) {
        this.delegate = delegate;
        this.expectedSize = expectedSize;
        this.rbc = rbc;
        this.startedDownload = System.currentTimeMillis();
    }

    public void close() throws IOException {
        rbc.close();
    }

    public boolean isOpen() {
        return rbc.isOpen();
    }

    public int read(ByteBuffer bb) throws IOException {
        int n;
        double progress;
        // Reads returning 0 or -1 at end of stream are passed through without counting or
        // reporting.
        if ((n = rbc.read(bb)) > 0) {
            readSoFar += n;
            // With 1000 bytes expected and 250 read, progress is 25.0. With unknown size every
            // read gives -1, so after the first report the difference stays 0 and no further
            // reports are posted.
            progress = expectedSize > 0 ? (double) readSoFar / (double) expectedSize * 100.0 : -1.0;
            if (lastPostedProgress == 0 || (progress - lastPostedProgress) > this.PROGRESS_POST_THREASHHOLD) {
                if (delegate != null) {
                    delegate.rbcProgressCallback(this ,progress);
                }
                lastPostedProgress = progress;
            }
        }
        return n;
    }

    public long getElapsedMs() {
        return System.currentTimeMillis() - startedDownload;
    }

    /**
     * With 10000 expected, 4000 read after 20 ms: 200 bytes per ms, 6000 remaining, 30 ms. Integer
     * division truncates both steps, and 1 is returned where the divisor would be 0.
     */
    public long getEstimateUntilFinishMs() {
        long elapsed = getElapsedMs();
        if (elapsed == 0) {
            //Div by 0 otherwise
            return 1;
        }
        long toDownload = getExpectedSize() - getReadSoFar();
        long perTimeUnit = getReadSoFar() / elapsed;
        if (perTimeUnit == 0) {
            //Less than one byte per ms so far, div by 0 otherwise
            return 1;
        }
        return toDownload / perTimeUnit;
    }
}
