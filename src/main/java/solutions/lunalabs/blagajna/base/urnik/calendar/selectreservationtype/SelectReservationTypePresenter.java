/*
 * Shows a popup with two buttons that let the user choose between adding a team visit or a
 * personal visit. The caller supplies a handler for each choice through the Lombok setters before
 * the popup is used. Each button runs its handler, if one is set, and then always closes the
 * popup, so the popup never stays open after a choice.
 */
package solutions.lunalabs.blagajna.base.urnik.calendar.selectreservationtype;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;

@Slf4j
public class SelectReservationTypePresenter extends CloseablePresenter {
    @FXML private PopupContainer container;

    @FXML private JFXButton addTeamVisit;
    @FXML private JFXButton addPersonVisit;

    @Setter private EventHandler<ActionEvent> addTeamVisitEventHandler;
    @Setter private EventHandler<ActionEvent> addPersonalVisitEventHandler;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The caller's handler runs before closeView, so it still gets the original click event
        // while the popup is open; a missing handler just closes the popup.
        addTeamVisit.setOnAction(event -> {
            if (addTeamVisitEventHandler != null) {
                addTeamVisitEventHandler.handle(event);
            }
            closeView();
        });

        addPersonVisit.setOnAction(event -> {
            if (addPersonalVisitEventHandler != null) {
                addPersonalVisitEventHandler.handle(event);
            }
            closeView();
        });

        // The team-visit button gets the initial focus, so it is the default choice.
        setFocus(addTeamVisit);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectReservationTypeUC");
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
