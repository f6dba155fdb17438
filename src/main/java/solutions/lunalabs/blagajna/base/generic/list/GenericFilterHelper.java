/*
 * Builds one filter control for a list column from that column's display definition. Each control
 * is wired to its own GenericFilterDto, which is added to the caller's filter list. The column's
 * cell type picks the control: a yes/no combo box for BOOLEAN, a date range for DATE, a combo box
 * for COMBOBOX, a search-and-pick field for ENTITY, and the same for GENERIC_ENTITY. The DTO
 * starts with only its cell display set. Later UI events fill in its value fields and call the
 * caller's EventListener so the list can react. The two overloads share this branch logic. They
 * differ only in where the finished node goes and which container the picker popups attach to.
 */
package solutions.lunalabs.blagajna.base.generic.list;

import java.time.LocalDate;
import java.util.List;
import java.util.function.Consumer;

import javafx.scene.Node;

import solutions.lunalabs.blagajna.base.assets.assets.selectasset.SelectAssetPresenter;
import solutions.lunalabs.blagajna.base.crm.partners.selectpartner.SelectPartnerPresenter;
import solutions.lunalabs.blagajna.base.customers.selectcustomer.SelectCustomerPresenter;
import solutions.lunalabs.blagajna.base.employees.EmployeeSelectedListener;
import solutions.lunalabs.blagajna.base.employees.selectemployee.SelectEmployeePresenter;
import solutions.lunalabs.blagajna.base.generic.select.SelectGenericRowPresenter;
import solutions.lunalabs.blagajna.base.nativelayouts.select.NativeSelectPresenter;
import solutions.lunalabs.blagajna.base.util.GenericDataUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGenericLayout;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.enums.DataEntryType;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.base.assets.AssetSimpleDto;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.crm.PartnerDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.generic.data.ListableRowEntryDto;
import solutions.lunalabs.hermes.model.generic.data.SimpleListableRowEntryDto;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayCbElementDto;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDisplayDto;
import solutions.lunalabs.hermes.transport.filters.GenericFilterDto;
import solutions.lunalabs.hermes.transport.generic.GenericDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Stateless holder of static factory methods. All state lives in the GenericFilterDto and control
 * instances captured by the listener lambdas.
 */
public class GenericFilterHelper {
    
