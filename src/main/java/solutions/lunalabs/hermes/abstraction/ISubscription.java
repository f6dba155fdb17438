package solutions.lunalabs.hermes.abstraction;

import solutions.lunalabs.hermes.model.Identifiable;

/**
 * Identifiable subscription with Long start, finish and initial finish, an Integer initial count,
 * and a type string.
 */
public interface ISubscription extends Identifiable {
    Long getStart();
    Long getFinish();
    Long getInitialFinish();
    Integer getInitialCount();
    String getType();
}
