package solutions.lunalabs.hermes.abstraction;

import solutions.lunalabs.hermes.model.Identifiable;

/**
 * Identifiable stored file that adds a filename; IInstanceSettings uses it for logo, signature and
 * GDPR files.
 */
public interface IStoredFile extends Identifiable {
    String getFilename();
}
