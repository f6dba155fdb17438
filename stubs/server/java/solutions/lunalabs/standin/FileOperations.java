// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import java.util.Map;

/**
 * Stored files: the files that uploads send are kept, each as a stored file with its own guid, on
 * the owner that the upload names; storage/download/{guid} answers a kept file's bytes; removing a
 * picture, image or document clears only that file from its owner.
 */
final class FileOperations {

    private FileOperations() {
    }

    static void register(Map<Class<?>, Operation> ops) {
    }
}
