/*
 * Marks the planned-visit editor type. It adds nothing to the shared visit presenter contract.
 */
package solutions.lunalabs.blagajna.base.urnik.week.editvisit.editplannedvisit;

import solutions.lunalabs.blagajna.base.urnik.week.editvisit.IVisitPresenter;

public interface IEditPlannedVisitPresenter extends IVisitPresenter {}
