/*
 * Carries one filled cell of a generic data record between layers: the type field tells which kind
 * of cell was filled, and the class offers one holder field per typed-cell and entity-cell kind
 * plus a list of multi-links. Display style and a main-display flag travel with the value. Lombok
 * generates all accessors, equality, toString and the two constructors; no method here links type
 * to a particular holder, so callers decide which field to fill and read.
 */
package solutions.lunalabs.hermes.model.generic.data;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import solutions.lunalabs.hermes.enums.DataEntryType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.generic.data.typedcells.AddressCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.BooleanCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.ComboboxCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.DateCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.DateRangeCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.DateTimeCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.DecimalCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.EmailCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.IntegerCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.LongCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.NumberingCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.PhoneCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.StringCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.TextCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.TimeCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.TimeRangeCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.UrlCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.AssetCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.CompanyCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.CustomerCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.EmployeeCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.GenericEntityCellDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.PartnerCellDto;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayDto;

/**
 * Because no field is final or marked non-null, the required-args constructor here takes no
 * arguments, while the all-args constructor takes every field declared below in declaration order.
 * Equality and hashCode use only this class's fields, so two entries differing only in fields
 * inherited from BaseDtoModel compare equal.
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@ToString
@RequiredArgsConstructor
@AllArgsConstructor
public class CellEntryDto extends BaseDtoModel {

	/**
	 * Field to indicate what type the filled typed cell is
	 */
	private DataEntryType type;

	/**
	 * Cell Display style
	 */
	private CellDisplayDto cellDisplay;

	/**
	 * Flag to indicate if this field is used as the main display field
	 */
	private Boolean mainDisplayField;

	/**
	 * Properties for each type of typed cell
	 */
	private StringCellDto stringValue;
	/**
	 * Each holder below has its own DTO type, so a reader picks the field that matches type; the
	 * others may be left null.
	 */
	private IntegerCellDto integerValue;
	private LongCellDto longValue;
	private DecimalCellDto decimalValue;
	private DateTimeCellDto dateTimeValue;
	private TimeCellDto timeValue;
	private DateCellDto dateValue;
	private BooleanCellDto booleanValue;
	private PhoneCellDto phoneValue;
	private EmailCellDto emailValue;
	private UrlCellDto urlValue;
	private TextCellDto textValue;
	private ComboboxCellDto comboboxValue;
	private DateRangeCellDto dateRangeValue;
	private TimeRangeCellDto timeRangeValue;
	private AddressCellDto addressValue;
	private NumberingCellDto numberingValue;

	/**
	 * Properties for each type of entity cell
	 */
	private CustomerCellDto customerValue;
	/**
	 * Entity holders follow the same pattern as the typed cells above, one field per entity kind.
	 */
	private CompanyCellDto companyValue;
	private PartnerCellDto partnerValue;
	private EmployeeCellDto employeeValue;
	private AssetCellDto assetValue;
	private GenericEntityCellDto genericEntityValue;
	/**
	 * Unlike the single-valued holders, links are kept as a list, so one entry can point to
	 * several linked items.
	 */
	private List<GenericMultiLinkDto> genericMultiLinks;

}
