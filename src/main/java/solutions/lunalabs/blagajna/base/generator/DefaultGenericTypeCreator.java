/*
 * Builds search-and-select input widgets, each bound to one field of an object described by a
 * GenericObjectInfo. Every factory follows the same steps. It creates a
 * HorizontalTextFieldSearchDtoButton and applies label, mandatory and editable settings through
 * setDefaults. It then reads the field's current value by reflection and shows it. The clear
 * button resets the widget and the bound value to null. The search button opens a selection
 * presenter inside the given container, and that presenter's listener writes the picked item back
 * through info.setValue. Some factories convert between simple and full DTO types with Dozer, so
 * the widget and the stored field can hold different types.
 */
package solutions.lunalabs.blagajna.base.generator;

import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.assets.assets.selectasset.SelectAssetPresenter;
import solutions.lunalabs.blagajna.base.assets.depreciationgroup.SelectAssetDepreciationGroupPresenter;
import solutions.lunalabs.blagajna.base.company.selectpoi.SelectPoiPresenter;
import solutions.lunalabs.blagajna.base.employees.EmployeeSelectedListener;
import solutions.lunalabs.blagajna.base.employees.selectemployee.SelectEmployeePresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.selectactiveuser.SelectActiveUserPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.barva.selectbackcolor.SelectBackColorPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.providedservicecategory.selectprovidedservicecategory.SelectProvidedServiceCategoryPresenter;
import solutions.lunalabs.blagajna.base.nativelayouts.select.NativeSelectPresenter;
import solutions.lunalabs.blagajna.base.offers.norms.selectnorm.SelectNormPresenter;
import solutions.lunalabs.blagajna.base.products.selectproduct.SelectProductPresenter;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.gui.structures.general.generator.GenericObjectInfo;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.InputDefaults;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.base.administration.settings.assets.DepreciationGroupDto;
import solutions.lunalabs.hermes.model.base.assets.AssetDto;
import solutions.lunalabs.hermes.model.base.assets.AssetSimpleDto;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySuperSimpleDto;
import solutions.lunalabs.hermes.model.company.simpledto.PointOfInterestSimpleDto;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.offer.NormDto;
import solutions.lunalabs.hermes.model.offer.simpledto.NormSimpleDto;
import solutions.lunalabs.hermes.model.pos.BackColorDto;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.model.scheduler.ProvidedServiceCategoryDto;
import solutions.lunalabs.hermes.utils.PoiUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Has only static factory methods and no fields. Two widgets it returns share nothing, apart from
 * whatever their GenericObjectInfo instances share.
 */
public class DefaultGenericTypeCreator {

