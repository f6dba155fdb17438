package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.typeofemployment;

import java.util.List;

import solutions.lunalabs.hermes.model.employee.basic.employment.TypeOfEmploymentDto;

/**
 * Listener for selecting type of employment.
 *
 */
public interface TypeOfEmploymentSelectedListener {

    /**
     * Called when we select new typeOfEmployment.
     *
     * @param typeOfEmployment typeOfEmployment
     */
    void selected(TypeOfEmploymentDto typeOfEmployment);

    /**
     * Called when we select new typeOfEmployments.
     *
     * @param typeOfEmployments typeOfEmployments
     */
    void selectedMulti(List<TypeOfEmploymentDto> typeOfEmployments);
}
