package solutions.lunalabs.blagajna.base.blagajna.blagajna.selectsubscriptioncontract;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.fxml.FXML;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.SelectPeriodPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchSubscriptionTypes;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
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
public class SelectSubscriptionContractPresenter extends SelectPeriodPresenter {

    @FXML
    private HorizontalComboboxDtoInput<SubscriptionTypeDto> type;
    @FXML
    private HorizontalTextInput contractNumber;

    /**
     * Only active subscription types are offered when true; all types otherwise.
     */
    private boolean typeActive;
    private ProductDto product;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        type.setObjectToRepresentedName(SubscriptionTypeDto::getName, true);
        type.setMandatory(true);
        setupPeriod();

        setFocus(type.getComboBox());
    }

    /**
     * Types are loaded once the dialog is shown, so setTypeActive and setProduct decide which types
     * are offered and which one is preselected.
     */
    @Override
    public void onAfterAttach() {
        // typeActive is read here, when the dialog is attached, so setTypeActive has to be called
        // before attaching; a later call does not change the list.
        SearchSubscriptionTypes search = new SearchSubscriptionTypes(null, typeActive);
        search.asyncWithHandler(event -> {
            List<SubscriptionTypeDto> types = search.getValue().getItems();
            // With no items in the response the combo keeps its previous content and no type is
            // preselected.
            if (types != null) {
                type.replaceContent(types);
                selectProductType();
            }
        });
    }

    /**
     * Called both from setProduct and after the types load, so the product's type gets selected
     * whichever of the two happens last.
     */
    private void selectProductType() {
        if (product == null || StringUtils.empty(product.getSubscriptionContractType())) {
            return;
        }
        // Types match the product by name. The first match wins, and with no match the current
        // selection stays.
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

    /**
     * Prefills the duration from the product's subscription contract settings.
     */
    public void setProduct(ProductDto product) {
        this.product = product;
        if (product == null) {
            return;
        }
        setDuration(product.getSubscriptionContractDays(), product.getSubscriptionContractMonths(), product.getSubscriptionContractYears());
        selectProductType();
    }

    /**
     * Builds a new subscription contract from the form; the finish is the last millisecond of the
     * finish day.
     */
    public SubscriptionContractDto getSubscriptionContract() {
        SubscriptionContractDto contract = new SubscriptionContractDto();
        SubscriptionTypeDto selectedType = type.getSelectedObject();
        // A missing selection gives a null type here; the mandatory flag does not stop this
        // method.
        contract.setSubscriptionType(selectedType != null ? selectedType.getName() : null);
        // Blank input is stored as null, not as an empty string.
        contract.setContractNumber(StringUtils.empty(contractNumber.getText()) ? null : contractNumber.getText());
        contract.setStart(getStartMillis());
        // Read once, so finish and initial finish hold the same value on a new contract.
        Long finish = getFinishMillis();
        contract.setFinish(finish);
        contract.setInitialFinish(finish);
        contract.setDurationDays(getDays());
        contract.setDurationMonths(getMonths());
        contract.setDurationYears(getYears());
        contract.setValid(true);
        if (product != null) {
            contract.setProductName(product.getName());
            contract.setDaysLeftNotification(product.getSubscriptionContractDaysLeftNotification());
            contract.setFinishNotification(product.getSubscriptionContractFinishNotification());
            contract.setShowOnQuickview(product.getSubscriptionContractShowOnQuickview());
        }
        // UUID.fromString throws IllegalArgumentException on a malformed id. Without a customer
        // the guid stays unset.
        if (getCustomerId() != null) {
            contract.setCustomerGuid(UUID.fromString(getCustomerId()));
        }
        return contract;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("subscriptionContractUC");
    }
}