    /**
     * Creates a filter for one column and places it in the first of the container's four filter
     * columns that has room. Both viewDataDisplay and its cell display must be non-null, because
     * the type is read before any null check. The method returns without adding anything in four
     * cases: the show-filter flag does not pass isTrue, the cell type or linked entity type has no
     * branch, or all four columns already hold four filters.
     */
    public static void createFilter(ViewDataDisplayDto viewDataDisplay, MainListContainer<SimpleListableRowEntryDto> container, List<GenericFilterDto> genericFilters, EventListener handleEvent) {
        // Only a show-filter flag that BooleanUtils.isTrue accepts lets the method go on. Any
        // other value means the column gets no filter control and no DTO.
        if (!BooleanUtils.isTrue(viewDataDisplay.getShowFilter())) {
            return;
        }
        
        // One DTO per filter, captured by every listener below. Copying the cell display tells
        // whoever reads genericFilters which column the value applies to. The value fields stay
        // unset until a control event writes them.
        GenericFilterDto genericFilter = new GenericFilterDto();
        genericFilter.setCellDisplay(viewDataDisplay.getCellDisplay());
        
        // Every supported branch assigns this. Every unsupported branch returns, so it is always
        // assigned when placement is reached.
        Node filterNode;
        
        // BOOLEAN
        if (DataEntryType.BOOLEAN.equals(viewDataDisplay.getCellDisplay().getType())) {
            HorizontalComboboxDtoInput<SimpleDtoString> booleanFilter = new HorizontalComboboxDtoInput<>();
            booleanFilter.setLabel(viewDataDisplay.getItemName());
            booleanFilter.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
            // Fills the combo box with the shared yes/no option list and preselects the first
            // entry. The listener is registered only after that preselection.
            booleanFilter.replaceContent(Components.yesNoSimpleStringWithValue(), true);
            booleanFilter.setSelectedItem(0);
            // Registered after setSelectedItem(0), so the initial preselection neither writes
            // booleanValue nor triggers handleEvent. It fires only on later changes.
            booleanFilter.setSelectionListener((observable) -> {
                if (booleanFilter.getSelectedObject() != null) {
                    // Only an option whose value equals "yesUC" maps to true. Any other non-null
                    // value maps to false, and no selection maps to null. The selected option's
                    // value must be non-null, or equals would throw.
                    genericFilter.setBooleanValue(booleanFilter.getSelectedObject().getValue().equals("yesUC"));
                } else {
                    genericFilter.setBooleanValue(null);
                }
                
                handleEvent.handle();
            });
            filterNode = booleanFilter;
        }
        
        // DATE
        else if (DataEntryType.DATE.equals(viewDataDisplay.getCellDisplay().getType())) {
            final HorizontalDateRangeInput dateRangeFilter = new HorizontalDateRangeInput();
            dateRangeFilter.setLabelFrom(viewDataDisplay.getItemName());
            
            // Both ends of the range show today's date. The DTO's date fields stay unset until one
            // of the listener actions below copies them.
            final LocalDate current = LocalDate.now();
            dateRangeFilter.setDateFrom(current);
            dateRangeFilter.setDateTo(current);
            dateRangeFilter.setDateRangeListener(new HorizontalDateRangeInput.DateRangeListener() {
                @Override
                public void dateFromAction() {
                    // Records the new start date even while the check box is off. A refresh is
                    // requested only while the box is selected, so editing an inactive range
                    // changes the DTO silently.
                    genericFilter.setLocalDateFromValue(dateRangeFilter.getValueFrom());
                    if (dateRangeFilter.getCheckBoxTo().isSelected()) {
                        handleEvent.handle();
                    }
                }
                
                @Override
                public void dateToAction() {
                    // Mirrors dateFromAction for the end date: the value is always stored, and a
                    // refresh happens only when the check box is selected.
                    genericFilter.setLocalDateToValue(dateRangeFilter.getValueTo());
                    if (dateRangeFilter.getCheckBoxTo().isSelected()) {
                        handleEvent.handle();
                    }
                }
                
                @Override
                public void checkBoxAction() {
                    // The check box switches the whole range on or off. Selecting it copies both
                    // current dates into the DTO, and clearing it nulls both. Either way the
                    // range's effect changes, so a refresh is always requested.
                    if (dateRangeFilter.getCheckBoxTo().isSelected()) {
                        genericFilter.setLocalDateFromValue(dateRangeFilter.getValueFrom());
                        genericFilter.setLocalDateToValue(dateRangeFilter.getValueTo());
                    } else {
                        genericFilter.setLocalDateFromValue(null);
                        genericFilter.setLocalDateToValue(null);
                    }
                    
                    handleEvent.handle();
                }
            });
            filterNode = dateRangeFilter;
        }
        
        // COMBOBOX
        else if (DataEntryType.COMBOBOX.equals(viewDataDisplay.getCellDisplay().getType())) {
            HorizontalComboboxDtoInput<CellDisplayCbElementDto> comboboxFilter = new HorizontalComboboxDtoInput<>();
            // Only the COMBOBOX control also uses the item name as its node id. The other controls
            // get just a label.
            comboboxFilter.setId(viewDataDisplay.getItemName());
            comboboxFilter.setLabel(viewDataDisplay.getItemName());
            // The same getter supplies the displayed text and the stored filter value. The value
            // written to the DTO is therefore exactly the text the user picked.
            comboboxFilter.setObjectToRepresentedName(CellDisplayCbElementDto::getValue);
            // Options come straight from the cell display's element list. Index 0 is preselected,
            // again before the listener is attached, so nothing is written or refreshed at
            // creation.
            comboboxFilter.replaceContent(viewDataDisplay.getCellDisplay().getCellDisplayCbElements(), true);
            comboboxFilter.setSelectedItem(0);
            comboboxFilter.setSelectionListener((observable) -> {
                if (comboboxFilter.getSelectedObject() != null) {
                    // Stores the chosen element's value, or null when the selection is cleared,
                    // then asks the caller to refresh.
                    genericFilter.setComboboxValue(comboboxFilter.getSelectedObject().getValue());
                } else {
                    genericFilter.setComboboxValue(null);
                }
                
                handleEvent.handle();
            });
            filterNode = comboboxFilter;
        }
        
        // ENTITY
        else if (DataEntryType.ENTITY.equals(viewDataDisplay.getCellDisplay().getType())) {
            // EMPLOYEE
            if (LinkedEntityType.EMPLOYEE.equals(viewDataDisplay.getCellDisplay().getLinkedEntityType())) {
                // Employee filter: a text field with search and clear buttons. The chosen
                // employee's guid is the filter value.
                HorizontalTextFieldSearchDtoButton<EmployeeSimpleDto> employeeFilter = new HorizontalTextFieldSearchDtoButton<>();
                employeeFilter.setLabel(viewDataDisplay.getItemName());
                
                // Writes the employee guid, or null for no selection, into the DTO whenever the
                // control's selected object changes. After every change it requests a refresh.
                employeeFilter.setSelectedObjectListener((oldValue, newValue) -> {
                    if (newValue != null) {
                        genericFilter.setEmployeeId(newValue.getGuid());
                    } else {
                        genericFilter.setEmployeeId(null);
                    }
                    
                    handleEvent.handle();
                });
                // Each click builds a fresh single-select employee picker and attaches it to the
                // list container. No picker instance is kept between clicks.
                employeeFilter.getSearchButton().setOnAction(event -> {
                    SelectEmployeePresenter selectEmployeePresenter = new SelectEmployeePresenter();
                    selectEmployeePresenter.disableMultiselect();
                    selectEmployeePresenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
                        @Override
                        public void selected(EmployeeSimpleDto employee) {
                            // Writes the guid into the DTO directly before updating the control's
                            // selected object and display text. The text is built with
                            // StringUtils.getPersonName.
                            genericFilter.setEmployeeId(employee.getGuid());
                            
                            employeeFilter.setSelectedObject(employee);
                            employeeFilter.setText(StringUtils.getPersonName(employee));
                        }
                        
                        @Override
                        public void selectedMulti(List<EmployeeSimpleDto> employees, String text) {
                        }
                    });
                    selectEmployeePresenter.attachToView(container);
                });
                // Of the entity filters in this method, only the employee one handles its clear
                // button. The handler nulls the DTO id, the selected object and the text, then
                // requests a refresh itself.
                employeeFilter.getClearButton().setOnAction(event -> {
                    genericFilter.setEmployeeId(null);
                    
                    employeeFilter.setSelectedObject(null);
                    employeeFilter.setText("");
                    
                    handleEvent.handle();
                });
                filterNode = employeeFilter;
            }
            
