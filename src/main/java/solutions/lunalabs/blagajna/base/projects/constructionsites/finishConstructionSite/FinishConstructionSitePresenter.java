/*
 * Lets the user pick a finish date for one construction site and sends it to the backend
 * asynchronously. The date input starts at the current time. The caller must pass the site through
 * setConstructionSite before the edit action fires, because editClicked reads its GUID. When the
 * background call completes, the action listener, if one is set, is told of the edit and the view
 * closes.
 */
package solutions.lunalabs.blagajna.base.projects.constructionsites.finishConstructionSite;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishConstructionSite;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ConstructionSiteSimpleDto;

public class FinishConstructionSitePresenter extends CloseablePresenter {

    @FXML
    private StackPane container;

    @FXML
    private HorizontalDateInput finishDate;

    @FXML
    private JFXButton close;

    @FXML
    private JFXButton finish;

    ConstructionSiteSimpleDto constructionSite;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        finishDate.setValue(System.currentTimeMillis());

        setFocus(finishDate.getDatePicker());
    }

    public void setConstructionSite(ConstructionSiteSimpleDto constructionSite) {
        // A null argument keeps the site that was set before rather than clearing it.
        if (constructionSite != null) {
            this.constructionSite = constructionSite;
        }
    }

    private void finishConstructionSite(String id, Long finishDate) {
        FinishConstructionSite fcs = new FinishConstructionSite(id, finishDate);

        // Listener notification and closing happen only in the completion handler, so the view
        // stays open until the call returns.
        fcs.asyncWithHandler(event -> {
            if (getActionListener() != null)
                getActionListener().edited();

            closeView();
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("finishConstructionSiteUC");
    }


    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Nothing is sent when validation of the presenter's fields fails.
        if (validateFields(this)) {

            finishConstructionSite(constructionSite.getGuid().toString(), DateTimeUtil.localDateToMillis(finishDate.getValue()));
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
