/*
 * Shows one visit participant's name and, for customers, a combo box of their active subscriptions
 * with one of them preselected. initialize binds the combo box to an observable list and sets how
 * its entries render. setCustomerSubsHolder then fills that list and picks a value, adding a
 * warning icon when nothing could be picked. For employees the combo box is taken out of the row,
 * so only the name remains.
 */
package solutions.lunalabs.blagajna.base.urnik.week.finishplannedvisit.visitcustomersubholder;

import java.net.URL;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.util.Callback;

import lombok.Getter;

import solutions.lunalabs.hermes.abstraction.IPerson;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.utils.StringUtils;
import solutions.lunalabs.hermes.utils.SubscriptionDtoUtil;

public class VisitCustomerSubsHolderPresenter extends BasicPresenter {

    private Pane parentContainer;
    @Getter
    private IPerson person;

    @Getter
    public ComboBox<SubscriptionSimpleDto> subscriptionComboBox;
    /**
     * Backing list of the combo box; it holds only the subscriptions that passed the active check
     * in setCustomerSubsHolder.
     */
    private ObservableList<SubscriptionSimpleDto> subscriptions;

    public Label customerLbl;

    public HBox fieldsContainer;

    public void initialize(URL location, ResourceBundle resources) {
        subscriptions = FXCollections.observableArrayList();
        subscriptionComboBox.setItems(subscriptions);

        // Each cell shows the subscription's type text, and an empty string for empty cells so
        // that reused cells do not keep stale text.
        Callback<ListView<SubscriptionSimpleDto>, ListCell<SubscriptionSimpleDto>> factory = lv -> new ListCell<SubscriptionSimpleDto>() {
            @Override
            protected void updateItem(SubscriptionSimpleDto item, boolean empty) {
                super.updateItem(item, empty);
                setText(empty ? "" : SubscriptionDtoUtil.getSubscriptionType(item));
            }
        };

        subscriptionComboBox.setCellFactory(factory);
        // The button cell comes from the same factory, so the selected value is shown with the
        // same type text as the dropdown rows.
        subscriptionComboBox.setButtonCell(factory.call(null));
    }

    public void setCustomerSubsHolder(List<String> subTypes, IPerson person) {
        this.person = person;
        // The label is set before the null check, so a null person is still passed to
        // StringUtils.getPersonName.
        customerLbl.setText(StringUtils.getPersonName(person));

        if (person == null) return;

        // Employees keep only the name label: the combo box is taken out of the row before the
        // CustomerDto check returns.
        if (person instanceof EmployeeSimpleDto) {
            fieldsContainer.getChildren().remove(subscriptionComboBox);
        }

        if (!(person instanceof CustomerDto)) return;

        for (SubscriptionSimpleDto sub : ((CustomerDto) person).getSubscriptions()) {
            if (SubscriptionDtoUtil.isSubscriptionActive(sub)) {
                subscriptions.add(sub);
            }
        }

        // Selection follows the order of subTypes, and the first requested type that matches any
        // active subscription wins. For example, subTypes [A, B] with active subscriptions of
        // types B and C selects the B one. An empty subTypes list skips straight to the fallback.
        boolean typeFound = false;
        for (String type : subTypes) {
            Optional<SubscriptionSimpleDto> optionalDto = subscriptions.stream().filter(e -> SubscriptionDtoUtil.getSubscriptionType(e).equals(type)).findFirst();
            if (optionalDto.isPresent()) {
                subscriptionComboBox.setValue(optionalDto.get());
                typeFound = true;
                break;
            }
        }

        // With no type match, a lone active subscription is chosen anyway; with zero, or with two
        // or more, nothing is selected.
        if (!typeFound && subscriptions.size() == 1) {
            subscriptionComboBox.setValue(subscriptions.get(0));
            typeFound = true;
        }

        // The 28 by 28 exclamation icon marks that no subscription was preselected for this
        // customer.
        if (!typeFound) {
            Image klicaj = Components.exclamation;
            ImageView excView = new ImageView(klicaj);
            excView.setFitHeight(28);
            excView.setFitWidth(28);

            fieldsContainer.getChildren().add(excView);
        }
    }

    public void setParentContainer(Pane container) {
        this.parentContainer = container;
    }
}
