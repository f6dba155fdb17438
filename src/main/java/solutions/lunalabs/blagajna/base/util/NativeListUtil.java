/*
 * Turns column and filter descriptors into JavaFX widgets for generic list screens. Table columns
 * read their values from each row's cells, matched by native field and label key. Filter factories
 * store the user's choice as a FilterValue in the FilterSelection passed in, then call
 * RefreshEvent.refreshData so the list reloads. Search-style filters start from prepareInput,
 * which sets the label and clear button. Each adds a selected-object listener and a search button
 * that opens a selection presenter attached to the given parent pane; the presenter's callback
 * writes the filter, sets the text and refreshes. The combobox, date and date-range filters follow
 * the same write-then-refresh path.
 */
package solutions.lunalabs.blagajna.base.util;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import io.jsonwebtoken.lang.Objects;

import java.util.List;
import java.util.Optional;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValueBase;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.assets.assets.selectasset.SelectAssetPresenter;
import solutions.lunalabs.blagajna.base.category.selectproductcategory.SelectProductCategoryPresenter;
import solutions.lunalabs.blagajna.base.company.selectpoi.SelectPoiPresenter;
import solutions.lunalabs.blagajna.base.customers.selectcustomer.CompanySelectedListener;
import solutions.lunalabs.blagajna.base.customers.selectcustomer.SelectCustomerPresenter;
import solutions.lunalabs.blagajna.base.employees.EmployeeSelectedListener;
import solutions.lunalabs.blagajna.base.employees.selectemployee.SelectEmployeePresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.selectactiveuser.SelectActiveUserPresenter;
import solutions.lunalabs.blagajna.base.nativelayouts.select.NativeSelectPresenter;
import solutions.lunalabs.blagajna.base.projects.constructionsites.selectconstructionsite.SelectConstructionSitePresenter;
import solutions.lunalabs.blagajna.base.projects.projects.selectproject.SelectProjectPresenter;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.enums.CustomFieldType;
import solutions.lunalabs.hermes.enums.NativeFieldType;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.Identifiable;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.base.assets.AssetSimpleDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.company.simpledto.PointOfInterestSimpleDto;
import solutions.lunalabs.hermes.model.customer.CustomerStatusDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.employee.EmployeeGroupDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.nativelayout.NativeSimpleDto;
import solutions.lunalabs.hermes.model.nativelayout.list.FilterSelection;
import solutions.lunalabs.hermes.model.nativelayout.list.FilterValue;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeColumn;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeFilter;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeListCell;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeListRow;
import solutions.lunalabs.hermes.model.pos.ProductCategoryDto;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSuperSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ConstructionSiteSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.ProvidedServiceSimpleDto;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteSimpleDto;
import solutions.lunalabs.hermes.utils.PoiUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Only static factories live here and nothing is kept between calls, so all filter state sits in
 * the FilterSelection each caller supplies.
 */
public class NativeListUtil {

	/**
	 * Returns a CSS style class name, not an alignment enum. The numeric test runs first, so a
	 * column whose field type is INTEGER but whose custom type is DATE still gets "rightAlign".
	 * Either the native field type or the custom field type matching is enough for a branch. For
	 * example, a TEXT field with custom type BOOLEAN gets "centerAlign". Anything matching neither
	 * group falls back to "leftAlign".
	 */
	public static String alignText(NativeColumn col) {
		if(col.getFieldType()==NativeFieldType.INTEGER || col.getFieldType() == NativeFieldType.DECIMAL || col.getCustomFieldType() == CustomFieldType.DOUBLE || col.getCustomFieldType() == CustomFieldType.INTEGER) {
			return "rightAlign";
		}else if(col.getFieldType()==NativeFieldType.DATE || col.getFieldType()==NativeFieldType.TIME || col.getFieldType()==NativeFieldType.BOOLEAN
				 || col.getCustomFieldType() == CustomFieldType.DATE || col.getCustomFieldType() == CustomFieldType.TIME|| col.getCustomFieldType() == CustomFieldType.BOOLEAN) {
			return "centerAlign";
		}else {
			return "leftAlign";
		}
	}

	/**
	 * Only a native field type of BOOLEAN yields a checkbox column; a column whose custom type
	 * alone is BOOLEAN still becomes a text column. Both variants share setColumnDefaults for
	 * width, style, header and user data.
	 */
	public static TableColumn<ActionableDtoRowHolder<NativeListRow>, ?> createColumn(NativeColumn nc) {

		if(nc.getFieldType() == NativeFieldType.BOOLEAN){
			return getCheckBoxColumn(nc);
		}else{
			return getStringColumn(nc);
		}

	}

