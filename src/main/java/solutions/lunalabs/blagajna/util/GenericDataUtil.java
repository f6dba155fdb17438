/*
 * Builds a readable label for a generic data row from its cells, trying three sources in turn.
 * First, cells with a positive display order are sorted by that order and their non-null string
 * forms are joined with ", ". Next comes the first cell flagged as the main display field, and
 * last the first cell with a string value. If none gives text, the literal "noStringValue" is
 * returned; a null row gives "". getValueAsString converts one cell by checking its typed value
 * holders in a fixed order.
 */
package solutions.lunalabs.blagajna.util;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import solutions.lunalabs.blagajna.model.generic.data.CellEntry;
import solutions.lunalabs.blagajna.model.generic.data.RowEntry;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class GenericDataUtil {

	public static String getDisplayName(RowEntry rowEntry) {
		if (rowEntry == null) {
			return "";
		}
		List<CellEntry> opCellForDisplayOrder = rowEntry.getCells().stream()
				.filter(n -> n.getCellDisplay() != null
						&& n.getCellDisplay().getDisplayOrder() != null
						&& n.getCellDisplay().getDisplayOrder() > 0)
				.collect(Collectors.toList());

		if (!opCellForDisplayOrder.isEmpty()) {
			// Sorting works on the filtered copy, so the row's own cell list keeps its order. For
			// example, orders 3, 1, 2 holding C, A, B give "A, B, C".
			opCellForDisplayOrder.sort(Comparator.comparing(n -> n.getCellDisplay().getDisplayOrder()));

			StringBuilder sb = new StringBuilder();
			for (CellEntry simple : opCellForDisplayOrder) {
				String valueAsString = getValueAsString(simple);
				if (valueAsString != null) {
					if (sb.length() > 0) {
						sb.append(", ");
					}
					sb.append(valueAsString);
				}
			}

			// If every ordered cell converted to null, control falls through to the
			// main-display-field rule instead of returning an empty label.
			if (sb.length() > 0) {
				return sb.toString();
			}
		}
		Optional<CellEntry> opCell = rowEntry.getCells().stream()
				.filter(n -> n.getCellDisplay() != null
						&& BooleanUtils.isTrue(n.getCellDisplay().getMainDisplayField()))
				.findFirst();
		if (opCell.isPresent()) {
			String valueAsString = getValueAsString(opCell.get());
			if (valueAsString != null) {
				return valueAsString;
			}
		}

		opCell = rowEntry.getCells().stream()
				.filter(n -> n.getStringValue() != null)
				.findFirst();
		if (opCell.isPresent()) {
			// This last fallback reads the string holder directly, so it returns null when that
			// holder's value is null.
			return opCell.get().getStringValue().getValue();

		}
		return "noStringValue";
	}

	/**
	 * The first non-null holder wins, so a cell with both a string and an integer gives the
	 * string. Email and phone also need a non-null inner value. Unmatched cells give null, which
	 * getDisplayName skips.
	 */
	private static String getValueAsString(CellEntry cell) {
		if (cell.getStringValue() != null) {
			return cell.getStringValue().getValue();
		} else if (cell.getIntegerValue() != null) {
			return cell.getIntegerValue().getValue().toString();
		} else if (cell.getLongValue() != null) {
			return cell.getLongValue().getValue().toString();
		} else if (cell.getDecimalValue() != null) {
			return DecimalUtil.formatBigDecimal(cell.getDecimalValue().getValue());
		} else if (cell.getDateValue() != null) {
			return DateTimeUtil.formatDate(cell.getDateValue().getValue());
		} else if (cell.getDateTimeValue() != null) {
			return DateTimeUtil.formatDateTime(cell.getDateTimeValue().getValue());
		} else if (cell.getComboboxValue() != null) {
			return cell.getComboboxValue().getValue();
		} else if (cell.getNumberingValue() != null) {
			return cell.getNumberingValue().getValue();
		} else if (cell.getEmailValue() != null && cell.getEmailValue().getValue() != null) {
			return cell.getEmailValue().getValue();
		} else if (cell.getPhoneValue() != null && cell.getPhoneValue().getValue() != null) {
			return cell.getPhoneValue().getValue();
		} else if (cell.getAddressValue() != null) {
			if (cell.getAddressValue().getStreet() != null) {
				// Street takes precedence over coordinates, and coordinates take precedence over
				// the cadastral number.
				return cell.getAddressValue().getStreet() + " " + cell.getAddressValue().getHouseNumber() + " "
						+ cell.getAddressValue().getCity() + " " + cell.getAddressValue().getCountry();
			} else if (cell.getAddressValue().getLatitude() != null) {
				return cell.getAddressValue().getLatitude() + ", " + cell.getAddressValue().getLongitude();
			} else if (cell.getAddressValue() != null) {
				return cell.getAddressValue().getCadastralNumber() + ", " + cell.getAddressValue().getCadastralNumber();
			}
		}
		return null;
	}

}
