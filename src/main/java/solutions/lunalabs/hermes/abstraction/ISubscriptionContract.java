package solutions.lunalabs.hermes.abstraction;

import solutions.lunalabs.hermes.model.Identifiable;

/**
 * Identifiable contract with Long start, finish and initial finish, a contract number, and boxed
 * valid and was-bought flags.
 */
public interface ISubscriptionContract extends Identifiable {
    Long getStart();
    Long getFinish();
    Long getInitialFinish();
    String getContractNumber();
    Boolean getValid();
    Boolean getWasBought();
}
