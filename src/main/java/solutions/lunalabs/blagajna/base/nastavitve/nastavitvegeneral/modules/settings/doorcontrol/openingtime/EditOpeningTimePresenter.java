/*
 * Popup that collects a start and an end weekday and time and turns them into one OpeningTimeDto.
 * Confirming copies both inputs' selections into that DTO, passes it to the action listener's
 * added callback if a listener is set, and then closes the view. The DTO is a single final
 * instance per popup, so each popup yields at most one opening time.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.doorcontrol.openingtime;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDayOfWeekAndTimeInput;
import solutions.lunalabs.hermes.model.base.administration.settings.doorcontrol.OpeningTimeDto;

/**
 * A popup used to create an opening time.
 */
public class EditOpeningTimePresenter extends CloseablePresenter {
    @FXML
    private PopupContainer container;
    @FXML
    private HorizontalDayOfWeekAndTimeInput from;
    @FXML
    private HorizontalDayOfWeekAndTimeInput until;
    @FXML
    private JFXButton close;

    /**
     * Created together with the popup and filled only in editClicked. This is the object passed to
     * the listener.
     */
    private final OpeningTimeDto openingTime = new OpeningTimeDto();

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setFocus(close);
    }

    /**
     * Reads weekday, hour and minute from the "from" input for the start and from the "until"
     * input for the end.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        openingTime.setStartDayOfTheWeek(from.getSelectedWeekDay());
        openingTime.setStartHour(from.getSelectedHour());
        openingTime.setStartMinute(from.getSelectedMinute());
        openingTime.setEndDayOfTheWeek(until.getSelectedWeekDay());
        openingTime.setEndHour(until.getSelectedHour());
        openingTime.setEndMinute(until.getSelectedMinute());
        // A listener is optional; without one the collected times are discarded when the view
        // closes.
        if (getActionListener() != null) {
            getActionListener().added(openingTime);
        }
        closeView();
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("openingTimeUC");
    }
}
