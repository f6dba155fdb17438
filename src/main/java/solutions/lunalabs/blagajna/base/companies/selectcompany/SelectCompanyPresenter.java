/*
 * Shows a paged, searchable table of companies for the user to pick one, narrowed by an optional
 * company type and extra string filters. initColumns binds the two columns and registers refresh
 * as the page-change listener. refresh runs an asynchronous company search from the current search
 * text, page info, stored type and filters, then swaps in the returned rows and page info.
 * setupForCompanyType and setStringFilters only store values, so they affect the next refresh, not
 * the rows already shown.
 */
package solutions.lunalabs.blagajna.base.companies.selectcompany;

import java.util.Map;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchCompany;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class SelectCompanyPresenter extends SelectDtoItemTemplate<CompanyDto> {

  @FXML
  private StackPane parentContainer;
  @FXML
  private ViewTitle titleLbl;

  @FXML
  private TableColumn<ActionableDtoRowHolder<CompanyDto>, String> colName;
  @FXML
  private TableColumn<ActionableDtoRowHolder<CompanyDto>, String> colAddress;

  /**
   * Read on every refresh and by getComponentReadableName; a null value is passed to the search
   * unchanged.
   */
  private String companyType;
  
  private Map<String, String> stringFilters;

  @Override
  protected void initColumns() {
    // Each row holder is unwrapped with getEntity, and the name column shows the company's first
    // name.
    colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getFirstName()));
    colAddress.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getAddress(cellData.getValue().getEntity())));
    
    setPageChangedListener(this::refresh);
  }
  
  @Override
  protected void refresh() {
    // The last two constructor arguments are fixed as true and null; only the search text, page
    // and type vary between calls.
    var task = new SearchCompany(this.getSearchPresenter().getSearchString(), this.getPageInfo(), this.companyType, true, null);
    task.setStringFilters(this.stringFilters);
    
    // Rows and page info are replaced only once the task has completed and its value can be read.
    task.asyncWithHandler(uevent -> {
      replaceAllItems(task.getValue().getCompanies());
      setPageInfo(task.getValue().getPageInfo());
    });
  }

  public void setupForCompanyType(String data) {
    this.companyType = data;

    // Any type other than these two, including null, leaves the title label as it was.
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
    // A null or unrecognised type falls back to the supplier label.
    return Lbl.forKey("selectSupplierUC");
  }
}
