/*
 * Compares dot-separated version strings part by part to decide whether the server version is
 * newer than the local one. Numeric parts are compared as integers, and a -SNAPSHOT suffix ranks
 * below the release with the same number. Parts that are not numbers are only tested for
 * inequality.
 */
package solutions.lunalabs.hermes.utils;

public class VersionUtil {

    /**
     * Compare two versions
     *
     * @param local version
     * @param server version
     * @return true if server version is newer
     */
    public static boolean isNewer(String local, String server) {

        if (local.equals("DEVELOPMENT")) {
            return false; // never
        }

        String[] splitLocal = local.split("\\.");
        String[] splitServer = server.split("\\.");

        // Walks the local parts, and the first part that differs decides the result.
        for (int i = 0; i < splitLocal.length; i++) {
            String partLocal = splitLocal[i];
            String partServer;
            if (splitServer.length > i) {
                partServer = splitServer[i];
            } else {
                partServer = "0"; // serverVersion is shorter, like 3.9 and localVersion is 3.9.1, so pretending it's 3.9.0, which is less than 3.9.1
            }

            boolean localSnapshot = false;
            if (partLocal.endsWith("-SNAPSHOT")) {
                // Drops the 9-character -SNAPSHOT suffix and remembers that it was there.
                partLocal = partLocal.substring(0, partLocal.length() - 9);
                localSnapshot = true;
            }

            boolean serverSnapshot = false;
            if (partServer.endsWith("-SNAPSHOT")) {
                partServer = partServer.substring(0, partServer.length() - 9);
                serverSnapshot = true;
            }

            // try to compare as numbers
            int partL;
            int partS;
            try {
                partL = Integer.parseInt(partLocal);
                partS = Integer.parseInt(partServer);
                if (partS == partL) {
                    // For equal numbers, a server snapshot against a local release is not newer,
                    // and a server release against a local snapshot is. E.g. local 3.9-SNAPSHOT
                    // against server 3.9 gives true.
                    if (serverSnapshot && !localSnapshot) {
                        return false;
                    }
                    if (!serverSnapshot && localSnapshot) {
                        return true;
                    }
                    continue;
                }

                // number comparison
                return partS > partL;

            } catch (Exception e) {
                // compare as strings
                boolean newer = !partLocal.equals(partServer);
                // Differing text counts as newer in either direction. E.g. local 1.beta against
                // server 1.alpha gives true.
                if (newer) {
                    return newer;
                }
            }
        }

        // The server has more parts than the local version, and only its last part is checked.
        // Anything other than 0, after dropping -SNAPSHOT, makes it newer, so 3.9 against 3.9.1 is
        // true and 3.9 against 3.9.0 is false.
        if (splitLocal.length < splitServer.length) {
            String s = splitServer[splitServer.length - 1];
            if (s.contains("-SNAPSHOT")) {
                s = s.substring(0, s.length() - 9);
            }
            if (!s.equals("0")) {
                return true;
            }
        }

        return false;
    }

}
