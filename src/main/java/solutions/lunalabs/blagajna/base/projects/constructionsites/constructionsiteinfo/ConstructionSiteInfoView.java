/*
 * Read-only panel that shows a construction site's name, creation time, site manager, and start
 * and finish dates in labels loaded from its own FXML.
 */
package solutions.lunalabs.blagajna.base.projects.constructionsites.constructionsiteinfo;

import javafx.fxml.FXML;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ConstructionSiteSimpleDto;

public class ConstructionSiteInfoView extends VBox {

    @FXML
    private LabelDisplay title;
    @FXML
    private LabelDisplay created;
    @FXML
    private LabelDisplay sitemanager;
    @FXML
    private LabelDisplay startBox;
    @FXML
    private LabelDisplay finishBox;

    public ConstructionSiteInfoView() {
        LFXMLLoader.loadRoot("ConstructionSiteInfoView.fxml", this);
    }

    /**
     * A null DTO leaves every label unchanged. Start and finish are written only when present, so
     * on a reused view an earlier date stays visible if the new site lacks one.
     */
    public void setConstructionSite(ConstructionSiteSimpleDto dto) {
        if (dto == null) return;

        created.setText(DateTimeUtil.formatDateTime(dto.getCreatedAt()));
        title.setText(dto.getName());
        sitemanager.setText(dto.getSiteManagerName());
        if (dto.getStart() != null) {
            startBox.setText(DateTimeUtil.formatDate(dto.getStart()));
        }
        if (dto.getFinish() != null) {
            finishBox.setText(DateTimeUtil.formatDate(dto.getFinish()));
        }
    }
}
