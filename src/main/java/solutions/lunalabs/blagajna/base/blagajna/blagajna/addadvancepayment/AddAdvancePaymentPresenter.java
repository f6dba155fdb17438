/*
 * Popup that lists available advance payments and lets the user pick one to apply. Three radio
 * buttons set a shared RequestFilter: by customer, without customer, or all. Each refresh fetches
 * the payments asynchronously and shows those not already chosen. Clicking one opens a usage popup
 * inside this container. When that popup reports an addition, the clicked payment is passed to
 * this presenter's listener and the popup closes. setSelectedAdvancePayments triggers the first
 * load and must come before any refresh, since fillOptions streams over that list. setNeededVats
 * must be called before a click for its VAT lines to reach the usage popup.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.addadvancepayment;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.addadvancepayment.filladvpaymentusage.FillAdvancePaymentUsagePresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.addadvancepayment.simpleadvpayment.SimpleAdvPaymentView;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetAvailableAdvancePayments;
import solutions.lunalabs.blagajna.util.Ddv;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalRadioButton;
import solutions.lunalabs.hermes.model.RequestFilter;
import solutions.lunalabs.hermes.model.pos.AdvancePaymentDto;

@Slf4j
public class AddAdvancePaymentPresenter extends CloseablePresenter {

    @FXML private PopupContainer container;
    @FXML private HorizontalRadioButton radioByCustomer;
    @FXML private HorizontalRadioButton radioNoCustomer;
    @FXML private HorizontalRadioButton radioAll;

    @FXML private JFXButton refreshBtn;
    @FXML private VBox availableAdvPaymentsContainer;

    private List<Ddv> ddvs;

    /**
     * Payments already chosen elsewhere; fillOptions hides any fetched payment whose transaction
     * guid appears here.
     */
    private List<AdvancePaymentDto> selectedAdvancePayments;

    private UUID customerId;

    /**
     * A single filter object is mutated and sent again on every refresh.
     */
    private RequestFilter requestFilter = new RequestFilter();

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Grouping the radios makes them mutually exclusive; by customer is the default choice.
        ToggleGroup filterGroup = new ToggleGroup();
        radioByCustomer.setToggleGroup(filterGroup);
        radioNoCustomer.setToggleGroup(filterGroup);
        radioAll.setToggleGroup(filterGroup);
        radioByCustomer.setSelected(true);

        setFocus(refreshBtn);
    }

    public void setSelectedAdvancePayments(List<AdvancePaymentDto> selectedAdvancePayments, UUID customerId) {
        this.selectedAdvancePayments = selectedAdvancePayments;
        this.customerId = customerId;
        refreshClicked(null);
    }

    public void setNeededVats(List<Ddv> ddvs) {
        this.ddvs = ddvs;
    }

    public void refreshClicked(ActionEvent actionEvent) {
        // If by customer is selected but customerId is null, the customer id is cleared and the
        // other two flags are false, so the request sets none of the three filters.
        if (radioByCustomer.isSelected() && customerId != null) {
            requestFilter.setByCustomerId(customerId.toString());
        } else {
            requestFilter.setByCustomerId(null);
        }
        requestFilter.setByNull(radioNoCustomer.isSelected());
        requestFilter.setAll(radioAll.isSelected());
        refresh();
    }

    private void refresh() {
        GetAvailableAdvancePayments get = new GetAvailableAdvancePayments(requestFilter);
        // fillOptions runs only when the async result arrives, but focus moves to the container at
        // once.
        get.asyncWithHandler(event -> fillOptions(get.getValue().getAdvancePayments()));
        setFocus(availableAdvPaymentsContainer);
    }

    // Lists only advance payments that are not selected yet
    private void fillOptions(List<AdvancePaymentDto> advancePayments) {
        // Clearing first keeps repeated refreshes from stacking duplicate views.
        availableAdvPaymentsContainer.getChildren().clear();
        for (AdvancePaymentDto dto : advancePayments) {
            // Matching uses the transaction guid rather than object identity, so a freshly fetched
            // copy of a chosen payment is still hidden.
            if (selectedAdvancePayments.stream().noneMatch(n -> n.getAdvancePaymentTransactionGuid().equals(dto.getAdvancePaymentTransactionGuid()))) {
                SimpleAdvPaymentView view = new SimpleAdvPaymentView();
                view.setAdvancePayment(dto);
                // The handler reads the payment back from the view at click time.
                view.setOnMouseClicked(event -> itemSelected(view.getAdvancePayment()));
                view.setAlignment(Pos.CENTER);
                availableAdvPaymentsContainer.getChildren().add(view);
            }
        }
    }

    private void itemSelected(AdvancePaymentDto selectedAdvPayment) {
        // A new usage popup is built for each click and receives the clicked payment and the
        // current VAT lines.
        FillAdvancePaymentUsagePresenter presenter = new FillAdvancePaymentUsagePresenter();
        presenter.setSelectedAdvancePayment(selectedAdvPayment, this.ddvs);
        presenter.setActionListener(new ActionListener() {
            @Override
            public void edited() {

            }

            @Override
            public void added(Object element) {
                // Forwards the clicked payment, not the element the usage popup passes in; with no
                // listener, the popup still closes and the choice goes nowhere.
                if (AddAdvancePaymentPresenter.this.getActionListener() != null) {
                    AddAdvancePaymentPresenter.this.getActionListener().added(selectedAdvPayment);
                }
                closeView();
            }
        });
        presenter.attachToView(container);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectAdvancePaymentUC");
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
