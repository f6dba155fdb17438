/*
 * Callback that receives the chosen construction sites together with a picked date in
 * milliseconds, which may be null.
 */
package solutions.lunalabs.blagajna.base.projects.constructionsites.selectconstructionsite;

import java.util.List;

import solutions.lunalabs.hermes.model.project.workorder.simpledto.ConstructionSiteSimpleDto;

public interface ConstructionSiteSelectedListener {

    void selected(List<ConstructionSiteSimpleDto> newItems, Long date);
}