	/**
	 * Builds a read-only text column whose value is looked up again each time the table asks for a
	 * cell, by searching the row's cell list.
	 */
	private static TableColumn<ActionableDtoRowHolder<NativeListRow>, ?> getStringColumn(NativeColumn nc) {
		TableColumn<ActionableDtoRowHolder<NativeListRow>, String> column = new TableColumn<>();
		setColumnDefaults(column, nc);
		column.setCellValueFactory(cellData -> {
			// Picks the first cell whose native field equals the column's. A cell with a null
			// label matches any column on that field, while a labelled cell must equal the
			// column's label key. For example, with cells [nf=X,label=null] and [nf=X,label="b"]
			// and a column with labelKey "b", the first cell wins because it comes first in the
			// list.
			Optional<NativeListCell> first =  cellData.getValue().getEntity().getCells().stream().filter(c -> c.getNf() == nc.getNativeField() && (c.getLabel() == null || Objects.nullSafeEquals(c.getLabel(), nc.getLabelKey()))).findFirst();
			// No matching cell gives an empty string rather than null, so the property always
			// holds text.
			String result = "";
			if (first.isPresent()) {
				result = first.get().getTxt();
			}
			return new SimpleStringProperty(result);
		});
		return column;
	}

	/**
	 * Shows a boolean cell as a checkbox widget placed directly in the column's value, using the
	 * same cell-matching rule as the text column.
	 */
	private static TableColumn<ActionableDtoRowHolder<NativeListRow>, JFXCheckBox> getCheckBoxColumn(NativeColumn nc) {
		TableColumn<ActionableDtoRowHolder<NativeListRow>, JFXCheckBox> column = new TableColumn<>();
		column.setCellValueFactory(cellData -> {
			Optional<NativeListCell> first =  cellData.getValue().getEntity().getCells().stream().filter(c -> c.getNf() == nc.getNativeField() && (c.getLabel() == null || Objects.nullSafeEquals(c.getLabel(), nc.getLabelKey()))).findFirst();
			// A checkbox is built only when a matching cell exists and its boolean is set; a
			// missing cell or null boolean falls through to return null.
			if(first.isPresent() && first.get().getABool() != null){
				// A fresh checkbox is created each time the factory is asked for this row's value.
				final JFXCheckBox checkbox = new JFXCheckBox();
				checkbox.setSelected(first.get().getABool());
				// Disabled so the list stays display-only and clicking cannot change the shown
				// value.
				checkbox.setDisable(true);
				checkbox.setDisableVisualFocus(true);
				// Wraps the checkbox in a fixed observable that never fires change events, since
				// the value is rebuilt rather than updated.
				return new ObservableValueBase<JFXCheckBox>(){
					@Override
					public JFXCheckBox getValue() {
						return checkbox;
					}
				};
			}
			return null;
		});
	// Called after the value factory here, whereas the text column calls it first; the two touch
	// different column properties, so the order has no effect.
	setColumnDefaults(column, nc);
		return column;
	}

	/**
	 * Applies the descriptor's sortability, width, alignment class, header text and user data to a
	 * new column.
	 */
	private static void setColumnDefaults(TableColumn<ActionableDtoRowHolder<NativeListRow>, ?> column, NativeColumn nc) {
		column.setSortable(nc.isSortable());
		// With a preferred width of 120 the column gets min 120, pref 120 and max 130, allowing
		// ten pixels of growth. Without one only a 50-pixel minimum is set, and the other widths
		// keep the TableColumn defaults.
		if (nc.getPreferredWidth() != null) {
			column.setMinWidth(nc.getPreferredWidth());
			column.setPrefWidth(nc.getPreferredWidth());
			column.setMaxWidth(nc.getPreferredWidth() + 10);
		} else {
			column.setMinWidth(50);
		}
		column.getStyleClass().add(alignText(nc));
		// An explicit label set on the descriptor takes priority; otherwise the header is the
		// localized text for the label key.
		if (StringUtils.notEmpty(nc.getActualLabel())) {
			column.setText(nc.getActualLabel());
		} else {
			column.setText(Lbl.forKey(nc.getLabelKey()));
		}
		// Stores the descriptor on the column so code holding only the TableColumn can get back
		// which NativeColumn it shows.
		column.setUserData(nc);
	}

	/**
	 * Creates a fixed 45-pixel, unsortable action column. Its value comes from the row holder's
	 * "button" property through PropertyValueFactory's reflective getter or property lookup.
	 */
	public static TableColumn<ActionableDtoRowHolder<NativeListRow>, ?> createEditColumn() {
		TableColumn<ActionableDtoRowHolder<NativeListRow>, JFXButton> column = new TableColumn<>();
		column.setSortable(false);
		column.setMinWidth(45);
		column.setMaxWidth(45);
		column.getStyleClass().add("centerAlign");
		column.setCellValueFactory(new PropertyValueFactory<>("button"));
		return column;
	}

