/*
 * Callback that receives the finished element list; the editor calls it once when editing is
 * confirmed, just before closing its popup.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.customfield.editcustomfield.editcustomdropdownelements;

import java.util.List;

import solutions.lunalabs.hermes.model.common.customfield.CustomDropdownElementDto;

public interface DropdownElementsSelectedListener {
    void selected(List<CustomDropdownElementDto> elements);
}