            // CUSTOMER
            else if (LinkedEntityType.CUSTOMER.equals(viewDataDisplay.getCellDisplay().getLinkedEntityType())) {
                // Customer filter: same layout as the employee filter, keyed on the customer guid.
                HorizontalTextFieldSearchDtoButton<CustomerSimpleDto> customerFilter = new HorizontalTextFieldSearchDtoButton<>();
                customerFilter.setLabel(viewDataDisplay.getItemName());
                
                // Keeps customerId in step with the selected object, using null when nothing is
                // selected, and refreshes after each change.
                customerFilter.setSelectedObjectListener((oldValue, newValue) -> {
                    if (newValue != null) {
                        genericFilter.setCustomerId(newValue.getGuid());
                    } else {
                        genericFilter.setCustomerId(null);
                    }
                    
                    handleEvent.handle();
                });
                // Opens a new single-select customer picker on every click, attached to the list
                // container.
                customerFilter.getSearchButton().setOnAction(event -> {
                    SelectCustomerPresenter selectCustomerPresenter = new SelectCustomerPresenter();
                    selectCustomerPresenter.disableMultiselect();
                    // The picker reports a list even in single-select mode. Only its first element
                    // is used, so an empty list would throw IndexOutOfBoundsException here.
                    selectCustomerPresenter.setCustomersSelectedListener((customers) -> {
                        CustomerSimpleDto customer = customers.get(0);
                        
                        // Only the control's selected object and text are set here. The customer
                        // id in the DTO is written by the selected-object listener above.
                        customerFilter.setSelectedObject(customer);
                        customerFilter.setText(StringUtils.getPersonName(customer));
                    });
                    selectCustomerPresenter.attachToView(container);
                });
                filterNode = customerFilter;
            }
            
            // COMPANY
            else if (LinkedEntityType.COMPANY.equals(viewDataDisplay.getCellDisplay().getLinkedEntityType())) {
                // Company filter, keyed on the company guid.
                HorizontalTextFieldSearchDtoButton<CompanyDto> companyFilter = new HorizontalTextFieldSearchDtoButton<>();
                companyFilter.setLabel(viewDataDisplay.getItemName());
                
                // Keeps companyId in step with the selected company, using null when none is
                // selected, and refreshes after each change.
                companyFilter.setSelectedObjectListener((oldValue, newValue) -> {
                    if (newValue != null) {
                        genericFilter.setCompanyId(newValue.getGuid());
                    } else {
                        genericFilter.setCompanyId(null);
                    }
                    
                    handleEvent.handle();
                });
                companyFilter.getSearchButton().setOnAction(event -> {
                    // Company picking goes through the generic native select presenter, created
                    // for the COMPANY native type. No multiselect call is made on it here.
                    NativeSelectPresenter<CompanyDto> presenter = NativeSelectPresenter.create(NativeType.COMPANY);
                    presenter.setHereItemSelectedListener(new DtoItemSelectedListener<CompanyDto>() {
                        @Override
                        public void selectedItem(CompanyDto company) {
                            companyFilter.setSelectedObject(company);
                            // The company's display text is produced by the same
                            // StringUtils.getPersonName helper used for people.
                            companyFilter.setText(StringUtils.getPersonName(company));
                        }
                    });
                    presenter.attachToView(container);
                });
                filterNode = companyFilter;
            }
            
