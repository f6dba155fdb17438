/*
 * Shows the state of the POS session and lets the user open or close it. On initialization it
 * reads the session from UserSessionV2. If one exists, it fills the start time, cash and
 * electronic totals and the cashier's current money, then removes the closed-state pane and
 * buttons. Otherwise it loads cashiers into the combobox and removes the opened-state pane and
 * buttons, so the FXML holds both layouts and only one stays. zacniBlagajno creates a session for
 * the selected cashier, while zakljuciBlagajno finishes the current one and downloads its PDF.
 * Both close the view only after their asynchronous call completes.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.stanjeblagajne;

import com.jfoenix.controls.JFXTextField;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfPosSession;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CreatePosSession;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishPosSession;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchCashiers;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.model.pos.CashierDto;
import solutions.lunalabs.hermes.model.pos.PosSessionDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class StanjeBlagajnePresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private StackPane base;

    @FXML
    private VBox openedPos;
    @FXML
    private JFXTextField zacetek;
    @FXML
    private JFXTextField cashSummary;
    @FXML
    private JFXTextField electronicSummary;
    @FXML
    private JFXTextField currentCash;

    @FXML
    private HorizontalComboboxDtoInput<CashierDto> comboboxCashiers;

    @FXML
    private VBox closedPos;

    @FXML
    private VBox buttonsContainer;

    @FXML
    private VBox openedPosButtons;
    @FXML
    private VBox closedPosButtons;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // A null session means the POS is closed, and this alone decides which layout and buttons
        // remain.
        PosSessionDto posSession = UserSessionV2.getInstance().getPosSession();
        if (posSession != null) {
            // POS opened
            zacetek.setText(DateTimeUtil.formatTimestamp(posSession.getStart()));
            // Both totals are shown with two decimal places.
            cashSummary.setText(DecimalUtil.formatBigDecimal(posSession.getCashSummary(), 2));
            electronicSummary.setText(DecimalUtil.formatBigDecimal(posSession.getElectronicSummary(), 2));
            // Requires the session to carry a cashier, since getCurrentMoney is called on it
            // directly.
            currentCash.setText(DecimalUtil.formatBigDecimal(posSession.getCashier().getCurrentMoney(), 2));

            // The unused pane and its buttons are removed from their parents together, so neither
            // shows nor takes space.
            base.getChildren().remove(closedPos);
            buttonsContainer.getChildren().remove(closedPosButtons);
            setFocus(zacetek);
        } else {
            // POS is closed
            setupCashiers();

            base.getChildren().remove(openedPos);
            buttonsContainer.getChildren().remove(openedPosButtons);
            setFocus(comboboxCashiers);
        }
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("currentStateUC");
    }

    private void setupCashiers() {
        comboboxCashiers.setObjectToRepresentedName(CashierDto::getName, true);
        // Loads cashiers asynchronously; the combobox stays empty until the handler runs.
        SearchCashiers searchCashiers = new SearchCashiers(null);
        searchCashiers.asyncWithHandler(event -> {
            List<CashierDto> cashiers = searchCashiers.getValue().getCashiers();
            // A null list leaves the combobox with no items and nothing selected.
            if (cashiers != null) {
                comboboxCashiers.replaceContent(cashiers, true);
                try {
                    // With exactly one cashier it is preselected, so the user can open the POS at
                    // once; any exception from the selection goes to ErrorHandler instead of
                    // escaping the handler.
                    if (cashiers.size() == 1) {
                        comboboxCashiers.setSelectedItem(1);
                    }
                } catch (Exception e) {
                    ErrorHandler.handle(e);
                }
            }
        });
    }

    @FXML
    private void zakljuciBlagajno(ActionEvent actionEvent) {
        FinishPosSession fps = new FinishPosSession();
        fps.asyncWithHandler(event -> {
            // The PDF is requested by the finished session's GUID as a string, so the result must
            // contain a session; the view closes after the request is made.
            DownloadPdfPosSession.download(fps.getValue().getPosSession().getGuid().toString());
            closeView();
        });
    }

    @FXML
    private void zacniBlagajno(ActionEvent actionEvent) {
        // Without a selected cashier, a red snackbar is shown and no session request is sent.
        if (comboboxCashiers.getSelectedObject() == null) {
            Components.showSnackbarRed(Lbl.forKey("infoCashierNotSelected"));
            return;
        }

        // closeView runs in the handler, so the view stays open until CreatePosSession completes.
        new CreatePosSession(comboboxCashiers.getSelectedObject())
                .asyncWithHandler(event -> closeView());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "45ad871b-8424-4c4b-990e-a503a5a1db83";
    }
}