    /**
     * Builds a selector for a BackColorDto field. The colour is labelled by its name and stored
     * exactly as picked, with no mapping to another DTO type.
     */
    public static HorizontalTextFieldSearchDtoButton<BackColorDto> createBackColorSelector(GenericObjectInfo info,
            Pane parentContainer) {
        HorizontalTextFieldSearchDtoButton<BackColorDto> input = new HorizontalTextFieldSearchDtoButton<>();
        // Copies the label, mandatory flag and editability from info before any value is shown, so
        // every factory starts from the same field metadata.
        setDefaults(input, info);

        Object value = null;
        // Reads the field reflectively from the owning object. Any failure, such as an
        // inaccessible field or a null object, is swallowed and leaves value null, so the widget
        // then starts empty as if the field were unset.
        try {
            value = info.getField().get(info.getObject());
        } catch (Exception e) {
        }

        // If the field is unset and defaults are requested, a configured default text is rejected
        // with IllegalStateException, because nothing here turns that text into a DTO. With no
        // default configured, nothing is shown. If defaults are not requested and value is null,
        // the instanceof test below fails, so the widget also stays empty. A non-null value of
        // some other type is ignored the same way.
        if (value == null && info.isInsertDefaults()) {
            if (StringUtils.notEmpty(info.getDefaultValue())) {
                throw new IllegalStateException("BackColor could not have default value");
            }
        } else if (value instanceof BackColorDto) {
            BackColorDto dto = (BackColorDto) value;
            // Sets the held object and the visible text together, so the DTO the widget carries
            // and the label the user sees agree from the start.
            input.setSelectedObject(dto);
            input.setText(dto.getName());
        }

        // Clearing resets both the widget and the bound value to null, so the edited object never
        // keeps a value that the widget no longer shows.
        input.getClearButton().setOnAction(event -> {
            input.setSelectedObject(null);
            input.setText("");
            info.setValue(null);
        });
        // Each click builds a fresh presenter, so no selection state carries over between
        // searches. The listener closes over this input and this info.
        input.getSearchButton().setOnAction(event -> {
            SelectBackColorPresenter select = new SelectBackColorPresenter();
            // Single selection matches the listener below, which receives exactly one item per
            // call.
            select.disableMultiselect();
            select.setItemSelectedListener(new DtoItemSelectedListener<BackColorDto>() {
                @Override
                public void selectedItem(BackColorDto singleItem) {
                    // A null selection is handled exactly like pressing the clear button: the
                    // widget text is emptied and the bound value set to null.
                    if (singleItem != null) {
                        input.setSelectedObject(singleItem);
                        input.setText(singleItem.getName());
                        info.setValue(singleItem);
                    } else {
                        input.setSelectedObject(null);
                        input.setText("");
                        info.setValue(null);
                    }
                }
            });
            // Shows the presenter inside the caller's container. The choice arrives later through
            // the listener; it is not returned from this handler.
            select.attachToView(parentContainer);
        });
        return input;
    }

    /**
     * Same flow as the colour selector, but simpleDto decides what is written back. When it is
     * true, the picked NormSimpleDto is stored as is. When it is false, a NormDto mapped from it
     * by Dozer is stored. The widget itself always holds the simple DTO.
     */
    public static HorizontalTextFieldSearchDtoButton<NormSimpleDto> createNormSelector(GenericObjectInfo info,
            boolean simpleDto, Pane parentContainer) {
        HorizontalTextFieldSearchDtoButton<NormSimpleDto> input = new HorizontalTextFieldSearchDtoButton<>();
        setDefaults(input, info);

        Object value = null;
        try {
            value = info.getField().get(info.getObject());
        } catch (Exception e) {
        }

        // Any configured default for an unset field raises IllegalStateException. Only values that
        // pass the NormSimpleDto instanceof test are displayed initially.
        if (value == null && info.isInsertDefaults()) {
            if (StringUtils.notEmpty(info.getDefaultValue())) {
                throw new IllegalStateException("BackColor could not have default value");
            }
        } else if (value instanceof NormSimpleDto) {
            NormSimpleDto dto = (NormSimpleDto) value;
            input.setSelectedObject(dto);
            input.setText(dto.getName());
        }

        input.getClearButton().setOnAction(event -> {
            input.setSelectedObject(null);
            input.setText("");
            info.setValue(null);
        });
        input.getSearchButton().setOnAction(event -> {
            SelectNormPresenter selectNormPresenter = new SelectNormPresenter();
            selectNormPresenter.disableMultiselect();
            selectNormPresenter.setItemSelectedListener(new DtoItemSelectedListener<NormSimpleDto>() {
                @Override
                public void selectedItem(NormSimpleDto singleItem) {
                    if (singleItem != null) {
                        input.setSelectedObject(singleItem);
                        input.setText(singleItem.getName());
                        // For example, with simpleDto false, picking a norm stores
                        // Dozer.mapIt(item, NormDto.class). The text field still shows
                        // item.getName(), and the widget still holds the simple item.
                        if (simpleDto) {
                            info.setValue(singleItem);
                        } else {
                            info.setValue(Dozer.mapIt(singleItem, NormDto.class));
                        }
                    } else {
                        input.setSelectedObject(null);
                        input.setText("");
                        info.setValue(null);
                    }
                }
            });
            selectNormPresenter.attachToView(parentContainer);
        });
        return input;
    }

