package solutions.lunalabs.blagajna.base.blagajna.blagajna.selectsubscriptioncontract;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.LocalDate;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchSubscriptionTypes;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeDto;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Dialog that describes a new subscription contract for a customer: subscription type, contract
 * number, start, duration and finish. A product prefills the values; the caller reads the result
 * in its confirm handler and closes the dialog itself.
 */
public class SelectSubscriptionContractPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private HorizontalComboboxDtoInput<SubscriptionTypeDto> type;
    @FXML
    private HorizontalTextInput contractNumber;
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

    /**
     * Only active subscription types are offered when true; all types otherwise.
     */
    private boolean typeActive;
    private String customerId;
    private ProductDto product;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        type.setObjectToRepresentedName(SubscriptionTypeDto::getName, true);
        type.setMandatory(true);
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

        setFocus(type.getComboBox());
    }

    /**
     * Types are loaded once the dialog is shown, so setTypeActive and setProduct decide which types
     * are offered and which one is preselected.
     */
    @Override
    public void onAfterAttach() {
        SearchSubscriptionTypes search = new SearchSubscriptionTypes(null, typeActive);
        search.asyncWithHandler(event -> {
            List<SubscriptionTypeDto> types = search.getValue().getItems();
            if (types != null) {
                type.replaceContent(types);
                selectProductType();
            }
        });
    }

    private void selectProductType() {
        if (product == null || StringUtils.empty(product.getSubscriptionContractType())) {
            return;
        }
        for (SubscriptionTypeDto t : type.getTypedItems()) {
            if (t != null && product.getSubscriptionContractType().equals(t.getName())) {
                type.setSelectedItem(t);
                return;
            }
        }
    }

    public void setTypeActive(boolean typeActive) {
        this.typeActive = typeActive;
    }

    public void setCustomer(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Prefills the duration from the product's subscription contract settings.
     */
    public void setProduct(ProductDto product) {
        this.product = product;
        if (product == null) {
            return;
        }
        durationDays.setText(toText(product.getSubscriptionContractDays()));
        durationMonths.setText(toText(product.getSubscriptionContractMonths()));
        durationYears.setText(toText(product.getSubscriptionContractYears()));
        updateFinishDate();
        selectProductType();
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
     * empty and the contract has no end date.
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
     * Builds a new subscription contract from the form; the finish is the last millisecond of the
     * finish day.
     */
    public SubscriptionContractDto getSubscriptionContract() {
        SubscriptionContractDto contract = new SubscriptionContractDto();
        SubscriptionTypeDto selectedType = type.getSelectedObject();
        contract.setSubscriptionType(selectedType != null ? selectedType.getName() : null);
        contract.setContractNumber(StringUtils.empty(contractNumber.getText()) ? null : contractNumber.getText());
        contract.setStart(DateTimeUtil.localDateToMillis(startDate.getValue()));
        Long finish = finishDate.getValue() != null ? DateTimeUtil.getEndOfDay(DateTimeUtil.localDateToMillis(finishDate.getValue())) : null;
        contract.setFinish(finish);
        contract.setInitialFinish(finish);
        contract.setDurationDays(toInt(durationDays.getText()));
        contract.setDurationMonths(toInt(durationMonths.getText()));
        contract.setDurationYears(toInt(durationYears.getText()));
        contract.setValid(true);
        if (product != null) {
            contract.setProductName(product.getName());
            contract.setDaysLeftNotification(product.getSubscriptionContractDaysLeftNotification());
            contract.setFinishNotification(product.getSubscriptionContractFinishNotification());
            contract.setShowOnQuickview(product.getSubscriptionContractShowOnQuickview());
        }
        if (customerId != null) {
            contract.setCustomerGuid(UUID.fromString(customerId));
        }
        return contract;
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
        return Lbl.forKey("subscriptionContractUC");
    }
}
