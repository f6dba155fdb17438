/*
 * Turns table cells (CellEntry) into display values, picking the formatting by the cell's
 * DataEntryType and, for linked entities, by an IPresentableRule that names a subfield.
 * getRepresentableStringValue tries three steps in order: simple typed values, then entity cells
 * (customer, company, partner, employee, asset), then generic entity cells whose inner row is
 * searched for a cell by display id. Entity lookups go through a chain of helpers: partner hands
 * off to company or customer, those three and employees hand off to person, and person hands off
 * to address. getRepresentableText returns raw objects rather than strings and joins multiselect
 * links in sorted order. The getReverseFieldString family lists, separated by commas, the entities
 * that point back at a row through one cell display.
 */
package solutions.lunalabs.blagajna.util;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.model.assets.Asset;
import solutions.lunalabs.blagajna.model.common.Address;
import solutions.lunalabs.blagajna.model.common.Person;
import solutions.lunalabs.blagajna.model.company.Company;
import solutions.lunalabs.blagajna.model.crm.Partner;
import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;
import solutions.lunalabs.blagajna.model.generic.IPresentableRule;
import solutions.lunalabs.blagajna.model.generic.data.CellEntry;
import solutions.lunalabs.blagajna.model.generic.data.RowEntry;
import solutions.lunalabs.hermes.abstraction.ICellDisplay;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.enums.DataEntryType;
import solutions.lunalabs.hermes.enums.Language;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.SubfieldEnum;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringFormatting;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class CellEntryUtil {

	/**
	 * Represents CellEntry based on it value type
	 *
	 * @param rule      selects which property of a linked entity to display;
	 *                  may be null for simple fields
	 * @param cellEntry cell entry for table display
	 * @param language  language in which BOOLEAN could be represented
	 * @return Nicely formatted string based on types
	 */
	public static String getRepresentableStringValue(IPresentableRule rule, CellEntry cellEntry, Language language) {
		// Any runtime exception from a getter or formatter below is logged at warn and turned into
		// null, so a null result means either an unsupported type or a failure.
		try {

			// Each simple type returns non-null text (at least ""), so simple cells always stop
			// here and never reach the rule-based steps.
			String value = getSimpleFieldValue(cellEntry, language);
			if (value != null) {
				return value;
			}

			// Entity and generic cells need a rule to choose a subfield; with no rule they give
			// null. The subfield recursion below relies on this by passing a null rule.
			if (rule == null) {
				return null;
			}

			value = getEntityFieldValue(rule, cellEntry);
			if (value != null) {
				return value;
			}

			// GENERIC_ENTITY is the last step, so a generic cell only gets here after
			// getEntityFieldValue has returned null for it, which it does for any type other than
			// ENTITY.
			value = getGenericEntityFieldValue(rule, cellEntry, language);
			if (value == null) {
				return null;
			}
			return value;

		} catch (Exception e) {
			log.warn(e.getLocalizedMessage(), e);
			return null;
		}
	}

	/**
	 * Only GENERIC_ENTITY cells are resolved; every other type yields null.
	 */
	private static String getGenericEntityFieldValue(IPresentableRule rule, CellEntry cellEntry, Language language) {
		if (cellEntry.getType() == DataEntryType.GENERIC_ENTITY) {
			return getRepresentableStringValueOfSubfield(rule, cellEntry, language);
		}
		return null;
	}

	/**
	 * Only the first present value, in the order customer, company, partner, employee, asset, is
	 * consulted. If that lookup returns null, later values are not tried and the method returns
	 * null.
	 */
	private static String getEntityFieldValue(IPresentableRule rule, CellEntry cellEntry) {
		if (cellEntry.getType() == DataEntryType.ENTITY) {
			String result;
			if (cellEntry.getCustomerValue() != null) {
				result = fromCustomer(rule, cellEntry);
				if (result != null) {
					return result;
				}

			} else if (cellEntry.getCompanyValue() != null) {
				result = fromCompany(rule, cellEntry);
				if (result != null) {
					return result;
				}

			} else if (cellEntry.getPartnerValue() != null) {
				result = fromPartner(rule, cellEntry);
				if (result != null) {
					return result;
				}

			} else if (cellEntry.getEmployeeValue() != null) {
				result = fromEmployee(rule, cellEntry);
				if (result != null) {
					return result;
				}

			} else if (cellEntry.getAssetValue() != null) {
				result = fromAsset(rule, cellEntry);
				if (result != null) {
					return result;
				}
			}
		}
		return null;
	}

	/**
	 * Returns "" for a known simple type whose value is missing, and null for any type not listed
	 * here (for example ENTITY or GENERIC_ENTITY). The caller uses that null to decide whether to
	 * go on to entity handling.
	 */
	private static String getSimpleFieldValue(CellEntry cellEntry, Language language) {
		if (cellEntry.getType() == DataEntryType.STRING) {
			if (cellEntry.getStringValue() != null && cellEntry.getStringValue().getValue() != null) {
				return cellEntry.getStringValue().getValue();
			} else {
				return "";
			}
		} else if (cellEntry.getType() == DataEntryType.NUMBERING) {
			if (cellEntry.getNumberingValue() != null && cellEntry.getNumberingValue().getValue() != null) {
				return cellEntry.getNumberingValue().getValue();
			} else {
				return "";
			}
		} else if (cellEntry.getType() == DataEntryType.INTEGER) {
			if (cellEntry.getIntegerValue() != null && cellEntry.getIntegerValue().getValue() != null) {
				return cellEntry.getIntegerValue().getValue().toString();
			} else {
				return "";
			}
		} else if (cellEntry.getType() == DataEntryType.BIG_INTEGER) {
			if (cellEntry.getLongValue() != null && cellEntry.getLongValue().getValue() != null) {
				return cellEntry.getLongValue().getValue().toString();
			} else {
				return "";
			}
		} else if (cellEntry.getType() == DataEntryType.BIG_DECIMAL) {
			// For BIG_DECIMAL, DATE, DATE_TIME and TIME only the wrapper is checked; the inner
			// value is handed to the formatter as it is.
			if (cellEntry.getDecimalValue() != null) {
				return DecimalUtil.formatBigDecimal(cellEntry.getDecimalValue().getValue());
			} else {
				return "";
			}
		} else if (cellEntry.getType() == DataEntryType.DATE) {
			if (cellEntry.getDateValue() != null) {
				return DateTimeUtil.formatDate(cellEntry.getDateValue().getValue());
			} else {
				return "";
			}
		} else if (cellEntry.getType() == DataEntryType.DATE_TIME) {
			if (cellEntry.getDateTimeValue() != null) {
				return DateTimeUtil.formatDateTime(cellEntry.getDateTimeValue().getValue());
			} else {
				return "";
			}
		} else if (cellEntry.getType() == DataEntryType.TIME) {
			if (cellEntry.getTimeValue() != null) {
				return DateTimeUtil.formatTime(cellEntry.getTimeValue().getValue());
			} else {
				return "";
			}
		} else if (cellEntry.getType() == DataEntryType.BOOLEAN) {
			if (cellEntry.getBooleanValue() != null && cellEntry.getBooleanValue().getValue() != null) {
				// The Boolean value itself is the label key, so the yes/no text comes from Lbl in
				// the requested language.
				return Lbl.forLanguageForKey(language, cellEntry.getBooleanValue().getValue());
			} else {
				return "";
			}
		} else if (cellEntry.getType() == DataEntryType.PHONE) {
			if (cellEntry.getPhoneValue() != null && cellEntry.getPhoneValue().getValue() != null) {
				return cellEntry.getPhoneValue().getValue();
			} else {
				return "";
			}
		} else if (cellEntry.getType() == DataEntryType.EMAIL) {
			if (cellEntry.getEmailValue() != null && cellEntry.getEmailValue().getValue() != null) {
				return cellEntry.getEmailValue().getValue();
			} else {
				return "";
			}
		} else if (cellEntry.getType() == DataEntryType.URL) {
			if (cellEntry.getUrlValue() != null && cellEntry.getUrlValue().getValue() != null) {
				return cellEntry.getUrlValue().getValue();
			} else {
				return "";
			}
		} else if (cellEntry.getType() == DataEntryType.TEXT) {
			if (cellEntry.getTextValue() != null && cellEntry.getTextValue().getValue() != null) {
				return cellEntry.getTextValue().getValue();
			} else {
				return "";
			}
		} else if (cellEntry.getType() == DataEntryType.COMBOBOX) {
			if (cellEntry.getComboboxValue() != null && cellEntry.getComboboxValue().getValue() != null) {
				return cellEntry.getComboboxValue().getValue();
			} else {
				return "";
			}
		} else if (cellEntry.getType() == DataEntryType.DATE_RANGE) {
			if (cellEntry.getDateRangeValue() != null) {
				return DateTimeUtil.formatDateRange(cellEntry.getDateRangeValue().getDateFrom(), cellEntry.getDateRangeValue().getDateTo());
			} else {
				return "";
			}
		} else if (cellEntry.getType() == DataEntryType.TIME_RANGE) {
			if (cellEntry.getTimeRangeValue() != null) {
				// TIME_RANGE is formatted with the date-time range formatter, using the range's
				// from and to times.
				return DateTimeUtil.formatDateTimeRange(cellEntry.getTimeRangeValue().getTimeFrom(), cellEntry.getTimeRangeValue().getTimeTo());
			} else {
				return "";
			}
		} else if (cellEntry.getType() == DataEntryType.ADDRESS) {
			if (cellEntry.getAddressValue() != null) {
				return StringUtils.getAddress(cellEntry.getAddressValue());
			} else {
				return "";
			}
		}
		return null;
	}

	/**
	 * Represents a string value for given rule out of a generic entity cell
	 *
	 * @param rule      rule
	 * @param cellEntry cell entry
	 * @return String representation of the value for the given rule
	 */
	public static String getRepresentableStringValueOfSubfield(IPresentableRule rule, CellEntry cellEntry, Language language) {
		// Assumes the generic entity value and its row entry are present. Because this method is
		// public, direct callers get the exception unwrapped; it is caught only when this is
		// reached through getRepresentableStringValue.
		List<CellEntry> cells = cellEntry.getGenericEntityValue().getRowEntry().getCells();
		// With no subfield id the row's main display field is used. If no cell is marked main, the
		// code falls through to the id lookup below.
		if (rule.getSubfieldCellDisplayId() == null) {
			Optional<CellEntry> possibleEntry = cells.stream().filter(ce -> BooleanUtils.isTrue(ce.getCellDisplay().getMainDisplayField())).findFirst();
			if (possibleEntry.isPresent()) {
				// Only simple types produce text here; a main field of entity type gives null
				// rather than "".
				return getSimpleFieldValue(possibleEntry.get(), language);
			}
		}

		// The first cell whose display guid equals the rule's subfield id is chosen.
		Optional<CellEntry> possibleSubfield = cells.stream()
				.filter(ce -> ce.getCellDisplay().getGuid().equals(rule.getSubfieldCellDisplayId())).findFirst();
		if (possibleSubfield.isPresent()) {
			// The rule is null here, so a matching nested cell of a simple type is formatted,
			// while a nested entity or generic cell yields null.
			return getRepresentableStringValue(null, possibleSubfield.get(), language);
		} else {
			return "";
		}
	}

	private static String fromEmployee(IPresentableRule rule, CellEntry cellEntry) {
		return getEmployeeString(rule, cellEntry.getEmployeeValue().getEmployee());
	}

	/**
	 * A null subfield shows the employee's full name. Subfields in the person set are delegated
	 * with the employee treated as a Person, and the remaining subfields read employee-specific
	 * getters.
	 */
	private static String getEmployeeString(IPresentableRule rule, Employee employee) {
		if (rule.getSubfieldEnum() == null) {
			return StringUtils.getPersonName(employee);
		} else if (SubfieldEnum.person().contains(rule.getSubfieldEnum())) {
			return getPersonString(rule, employee);
		} else if (rule.getSubfieldEnum() == SubfieldEnum.IDENTIFICATION_NUMBER) {
			return employee.getIdentificationNumber();
		} else if (rule.getSubfieldEnum() == SubfieldEnum.IDENTIFICATION) {
			return employee.getIdentification();
		} else if (rule.getSubfieldEnum() == SubfieldEnum.CITIZENSHIP) {
			return employee.getCitizenship();
		} else if (rule.getSubfieldEnum() == SubfieldEnum.COUNTRY_OF_LIVING) {
			return employee.getCountryOfLiving();
		} else if (rule.getSubfieldEnum() == SubfieldEnum.COUNTRY_OF_RESIDENCE) {
			return employee.getCountryOfResidence();
		} else if (rule.getSubfieldEnum() == SubfieldEnum.JOB_TITLE) {
			// When there is no current job title, control drops to the final return null.
			if (employee.getCurrentJobTitle() != null) {
				return employee.getCurrentJobTitle().getName();
			}
		} else if (rule.getSubfieldEnum() == SubfieldEnum.WORKING_LEAVE_LEFTOVER) {
			// A missing leave count shows as "", and a present one is concatenated into text, so
			// 12 becomes "12".
			if (employee.getWorkingLeaveLeftover() == null) {
				return "";
			}
			return employee.getWorkingLeaveLeftover() + "";
		} else if (rule.getSubfieldEnum() == SubfieldEnum.WORKING_LEAVE_THIS_YEAR) {
			if (employee.getWorkingLeaveThisYear() == null) {
				return "";
			}
			return employee.getWorkingLeaveThisYear() + "";
		}
		return null;
	}

	private static String fromPartner(IPresentableRule rule, CellEntry cellEntry) {
		return getPartnerString(rule, cellEntry.getPartnerValue().getPartner());
	}

	private static String fromCompany(IPresentableRule rule, CellEntry cellEntry) {
		return getCompanyString(rule, cellEntry.getCompanyValue().getCompany());
	}

	private static String fromCustomer(IPresentableRule rule, CellEntry cellEntry) {
		return getCustomerString(rule, cellEntry.getCustomerValue().getCustomer());
	}

	private static String fromAsset(IPresentableRule rule, CellEntry cellEntry) {
		return getAssetString(rule, cellEntry.getAssetValue().getAsset());
	}

	/**
	 * A null subfield shows the asset name, and date subfields go through DateTimeUtil.formatDate.
	 * A subfield not listed here yields null.
	 */
	private static String getAssetString(IPresentableRule rule, Asset asset) {
		if (rule.getSubfieldEnum() == null) {
			return asset.getName();
		} else if (rule.getSubfieldEnum() == SubfieldEnum.ASSET_NUMBER) {
			return asset.getAssetNumber();
		} else if (rule.getSubfieldEnum() == SubfieldEnum.ACQUISITION_DATE) {
			return DateTimeUtil.formatDate(asset.getAcquisitionDate());
		} else if (rule.getSubfieldEnum() == SubfieldEnum.ACQUISITION_PAPERS) {
			return asset.getAcquisitionPapers();
		} else if (rule.getSubfieldEnum() == SubfieldEnum.ACTIVATION_DATE) {
			return DateTimeUtil.formatDate(asset.getActivationDate());
		} else if (rule.getSubfieldEnum() == SubfieldEnum.DEACTIVATION_DATE) {
			return DateTimeUtil.formatDate(asset.getDeactivationDate());
		} else if (rule.getSubfieldEnum() == SubfieldEnum.LOCATION) {
			return asset.getLocation();
		} else if (rule.getSubfieldEnum() == SubfieldEnum.DESCRIPTION) {
			return asset.getShortDescription();
		}
		return null;
	}

	/**
	 * The checks run in order. A subfield that belongs to the company set is resolved against the
	 * partner's company only when that company exists; otherwise the customer set is checked
	 * against the partner's customer. TITLE, or anything not matched, falls back to the partner
	 * name or to null.
	 */
	private static String getPartnerString(IPresentableRule rule, Partner partner) {
		if (rule.getSubfieldEnum() == null) {
			return PartnerUtil.getName(partner);
		} else if (partner.getCompany() != null && SubfieldEnum.company().contains(rule.getSubfieldEnum())) {
			return getCompanyString(rule, partner.getCompany());
		} else if (partner.getCustomer() != null && SubfieldEnum.customer().contains(rule.getSubfieldEnum())) {
			return getCustomerString(rule, partner.getCustomer());
		} else if (rule.getSubfieldEnum() == SubfieldEnum.TITLE) {
			return PartnerUtil.getName(partner);
		}
		return null;
	}

	/**
	 * The company is passed on as a Person for person and address subfields; TITLE maps to the
	 * company's first name field.
	 */
	private static String getCompanyString(IPresentableRule rule, Company company) {
		if (rule.getSubfieldEnum() == null) {
			return StringUtils.getPersonName(company);
		} else if (SubfieldEnum.person().contains(rule.getSubfieldEnum())) {
			return getPersonString(rule, company);
		} else if (rule.getSubfieldEnum() == SubfieldEnum.TITLE) {
			return company.getFirstName();
		}
		return null;
	}

	/**
	 * Besides person and address subfields, a customer adds a birthday, formatted as a date, and a
	 * sequence number converted through NumbersUtil.
	 */
	private static String getCustomerString(IPresentableRule rule, Customer customer) {
		if (rule.getSubfieldEnum() == null) {
			return StringUtils.getPersonName(customer);
		} else if (SubfieldEnum.person().contains(rule.getSubfieldEnum())) {
			return getPersonString(rule, customer);
		} else if (rule.getSubfieldEnum() == SubfieldEnum.DATE_OF_BIRTHDAY) {
			return DateTimeUtil.formatDate(customer.getBirthDay());
		} else if (rule.getSubfieldEnum() == SubfieldEnum.SEQUENCE_NO) {
			return NumbersUtil.toString(customer.getSequenceNo());
		}
		return null;
	}

	/**
	 * Subfields in the address set are delegated with the person treated as an Address. Other
	 * subfields map one-to-one to person getters, and an unmatched subfield yields null.
	 */
	private static String getPersonString(IPresentableRule rule, Person person) {
		if (rule.getSubfieldEnum() == null) {
			return StringUtils.getPersonName(person);
		} else if (SubfieldEnum.address().contains(rule.getSubfieldEnum())) {
			return getAddressString(rule, person);
		} else if (rule.getSubfieldEnum() == SubfieldEnum.FIRST_NAME) {
			return person.getFirstName();
		} else if (rule.getSubfieldEnum() == SubfieldEnum.LAST_NAME) {
			return person.getLastName();
		} else if (rule.getSubfieldEnum() == SubfieldEnum.TAX_CODE) {
			return person.getDavcna();
		} else if (rule.getSubfieldEnum() == SubfieldEnum.PHONE) {
			return person.getTelefon();
		} else if (rule.getSubfieldEnum() == SubfieldEnum.EMAIL) {
			return person.getMail();
		} else if (rule.getSubfieldEnum() == SubfieldEnum.CONTACT_1) {
			return person.getKontakt1();
		} else if (rule.getSubfieldEnum() == SubfieldEnum.CONTACT_2) {
			return person.getKontakt2();
		}
		return null;
	}

	private static String getAddressString(IPresentableRule rule, Address address) {
		// A null subfield and ADDRESS both produce the full address text from
		// StringUtils.getAddress.
		if (rule.getSubfieldEnum() == null || rule.getSubfieldEnum() == SubfieldEnum.ADDRESS) {
			return StringUtils.getAddress(address);
		} else if (rule.getSubfieldEnum() == SubfieldEnum.ADDRESS_COUNTRY) {
			return address.getCountry();
		} else if (rule.getSubfieldEnum() == SubfieldEnum.ADDRESS_COUNTRY_CODE) {
			return address.getCountryCode();
		} else if (rule.getSubfieldEnum() == SubfieldEnum.ADDRESS_POST_CODE) {
			return address.getPostCode();
		} else if (rule.getSubfieldEnum() == SubfieldEnum.ADDRESS_CITY) {
			return address.getCity();
		} else if (rule.getSubfieldEnum() == SubfieldEnum.ADDRESS_STREET) {
			return address.getStreet();
		} else if (rule.getSubfieldEnum() == SubfieldEnum.ADDRESS_HOUSE_NUMBER) {
			return address.getHouseNumber();
		} else if (rule.getSubfieldEnum() == SubfieldEnum.ADDRESS_APARTMENT) {
			return address.getApartment();
		} else if (rule.getSubfieldEnum() == SubfieldEnum.ADDRESS_CADASTRAL_NUMBER) {
			return address.getCadastralNumber();
		} else if (rule.getSubfieldEnum() == SubfieldEnum.ADDRESS_PROPERTY_NUMBER) {
			return address.getPropertyNumber();
		} else if (rule.getSubfieldEnum() == SubfieldEnum.ADDRESS_LONGITUDE) {
			// A missing coordinate yields null here, while ADDRESS_GPS below yields "" when both
			// coordinates are missing.
			if (address.getLongitude() == null) {
				return null;
			}
			return address.getLongitude() + "";
		} else if (rule.getSubfieldEnum() == SubfieldEnum.ADDRESS_LATITUDE) {
			if (address.getLatitude() == null) {
				return null;
			}
			return address.getLatitude() + "";
		} else if (rule.getSubfieldEnum() == SubfieldEnum.ADDRESS_GPS) {
			// Latitude comes first and a comma is added only when both parts exist. For example,
			// latitude 46.05 with longitude 14.5 gives "46.05,14.5", and longitude 14.5 alone
			// gives "14.5".
			StringBuilder sb = new StringBuilder();
			if (address.getLatitude() != null) {
				sb.append(address.getLatitude());
			}
			if (address.getLongitude() != null) {
				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append(address.getLongitude());
			}
			return sb.toString();
		}
		return null;
	}

	/**
	 * Returns a representative text of the entry
	 *
	 * @param ce        cell entry
	 * @param language  language
	 * @return Object whose toString method gives the display text
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static Object getRepresentableText(CellEntry ce, Language language) {
		// For a multiselect ENTITY cell, the linked entity type of the display picks how each link
		// is named; each link is assumed to carry a value of that type. The names are joined in
		// sorted order.
		if (DataEntryType.ENTITY == ce.getType()) {
			if (BooleanUtils.isTrue(ce.getCellDisplay().getMultiselect())) {
				if (ce.getGenericMultiLinks() != null) {
					if (LinkedEntityType.CUSTOMER == ce.getCellDisplay().getLinkedEntityType()) {
						return StringFormatting.joinListItemsSorted(ce.getGenericMultiLinks(), n -> StringUtils.getPersonName(n.getCustomerValue().getCustomer()));
					} else if (LinkedEntityType.COMPANY == ce.getCellDisplay().getLinkedEntityType()) {
						return StringFormatting.joinListItemsSorted(ce.getGenericMultiLinks(), n -> StringUtils.getPersonName(n.getCompanyValue().getCompany()));
					} else if (LinkedEntityType.PARTNER == ce.getCellDisplay().getLinkedEntityType()) {
						return StringFormatting.joinListItemsSorted(ce.getGenericMultiLinks(), n -> PartnerUtil.getName(n.getPartnerValue().getPartner()));
					} else if (LinkedEntityType.EMPLOYEE == ce.getCellDisplay().getLinkedEntityType()) {
						return StringFormatting.joinListItemsSorted(ce.getGenericMultiLinks(), n -> StringUtils.getPersonName(n.getEmployeeValue().getEmployee()));
					} else if (LinkedEntityType.ASSET == ce.getCellDisplay().getLinkedEntityType()) {
						return StringFormatting.joinListItemsSorted(ce.getGenericMultiLinks(), n -> n.getAssetValue().getAsset().getName());
					}
				}
			} else {
				if (ce.getCustomerValue() != null) {
					return StringUtils.getPersonName(ce.getCustomerValue().getCustomer());
				} else if (ce.getCompanyValue() != null) {
					return StringUtils.getPersonName(ce.getCompanyValue().getCompany());
				} else if (ce.getPartnerValue() != null) {
					return PartnerUtil.getName(ce.getPartnerValue().getPartner());
				} else if (ce.getEmployeeValue() != null) {
					return StringUtils.getPersonName(ce.getEmployeeValue().getEmployee());
				} else if (ce.getAssetValue() != null) {
					// The Asset object itself is returned, so its display text is whatever its
					// toString produces.
					return ce.getAssetValue().getAsset();
				}
			}
		} else if (DataEntryType.GENERIC_ENTITY == ce.getType()) {
			if (BooleanUtils.isTrue(ce.getCellDisplay().getMultiselect())) {
				if (ce.getGenericMultiLinks() != null) {
					// The main field is turned into text. A generic row whose main field has no
					// basic value is shown as "".
					return StringFormatting.joinListItemsSorted(ce.getGenericMultiLinks(), n -> Objects.toString(getMainField(n.getGenericEntityValue().getRowEntry(), language), ""));
				}
			} else {
				if (ce.getGenericEntityValue() != null) {
					// The row's main field is returned as a raw object (for example an Integer or
					// a BigDecimal), not as formatted text.
					return getMainField(ce.getGenericEntityValue().getRowEntry(), language);
				}
			}
		}

		// Simple types end up here. So do ENTITY and GENERIC cells with no matching branch, such
		// as a multiselect cell with null links or an unhandled linked type; those get null
		// because there is no entity branch below.
		return getBasicFieldIfPossible(ce, language);
	}

	/**
	 * Returns a value only for ENTITY cells; every other type gives null. The three getters below
	 * follow the same rule.
	 */
	public static Company getCompany(CellEntry ce) {
		if (DataEntryType.ENTITY == ce.getType() && ce.getCompanyValue() != null) {
			return ce.getCompanyValue().getCompany();
		}
		return null;
	}

	public static Customer getCustomer(CellEntry ce) {
		if (DataEntryType.ENTITY == ce.getType() && ce.getCustomerValue() != null) {
			return ce.getCustomerValue().getCustomer();
		}
		return null;
	}

	public static Partner getPartner(CellEntry ce) {
		if (DataEntryType.ENTITY == ce.getType() && ce.getPartnerValue() != null) {
			return ce.getPartnerValue().getPartner();
		}
		return null;
	}

	public static Employee getEmployee(CellEntry ce) {
		if (DataEntryType.ENTITY == ce.getType() && ce.getEmployeeValue() != null) {
			return ce.getEmployeeValue().getEmployee();
		}
		return null;
	}

	/**
	 * Cells without a display are skipped, and the first cell flagged as the main display field is
	 * used. A row with no such cell yields "", while a main cell whose value is missing yields
	 * null.
	 */
	private static Object getMainField(RowEntry rowEntry, Language language) {
		CellEntry cellEntry1 = rowEntry.getCells().stream()
				.filter(cellEntry -> cellEntry.getCellDisplay() != null && BooleanUtils.isTrue(cellEntry.getCellDisplay().getMainDisplayField()))
				.findFirst()
				.orElse(null);
		if (cellEntry1 != null) {
			return getBasicFieldIfPossible(cellEntry1, language);
		}
		return "";
	}

	/**
	 * Tries to retrieve basic field data cell
	 *
	 * @param ce  - cell entry
	 * @param language - language for boolean representation
	 * @return object
	 */
	private static Object getBasicFieldIfPossible(CellEntry ce, Language language) {
		// Assumes the wrapper matching the cell's type is present. Only the range, address and
		// numbering wrappers are null-checked; a null wrapper for any other type throws.
		if (DataEntryType.STRING == ce.getType()) {
			return ce.getStringValue().getValue();
		} else if (DataEntryType.INTEGER == ce.getType()) {
			if (ce.getIntegerValue().getValue() != null) {
				// Numbers are returned unformatted, unlike getSimpleFieldValue, which formats
				// BigDecimal through DecimalUtil. Callers that need text rely on toString.
				return ce.getIntegerValue().getValue();
			}
		} else if (DataEntryType.BIG_INTEGER == ce.getType()) {
			if (ce.getLongValue().getValue() != null) {
				return ce.getLongValue().getValue();
			}
		} else if (DataEntryType.BIG_DECIMAL == ce.getType()) {
			if (ce.getDecimalValue().getValue() != null) {
				return ce.getDecimalValue().getValue();
			}
		} else if (DataEntryType.DATE == ce.getType()) {
			if (ce.getDateValue().getValue() != null) {
				return DateTimeUtil.formatDate(ce.getDateValue().getValue());
			}
		} else if (DataEntryType.TIME == ce.getType()) {
			if (ce.getTimeValue().getValue() != null) {
				return DateTimeUtil.formatTime(ce.getTimeValue().getValue());
			}
		} else if (DataEntryType.DATE_TIME == ce.getType()) {
			if (ce.getDateTimeValue().getValue() != null) {
				return DateTimeUtil.formatDateTime(ce.getDateTimeValue().getValue());
			}
		} else if (DataEntryType.BOOLEAN == ce.getType()) {
			if (ce.getBooleanValue().getValue() != null) {
				return Lbl.forLanguageForKey(language, ce.getBooleanValue().getValue());
			}
		} else if (DataEntryType.PHONE == ce.getType()) {
			return ce.getPhoneValue().getValue();
		} else if (DataEntryType.EMAIL == ce.getType()) {
			return ce.getEmailValue().getValue();
		} else if (DataEntryType.URL == ce.getType()) {
			return ce.getUrlValue().getValue();
		} else if (DataEntryType.TEXT == ce.getType()) {
			return ce.getTextValue().getValue();
		} else if (DataEntryType.COMBOBOX == ce.getType()) {
			if (ce.getComboboxValue().getValue() != null) {
				return ce.getComboboxValue().getValue();
			}
		} else if (DataEntryType.DATE_RANGE == ce.getType()) {
			if (ce.getDateRangeValue() != null) {
				return DateTimeUtil.formatDateRange(ce.getDateRangeValue().getDateFrom(), ce.getDateRangeValue().getDateTo());
			}
		} else if (DataEntryType.TIME_RANGE == ce.getType()) {
			if (ce.getTimeRangeValue() != null) {
				return DateTimeUtil.formatDateTimeRange(ce.getTimeRangeValue().getTimeFrom(), ce.getTimeRangeValue().getTimeTo());
			}
		} else if (DataEntryType.ADDRESS == ce.getType()) {
			if (ce.getAddressValue() != null) {
				return StringUtils.getAddress(ce.getAddressValue());
			}
		} else if (DataEntryType.NUMBERING == ce.getType()) {
			if (ce.getNumberingValue() != null) {
				return ce.getNumberingValue().getValue();
			}
		}
		return null;
	}

	/**
	 * Represents linked rows field values
	 * @param cellDisplay reverse display
	 * @param row row
	 * @return joined string of the same entity types
	 */
	public static String getReverseFieldString(ICellDisplay cellDisplay, RowEntry row) {
		if (cellDisplay.getLinkedEntityType() == LinkedEntityType.EMPLOYEE) {
			return getReverseFieldStringForEmployees(cellDisplay, row);
		} else if (cellDisplay.getLinkedEntityType() == LinkedEntityType.CUSTOMER) {
			return getReverseFieldStringForCustomers(cellDisplay, row);
		} else if (cellDisplay.getLinkedEntityType() == LinkedEntityType.COMPANY) {
			return getReverseFieldStringForCompanies(cellDisplay, row);
		} else if (cellDisplay.getLinkedEntityType() == LinkedEntityType.PARTNER) {
			return getReverseFieldStringForPartners(cellDisplay, row);
		} else if (cellDisplay.getLinkedEntityType() == LinkedEntityType.ASSET) {
			return getReverseFieldStringForAssets(cellDisplay, row);
		} else {
			return "";
		}
	}

	/**
	 * Only reverse rows whose cell display id matches this display's guid are included. Each is
	 * shown by its main field, appended in list order without sorting.
	 */
	public static String getReverseFieldStringForGenericEntity(ICellDisplay cellDisplay, RowEntry row, Language language) {
		if (row.getReverseGenericEntities() == null || row.getReverseGenericEntities().isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		row.getReverseGenericEntities().stream()
				.filter(r -> ObjectUtils.sameGuids(r.getCellDisplayId(), cellDisplay.getGuid()))
				.forEach(r -> {
					// A separator is added only after something has been appended. So if the first
					// item's text is empty and the second is "B", the result is "B" and not ", B".
					if (sb.length() > 0) {
						sb.append(", ");
					}
					sb.append(getMainField(r, language));
				});
		return sb.toString();
	}

	/**
	 * Customers that link back through this display, matched by their native cell display id, are
	 * listed by full name in list order, for example "A, B". The employee, company, partner and
	 * asset methods below follow the same pattern.
	 */
	public static String getReverseFieldStringForCustomers(ICellDisplay cellDisplay, RowEntry row) {
		if (row.getReverseCustomers() == null || row.getReverseCustomers().isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		row.getReverseCustomers().stream()
				.filter(r -> ObjectUtils.sameGuids(r.getNativeCellDisplayId(), cellDisplay.getGuid()))
				.forEach(r -> {
					if (sb.length() > 0) {
						sb.append(", ");
					}
					sb.append(StringUtils.getPersonName(r));
				});
		return sb.toString();
	}

	public static String getReverseFieldStringForEmployees(ICellDisplay cellDisplay, RowEntry row) {
		if (row.getReverseEmployees() == null || row.getReverseEmployees().isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		row.getReverseEmployees().stream()
				.filter(r -> ObjectUtils.sameGuids(r.getNativeCellDisplayId(), cellDisplay.getGuid()))
				.forEach(r -> {
					if (sb.length() > 0) {
						sb.append(", ");
					}
					sb.append(StringUtils.getPersonName(r));
				});
		return sb.toString();
	}

	public static String getReverseFieldStringForCompanies(ICellDisplay cellDisplay, RowEntry row) {
		if (row.getReverseCompanies() == null || row.getReverseCompanies().isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		row.getReverseCompanies().stream()
				.filter(r -> ObjectUtils.sameGuids(r.getNativeCellDisplayId(), cellDisplay.getGuid()))
				.forEach(r -> {
					if (sb.length() > 0) {
						sb.append(", ");
					}
					sb.append(StringUtils.getPersonName(r));
				});
		return sb.toString();
	}

	public static String getReverseFieldStringForPartners(ICellDisplay cellDisplay, RowEntry row) {
		if (row.getReversePartners() == null || row.getReversePartners().isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		row.getReversePartners().stream()
				.filter(r -> ObjectUtils.sameGuids(r.getNativeCellDisplayId(), cellDisplay.getGuid()))
				.forEach(r -> {
					if (sb.length() > 0) {
						sb.append(", ");
					}
					// Partners are named through PartnerUtil.getName, the same naming used for
					// partner cells elsewhere in this class.
					sb.append(PartnerUtil.getName(r));
				});
		return sb.toString();
	}

	public static String getReverseFieldStringForAssets(ICellDisplay cellDisplay, RowEntry row) {
		if (row.getReverseAssets() == null || row.getReverseAssets().isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		row.getReverseAssets().stream().
				filter(r -> ObjectUtils.sameGuids(r.getNativeCellDisplayId(), cellDisplay.getGuid()))
				.forEach(r -> {
					if (sb.length() > 0) {
						sb.append(", ");
					}
					// Assets are listed by name only, matching the name shown for single asset
					// links in getRepresentableText.
					sb.append(r.getName());
				});
		return sb.toString();
	}

}