    /**
     * Employee variant of the same flow. The label is the person name built by
     * StringUtils.getPersonName. When simpleDto is false, an EmployeeDto mapped by Dozer is stored
     * instead of the picked EmployeeSimpleDto.
     */
    public static HorizontalTextFieldSearchDtoButton<EmployeeSimpleDto> createEmployeeSelector(GenericObjectInfo info,
            boolean simpleDto, Pane parentContainer) {
        HorizontalTextFieldSearchDtoButton<EmployeeSimpleDto> input = new HorizontalTextFieldSearchDtoButton<>();
        setDefaults(input, info);

        Object value = null;
        try {
            value = info.getField().get(info.getObject());
        } catch (Exception e) {
        }

        if (value == null && info.isInsertDefaults()) {
            if (StringUtils.notEmpty(info.getDefaultValue())) {
                throw new IllegalStateException("BackColor could not have default value");
            }
        } else if (value instanceof EmployeeSimpleDto) {
            EmployeeSimpleDto dto = (EmployeeSimpleDto) value;
            input.setSelectedObject(dto);
            // Uses the same person-name formatting as the selection callback, so an existing value
            // and a newly picked one are labelled the same way.
            input.setText(StringUtils.getPersonName(dto));
        }

        input.getClearButton().setOnAction(event -> {
            input.setSelectedObject(null);
            input.setText("");
            info.setValue(null);
        });
        input.getSearchButton().setOnAction(event -> {
            SelectEmployeePresenter presenter = new SelectEmployeePresenter();
            presenter.disableMultiselect();
            // The employee presenter takes an EmployeeSelectedListener with a selected callback
            // instead of a DtoItemSelectedListener. Its null and non-null branches behave like
            // those of the other factories.
            presenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
                @Override
                public void selected(EmployeeSimpleDto singleItem) {
                    if (singleItem != null) {
                        input.setSelectedObject(singleItem);
                        input.setText(StringUtils.getPersonName(singleItem));
                        if (simpleDto) {
                            info.setValue(singleItem);
                        } else {
                            info.setValue(Dozer.mapIt(singleItem, EmployeeDto.class));
                        }
                    } else {
                        input.setSelectedObject(null);
                        input.setText("");
                        info.setValue(null);
                    }
                }
            });
            presenter.attachToView(parentContainer);
        });
        return input;
    }

    /**
     * Asset variant. The widget works with AssetSimpleDto, and when simpleDto is false the stored
     * value is an AssetDto mapped from the chosen item.
     */
    public static HorizontalTextFieldSearchDtoButton<AssetSimpleDto> createAssetSelector(GenericObjectInfo info,
            boolean simpleDto, Pane parentContainer) {
        HorizontalTextFieldSearchDtoButton<AssetSimpleDto> input = new HorizontalTextFieldSearchDtoButton<>();
        setDefaults(input, info);

        Object value = null;
        try {
            value = info.getField().get(info.getObject());
        } catch (Exception e) {
        }

        if (value == null && info.isInsertDefaults()) {
            if (StringUtils.notEmpty(info.getDefaultValue())) {
                throw new IllegalStateException("BackColor could not have default value");
            }
        } else if (value instanceof AssetSimpleDto) {
            AssetSimpleDto dto = (AssetSimpleDto) value;
            input.setSelectedObject(dto);
            input.setText(dto.getName());
        }

        input.getClearButton().setOnAction(event -> {
            input.setSelectedObject(null);
            input.setText("");
            info.setValue(null);
        });
        input.getSearchButton().setOnAction(event -> {
            SelectAssetPresenter selectAssetPresenter = new SelectAssetPresenter();
            selectAssetPresenter.disableMultiselect();
            selectAssetPresenter.setItemSelectedListener(new DtoItemSelectedListener<AssetSimpleDto>() {
                @Override
                public void selectedItem(AssetSimpleDto singleItem) {
                    if (singleItem != null) {
                        input.setSelectedObject(singleItem);
                        input.setText(singleItem.getName());
                        if (simpleDto) {
                            info.setValue(singleItem);
                        } else {
                            // Only the value handed to info is converted. The widget keeps the
                            // AssetSimpleDto so that its text and held object stay consistent with
                            // the presenter's items.
                            info.setValue(Dozer.mapIt(singleItem, AssetDto.class));
                        }
                    } else {
                        input.setSelectedObject(null);
                        input.setText("");
                        info.setValue(null);
                    }
                }
            });
            selectAssetPresenter.attachToView(parentContainer);
        });
        return input;
    }

    /**
     * Point-of-interest variant with no simpleDto switch: the chosen PointOfInterestSimpleDto is
     * stored unchanged.
     */
    public static HorizontalTextFieldSearchDtoButton<PointOfInterestSimpleDto> createPoiSelector(GenericObjectInfo info,
            Pane parentContainer) {
        HorizontalTextFieldSearchDtoButton<PointOfInterestSimpleDto> input = new HorizontalTextFieldSearchDtoButton<>();
        setDefaults(input, info);

        Object value = null;
        try {
            value = info.getField().get(info.getObject());
        } catch (Exception e) {
        }

        if (value == null && info.isInsertDefaults()) {
            if (StringUtils.notEmpty(info.getDefaultValue())) {
                throw new IllegalStateException("PointOfInterest could not have default value");
            }
        } else if (value instanceof PointOfInterestSimpleDto) {
            PointOfInterestSimpleDto dto = (PointOfInterestSimpleDto) value;
            input.setSelectedObject(dto);
            // Both the initial value and any picked value are labelled by PoiUtil.getPoiText, so
            // they read the same way in the field.
            input.setText(PoiUtil.getPoiText(dto));
        }

        input.getClearButton().setOnAction(event -> {
            input.setSelectedObject(null);
            input.setText("");
            info.setValue(null);
        });
        input.getSearchButton().setOnAction(event -> {
            SelectPoiPresenter presenter = new SelectPoiPresenter();
            presenter.disableMultiselect();
            presenter.setItemSelectedListener(new DtoItemSelectedListener<PointOfInterestSimpleDto>() {
                @Override
                public void selectedItem(PointOfInterestSimpleDto dto) {
                    if (dto != null) {
                        input.setSelectedObject(dto);
                        input.setText(PoiUtil.getPoiText(dto));
                        info.setValue(dto);
                    } else {
                        input.setSelectedObject(null);
                        input.setText("");
                        info.setValue(null);
                    }
                }
            });
            presenter.attachToView(parentContainer);
        });
        return input;
    }

    /**
     * Company variant. The widget always holds a CompanyDto. The bound field may end up with a
     * CompanyDto, a CompanySimpleDto or a CompanySuperSimpleDto, depending on the two flags when a
     * company is picked.
     */
    public static HorizontalTextFieldSearchDtoButton<CompanyDto> createCompanySelector(GenericObjectInfo info,
            boolean simpleDto, boolean superSimple, Pane parentContainer) {
        HorizontalTextFieldSearchDtoButton<CompanyDto> input = new HorizontalTextFieldSearchDtoButton<>();
        setDefaults(input, info);

        Object value = null;
        try {
            value = info.getField().get(info.getObject());
        } catch (Exception e) {
        }

        if (value == null && info.isInsertDefaults()) {
            if (StringUtils.notEmpty(info.getDefaultValue())) {
                throw new IllegalStateException("Company could not have default value");
            }
        } else if (value instanceof CompanyDto) {
            CompanyDto dto = (CompanyDto) value;
            input.setSelectedObject(dto);
            input.setText(dto.getFirstName());
        } else if (value instanceof CompanySimpleDto) {
            CompanyDto dto = Dozer.map((CompanySimpleDto) value);
            input.setSelectedObject(dto);
            input.setText(dto.getFirstName());
        } else if (value instanceof CompanySuperSimpleDto) {
            CompanyDto dto = Dozer.map((CompanySuperSimpleDto) value);
            input.setSelectedObject(dto);
            input.setText(dto.getFirstName());
        }

        input.getClearButton().setOnAction(event -> {
            input.setSelectedObject(null);
            input.setText("");
            info.setValue(null);
        });
        input.getSearchButton().setOnAction(event -> {
            // Companies come from the generic NativeSelectPresenter created for NativeType.COMPANY
            // and registered through setHereItemSelectedListener. No disableMultiselect call is
            // made for this presenter.
            NativeSelectPresenter<CompanyDto> presenter = NativeSelectPresenter.create(NativeType.COMPANY);
            presenter.setHereItemSelectedListener(new DtoItemSelectedListener<CompanyDto>() {
                @Override
                public void selectedItem(CompanyDto company) {
                    if (company != null) {
                        input.setSelectedObject(company);
                        input.setText(company.getFirstName());
                        // simpleDto is tested before superSimple, so when both flags are true the
                        // field receives a CompanySimpleDto. Only when both are false is the
                        // CompanyDto stored as picked. For example, simpleDto false and
                        // superSimple true stores Dozer.mapIt(company,
                        // CompanySuperSimpleDto.class).
                        if (simpleDto) {
                            info.setValue(Dozer.mapIt(company, CompanySimpleDto.class));
                        } else if (superSimple) {
                            info.setValue(Dozer.mapIt(company, CompanySuperSimpleDto.class));
                        } else {
                            info.setValue(company);
                        }
                    } else {
                        input.setSelectedObject(null);
                        input.setText("");
                        info.setValue(null);
                    }
                }
            });
            presenter.attachToView(parentContainer);
        });
        return input;
    }

    /**
     * Depreciation-group variant. The DTO is labelled by getTitle and stored without any mapping.
     */
    public static HorizontalTextFieldSearchDtoButton<DepreciationGroupDto> createDepreciationGroupSelector(
            GenericObjectInfo info, Pane parentContainer) {
        HorizontalTextFieldSearchDtoButton<DepreciationGroupDto> input = new HorizontalTextFieldSearchDtoButton<>();
        setDefaults(input, info);

        Object value = null;
        try {
            value = info.getField().get(info.getObject());
        } catch (Exception e) {
        }

        if (value == null && info.isInsertDefaults()) {
            if (StringUtils.notEmpty(info.getDefaultValue())) {
                throw new IllegalStateException("DepreciationGroup could not have default value");
            }
        } else if (value instanceof DepreciationGroupDto) {
            DepreciationGroupDto dto = (DepreciationGroupDto) value;
            input.setSelectedObject(dto);
            input.setText(dto.getTitle());
        }

        input.getClearButton().setOnAction(event -> {
            input.setSelectedObject(null);
            input.setText("");
            info.setValue(null);
        });
        input.getSearchButton().setOnAction(event -> {
            SelectAssetDepreciationGroupPresenter presenter = new SelectAssetDepreciationGroupPresenter();
            presenter.disableMultiselect();
            presenter.setItemSelectedListener(new DtoItemSelectedListener<DepreciationGroupDto>() {
                @Override
                public void selectedItem(DepreciationGroupDto depreciationGroupDto) {
                    if (depreciationGroupDto != null) {
                        input.setSelectedObject(depreciationGroupDto);
                        input.setText(depreciationGroupDto.getTitle());
                        info.setValue(depreciationGroupDto);
                    } else {
                        input.setSelectedObject(null);
                        input.setText("");
                        info.setValue(null);
                    }
                }
            });
            presenter.attachToView(parentContainer);
        });
        return input;
    }

    /**
     * Provided-service-category variant. It is labelled by getTitle and stores the picked category
     * unchanged.
     */
    public static HorizontalTextFieldSearchDtoButton<ProvidedServiceCategoryDto> createProvidedServiceCategorySelector(
            GenericObjectInfo info, Pane parentContainer) {
        HorizontalTextFieldSearchDtoButton<ProvidedServiceCategoryDto> input = new HorizontalTextFieldSearchDtoButton<>();
        setDefaults(input, info);

        Object value = null;
        try {
            value = info.getField().get(info.getObject());
        } catch (Exception e) {
        }

        if (value == null && info.isInsertDefaults()) {
            if (StringUtils.notEmpty(info.getDefaultValue())) {
                throw new IllegalStateException("ProvidedServiceCategory could not have default value");
            }
        } else if (value instanceof ProvidedServiceCategoryDto) {
            ProvidedServiceCategoryDto dto = (ProvidedServiceCategoryDto) value;
            input.setSelectedObject(dto);
            input.setText(dto.getTitle());
        }

        input.getClearButton().setOnAction(event -> {
            input.setSelectedObject(null);
            input.setText("");
            info.setValue(null);
        });
        input.getSearchButton().setOnAction(event -> {
            SelectProvidedServiceCategoryPresenter presenter = new SelectProvidedServiceCategoryPresenter();
            presenter.disableMultiselect();
            presenter.setItemSelectedListener(new DtoItemSelectedListener<ProvidedServiceCategoryDto>() {
                @Override
                public void selectedItem(ProvidedServiceCategoryDto categoryDto) {
                    if (categoryDto != null) {
                        input.setSelectedObject(categoryDto);
                        input.setText(categoryDto.getTitle());
                        info.setValue(categoryDto);
                    } else {
                        input.setSelectedObject(null);
                        input.setText("");
                        info.setValue(null);
                    }
                }
            });
            presenter.attachToView(parentContainer);
        });
        return input;
    }

    /**
     * Product variant that works only with ProductSimpleDto. There is no flag for storing a fuller
     * product DTO, so the field must accept the simple type.
     */
    public static HorizontalTextFieldSearchDtoButton<ProductSimpleDto> createSimpleProductSelector(
            GenericObjectInfo info, Pane parentContainer) {
        HorizontalTextFieldSearchDtoButton<ProductSimpleDto> input = new HorizontalTextFieldSearchDtoButton<>();
        setDefaults(input, info);

        Object value = null;
        try {
            value = info.getField().get(info.getObject());
        } catch (Exception e) {
        }

        if (value == null && info.isInsertDefaults()) {
            if (StringUtils.notEmpty(info.getDefaultValue())) {
                throw new IllegalStateException("ProductSimpleDto could not have default value");
            }
        } else if (value instanceof ProductSimpleDto) {
            ProductSimpleDto dto = (ProductSimpleDto) value;
            input.setSelectedObject(dto);
            input.setText(dto.getName());
        }

        input.getClearButton().setOnAction(event -> {
            input.setSelectedObject(null);
            input.setText("");
            info.setValue(null);
        });
        input.getSearchButton().setOnAction(event -> {
            // A new product presenter is created per click and restricted to one item, like the
            // other non-native selectors.
            SelectProductPresenter presenter = new SelectProductPresenter();
            presenter.disableMultiselect();
            presenter.setItemSelectedListener(new DtoItemSelectedListener<ProductSimpleDto>() {
                @Override
                public void selectedItem(ProductSimpleDto productSimpleDto) {
                    if (productSimpleDto != null) {
                        input.setSelectedObject(productSimpleDto);
                        input.setText(productSimpleDto.getName());
                        info.setValue(productSimpleDto);
                    } else {
                        input.setSelectedObject(null);
                        input.setText("");
                        info.setValue(null);
                    }
                }
            });
            presenter.attachToView(parentContainer);
        });
        return input;
    }

    /**
     * User variant. The active-user presenter supplies UserSimpleDto values, which are labelled
     * with StringUtils.getPersonName like employees and stored unchanged.
     */
    public static HorizontalTextFieldSearchDtoButton<UserSimpleDto> createUserSelector(GenericObjectInfo info,
            Pane parentContainer) {
        HorizontalTextFieldSearchDtoButton<UserSimpleDto> input = new HorizontalTextFieldSearchDtoButton<>();
        setDefaults(input, info);

        Object value = null;
        try {
            value = info.getField().get(info.getObject());
        } catch (Exception e) {
        }

        if (value == null && info.isInsertDefaults()) {
            if (StringUtils.notEmpty(info.getDefaultValue())) {
                throw new IllegalStateException("User could not have default value");
            }
        } else if (value instanceof UserSimpleDto) {
            UserSimpleDto dto = (UserSimpleDto) value;
            input.setSelectedObject(dto);
            input.setText(StringUtils.getPersonName(dto));
        }

        input.getClearButton().setOnAction(event -> {
            input.setSelectedObject(null);
            input.setText("");
            info.setValue(null);
        });
        input.getSearchButton().setOnAction(event -> {
            SelectActiveUserPresenter presenter = new SelectActiveUserPresenter();
            presenter.disableMultiselect();
            presenter.setItemSelectedListener(new DtoItemSelectedListener<UserSimpleDto>() {
                @Override
                public void selectedItem(UserSimpleDto dto) {
                    if (dto != null) {
                        input.setSelectedObject(dto);
                        input.setText(StringUtils.getPersonName(dto));
                        info.setValue(dto);
                    } else {
                        input.setSelectedObject(null);
                        input.setText("");
                        info.setValue(null);
                    }
                }
            });
            presenter.attachToView(parentContainer);
        });
        return input;
    }

    /**
     * Place variant. Like the company selector, it uses a NativeSelectPresenter created for
     * NativeType.PLACE, and it stores the picked PlaceDto unchanged.
     */
    public static HorizontalTextFieldSearchDtoButton<PlaceDto> createPlaceSelector(GenericObjectInfo info,
            Pane parentContainer) {
        HorizontalTextFieldSearchDtoButton<PlaceDto> input = new HorizontalTextFieldSearchDtoButton<>();
        setDefaults(input, info);

        Object value = null;
        try {
            value = info.getField().get(info.getObject());
        } catch (Exception e) {
        }

        if (value == null && info.isInsertDefaults()) {
            if (StringUtils.notEmpty(info.getDefaultValue())) {
                throw new IllegalStateException("Place could not have default value");
            }
        } else if (value instanceof PlaceDto) {
            PlaceDto dto = (PlaceDto) value;
            input.setSelectedObject(dto);
            input.setText(dto.getName());
        }

        input.getClearButton().setOnAction(event -> {
            input.setSelectedObject(null);
            input.setText("");
            info.setValue(null);
        });
        input.getSearchButton().setOnAction(event -> {
            // As with companies, the native presenter is registered through
            // setHereItemSelectedListener, and this handler does not call disableMultiselect on
            // it.
            NativeSelectPresenter<PlaceDto> presenter = NativeSelectPresenter.create(NativeType.PLACE);
            presenter.setHereItemSelectedListener(new DtoItemSelectedListener<PlaceDto>() {
                @Override
                public void selectedItem(PlaceDto dto) {
                    if (dto != null) {
                        input.setSelectedObject(dto);
                        input.setText(dto.getName());
                        info.setValue(dto);
                    } else {
                        input.setSelectedObject(null);
                        input.setText("");
                        info.setValue(null);
                    }
                }
            });
            presenter.attachToView(parentContainer);
        });
        return input;
    }

    /**
     * Called by every factory above. It takes the widget through its InputDefaults type, so it can
     * change only the label, mandatory and editable settings and does not touch the selected value
     * or text.
     */
    private static void setDefaults(InputDefaults input, GenericObjectInfo info) {
        input.setLabel(info.getFieldLabel());
        input.setMandatory(info.isMandatory());
        input.setEditable(info.isEditable());
    }

}
