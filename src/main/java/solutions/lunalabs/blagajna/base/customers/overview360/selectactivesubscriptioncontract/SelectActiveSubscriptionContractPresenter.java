/*
 * Lists subscription contracts in a dialog, with one SubscriptionContractHolderPresenter per
 * contract. When a holder fires a non-null event, the contract it carries goes to the selection
 * listener and the dialog closes. Cancel closes the dialog without calling the listener.
 */
package solutions.lunalabs.blagajna.base.customers.overview360.selectactivesubscriptioncontract;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.customers.overview360.subscriptioncontractholder.SubscriptionContractHolderPresenter;
import solutions.lunalabs.blagajna.infrastructure.common.SubscriptionContractEvent;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;

public class SelectActiveSubscriptionContractPresenter extends CloseablePresenter {

    public StackPane container;
    public VBox subscriptionContractsContainer;

    private SubscriptionContractSelectedListener subscriptionContractSelectedListener;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setFocus(subscriptionContractsContainer);
    }

    /**
     * The listener must be set before any holder fires, since it is called without a null check.
     * An empty list leaves the container empty.
     */
    public void setSubscriptionContracts(List<SubscriptionContractDto> subscriptionContracts) {
        for (SubscriptionContractDto c : subscriptionContracts) {
            SubscriptionContractHolderPresenter presenter = new SubscriptionContractHolderPresenter();
            presenter.setSubscriptionContract(c);
            presenter.setSubscriptionContractUpdateEvent(event -> {
                // A null event is ignored, and the dialog stays open.
                if (event == null) {
                    return;
                }
                SubscriptionContractEvent contractEvent = (SubscriptionContractEvent) event;

                SubscriptionContractDto selectedContract = contractEvent.getSubscriptionContract();
                subscriptionContractSelectedListener.subscriptionContractSelected(selectedContract);

                closeView();
            });
            presenter.attachToView(subscriptionContractsContainer, false);
        }
    }

    public void setSubscriptionContractSelectedListener(SubscriptionContractSelectedListener subscriptionContractSelectedListener) {
        this.subscriptionContractSelectedListener = subscriptionContractSelectedListener;
    }

    @Override
    public void cancelClicked(ActionEvent actionEvent) {
        // Closes without notifying the listener, so the caller gets no contract.
        closeView(actionEvent);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectSubscriptionContractUC");
    }
}
