/*
 * Lists the lightweight company records as a paged, searchable table for picking one, with an
 * optional company type and extra string filters narrowing the search. Column binding and the
 * page-change listener are set up in initColumns; refresh sends an asynchronous simple-company
 * search and, on completion, replaces the rows and page info with the result. The type and filter
 * setters only record values, and refresh reads them afresh each time it runs.
 */
package solutions.lunalabs.blagajna.base.companies.selectsimplecompany;

import java.util.Map;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchSimpleCompany;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySuperSimpleDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class SelectSimpleCompanyPresenter extends SelectDtoItemTemplate<CompanySuperSimpleDto> {

  @FXML
  private StackPane parentContainer;
  @FXML
  private ViewTitle titleLbl;

  @FXML
  private TableColumn<ActionableDtoRowHolder<CompanySuperSimpleDto>, String> colName;
  @FXML
  private TableColumn<ActionableDtoRowHolder<CompanySuperSimpleDto>, String> colAddress;

  /**
   * Sent with each search and used to pick the title; stays null until setupForCompanyType is
   * called.
   */
  private String companyType;
  
  /**
   * Handed to the search task as given on every refresh; null until setStringFilters is called.
   */
  private Map<String, String> stringFilters;

  @Override
  protected void initColumns() {
    colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getFirstName()));
    // The address text is built by StringUtils.getAddress from the whole simple company entity.
    colAddress.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getAddress(cellData.getValue().getEntity())));
    
    // Moving to another page reruns the same search with the updated page info.
    setPageChangedListener(this::refresh);
  }
  
  @Override
  protected void refresh() {
    // The boolean and null arguments never change here; the search text, current page and company
    // type are the inputs that do.
    var task = new SearchSimpleCompany(this.getSearchPresenter().getSearchString(), this.getPageInfo(), this.companyType, true, null);
    task.setStringFilters(this.stringFilters);
    
    task.asyncWithHandler(uevent -> {
      // Results come from getSimpleCompanies, and the server's page info replaces the local one so
      // paging stays in step.
      replaceAllItems(task.getValue().getSimpleCompanies());
      setPageInfo(task.getValue().getPageInfo());
    });
  }

  public void setupForCompanyType(String data) {
    this.companyType = data;

    // Only "supplier" and "manufacturer" change the title; other values just store the type.
    if (data != null && data.equals("supplier")) {
      this.titleLbl.setLabel(Lbl.forKey("selectSupplierUC"));
    } else if (data != null && data.equals("manufacturer")) {
      this.titleLbl.setLabel(Lbl.forKey("selectManufacturerUC"));
    }
  }

  public void setStringFilters(Map<String, String> filters) {
    this.stringFilters = filters;
  }
  
  @Override
  public Pane getContainer() {
    return parentContainer;
  }

  @Override
  public String getComponentReadableName() {
    if (this.companyType != null && this.companyType.equals("supplier")) {
      return Lbl.forKey("selectSupplierUC");
    } else if (this.companyType != null && this.companyType.equals("manufacturer")) {
      return Lbl.forKey("selectManufacturerUC");
    }
    // Without a matching type the supplier label is returned as the default.
    return Lbl.forKey("selectSupplierUC");
  }
}