	/**
	 * Builds a dropdown filter over the descriptor's fixed option list. Each selection change
	 * rewrites the FilterSelection and reloads the list.
	 */
	public static HorizontalComboboxDtoInput<NativeSimpleDto> createComboboxFilter(final NativeFilter nativeFilter, final FilterSelection fs, RefreshEvent refreshEvent) {
		HorizontalComboboxDtoInput<NativeSimpleDto> input = new HorizontalComboboxDtoInput<>();
		input.replaceContent(nativeFilter.getOptions(), true);
		// Uses the filter's plain name when present, otherwise the localized text for its name
		// label key. The date filters use the same rule.
		if (StringUtils.notEmpty(nativeFilter.getName())) {
			input.setLabel(nativeFilter.getName());
		} else {
			input.setLabel(Lbl.forKey(nativeFilter.getNameLbl()));
		}

		// Display text falls back from name to localized label to empty. An option with an empty
		// name and label "x" shows Lbl.forKey("x").
		input.setObjectToRepresentedName(obj -> {
			if (StringUtils.notEmpty(obj.getName())) return obj.getName();
			if (StringUtils.notEmpty(obj.getLabel())) return Lbl.forKey(obj.getLabel());
			return "";
		});

		input.setSelectionListener(sl -> {
			// Unlike the search filters, a combobox FilterValue carries the filter descriptor, the
			// option id, its GUID and its name. A null selection clears the filter.
			if (sl != null) {
				FilterValue fv = new FilterValue();
				fv.setNativeFilter(nativeFilter);
				fv.setFilterId(sl.getId());
				fv.setSelectedValueGuid(sl.getGuid());
				fv.setSelectedValue(sl.getName());
				fs.setFilterValue(fv);
			} else {
				fs.setFilterValue(null);
			}
			// Refreshes on every selection change, including clearing.
			refreshEvent.refreshData();
		});
		return input;
	}

