/*
 * Callback a finish-visit dialog invokes once the user confirms finishing the visit.
 */
package solutions.lunalabs.blagajna.base.urnik.week.finishpersonalvisit;

public interface FinishPersonalVisitListener {

    void finished();
}
