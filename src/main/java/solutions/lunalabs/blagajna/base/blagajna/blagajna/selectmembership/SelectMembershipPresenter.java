package solutions.lunalabs.blagajna.base.blagajna.blagajna.selectmembership;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.LocalDate;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.customer.MembershipDto;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Dialog that describes a new membership for a customer: number, identification, start, duration
 * and finish. A product prefills the duration; the caller reads the result in its confirm handler
 * and closes the dialog itself.
 */
public class SelectMembershipPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private HorizontalTextInput number;
    @FXML
    private HorizontalTextInput identification;
    @FXML
    private HorizontalDateDtoInput startDate;
    @FXML
    private HorizontalTextInput durationDays;
    @FXML
    private HorizontalTextInput durationMonths;
    @FXML
    private HorizontalTextInput durationYears;
    @FXML
    private HorizontalDateDtoInput finishDate;
    @FXML
    private JFXButton confirmBtn;

    private EventHandler<ActionEvent> confirm;
    private EventHandler<ActionEvent> cancel;

    private String customerId;
    private ProductDto product;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        startDate.setMandatory(true);
        startDate.setValue(LocalDate.now());

        for (HorizontalTextInput input : List.of(durationDays, durationMonths, durationYears)) {
            input.setIntegerOnly(true);
        }
        // The finish follows the start and the duration; it can still be changed by hand afterwards.
        startDate.setChangeListener((observable, oldValue, newValue) -> updateFinishDate());
        durationDays.addTextChangeListener((observable, oldValue, newValue) -> updateFinishDate());
        durationMonths.addTextChangeListener((observable, oldValue, newValue) -> updateFinishDate());
        durationYears.addTextChangeListener((observable, oldValue, newValue) -> updateFinishDate());

        setFocus(number.getTextField());
    }

    /**
     * The callers send the customer together with the membership, so it is only kept here.
     */
    public void setCustomer(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Prefills the duration from the product's membership settings.
     */
    public void setProduct(ProductDto product) {
        this.product = product;
        if (product == null) {
            return;
        }
        durationDays.setText(toText(product.getMembershipDays()));
        durationMonths.setText(toText(product.getMembershipMonths()));
        durationYears.setText(toText(product.getMembershipYears()));
        updateFinishDate();
    }

    public void setConfirm(EventHandler<ActionEvent> confirm) {
        this.confirm = confirm;
    }

    public void setCancel(EventHandler<ActionEvent> cancel) {
        this.cancel = cancel;
    }

    private static String toText(Integer value) {
        return value != null && value > 0 ? value.toString() : "";
    }

    private static int toInt(String text) {
        if (StringUtils.empty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The finish is the day before start plus the duration; with no duration the finish is left
     * empty and the membership has no end date.
     */
    private void updateFinishDate() {
        LocalDate start = startDate.getValue();
        if (start == null) {
            return;
        }
        int days = toInt(durationDays.getText());
        int months = toInt(durationMonths.getText());
        int years = toInt(durationYears.getText());
        if (days == 0 && months == 0 && years == 0) {
            finishDate.setValue((LocalDate) null);
            return;
        }
        finishDate.setValue(start.plusYears(years).plusMonths(months).plusDays(days).minusDays(1));
    }

    /**
     * Builds a new membership from the form; the finish is the last millisecond of the finish day.
     */
    public MembershipDto getMembership() {
        MembershipDto membership = new MembershipDto();
        membership.setNumber(StringUtils.empty(number.getText()) ? null : number.getText());
        membership.setIdentification(StringUtils.empty(identification.getText()) ? null : identification.getText());
        membership.setStart(DateTimeUtil.localDateToMillis(startDate.getValue()));
        Long finish = finishDate.getValue() != null ? DateTimeUtil.getEndOfDay(DateTimeUtil.localDateToMillis(finishDate.getValue())) : null;
        membership.setFinish(finish);
        membership.setInitialFinish(finish);
        membership.setDurationDays(toInt(durationDays.getText()));
        membership.setDurationMonths(toInt(durationMonths.getText()));
        membership.setDurationYears(toInt(durationYears.getText()));
        membership.setValid(true);
        if (product != null) {
            membership.setProductName(product.getName());
            membership.setDaysLeftNotification(product.getMembershipDaysLeftNotification());
            membership.setFinishNotification(product.getMembershipFinishNotification());
        }
        return membership;
    }

    public void confirmClicked(ActionEvent actionEvent) {
        if (!validateFields(this)) {
            return;
        }
        if (finishDate.getValue() != null && finishDate.getValue().isBefore(startDate.getValue())) {
            Components.showSnackbarRed(Lbl.forKey("infoEndDateBeforeStartDate"));
            return;
        }
        if (confirm != null) {
            confirm.handle(actionEvent);
        }
    }

    @Override
    public void cancelClicked(ActionEvent actionEvent) {
        closeView(actionEvent);
        if (cancel != null) {
            cancel.handle(actionEvent);
        }
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        confirmClicked(actionEvent);
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("membershipUC");
    }
}
