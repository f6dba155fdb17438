package solutions.lunalabs.hermes.abstraction;

import solutions.lunalabs.hermes.model.Identifiable;

/**
 * Identifiable membership: Long start, finish and initial-finish values, plus an identification
 * string.
 */
public interface IMembership extends Identifiable {
    Long getStart();
    Long getFinish();
    Long getInitialFinish();
    String getIdentification();
}
