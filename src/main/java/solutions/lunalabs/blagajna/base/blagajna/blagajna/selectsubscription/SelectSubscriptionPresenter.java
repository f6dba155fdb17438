package solutions.lunalabs.blagajna.base.blagajna.blagajna.selectsubscription;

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
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeDto;
import solutions.lunalabs.hermes.utils.StringUtils;
import solutions.lunalabs.hermes.utils.SubscriptionDtoUtil;

/**
 * Dialog that describes a new subscription for a customer: type, start, duration, finish, visit
 * count, weekly visit limit and how many consecutive subscriptions to create. A product prefills
 * the values; the caller reads the result in its confirm handler and closes the dialog itself.
 */
public class SelectSubscriptionPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private HorizontalComboboxDtoInput<SubscriptionTypeDto> type;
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
    private HorizontalTextInput visitCount;
    @FXML
    private HorizontalTextInput weeklyVisitLimit;
    @FXML
    private HorizontalTextInput repeatCount;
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
    private boolean repeatCountDisabled;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        type.setObjectToRepresentedName(SubscriptionTypeDto::getName, true);
        type.setMandatory(true);
        startDate.setMandatory(true);
        startDate.setValue(LocalDate.now());

        for (HorizontalTextInput input : List.of(durationDays, durationMonths, durationYears, visitCount, weeklyVisitLimit, repeatCount)) {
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
        loadTypes();
    }

    private void loadTypes() {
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
        if (product == null || StringUtils.empty(product.getSubscriptionType())) {
            return;
        }
        for (SubscriptionTypeDto t : type.getTypedItems()) {
            if (t != null && product.getSubscriptionType().equals(t.getName())) {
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
     * Prefills start, duration, visit count and weekly limit from the product's subscription
     * settings; the start follows the product's start rules.
     */
    public void setProduct(ProductDto product) {
        this.product = product;
        if (product == null) {
            return;
        }
        startDate.setValue(SubscriptionDtoUtil.getSubscriptionStartDateFromProduct(product));
        durationDays.setText(toText(product.getSubscriptionDays()));
        durationMonths.setText(toText(product.getSubscriptionMonths()));
        durationYears.setText(toText(product.getSubscriptionYears()));
        visitCount.setText(toText(product.getSubscriptionVisitCount()));
        weeklyVisitLimit.setText(toText(product.getSubscriptionWeeklyVisitLimit()));
        updateFinishDate();
        selectProductType();
    }

    /**
     * A subscription contract of the same type already on the bill anchors the start date.
     */
    public void setContractStartDate(Long contractStart) {
        if (contractStart != null) {
            startDate.setValue(DateTimeUtil.millisToLocalDate(contractStart));
        }
    }

    /**
     * Removes the repeat count, so the result is always a single subscription.
     */
    public void disableRepeatCount() {
        repeatCountDisabled = true;
        repeatCount.setText("");
        repeatCount.setVisible(false);
        repeatCount.setManaged(false);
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

    private static Integer toPositiveInteger(String text) {
        int value = toInt(text);
        return value > 0 ? value : null;
    }

    public int getDays() {
        return toInt(durationDays.getText());
    }

    public int getMonths() {
        return toInt(durationMonths.getText());
    }

    public int getYears() {
        return toInt(durationYears.getText());
    }

    public int getSubscriptionRepeatCount() {
        return repeatCountDisabled ? 0 : toInt(repeatCount.getText());
    }

    /**
     * The finish is the day before start plus the duration, so one month from 1 March ends on 31
     * March; with no duration the finish is left empty and the subscription has no end date.
     */
    private void updateFinishDate() {
        LocalDate start = startDate.getValue();
        if (start == null) {
            return;
        }
        int days = getDays();
        int months = getMonths();
        int years = getYears();
        if (days == 0 && months == 0 && years == 0) {
            finishDate.setValue((LocalDate) null);
            return;
        }
        finishDate.setValue(start.plusYears(years).plusMonths(months).plusDays(days).minusDays(1));
    }

    /**
     * Builds a new subscription from the form; the finish is the last millisecond of the finish
     * day and remaining visits start at the full visit count.
     */
    public SubscriptionDto getSubscription() {
        SubscriptionDto subscription = new SubscriptionDto();
        SubscriptionTypeDto selectedType = type.getSelectedObject();
        subscription.setType(selectedType != null ? selectedType.getName() : null);
        subscription.setStart(DateTimeUtil.localDateToMillis(startDate.getValue()));
        Long finish = finishDate.getValue() != null ? DateTimeUtil.getEndOfDay(DateTimeUtil.localDateToMillis(finishDate.getValue())) : null;
        subscription.setFinish(finish);
        subscription.setInitialFinish(finish);
        Integer visits = toPositiveInteger(visitCount.getText());
        subscription.setInitialCount(visits);
        subscription.setCurrentCount(visits);
        subscription.setLimitVisitsPerWeek(toPositiveInteger(weeklyVisitLimit.getText()));
        subscription.setDurationDays(getDays());
        subscription.setDurationMonths(getMonths());
        subscription.setDurationYears(getYears());
        subscription.setValid(true);
        if (product != null) {
            subscription.setDaysLeftNotification(product.getSubscriptionDaysLeftNotification());
            subscription.setVisitLeftNotification(product.getSubscriptionVisitLeftNotification());
            subscription.setFinishNotification(product.getSubscriptionFinishNotification());
            subscription.setShowOnQuickview(product.getSubscriptionShowOnQuickview());
        }
        if (customerId != null) {
            CustomerSimpleDto customer = new CustomerSimpleDto();
            customer.setGuid(UUID.fromString(customerId));
            subscription.setCustomer(customer);
        }
        return subscription;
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
        return Lbl.forKey("subscriptionUC");
    }
}
