/*
 * A popup for picking the customer of an offer-to-project, either a physical person or a company.
 * A type combo box chooses which of two search inputs is shown in customerContainer. Each input's
 * search button opens its own selection presenter, whose callback fills that input. setOffer can
 * prefill the choice from an offer loaded asynchronously, and editClicked passes the chosen DTO to
 * the select listener. initializePresenter builds the type list before the inputs, and
 * swapCustomer only runs once both inputs exist.
 */
package solutions.lunalabs.blagajna.base.offers.offerstoprojects.editoffertoproject.selectoffercustomer;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Arrays;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.customers.selectcustomer.SelectCustomerPresenter;
import solutions.lunalabs.blagajna.base.nativelayouts.select.NativeSelectPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetOffer;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class SelectOfferCustomerPresenter extends CloseablePresenter {

  @FXML private PopupContainer container;

  @FXML private HorizontalComboboxDtoInput<SimpleDtoString> customerType;

  @FXML private VBox customerContainer;

  @FXML private JFXButton closeBtn;

  private HorizontalTextFieldSearchDtoButton<CustomerSimpleDto> physicalCustomer;

  private HorizontalTextFieldSearchDtoButton<CompanySimpleDto> companyCustomer;

  @Override
  public void initializePresenter(URL location, ResourceBundle resources) {
    setupCustomerTypes();
    setupComboBoxes();
    setFocus(closeBtn);
  }

  /**
   * Index 0 is the physical-person option ("customer") and index 1 is the company option, so the
   * popup opens with company selected. setSelectedItem(1) runs before the listener is registered,
   * so it cannot call swapCustomer while the inputs are still null.
   */
  private void setupCustomerTypes() {
    customerType.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
    customerType.replaceContent(
        Arrays.asList(
            new SimpleDtoString("customer", Lbl.forKey("physicalPerson")),
            new SimpleDtoString("company", Lbl.forKey("company"))),
        false);
    customerType.setSelectedItem(1);
    customerType.setSelectionListener(
        new HorizontalComboboxDtoInput.SelectionListener<SimpleDtoString>() {
          @Override
          public void itemSelected(SimpleDtoString selected) {
            swapCustomer();
          }
        });
  }

  /**
   * Shows only the input for the selected type and clears both the selection and the text of the
   * other. This way editClicked, which checks the physical input first, never sees a leftover
   * value from the hidden input.
   */
  private void swapCustomer() {
    if (customerType.getSelectedObject().getValue().equals("customer")) {
      customerContainer.getChildren().clear();
      customerContainer.getChildren().add(physicalCustomer);
      companyCustomer.setSelectedObject(null);
      companyCustomer.setText(null);
    } else {
      customerContainer.getChildren().clear();
      customerContainer.getChildren().add(companyCustomer);
      physicalCustomer.setSelectedObject(null);
      physicalCustomer.setText(null);
    }
  }

  private void setupComboBoxes() {
    physicalCustomer = new HorizontalTextFieldSearchDtoButton<>();
    physicalCustomer.setInputWidth(400.0);
    physicalCustomer.setLabel(Lbl.forKey("customerUC"));
    physicalCustomer
        .getSearchButton()
        .setOnAction(
            event -> {
              SelectCustomerPresenter presenter = new SelectCustomerPresenter();
              presenter.setOnlyActiveCustomers(true);
              presenter.disableMultiselect();
              // Multiselect is disabled, and any result that is not exactly one customer (null,
              // empty or several) leaves the input unchanged.
              presenter.setCustomersSelectedListener(
                  customers -> {
                    if (customers != null && customers.size() == 1) {
                      physicalCustomer.setSelectedObject(customers.get(0));
                      physicalCustomer.setText(StringUtils.getPersonName(customers.get(0)));
                    }
                  });
              presenter.attachToView(container);
            });

    companyCustomer = new HorizontalTextFieldSearchDtoButton<>();
    companyCustomer.setInputWidth(400.0);
    companyCustomer.setLabel(Lbl.forKey("customerUC"));
    companyCustomer
        .getSearchButton()
        .setOnAction(
            event -> {
              NativeSelectPresenter<CompanyDto> presenter =
                  NativeSelectPresenter.create(NativeType.COMPANY);
              presenter.setHereItemSelectedListener(
                  new DtoItemSelectedListener<CompanyDto>() {
                    @Override
                    public void selectedItem(CompanyDto company) {
                      // The selector returns a full CompanyDto, which Dozer maps to the
                      // CompanySimpleDto type this input holds.
                      companyCustomer.setSelectedObject(
                          Dozer.mapIt(company, CompanySimpleDto.class));
                      companyCustomer.setText(StringUtils.getPersonName(company));
                    }
                  });
              presenter.attachToView(container);
            });

    // Runs once both inputs exist and puts the default company input into the container.
    swapCustomer();
  }

  /**
   * Loads the offer by guid and fills the inputs in the async handler. A physical customer wins
   * over a company when both are set, and if neither is set the popup keeps its current state.
   */
  public void setOffer(String guid) {
    GetOffer getOffer = new GetOffer(guid);
    getOffer.asyncWithHandler(
        event -> {
          CustomerSimpleDto physCustomer = getOffer.getValue().getPhysicalCustomer();
          CompanySimpleDto compCustomer = getOffer.getValue().getCompanyCustomer();
          if (physCustomer != null) {
            customerType.setSelectedItem(0);
            physicalCustomer.setSelectedObject(physCustomer);
            physicalCustomer.setText(StringUtils.getPersonName(physCustomer));
          } else if (compCustomer != null) {
            customerType.setSelectedItem(1);
            companyCustomer.setSelectedObject(compCustomer);
            companyCustomer.setText(compCustomer.getFirstName());
          }
        });
  }

  @Override
  public String getComponentReadableName() {
    return Lbl.forKey("selectCustomerForProjectUC");
  }

  /**
   * Without a select listener the click does nothing, not even the snackbar. Otherwise the
   * physical customer is sent if one is chosen, then the company, and if neither is chosen a
   * prompt appears and the popup stays open.
   */
  @Override
  public void editClicked(ActionEvent actionEvent) {
    if (getSelectListener() != null) {
      if (physicalCustomer.getSelectedObject() != null) {
        getSelectListener().selected(physicalCustomer.getSelectedObject());
        closeView();
      } else if (companyCustomer.getSelectedObject() != null) {
        getSelectListener().selected(companyCustomer.getSelectedObject());
        closeView();
      } else {
        Components.showSnackbar(Lbl.forKey("infoSelectCustomer"));
      }
    }
  }

  @Override
  public Pane getContainer() {
    return container;
  }
}