	/**
	 * Builds an employee filter. The chosen employee's GUID goes into the filter and the person's
	 * name is shown as text.
	 */
	public static HorizontalTextFieldSearchDtoButton<EmployeeSimpleDto> createEmployeeSearchFilter(final NativeFilter nativeFilter, final FilterSelection fs, RefreshEvent refreshEvent, Pane parentContainer) {
		HorizontalTextFieldSearchDtoButton<EmployeeSimpleDto> input = prepareInput(new EmployeeSimpleDto(),nativeFilter, fs, refreshEvent);
		// Reacts to the input's selected object: null clears both filter and text, otherwise it
		// stores only the GUID. This listener does not refresh the list; refreshing happens in the
		// search callback and on clear.
		input.setSelectedObjectListener((oldValue, newValue) -> {
			if (newValue == null) {
				fs.setFilterValue(null);
				input.setText("");
			} else {
				FilterValue fv = new FilterValue();
				fv.setSelectedValueGuid(newValue.getGuid());
				fs.setFilterValue(fv);
				input.setText(StringUtils.getPersonName(newValue));
			}
		});


		// Each click makes a new single-select employee picker attached to the parent pane. The
		// picker's callback, not the button, updates the filter.
		input.getSearchButton().setOnAction(event -> {
			SelectEmployeePresenter selectEmployeePresenter = new SelectEmployeePresenter();
			selectEmployeePresenter.disableMultiselect();
			selectEmployeePresenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
				@Override
				public void selectedMulti(List<EmployeeSimpleDto> selected, String title) {

				}

				@Override
				public void selected(EmployeeSimpleDto singlePersonSelected) {
					// A null pick resets the selected object, the text and the filter, so the
					// input shows no stale employee.
					if(singlePersonSelected != null) {
						FilterValue fv = new FilterValue();
						fv.setSelectedValueGuid(singlePersonSelected.getGuid());
						fs.setFilterValue(fv);
						input.setText(StringUtils.getPersonName(singlePersonSelected));
					}else{
						input.setSelectedObject(null);
						input.setText("");
						fs.setFilterValue(null);
					}
					// Refreshes after every pick, including a null one.
					refreshEvent.refreshData();
				}
			});
			selectEmployeePresenter.attachToView(parentContainer);
		});

		return input;
	}

	/**
	 * Builds a user filter backed by the active-user picker. It stores the GUID and shows the
	 * person's name.
	 */
	public static HorizontalTextFieldSearchDtoButton<UserSimpleDto> createUserSearchFilter(final NativeFilter nativeFilter, final FilterSelection fs, RefreshEvent refreshEvent, Pane parentContainer) {
		HorizontalTextFieldSearchDtoButton<UserSimpleDto> input = prepareInput(new UserSimpleDto(),nativeFilter, fs, refreshEvent);
		input.setSelectedObjectListener((oldValue, newValue) -> {
			if (newValue == null) {
				fs.setFilterValue(null);
				input.setText("");
			} else {
				FilterValue fv = new FilterValue();
				fv.setSelectedValueGuid(newValue.getGuid());
				fs.setFilterValue(fv);
				input.setText(StringUtils.getPersonName(newValue));
			}
		});


		input.getSearchButton().setOnAction(event -> {
			SelectActiveUserPresenter presenter = new SelectActiveUserPresenter();
			presenter.disableMultiselect();
			presenter.setItemSelectedListener(new DtoItemSelectedListener<UserSimpleDto>() {
				@Override
				public void selectedItem(UserSimpleDto singleItem) {
					// On a null result only the filter value is cleared; the text field keeps
					// whatever it showed before.
					if(singleItem != null) {
						FilterValue fv = new FilterValue();
						fv.setSelectedValueGuid(singleItem.getGuid());
						fs.setFilterValue(fv);
						input.setText(StringUtils.getPersonName(singleItem));
					}else{
						fs.setFilterValue(null);
					}
					refreshEvent.refreshData();
				}
			});
			presenter.attachToView(parentContainer);
		});

		return input;
	}

	/**
	 * Builds a company filter. The chosen company is shown through StringUtils.getPersonName, the
	 * same helper used for people.
	 */
	public static HorizontalTextFieldSearchDtoButton<CompanySimpleDto> createCompanySearchFilter(final NativeFilter nativeFilter, final FilterSelection fs, RefreshEvent refreshEvent, Pane parentContainer) {
		HorizontalTextFieldSearchDtoButton<CompanySimpleDto> input = prepareInput(new CompanySimpleDto(),nativeFilter, fs, refreshEvent);
		input.setSelectedObjectListener((oldValue, newValue) -> {
			if (newValue == null) {
				fs.setFilterValue(null);
				input.setText("");
			} else {
				FilterValue fv = new FilterValue();
				fv.setSelectedValueGuid(newValue.getGuid());
				fs.setFilterValue(fv);
				input.setText(StringUtils.getPersonName(newValue));
			}
		});


		input.getSearchButton().setOnAction(event -> {
			// The customer picker is switched to single company selection with the "customer"
			// argument and a localized title before the listener is set.
			SelectCustomerPresenter presenter = new SelectCustomerPresenter();
			presenter.setupForSingleCompanySelect("customer");
			presenter.setTitle(Lbl.forKey("pickCustomerPromptUC"));
			presenter.setCompanySelectedListener(new CompanySelectedListener() {
				@Override
				public void companiesSelected(List<CompanySimpleDto> companies) {

				}

				@Override
				public void companySelected(CompanySimpleDto company) {
					if(company != null) {
						FilterValue fv = new FilterValue();
						fv.setSelectedValueGuid(company.getGuid());
						fs.setFilterValue(fv);
						input.setText(StringUtils.getPersonName(company));
					}else{
						fs.setFilterValue(null);
					}
					refreshEvent.refreshData();
				}
			});
			presenter.attachToView(parentContainer);
		});

		return input;
	}

	/**
	 * Builds a customer filter whose picker returns a list rather than one item.
	 */
	public static HorizontalTextFieldSearchDtoButton<CustomerSimpleDto> createCustomerSearchFilter(final NativeFilter nativeFilter, final FilterSelection fs, RefreshEvent refreshEvent, Pane parentContainer) {
		HorizontalTextFieldSearchDtoButton<CustomerSimpleDto> input = prepareInput(new CustomerSimpleDto(),nativeFilter, fs, refreshEvent);
		input.setSelectedObjectListener((oldValue, newValue) -> {
			if (newValue == null) {
				fs.setFilterValue(null);
				input.setText("");
			} else {
				FilterValue fv = new FilterValue();
				fv.setSelectedValueGuid(newValue.getGuid());
				fs.setFilterValue(fv);
				input.setText(StringUtils.getPersonName(newValue));
			}
		});


		input.getSearchButton().setOnAction(event -> {
			SelectCustomerPresenter presenter = new SelectCustomerPresenter();
			presenter.disableMultiselect();
			presenter.setCustomersSelectedListener(customers -> {
				// Only a list of exactly one customer sets the filter. A null list, an empty one
				// or two customers all clear it, and the list is refreshed either way.
				if(customers != null && customers.size() == 1) {
					FilterValue fv = new FilterValue();
					fv.setSelectedValueGuid(customers.get(0).getGuid());
					fs.setFilterValue(fv);
					input.setText(StringUtils.getPersonName(customers.get(0)));
				}else{
					fs.setFilterValue(null);
				}
				refreshEvent.refreshData();
			});
			presenter.attachToView(parentContainer);
		});

		return input;
	}

	/**
	 * Builds a product-category filter that shows the category name as text.
	 */
	public static HorizontalTextFieldSearchDtoButton<ProductCategoryDto> createArticleCategorySearchFilter(final NativeFilter nativeFilter, final FilterSelection fs, RefreshEvent refreshEvent, Pane parentContainer) {
		HorizontalTextFieldSearchDtoButton<ProductCategoryDto> input = prepareInput(new ProductCategoryDto(),nativeFilter, fs, refreshEvent);
		input.setSelectedObjectListener((oldValue, newValue) -> {
			if (newValue == null) {
				fs.setFilterValue(null);
				input.setText("");
			} else {
				FilterValue fv = new FilterValue();
				fv.setSelectedValueGuid(newValue.getGuid());
				fs.setFilterValue(fv);
				input.setText(newValue.getName());
			}
		});


		input.getSearchButton().setOnAction(event -> {
			SelectProductCategoryPresenter presenter = new SelectProductCategoryPresenter();
			// The category picker returns a list even in single-selection mode, so the same
			// exactly-one check as for customers is applied.
			presenter.setForSingleSelection();
			presenter.setResultListener(dto -> {
				if(dto != null && dto.size() == 1) {
					FilterValue fv = new FilterValue();
					fv.setSelectedValueGuid(dto.get(0).getGuid());
					fs.setFilterValue(fv);
					input.setText(dto.get(0).getName());
					// Also sets the input's selected object, so the stored object matches the GUID
					// placed in the filter.
					input.setSelectedObject(dto.get(0));
				}else{
					fs.setFilterValue(null);
				}
				refreshEvent.refreshData();
			});
			presenter.attachToView(parentContainer);
		});

		return input;
	}

	/**
	 * Builds a customer-status filter using the generic native picker created for
	 * NativeType.CUSTOMER_STATUS.
	 */
	public static HorizontalTextFieldSearchDtoButton<CustomerStatusDto> createCustomerStatusSearchFilter(final NativeFilter nativeFilter, final FilterSelection fs, RefreshEvent refreshEvent, Pane parentContainer) {
		HorizontalTextFieldSearchDtoButton<CustomerStatusDto> input = prepareInput(new CustomerStatusDto(),nativeFilter, fs, refreshEvent);
		input.setSelectedObjectListener((oldValue, newValue) -> {
			if (newValue == null) {
				fs.setFilterValue(null);
				input.setText("");
			} else {
				FilterValue fv = new FilterValue();
				fv.setSelectedValueGuid(newValue.getGuid());
				fs.setFilterValue(fv);
				input.setText(newValue.getName());
			}
		});


		input.getSearchButton().setOnAction(event -> {
			NativeSelectPresenter<CustomerStatusDto> presenter = NativeSelectPresenter.create(NativeType.CUSTOMER_STATUS);
			// A non-null pick sets the GUID, text and selected object; null clears only the
			// filter. The list refreshes in both cases.
			presenter.setHereItemSelectedListener(new DtoItemSelectedListener<CustomerStatusDto>() {
				@Override
				public void selectedItem(CustomerStatusDto dto) {
					if(dto != null) {
						FilterValue fv = new FilterValue();
						fv.setSelectedValueGuid(dto.getGuid());
						fs.setFilterValue(fv);
						input.setText(dto.getName());
						input.setSelectedObject(dto);
					}else{
						fs.setFilterValue(null);
					}
					refreshEvent.refreshData();
				}
			});
			presenter.attachToView(parentContainer);
		});

		return input;
	}

	/**
	 * Builds an employee-group filter through the generic native picker for
	 * NativeType.EMPLOYEE_GROUP, handled the same way as the status filter.
	 */
	public static HorizontalTextFieldSearchDtoButton<EmployeeGroupDto> createEmployeeGroupSearchFilter(final NativeFilter nativeFilter, final FilterSelection fs, RefreshEvent refreshEvent, Pane parentContainer) {
		HorizontalTextFieldSearchDtoButton<EmployeeGroupDto> input = prepareInput(new EmployeeGroupDto(),nativeFilter, fs, refreshEvent);
		input.setSelectedObjectListener((oldValue, newValue) -> {
			if (newValue == null) {
				fs.setFilterValue(null);
				input.setText("");
			} else {
				FilterValue fv = new FilterValue();
				fv.setSelectedValueGuid(newValue.getGuid());
				fs.setFilterValue(fv);
				input.setText(newValue.getName());
			}
		});


		input.getSearchButton().setOnAction(event -> {
			NativeSelectPresenter<EmployeeGroupDto> presenter = NativeSelectPresenter.create(NativeType.EMPLOYEE_GROUP);
			presenter.setHereItemSelectedListener(new DtoItemSelectedListener<EmployeeGroupDto>() {
				@Override
				public void selectedItem(EmployeeGroupDto dto) {
					if(dto != null) {
						FilterValue fv = new FilterValue();
						fv.setSelectedValueGuid(dto.getGuid());
						fs.setFilterValue(fv);
						input.setText(dto.getName());
						input.setSelectedObject(dto);
					}else{
						fs.setFilterValue(null);
					}
					refreshEvent.refreshData();
				}
			});
			presenter.attachToView(parentContainer);
		});

		return input;
	}

	/**
	 * Builds a product filter through the generic native picker for NativeType.PRODUCT, storing
	 * the product's GUID and showing its name.
	 */
	public static HorizontalTextFieldSearchDtoButton<ProductSuperSimpleDto> createArticleSearchFilter(final NativeFilter nativeFilter, final FilterSelection fs, RefreshEvent refreshEvent, Pane parentContainer) {
		HorizontalTextFieldSearchDtoButton<ProductSuperSimpleDto> input = prepareInput(new ProductSuperSimpleDto(),nativeFilter, fs, refreshEvent);
		input.setSelectedObjectListener((oldValue, newValue) -> {
			if (newValue == null) {
				fs.setFilterValue(null);
				input.setText("");
			} else {
				FilterValue fv = new FilterValue();
				fv.setSelectedValueGuid(newValue.getGuid());
				fs.setFilterValue(fv);
				input.setText(newValue.getName());
			}
		});


		input.getSearchButton().setOnAction(event -> {
			NativeSelectPresenter<ProductSuperSimpleDto> presenter = NativeSelectPresenter.create(NativeType.PRODUCT);
			presenter.setHereItemSelectedListener(new DtoItemSelectedListener<ProductSuperSimpleDto>() {
				@Override
				public void selectedItem(ProductSuperSimpleDto dto) {
					if(dto != null) {
						FilterValue fv = new FilterValue();
						fv.setSelectedValueGuid(dto.getGuid());
						fs.setFilterValue(fv);
						input.setText(dto.getName());
						input.setSelectedObject(dto);
					}else{
						fs.setFilterValue(null);
					}
					refreshEvent.refreshData();
				}
			});
			presenter.attachToView(parentContainer);
		});

		return input;
	}

	/**
	 * Builds a place filter through the generic native picker for NativeType.PLACE.
	 */
	public static HorizontalTextFieldSearchDtoButton<PlaceDto> createPlaceSearchFilter(final NativeFilter nativeFilter, final FilterSelection fs, RefreshEvent refreshEvent, Pane parentContainer) {
		HorizontalTextFieldSearchDtoButton<PlaceDto> input = prepareInput(new PlaceDto(),nativeFilter, fs, refreshEvent);
		input.setSelectedObjectListener((oldValue, newValue) -> {
			if (newValue == null) {
				fs.setFilterValue(null);
				input.setText("");
			} else {
				FilterValue fv = new FilterValue();
				fv.setSelectedValueGuid(newValue.getGuid());
				fs.setFilterValue(fv);
				input.setText(newValue.getName());
			}
		});


		input.getSearchButton().setOnAction(event -> {
			NativeSelectPresenter<PlaceDto> presenter = NativeSelectPresenter.create(NativeType.PLACE);
			presenter.setHereItemSelectedListener(new DtoItemSelectedListener<PlaceDto>() {
				@Override
				public void selectedItem(PlaceDto dto) {
					if(dto != null) {
						FilterValue fv = new FilterValue();
						fv.setSelectedValueGuid(dto.getGuid());
						fs.setFilterValue(fv);
						input.setText(dto.getName());
						input.setSelectedObject(dto);
					}else{
						fs.setFilterValue(null);
					}
					refreshEvent.refreshData();
				}
			});
			presenter.attachToView(parentContainer);
		});

		return input;
	}

	/**
	 * Builds a provided-service filter through the generic native picker for
	 * NativeType.PROVIDED_SERVICES.
	 */
	public static HorizontalTextFieldSearchDtoButton<ProvidedServiceSimpleDto> createProvidedServiceSearchFilter(final NativeFilter nativeFilter, final FilterSelection fs, RefreshEvent refreshEvent, Pane parentContainer) {
		HorizontalTextFieldSearchDtoButton<ProvidedServiceSimpleDto> input = prepareInput(new ProvidedServiceSimpleDto(),nativeFilter, fs, refreshEvent);
		input.setSelectedObjectListener((oldValue, newValue) -> {
			if (newValue == null) {
				fs.setFilterValue(null);
				input.setText("");
			} else {
				FilterValue fv = new FilterValue();
				fv.setSelectedValueGuid(newValue.getGuid());
				fs.setFilterValue(fv);
				input.setText(newValue.getName());
			}
		});


		input.getSearchButton().setOnAction(event -> {
			NativeSelectPresenter<ProvidedServiceSimpleDto> presenter = NativeSelectPresenter.create(NativeType.PROVIDED_SERVICES);
			presenter.setHereItemSelectedListener(new DtoItemSelectedListener<ProvidedServiceSimpleDto>() {
				@Override
				public void selectedItem(ProvidedServiceSimpleDto dto) {
					if(dto != null) {
						FilterValue fv = new FilterValue();
						fv.setSelectedValueGuid(dto.getGuid());
						fs.setFilterValue(fv);
						input.setText(dto.getName());
						input.setSelectedObject(dto);
					}else{
						fs.setFilterValue(null);
					}
					refreshEvent.refreshData();
				}
			});
			presenter.attachToView(parentContainer);
		});

		return input;
	}

	/**
	 * Builds an asset filter using the dedicated asset picker in single-select mode rather than
	 * the generic native picker.
	 */
	public static HorizontalTextFieldSearchDtoButton<AssetSimpleDto> createAssetSearchFilter(final NativeFilter nativeFilter, final FilterSelection fs, RefreshEvent refreshEvent, Pane parentContainer) {
		HorizontalTextFieldSearchDtoButton<AssetSimpleDto> input = prepareInput(new AssetSimpleDto(),nativeFilter, fs, refreshEvent);
		input.setSelectedObjectListener((oldValue, newValue) -> {
			if (newValue == null) {
				fs.setFilterValue(null);
				input.setText("");
			} else {
				FilterValue fv = new FilterValue();
				fv.setSelectedValueGuid(newValue.getGuid());
				fs.setFilterValue(fv);
				input.setText(newValue.getName());
			}
		});


		input.getSearchButton().setOnAction(event -> {
			SelectAssetPresenter presenter = new SelectAssetPresenter();
			presenter.disableMultiselect();
			presenter.setItemSelectedListener(new DtoItemSelectedListener<AssetSimpleDto>() {
				@Override
				public void selectedItem(AssetSimpleDto dto) {
					if(dto != null) {
						FilterValue fv = new FilterValue();
						fv.setSelectedValueGuid(dto.getGuid());
						fs.setFilterValue(fv);
						input.setText(dto.getName());
						input.setSelectedObject(dto);
					}else{
						fs.setFilterValue(null);
					}
					refreshEvent.refreshData();
				}
			});
			presenter.attachToView(parentContainer);
		});

		return input;
	}

	/**
	 * Builds a planned-route filter through the generic native picker for
	 * NativeType.PLANNED_ROUTE.
	 */
	public static HorizontalTextFieldSearchDtoButton<PlannedRouteSimpleDto> createPlannedRouteSearchFilter(final NativeFilter nativeFilter, final FilterSelection fs, RefreshEvent refreshEvent, Pane parentContainer) {
		HorizontalTextFieldSearchDtoButton<PlannedRouteSimpleDto> input = prepareInput(new PlannedRouteSimpleDto(),nativeFilter, fs, refreshEvent);
		input.setSelectedObjectListener((oldValue, newValue) -> {
			if (newValue == null) {
				fs.setFilterValue(null);
				input.setText("");
			} else {
				FilterValue fv = new FilterValue();
				fv.setSelectedValueGuid(newValue.getGuid());
				fs.setFilterValue(fv);
				input.setText(newValue.getName());
			}
		});


		input.getSearchButton().setOnAction(event -> {
			NativeSelectPresenter<PlannedRouteSimpleDto> presenter = NativeSelectPresenter.create(NativeType.PLANNED_ROUTE);
			presenter.setHereItemSelectedListener(new DtoItemSelectedListener<PlannedRouteSimpleDto>() {
				@Override
				public void selectedItem(PlannedRouteSimpleDto dto) {
					if(dto != null) {
						FilterValue fv = new FilterValue();
						fv.setSelectedValueGuid(dto.getGuid());
						fs.setFilterValue(fv);
						input.setText(dto.getName());
						input.setSelectedObject(dto);
					}else{
						fs.setFilterValue(null);
					}
					refreshEvent.refreshData();
				}
			});
			presenter.attachToView(parentContainer);
		});

		return input;
	}

	/**
	 * Builds a point-of-interest filter. Display text comes from PoiUtil.getPoiText instead of a
	 * plain name, both in the listener and after a pick.
	 */
	public static HorizontalTextFieldSearchDtoButton<PointOfInterestSimpleDto> createPoiSearchFilter(final NativeFilter nativeFilter, final FilterSelection fs, RefreshEvent refreshEvent, Pane parentContainer) {
		HorizontalTextFieldSearchDtoButton<PointOfInterestSimpleDto> input = prepareInput(new PointOfInterestSimpleDto(),nativeFilter, fs, refreshEvent);
		input.setSelectedObjectListener((oldValue, newValue) -> {
			if (newValue == null) {
				fs.setFilterValue(null);
				input.setText("");
			} else {
				FilterValue fv = new FilterValue();
				fv.setSelectedValueGuid(newValue.getGuid());
				fs.setFilterValue(fv);
				input.setText(PoiUtil.getPoiText(newValue));
			}
		});


		input.getSearchButton().setOnAction(event -> {
			SelectPoiPresenter presenter = new SelectPoiPresenter();
			presenter.disableMultiselect();
			presenter.setItemSelectedListener(new DtoItemSelectedListener<PointOfInterestSimpleDto>() {
				@Override
				public void selectedItem(PointOfInterestSimpleDto poiDto) {
					if(poiDto != null) {
						FilterValue fv = new FilterValue();
						fv.setSelectedValueGuid(poiDto.getGuid());
						fs.setFilterValue(fv);
						input.setText(PoiUtil.getPoiText(poiDto));
						input.setSelectedObject(poiDto);
					}else{
						fs.setFilterValue(null);
					}

					refreshEvent.refreshData();
				}
			});
			presenter.attachToView(parentContainer);
		});

		return input;
	}

	/**
	 * Builds a project filter using the dedicated single-select project picker.
	 */
	public static HorizontalTextFieldSearchDtoButton<ProjectSimpleDto> createProjectSearchFilter(final NativeFilter nativeFilter, final FilterSelection fs, RefreshEvent refreshEvent, Pane parentContainer) {
		HorizontalTextFieldSearchDtoButton<ProjectSimpleDto> input = prepareInput(new ProjectSimpleDto(),nativeFilter, fs, refreshEvent);
		input.setSelectedObjectListener((oldValue, newValue) -> {
			if (newValue == null) {
				fs.setFilterValue(null);
				input.setText("");
			} else {
				FilterValue fv = new FilterValue();
				fv.setSelectedValueGuid(newValue.getGuid());
				fs.setFilterValue(fv);
				input.setText(newValue.getName());
			}
		});


		input.getSearchButton().setOnAction(event -> {
			SelectProjectPresenter presenter = new SelectProjectPresenter();
			presenter.disableMultiselect();
			presenter.setItemSelectedListener(new DtoItemSelectedListener<ProjectSimpleDto>() {
				@Override
				public void selectedItem(ProjectSimpleDto project) {
					if(project != null) {
						FilterValue fv = new FilterValue();
						fv.setSelectedValueGuid(project.getGuid());
						fs.setFilterValue(fv);
						input.setText(project.getName());
						input.setSelectedObject(project);
					}else{
						fs.setFilterValue(null);
					}
					refreshEvent.refreshData();
				}
			});
			presenter.attachToView(parentContainer);
		});

		return input;
	}

	/**
	 * Builds a construction-site filter. Its picker reports a list of sites plus a picked date;
	 * only the first site is used, and the date is not put into the filter.
	 */
	public static HorizontalTextFieldSearchDtoButton<ConstructionSiteSimpleDto> createConSiteSearchFilter(final NativeFilter nativeFilter, final FilterSelection fs, RefreshEvent refreshEvent, Pane parentContainer) {
		HorizontalTextFieldSearchDtoButton<ConstructionSiteSimpleDto> input = prepareInput(new ConstructionSiteSimpleDto(),nativeFilter, fs, refreshEvent);
		input.setSelectedObjectListener((oldValue, newValue) -> {
			if (newValue == null) {
				fs.setFilterValue(null);
				input.setText("");
			} else {
				FilterValue fv = new FilterValue();
				fv.setSelectedValueGuid(newValue.getGuid());
				fs.setFilterValue(fv);
				input.setText(newValue.getName());
			}
		});


		input.getSearchButton().setOnAction(event -> {
			SelectConstructionSitePresenter presenter = new SelectConstructionSitePresenter();
			presenter.disableMultiselect();
			presenter.setConstructionSiteSelectedListener((constructionSites, pickedDate) -> {
				// The first list element decides: non-null sets GUID, text and selected object,
				// while null clears the filter.
				if(constructionSites.get(0) != null) {
					FilterValue fv = new FilterValue();
					fv.setSelectedValueGuid(constructionSites.get(0).getGuid());
					fs.setFilterValue(fv);
					input.setText(constructionSites.get(0).getName());
					input.setSelectedObject(constructionSites.get(0));
				}else{
					fs.setFilterValue(null);
				}

				refreshEvent.refreshData();
			});
			presenter.attachToView(parentContainer);
		});

		return input;
	}

	/**
	 * Builds a from–to date filter whose checkbox decides whether the range applies at all.
	 */
	public static HorizontalDateRangeInput createDateRangeFilter(final NativeFilter nativeFilter, final FilterSelection fs, final RefreshEvent refreshEvent) {
		HorizontalDateRangeInput input = new HorizontalDateRangeInput();
		if (StringUtils.notEmpty(nativeFilter.getName())) {
			input.setLabel(nativeFilter.getName());
		} else {
			input.setLabel(Lbl.forKey(nativeFilter.getNameLbl()));
		}
		input.setDateRangeListener(new HorizontalDateRangeInput.DateRangeListener() {
			// Shared by all three callbacks, so editing either date or toggling the checkbox
			// rebuilds the whole FilterValue from the input's current state. Dates are taken as
			// epoch milliseconds.
			private void handleChange(){
				// With the checkbox off, the filter is cleared even if both dates are set, yet the
				// list is still refreshed.
				if (input.checkboxSelected()) {
					FilterValue fv = new FilterValue();
					fv.setDateFrom(input.getValueInMillisFrom());
					fv.setDateTo(input.getValueInMillisTo());
					fs.setFilterValue(fv);
				} else {
					fs.setFilterValue(null);
				}
				// refresh data on list
				refreshEvent.refreshData();
			}

			@Override
			public void dateFromAction() {
				handleChange();
			}

			@Override
			public void dateToAction() {
				handleChange();
			}

			@Override
			public void checkBoxAction() {
				handleChange();
			}
		});
		return input;
	}

	/**
	 * Builds a single-date filter. The value applies only while its checkbox is ticked.
	 */
	public static HorizontalDateDtoInput createDateFilter(final NativeFilter nativeFilter, final FilterSelection fs, final RefreshEvent refreshEvent) {

		HorizontalDateDtoInput input = new HorizontalDateDtoInput();
		if (StringUtils.notEmpty(nativeFilter.getName())) {
			input.setLabel(nativeFilter.getName());
		} else {
			input.setLabel(Lbl.forKey(nativeFilter.getNameLbl()));
		}

		// Adds the checkbox before getCheckBox is used below, so there is a box to attach the
		// handler to.
		input.addCheckBox();

		// Ticking applies the date currently in the input, and unticking clears the filter; both
		// reload the list.
		input.getCheckBox().setOnAction(event -> {
			if (input.getCheckBox().isSelected()) {
				FilterValue fv = new FilterValue();
				fv.setSelectedDate(input.getValue());
				fs.setFilterValue(fv);
			} else {
				fs.setFilterValue(null);
			}
			// refresh data on list
			refreshEvent.refreshData();
		});

		input.setChangeListener((observable, oldValue, newValue) -> {
			// A date change applies only when the new date is non-null and the box is ticked. For
			// example, picking a date with the box unticked leaves the filter cleared but still
			// refreshes the list.
			if (newValue != null && input.getCheckBox().isSelected()) {
				FilterValue fv = new FilterValue();
				fv.setSelectedDate(newValue);
				fs.setFilterValue(fv);
			} else {
				fs.setFilterValue(null);
			}
			// refresh data on list
			refreshEvent.refreshData();
		});

		return input;
	}

	/**
	 * Common setup for all search filters. Unlike the combobox and date filters, the label always
	 * comes from the localized name label key and ignores a plain name.
	 */
	private static <T extends Identifiable> HorizontalTextFieldSearchDtoButton<T> prepareInput(T calzz,final NativeFilter nativeFilter, final FilterSelection fs, RefreshEvent refreshEvent){
		HorizontalTextFieldSearchDtoButton<T> input = new HorizontalTextFieldSearchDtoButton<>();
		input.setLabel(Lbl.forKey(nativeFilter.getNameLbl()));
		// The clear button resets the filter and the text and refreshes, without going through the
		// selected-object listener.
		input.getClearButton().setOnAction(event -> {
			fs.setFilterValue(null);
			input.setText("");
			refreshEvent.refreshData();
		});


		return input;
	}
}
