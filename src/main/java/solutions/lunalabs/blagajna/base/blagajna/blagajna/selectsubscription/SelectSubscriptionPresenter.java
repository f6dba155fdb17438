package solutions.lunalabs.blagajna.base.blagajna.blagajna.selectsubscription;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.fxml.FXML;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.SelectPeriodPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchSubscriptionTypes;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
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
public class SelectSubscriptionPresenter extends SelectPeriodPresenter {

    @FXML
    private HorizontalComboboxDtoInput<SubscriptionTypeDto> type;
    @FXML
    private HorizontalTextInput visitCount;
    @FXML
    private HorizontalTextInput weeklyVisitLimit;
    @FXML
    private HorizontalTextInput repeatCount;

    /**
     * Only active subscription types are offered when true; all types otherwise.
     */
    private boolean typeActive;
    private ProductDto product;
    /**
     * Set by disableRepeatCount; getSubscriptionRepeatCount then returns 0.
     */
    private boolean repeatCountDisabled;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        type.setObjectToRepresentedName(SubscriptionTypeDto::getName, true);
        type.setMandatory(true);
        // Visit count, weekly limit and repeat count take whole numbers only.
        setupPeriod(visitCount, weeklyVisitLimit, repeatCount);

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
            // A null item list leaves the combo box as it was.
            if (types != null) {
                type.replaceContent(types);
                // A product set before the types arrived still gets its type preselected here.
                selectProductType();
            }
        });
    }

    private void selectProductType() {
        if (product == null || StringUtils.empty(product.getSubscriptionType())) {
            return;
        }
        for (SubscriptionTypeDto t : type.getTypedItems()) {
            // Types are matched by name, and the first match wins; with no match the selection
            // stays as it is.
            if (t != null && product.getSubscriptionType().equals(t.getName())) {
                type.setSelectedItem(t);
                return;
            }
        }
    }

    public void setTypeActive(boolean typeActive) {
        this.typeActive = typeActive;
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
        // Set before the duration, so the finish computed by setDuration counts from the product's
        // start.
        setStartDate(SubscriptionDtoUtil.getSubscriptionStartDateFromProduct(product));
        visitCount.setText(toText(product.getSubscriptionVisitCount()));
        weeklyVisitLimit.setText(toText(product.getSubscriptionWeeklyVisitLimit()));
        setDuration(product.getSubscriptionDays(), product.getSubscriptionMonths(), product.getSubscriptionYears());
        // When the types are not loaded yet this finds nothing, and loadTypes selects the type
        // later.
        selectProductType();
    }

    /**
     * A subscription contract of the same type already on the bill anchors the start date.
     */
    public void setContractStartDate(Long contractStart) {
        // A null contract start keeps the current start.
        if (contractStart != null) {
            setStartDate(DateTimeUtil.millisToLocalDate(contractStart));
        }
    }

    /**
     * Removes the repeat count, so the result is always a single subscription.
     */
    public void disableRepeatCount() {
        repeatCountDisabled = true;
        // Also cleared, so the hidden field holds no stale value.
        repeatCount.setText("");
        repeatCount.setVisible(false);
        repeatCount.setManaged(false);
    }

    private static Integer toPositiveInteger(String text) {
        int value = toInt(text);
        // Zero, blank and negative values become null rather than 0.
        return value > 0 ? value : null;
    }

    public int getSubscriptionRepeatCount() {
        // Always 0 when the repeat count is disabled, whatever the field holds.
        return repeatCountDisabled ? 0 : toInt(repeatCount.getText());
    }

    /**
     * Builds a new subscription from the form; the finish is the last millisecond of the finish
     * day and remaining visits start at the full visit count.
     */
    public SubscriptionDto getSubscription() {
        SubscriptionDto subscription = new SubscriptionDto();
        SubscriptionTypeDto selectedType = type.getSelectedObject();
        subscription.setType(selectedType != null ? selectedType.getName() : null);
        subscription.setStart(getStartMillis());
        Long finish = getFinishMillis();
        subscription.setFinish(finish);
        subscription.setInitialFinish(finish);
        Integer visits = toPositiveInteger(visitCount.getText());
        subscription.setInitialCount(visits);
        // Remaining visits start equal to the initial visit count.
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
        if (getCustomerId() != null) {
            CustomerSimpleDto customer = new CustomerSimpleDto();
            // The customer id must be a UUID string; UUID.fromString throws
            // IllegalArgumentException otherwise.
            customer.setGuid(UUID.fromString(getCustomerId()));
            subscription.setCustomer(customer);
        }
        return subscription;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("subscriptionUC");
    }
}