            // PARTNER
            else if (LinkedEntityType.PARTNER.equals(viewDataDisplay.getCellDisplay().getLinkedEntityType())) {
                // Partner filter, keyed on the partner guid.
                HorizontalTextFieldSearchDtoButton<PartnerDto> partnerFilter = new HorizontalTextFieldSearchDtoButton<>();
                partnerFilter.setLabel(viewDataDisplay.getItemName());
                
                // Keeps partnerId in step with the selected partner, using null when none is
                // selected, and refreshes after each change.
                partnerFilter.setSelectedObjectListener((oldValue, newValue) -> {
                    if (newValue != null) {
                        genericFilter.setPartnerId(newValue.getGuid());
                    } else {
                        genericFilter.setPartnerId(null);
                    }
                    
                    handleEvent.handle();
                });
                // Opens a new single-select partner picker per click, attached to the list
                // container.
                partnerFilter.getSearchButton().setOnAction(event -> {
                    SelectPartnerPresenter selectPartnerPresenter = new SelectPartnerPresenter();
                    selectPartnerPresenter.disableMultiselect();
                    selectPartnerPresenter.setItemSelectedListener(new DtoItemSelectedListener<PartnerDto>() {
                        @Override
                        public void selectedItem(PartnerDto singleItem) {
                            // Sets the control's selected partner and its getPersonName text. The
                            // id reaches the DTO through the listener above.
                            partnerFilter.setSelectedObject(singleItem);
                            partnerFilter.setText(StringUtils.getPersonName(singleItem));
                        }
                    });
                    selectPartnerPresenter.attachToView(container);
                });
                filterNode = partnerFilter;
            }
            
