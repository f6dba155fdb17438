/*
 * Collects a new vacation request: both date inputs start at the current time and the start date
 * gets focus. On confirm, the form's own validation runs first, then a start strictly after the
 * end marks both dates red and shows a snackbar. Otherwise the two dates in milliseconds and the
 * reason text go into a CreateVacationApplication, which is sent asynchronously. The view closes
 * from that request's handler.
 */
package solutions.lunalabs.blagajna.base.employees.workleaves.createvacationapplication;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CreateVacationApplication;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;

public class CreateVacationApplicationPresenter extends CloseablePresenter {

  @FXML
  private StackPane container;

  @FXML
  private HorizontalDateInput dateFrom;

  @FXML
  private HorizontalDateInput dateUntil;

  @FXML
  private HorizontalTextAreaDtoInput requestReason;

  @Override
  public void initializePresenter(URL location, ResourceBundle resources) {
    // Both dates start at the same instant, so an untouched form is a one-day range that passes
    // the ordering check in editClicked.
    dateFrom.setValue(System.currentTimeMillis());
    dateUntil.setValue(System.currentTimeMillis());

    setFocus(dateFrom.getDatePicker());
  }

  @Override
  public String getComponentReadableName() {
    return Lbl.forKey("createVacationApplicationUC");
  }

  @Override
  public void editClicked(ActionEvent actionEvent) {
    // Generic field validation runs before the date check, so an incomplete form never gets to the
    // ordering test.
    if (!validateFields(this)) {
      return;
    }

    // Equal values are allowed and only a start strictly later than the end is refused.
    if (dateFrom.getValueInMillis() > dateUntil.getValueInMillis()) {
      dateFrom.addRedborder();
      dateUntil.addRedborder();

      Components.showSnackbarRed(Lbl.forKey("infoStartTimeBeforeEndTime"));
      return;
    } else {
      // Clearing the borders here removes the red marking left by an earlier failed attempt.
      dateFrom.removeRedborder();
      dateUntil.removeRedborder();
    }

    CreateVacationApplication createVacationApplication =
        new CreateVacationApplication(
            dateFrom.getValueInMillis(), dateUntil.getValueInMillis(), requestReason.getText());

    // closeView runs only inside the handler, so the form stays open until the asynchronous
    // request calls back.
    createVacationApplication.asyncWithHandler(event -> closeView());
  }

  @Override
  public Pane getContainer() {
    return container;
  }
}
