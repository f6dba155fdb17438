/*
 * Checks VersionUtil.isNewer with the local version first and the server's second, over numeric
 * parts, a -SNAPSHOT suffix, unequal part counts and a non-numeric local version.
 */
package solutions.lunalabs.hermes.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The auto-update check: a server version is offered only when it is newer than the local one.
 */
class VersionUtilTest {

    @Test
    void numericPartsCompareAsNumbers() {
        // As text "10" sorts before "9", so this pair passes only when the parts compare as
        // numbers.
        assertTrue(VersionUtil.isNewer("3.9.2", "3.10.0"));
        assertFalse(VersionUtil.isNewer("3.10.0", "3.9.2"));
        assertFalse(VersionUtil.isNewer("3.9.1", "3.9.1"));
    }

    @Test
    void releaseIsNewerThanItsSnapshot() {
        assertTrue(VersionUtil.isNewer("3.9-SNAPSHOT", "3.9"));
        assertFalse(VersionUtil.isNewer("3.9", "3.9-SNAPSHOT"));
    }

    @Test
    void longerServerVersionCountsOnlyWithNonZeroLastPart() {
        assertTrue(VersionUtil.isNewer("3.9", "3.9.1"));
        // A trailing zero part adds nothing, so 3.9 and 3.9.0 count as equal.
        assertFalse(VersionUtil.isNewer("3.9", "3.9.0"));
        assertFalse(VersionUtil.isNewer("3.9.1", "3.9"));
    }

    @Test
    void developmentBuildIsNeverOfferedAnUpdate() {
        assertFalse(VersionUtil.isNewer("DEVELOPMENT", "99.0"));
    }
}