            // ASSET
            else if (LinkedEntityType.ASSET.equals(viewDataDisplay.getCellDisplay().getLinkedEntityType())) {
                // Asset filter, keyed on the asset guid.
                HorizontalTextFieldSearchDtoButton<AssetSimpleDto> assetFilter = new HorizontalTextFieldSearchDtoButton<>();
                assetFilter.setLabel(viewDataDisplay.getItemName());
                
                // Keeps assetId in step with the selected asset, using null when none is selected,
                // and refreshes after each change.
                assetFilter.setSelectedObjectListener((oldValue, newValue) -> {
                    if (newValue != null) {
                        genericFilter.setAssetId(newValue.getGuid());
                    } else {
                        genericFilter.setAssetId(null);
                    }
                    
                    handleEvent.handle();
                });
                assetFilter.getSearchButton().setOnAction(event -> {
                    // Opens a new single-select asset picker per click, attached to the list
                    // container.
                    SelectAssetPresenter selectAssetPresenter = new SelectAssetPresenter();
                    selectAssetPresenter.disableMultiselect();
                    selectAssetPresenter.setItemSelectedListener(new DtoItemSelectedListener<AssetSimpleDto>() {
                        @Override
                        public void selectedItem(AssetSimpleDto singleItem) {
                            assetFilter.setSelectedObject(singleItem);
                            // Unlike the other pickers, this callback guards against a null item.
                            // A null asset shows an empty text, and a non-null one shows its name.
                            assetFilter.setText(singleItem != null ? singleItem.getName() : "");
                        }
                    });
                    selectAssetPresenter.attachToView(container);
                });
                filterNode = assetFilter;
            }
            
            
            else {
                // An ENTITY column whose linked entity type has no branch above gets no filter.
                // Nothing is placed and nothing is added to genericFilters.
                return;
            }
        }
        
        // GENERIC_ENTITY
        else if (DataEntryType.GENERIC_ENTITY.equals(viewDataDisplay.getCellDisplay().getType())) {
            // Generic entity filter: picks a row from another generic view, and the row's guid is
            // the filter value.
            HorizontalTextFieldSearchDtoButton<ListableRowEntryDto> genericEntityFilter = new HorizontalTextFieldSearchDtoButton<>();
            genericEntityFilter.setLabel(viewDataDisplay.getItemName());
            
            // Keeps genericRowId in step with the selected row, using null when none is selected,
            // and refreshes after each change.
            genericEntityFilter.setSelectedObjectListener((oldValue, newValue) -> {
                if (newValue != null) {
                    genericFilter.setGenericRowId(newValue.getGuid());
                } else {
                    genericFilter.setGenericRowId(null);
                }
                
                handleEvent.handle();
            });
            genericEntityFilter.getSearchButton().setOnAction(event -> {
                // The picker needs the layout of the view named by selectViewDataId. Each click
                // fetches that layout asynchronously, and the picker is built only in the
                // completion handler, once the response is available.
                GetGenericLayout getGenericLayout = new GetGenericLayout(viewDataDisplay.getSelectViewDataId());
                getGenericLayout.asyncWithHandler((workerEvent) -> {
                    SelectGenericRowPresenter selectPresenter = new SelectGenericRowPresenter();
                    // The fetched value is cast to GenericDtoResponse to read its view component.
                    // Any other result type would throw ClassCastException inside the handler.
                    selectPresenter.setViewComponent(((GenericDtoResponse) getGenericLayout.getValue()).getViewComponent());
                    selectPresenter.disableMultiselect();
                    selectPresenter.setItemSelectedListener(new DtoItemSelectedListener<ListableRowEntryDto>() {
                        @Override
                        public void selectedItem(ListableRowEntryDto singleItem) {
                            genericEntityFilter.setSelectedObject(singleItem);
                            // The row's display text comes from GenericDataUtil.getDisplayName,
                            // and the row itself becomes the control's selected object.
                            genericEntityFilter.setText(GenericDataUtil.getDisplayName(singleItem));
                        }
                    });
                    // Attached to the list container from inside the async handler, so the popup
                    // appears only after the layout has loaded.
                    selectPresenter.attachToView(container);
                });
            });
            filterNode = genericEntityFilter;
        }
        
        // ENTRY WITHOUT FILTER
        else {
            // Cell types other than BOOLEAN, DATE, COMBOBOX, ENTITY and GENERIC_ENTITY get no
            // filter control.
            return;
        }
        
        // place the filter in the first column holding fewer than four filters
        if (container.getFiltersColumn1().size() < 4) {
            container.getFiltersColumn1().add(filterNode);
        } else if (container.getFiltersColumn2().size() < 4) {
            container.getFiltersColumn2().add(filterNode);
        } else if (container.getFiltersColumn3().size() < 4) {
            container.getFiltersColumn3().add(filterNode);
        } else if (container.getFiltersColumn4().size() < 4) {
            container.getFiltersColumn4().add(filterNode);
        } else {
            // All sixteen slots are taken. Returning here drops both the node and its DTO, so any
            // listeners built above are never reached by the user.
            return;
        }
        
        // Added only after the node is placed. genericFilters therefore holds exactly the filters
        // on screen, in creation order.
        genericFilters.add(genericFilter);
    }
    
    /**
     * Same filter construction as the list overload, but placement is delegated to addFilterNode
     * and pickers attach to parentPresenter. There is no sixteen-filter limit here. Every node
     * that gets built is passed to the consumer and its DTO is recorded. The same early returns
     * apply: the show-filter flag not passing isTrue, or a cell type or linked entity type without
     * a branch.
     */
    public static void createFilter(ViewDataDisplayDto viewDataDisplay, PopupContainer parentPresenter, Consumer<Node> addFilterNode, List<GenericFilterDto> genericFilters, EventListener handleEvent) {
        // Uses the same isTrue check on the show-filter flag as the list overload.
        if (!BooleanUtils.isTrue(viewDataDisplay.getShowFilter())) {
            return;
        }
        
        // One DTO per filter, shared by the listeners below and appended to genericFilters at the
        // end.
        GenericFilterDto genericFilter = new GenericFilterDto();
        genericFilter.setCellDisplay(viewDataDisplay.getCellDisplay());
        
        Node filterNode;
        
        // BOOLEAN
        if (DataEntryType.BOOLEAN.equals(viewDataDisplay.getCellDisplay().getType())) {
            HorizontalComboboxDtoInput<SimpleDtoString> booleanFilter = new HorizontalComboboxDtoInput<>();
            booleanFilter.setLabel(viewDataDisplay.getItemName());
            booleanFilter.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
            // The yes/no options are preselected at index 0 before the listener is attached. The
            // initial state therefore triggers neither a DTO write nor a refresh.
            booleanFilter.replaceContent(Components.yesNoSimpleStringWithValue(), true);
            booleanFilter.setSelectedItem(0);
            booleanFilter.setSelectionListener((observable) -> {
                if (booleanFilter.getSelectedObject() != null) {
                    // Maps the option value "yesUC" to true, any other non-null value to false,
                    // and no selection to null.
                    genericFilter.setBooleanValue(booleanFilter.getSelectedObject().getValue().equals("yesUC"));
                } else {
                    genericFilter.setBooleanValue(null);
                }
                
                handleEvent.handle();
            });
            filterNode = booleanFilter;
        }
        
        // DATE
        else if (DataEntryType.DATE.equals(viewDataDisplay.getCellDisplay().getType())) {
            final HorizontalDateRangeInput dateRangeFilter = new HorizontalDateRangeInput();
            dateRangeFilter.setLabelFrom(viewDataDisplay.getItemName());
            
            // Both dates show today, but the DTO's date fields remain unset until a listener
            // action copies them.
            final LocalDate current = LocalDate.now();
            dateRangeFilter.setDateFrom(current);
            dateRangeFilter.setDateTo(current);
            dateRangeFilter.setDateRangeListener(new HorizontalDateRangeInput.DateRangeListener() {
                @Override
                public void dateFromAction() {
                    // Stores the start date regardless of the check box. A refresh is requested
                    // only while the box is selected.
                    genericFilter.setLocalDateFromValue(dateRangeFilter.getValueFrom());
                    if (dateRangeFilter.getCheckBoxTo().isSelected()) {
                        handleEvent.handle();
                    }
                }
                
                @Override
                public void dateToAction() {
                    // Stores the end date regardless of the check box. A refresh is requested only
                    // while the box is selected.
                    genericFilter.setLocalDateToValue(dateRangeFilter.getValueTo());
                    if (dateRangeFilter.getCheckBoxTo().isSelected()) {
                        handleEvent.handle();
                    }
                }
                
                @Override
                public void checkBoxAction() {
                    // Selecting the box copies both dates into the DTO, and clearing it nulls
                    // both. A refresh follows in both cases.
                    if (dateRangeFilter.getCheckBoxTo().isSelected()) {
                        genericFilter.setLocalDateFromValue(dateRangeFilter.getValueFrom());
                        genericFilter.setLocalDateToValue(dateRangeFilter.getValueTo());
                    } else {
                        genericFilter.setLocalDateFromValue(null);
                        genericFilter.setLocalDateToValue(null);
                    }
                    
                    handleEvent.handle();
                }
            });
            filterNode = dateRangeFilter;
        }
        
        // COMBOBOX
        else if (DataEntryType.COMBOBOX.equals(viewDataDisplay.getCellDisplay().getType())) {
            HorizontalComboboxDtoInput<CellDisplayCbElementDto> comboboxFilter = new HorizontalComboboxDtoInput<>();
            comboboxFilter.setId(viewDataDisplay.getItemName());
            comboboxFilter.setLabel(viewDataDisplay.getItemName());
            comboboxFilter.setObjectToRepresentedName(CellDisplayCbElementDto::getValue);
            // Options come from the cell display's element list. The first is preselected before
            // the listener is set, so creation does not trigger a refresh.
            comboboxFilter.replaceContent(viewDataDisplay.getCellDisplay().getCellDisplayCbElements(), true);
            comboboxFilter.setSelectedItem(0);
            comboboxFilter.setSelectionListener((observable) -> {
                if (comboboxFilter.getSelectedObject() != null) {
                    // Stores the chosen element's value, which is also the text the combo box
                    // displays.
                    genericFilter.setComboboxValue(comboboxFilter.getSelectedObject().getValue());
                } else {
                    genericFilter.setComboboxValue(null);
                }
                
                handleEvent.handle();
            });
            filterNode = comboboxFilter;
        }
        
        // ENTITY
        else if (DataEntryType.ENTITY.equals(viewDataDisplay.getCellDisplay().getType())) {
            // EMPLOYEE
            if (LinkedEntityType.EMPLOYEE.equals(viewDataDisplay.getCellDisplay().getLinkedEntityType())) {
                HorizontalTextFieldSearchDtoButton<EmployeeSimpleDto> employeeFilter = new HorizontalTextFieldSearchDtoButton<>();
                employeeFilter.setLabel(viewDataDisplay.getItemName());
                
                // Writes the employee guid, or null, on each change of the selected object, then
                // refreshes.
                employeeFilter.setSelectedObjectListener((oldValue, newValue) -> {
                    if (newValue != null) {
                        genericFilter.setEmployeeId(newValue.getGuid());
                    } else {
                        genericFilter.setEmployeeId(null);
                    }
                    
                    handleEvent.handle();
                });
                employeeFilter.getSearchButton().setOnAction(event -> {
                    // A fresh single-select employee picker per click, attached to the popup
                    // container given to this overload.
                    SelectEmployeePresenter selectEmployeePresenter = new SelectEmployeePresenter();
                    selectEmployeePresenter.disableMultiselect();
                    selectEmployeePresenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
                        @Override
                        public void selected(EmployeeSimpleDto employee) {
                            // The guid is written directly before the control's object and text
                            // are updated.
                            genericFilter.setEmployeeId(employee.getGuid());
                            
                            employeeFilter.setSelectedObject(employee);
                            employeeFilter.setText(StringUtils.getPersonName(employee));
                        }
                        
                        @Override
                        public void selectedMulti(List<EmployeeSimpleDto> employees, String text) {
                        }
                    });
                    selectEmployeePresenter.attachToView(parentPresenter);
                });
                // Resets the DTO id, the selected object and the text, then requests a refresh
                // directly.
                employeeFilter.getClearButton().setOnAction(event -> {
                    genericFilter.setEmployeeId(null);
                    
                    employeeFilter.setSelectedObject(null);
                    employeeFilter.setText("");
                    
                    handleEvent.handle();
                });
                filterNode = employeeFilter;
            }
            
            // CUSTOMER
            else if (LinkedEntityType.CUSTOMER.equals(viewDataDisplay.getCellDisplay().getLinkedEntityType())) {
                HorizontalTextFieldSearchDtoButton<CustomerSimpleDto> customerFilter = new HorizontalTextFieldSearchDtoButton<>();
                customerFilter.setLabel(viewDataDisplay.getItemName());
                
                // Keeps customerId in step with the selected customer, using null when none is
                // selected, and refreshes after each change.
                customerFilter.setSelectedObjectListener((oldValue, newValue) -> {
                    if (newValue != null) {
                        genericFilter.setCustomerId(newValue.getGuid());
                    } else {
                        genericFilter.setCustomerId(null);
                    }
                    
                    handleEvent.handle();
                });
                customerFilter.getSearchButton().setOnAction(event -> {
                    SelectCustomerPresenter selectCustomerPresenter = new SelectCustomerPresenter();
                    selectCustomerPresenter.disableMultiselect();
                    // Uses the first customer of the reported list. An empty list would throw
                    // IndexOutOfBoundsException.
                    selectCustomerPresenter.setCustomersSelectedListener((customers) -> {
                        CustomerSimpleDto customer = customers.get(0);
                        
                        customerFilter.setSelectedObject(customer);
                        customerFilter.setText(StringUtils.getPersonName(customer));
                    });
                    // Attached to parentPresenter rather than a list container.
                    selectCustomerPresenter.attachToView(parentPresenter);
                });
                filterNode = customerFilter;
            }
            
            // COMPANY
            else if (LinkedEntityType.COMPANY.equals(viewDataDisplay.getCellDisplay().getLinkedEntityType())) {
                HorizontalTextFieldSearchDtoButton<CompanyDto> companyFilter = new HorizontalTextFieldSearchDtoButton<>();
                companyFilter.setLabel(viewDataDisplay.getItemName());
                
                // Keeps companyId in step with the selected company, using null when none is
                // selected, and refreshes after each change.
                companyFilter.setSelectedObjectListener((oldValue, newValue) -> {
                    if (newValue != null) {
                        genericFilter.setCompanyId(newValue.getGuid());
                    } else {
                        genericFilter.setCompanyId(null);
                    }
                    
                    handleEvent.handle();
                });
                companyFilter.getSearchButton().setOnAction(event -> {
                    // Company picking uses the native select presenter for the COMPANY type.
                    NativeSelectPresenter<CompanyDto> presenter = NativeSelectPresenter.create(NativeType.COMPANY);
                    presenter.setHereItemSelectedListener(new DtoItemSelectedListener<CompanyDto>() {
                        @Override
                        public void selectedItem(CompanyDto company) {
                            companyFilter.setSelectedObject(company);
                            companyFilter.setText(StringUtils.getPersonName(company));
                        }
                    });
                    // Attached to parentPresenter.
                    presenter.attachToView(parentPresenter);
                });
                filterNode = companyFilter;
            }
            
            // PARTNER
            else if (LinkedEntityType.PARTNER.equals(viewDataDisplay.getCellDisplay().getLinkedEntityType())) {
                HorizontalTextFieldSearchDtoButton<PartnerDto> partnerFilter = new HorizontalTextFieldSearchDtoButton<>();
                partnerFilter.setLabel(viewDataDisplay.getItemName());
                
                // Keeps partnerId in step with the selected partner, using null when none is
                // selected, and refreshes after each change.
                partnerFilter.setSelectedObjectListener((oldValue, newValue) -> {
                    if (newValue != null) {
                        genericFilter.setPartnerId(newValue.getGuid());
                    } else {
                        genericFilter.setPartnerId(null);
                    }
                    
                    handleEvent.handle();
                });
                partnerFilter.getSearchButton().setOnAction(event -> {
                    SelectPartnerPresenter selectPartnerPresenter = new SelectPartnerPresenter();
                    selectPartnerPresenter.disableMultiselect();
                    selectPartnerPresenter.setItemSelectedListener(new DtoItemSelectedListener<PartnerDto>() {
                        @Override
                        public void selectedItem(PartnerDto singleItem) {
                            partnerFilter.setSelectedObject(singleItem);
                            partnerFilter.setText(StringUtils.getPersonName(singleItem));
                        }
                    });
                    // Attached to parentPresenter.
                    selectPartnerPresenter.attachToView(parentPresenter);
                });
                filterNode = partnerFilter;
            }
            
            // ASSET
            else if (LinkedEntityType.ASSET.equals(viewDataDisplay.getCellDisplay().getLinkedEntityType())) {
                HorizontalTextFieldSearchDtoButton<AssetSimpleDto> assetFilter = new HorizontalTextFieldSearchDtoButton<>();
                assetFilter.setLabel(viewDataDisplay.getItemName());
                
                // Keeps assetId in step with the selected asset, using null when none is selected,
                // and refreshes after each change.
                assetFilter.setSelectedObjectListener((oldValue, newValue) -> {
                    if (newValue != null) {
                        genericFilter.setAssetId(newValue.getGuid());
                    } else {
                        genericFilter.setAssetId(null);
                    }
                    
                    handleEvent.handle();
                });
                assetFilter.getSearchButton().setOnAction(event -> {
                    SelectAssetPresenter selectAssetPresenter = new SelectAssetPresenter();
                    selectAssetPresenter.disableMultiselect();
                    selectAssetPresenter.setItemSelectedListener(new DtoItemSelectedListener<AssetSimpleDto>() {
                        @Override
                        public void selectedItem(AssetSimpleDto singleItem) {
                            assetFilter.setSelectedObject(singleItem);
                            // A null asset yields empty text, and any other asset shows its name.
                            assetFilter.setText(singleItem != null ? singleItem.getName() : "");
                        }
                    });
                    // Attached to parentPresenter.
                    selectAssetPresenter.attachToView(parentPresenter);
                });
                filterNode = assetFilter;
            }
            
            
            else {
                // Linked entity types without a branch produce no filter and no DTO.
                return;
            }
        }
        
        // GENERIC_ENTITY
        else if (DataEntryType.GENERIC_ENTITY.equals(viewDataDisplay.getCellDisplay().getType())) {
            HorizontalTextFieldSearchDtoButton<ListableRowEntryDto> genericEntityFilter = new HorizontalTextFieldSearchDtoButton<>();
            genericEntityFilter.setLabel(viewDataDisplay.getItemName());
            
            // Keeps genericRowId in step with the selected row, using null when none is selected,
            // and refreshes after each change.
            genericEntityFilter.setSelectedObjectListener((oldValue, newValue) -> {
                if (newValue != null) {
                    genericFilter.setGenericRowId(newValue.getGuid());
                } else {
                    genericFilter.setGenericRowId(null);
                }
                
                handleEvent.handle();
            });
            genericEntityFilter.getSearchButton().setOnAction(event -> {
                // The layout for selectViewDataId is fetched asynchronously on each click. The
                // picker is built in the handler because it needs that layout's view component.
                GetGenericLayout getGenericLayout = new GetGenericLayout(viewDataDisplay.getSelectViewDataId());
                getGenericLayout.asyncWithHandler((workerEvent) -> {
                    SelectGenericRowPresenter selectPresenter = new SelectGenericRowPresenter();
                    // The fetched value is cast to GenericDtoResponse to read its view component.
                    // Any other result type would throw ClassCastException.
                    selectPresenter.setViewComponent(((GenericDtoResponse) getGenericLayout.getValue()).getViewComponent());
                    selectPresenter.disableMultiselect();
                    selectPresenter.setItemSelectedListener(new DtoItemSelectedListener<ListableRowEntryDto>() {
                        @Override
                        public void selectedItem(ListableRowEntryDto singleItem) {
                            genericEntityFilter.setSelectedObject(singleItem);
                            genericEntityFilter.setText(GenericDataUtil.getDisplayName(singleItem));
                        }
                    });
                    // Attached to parentPresenter once the layout has loaded.
                    selectPresenter.attachToView(parentPresenter);
                });
            });
            filterNode = genericEntityFilter;
        }
        
        // ENTRY WITHOUT FILTER
        else {
            // Unsupported cell types return before anything is handed to the consumer or recorded.
            return;
        }
        
        // The caller's consumer decides where the node goes. Unlike the list overload, nothing
        // here limits how many filters are accepted.
        addFilterNode.accept(filterNode);
        
        // Recorded after the node is handed over, so genericFilters lists filters in the order
        // their nodes were added.
        genericFilters.add(genericFilter);
    }
}
