/*
 * Turns enum values, weekday numbers and a few fixed codes into display text, mostly by looking up
 * a label key with Lbl.forKey. Each method is a static if/else or switch chain over the constants
 * it knows. The methods handle input differently: some return "" for null, some return null or ""
 * for an unknown value, and those that call equals on the argument throw NullPointerException when
 * it is null. Check the chosen method's behaviour before relying on its result.
 */
package solutions.lunalabs.blagajna.infrastructure.util;

import java.time.DayOfWeek;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.enums.ConDiaryAdditionStatus;
import solutions.lunalabs.hermes.enums.ConstructionSiteStatus;
import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.enums.InteractionType;
import solutions.lunalabs.hermes.enums.InvoiceForUser;
import solutions.lunalabs.hermes.enums.InvoiceType;
import solutions.lunalabs.hermes.enums.ItemDeliverySource;
import solutions.lunalabs.hermes.enums.ItemReleaseStatus;
import solutions.lunalabs.hermes.enums.Language;
import solutions.lunalabs.hermes.enums.ProductType;
import solutions.lunalabs.hermes.enums.QuotationStatus;
import solutions.lunalabs.hermes.enums.RepeatingType;
import solutions.lunalabs.hermes.enums.ReservationStatus;
import solutions.lunalabs.hermes.enums.Sorting;
import solutions.lunalabs.hermes.enums.TransactionStatus;
import solutions.lunalabs.hermes.enums.TypeOfFreeText;
import solutions.lunalabs.hermes.enums.WorkSubOrderStatus;
import solutions.lunalabs.hermes.enums.WorkTimeType;
import solutions.lunalabs.hermes.utils.BooleanUtils;

/**
 * Convert enums into readable strings.
 *
 */

public class StringConvert {

	/**
	 * Unlike the rest of this class, this delegates to the shared hermes StringConvert and passes
	 * the language of the current device session explicitly instead of calling Lbl.forKey.
	 */
	public static String fromStatus(TransactionStatus status) {
		Language language = DeviceSession.getInstance().getLanguage();
		return solutions.lunalabs.hermes.utils.StringConvert.fromStatus(status, language);
	}

	/**
	 * The constant is on the left of equals, so a null status falls through to "" instead of
	 * throwing; the item release, construction site and diary addition converters below work the
	 * same way.
	 */
	public static String fromStatus(QuotationStatus status) {
		if (QuotationStatus.STARTED.equals(status)) {
			return Lbl.forKey("startedUC");
		} else if (QuotationStatus.FINISHED.equals(status)) {
			return Lbl.forKey("finishedUC");
		} else if (QuotationStatus.CANCELED.equals(status)) {
			return Lbl.forKey("canceledUC");
		}

		return "";
	}

	public static String fromItemReleaseStatus(ItemReleaseStatus status) {
		if (ItemReleaseStatus.CREATED.equals(status)) {
			return Lbl.forKey("createdUC");
		} else if (ItemReleaseStatus.QUEUED.equals(status)) {
			return Lbl.forKey("inQueueForTakeoverUC");
		} else if (ItemReleaseStatus.ACCEPTED.equals(status)) {
			return Lbl.forKey("acceptedUC");
		} else if (ItemReleaseStatus.REVERTED.equals(status)) {
			return Lbl.forKey("revertedUC");
		}

		return "";
	}

	public static String fromConstructionSiteStatus(ConstructionSiteStatus status) {
		if (ConstructionSiteStatus.CREATED.equals(status)) {
			return Lbl.forKey("createdUC");
		} else if (ConstructionSiteStatus.OPEN.equals(status)) {
			return Lbl.forKey("openUC");
		} else if (ConstructionSiteStatus.FINISHED.equals(status)) {
			return Lbl.forKey("finishedUC");
		}

		return "";
	}

	public static String fromConstructionSiteDiaryAdditionStatus(ConDiaryAdditionStatus status) {
		if (ConDiaryAdditionStatus.UNSIGNED.equals(status)) {
			return Lbl.forKey("unsignedUC");
		} else if (ConDiaryAdditionStatus.SIGNED.equals(status)) {
			return Lbl.forKey("signedUC");
		}

		return "";
	}

	/**
	 * The type must not be null because equals is called on it; a value other than days, weeks or
	 * months returns null, not "".
	 */
	public static String fromRepeatingType(RepeatingType type) {
		if (type.equals(RepeatingType.DAYS)) {
			return Lbl.forKey("days3");
		} else if (type.equals(RepeatingType.WEEKS)) {
			return Lbl.forKey("weeks3");
		} else if (type.equals(RepeatingType.MONTHS)) {
			return Lbl.forKey("months3");
		} else {
			return null;
		}
	}

	/**
	 * The type must not be null; unknown types return "". The key "regular" is also used for the
	 * regular invoice type and the regular free text type.
	 */
	public static String fromProductType(ProductType type) {
		if (type.equals(ProductType.REGULAR)) {
			return Lbl.forKey("regular");
		} else if (type.equals(ProductType.SUBSCRIPTION)) {
			return Lbl.forKey("subscription");
		} else if (type.equals(ProductType.SUBSCRIPTION_CONTRACT)) {
			return Lbl.forKey("subscriptionContract");
		} else if (type.equals(ProductType.MEMBERSHIP)) {
			return Lbl.forKey("membership");
		} else {
			return "";
		}
	}

	/**
	 * Matches the exact lower-case literals "future" and "past"; a null period throws, and any
	 * other text returns null.
	 */
	public static String fromPeriod(String period) {
		if (period.equals("future")) {
			return Lbl.forKey("future");
		} else if (period.equals("past")) {
			return Lbl.forKey("past");
		} else {
			return null;
		}
	}

	/**
	 * The status must not be null; any status other than open or finished returns null.
	 */
	public static String fromReservationStatus(ReservationStatus status) {
		if (status.equals(ReservationStatus.OPEN)) {
			return Lbl.forKey("open");
		} else if (status.equals(ReservationStatus.FINISHED)) {
			return Lbl.forKey("finished2");
		} else return null;
	}

	public static String fromSorting(Sorting sorting) {
		if (sorting.equals(Sorting.SERVICE_STARTED)) {
			return Lbl.forKey("serviceStart");
		} else if (sorting.equals(Sorting.SERVICE_FINISHED)) {
			return Lbl.forKey("serviceEnd");
		} else if (sorting.equals(Sorting.ISSUED_TIME)) {
			return Lbl.forKey("issuedTime");
		} else return null;
	}

	/**
	 * Anything BooleanUtils.isTrue does not accept is shown as no; use fromBooleanConsiderNull
	 * when null should appear as blank.
	 */
	public static String fromBoolean(Boolean trueOrFalse) {
		if (BooleanUtils.isTrue(trueOrFalse)) {
			return Lbl.forKey("yesUC");
		} else return Lbl.forKey("noUC");
	}

	/**
	 * Print yes or no as a string when not null, else print an empty string
	 *
	 * @param trueOrFalse Boolean
	 * @return yes or no
	 */
	public static String fromBooleanConsiderNull(Boolean trueOrFalse) {
		if (trueOrFalse == null) return "";
		return fromBoolean(trueOrFalse);
	}

	/**
	 * The group must not be null; groups without a label here return null.
	 */
	public static String fromModuleGroup(CustomFieldGroup group) {
		if (group.equals(CustomFieldGroup.CUSTOMERS)) {
			return Lbl.forKey("customers");
		} else if (group.equals(CustomFieldGroup.COMPANIES)) {
			return Lbl.forKey("companies");
		} else if (group.equals(CustomFieldGroup.PROJECTS)) {
			return Lbl.forKey("projects");
		} else if (group.equals(CustomFieldGroup.CONSTRUCTION_SITES)) {
			return Lbl.forKey("constructionSites");
		} else if (group.equals(CustomFieldGroup.LIBRARY_ELEMENTS)) {
			return Lbl.forKey("libraryElements");
		} else if (group.equals(CustomFieldGroup.WORK_TIMES)) {
			return Lbl.forKey("workTimes");
		} else if (group.equals(CustomFieldGroup.PARTNERS)) {
			return Lbl.forKey("partners");
		} else if (group.equals(CustomFieldGroup.EMPLOYEES)) {
			return Lbl.forKey("employees");
		} else return null;
	}

	/**
	 * The invoice type must not be null; unknown types return null.
	 */
	public static String fromInvoiceType(InvoiceType invoiceType) {
		if (invoiceType.equals(InvoiceType.REGULAR_INVOICE)) {
			return Lbl.forKey("regular");
		} else if (invoiceType.equals(InvoiceType.PDF_INVOICE)) {
			return Lbl.forKey("pdf");
		} else if (invoiceType.equals(InvoiceType.NOPRINTZ_INVOICE)) {
			return Lbl.forKey("noPrintz");
		} else if (invoiceType.equals(InvoiceType.NO_INVOICE)) {
			return Lbl.forKey("withoutPrint");
		} else return null;
	}

	/**
	 * The value must not be null; anything other than the three send options returns null.
	 */
	public static String fromInvoiceForUser(InvoiceForUser invoiceForUser) {
		if (invoiceForUser.equals(InvoiceForUser.DO_NOT_SEND)) {
			return Lbl.forKey("noNotSend");
		} else if (invoiceForUser.equals(InvoiceForUser.SEND_COPY)) {
			return Lbl.forKey("sendCopy");
		} else if (invoiceForUser.equals(InvoiceForUser.SEND_HIDDEN_COPY)) {
			return Lbl.forKey("sendHiddenCopy");
		} else return null;
	}

	/**
	 * Reverse of fromWorkTimePrecedence: the text is compared with the label in the current
	 * language, so the label Lbl.forKey("weekend") returns "WEEKEND", while the same word in
	 * another language or with other casing returns null.
	 */
	public static String toWorkTimePrecedence(String readable) {
		if (readable.equals(Lbl.forKey("weekend"))) {
			return "WEEKEND";
		} else if (readable.equals(Lbl.forKey("holiday"))) {
			return "HOLIDAY";
		}

		return null;
	}

	/**
	 * The precedence must be exactly "WEEKEND" or "HOLIDAY"; null throws, and any other code
	 * returns null.
	 */
	public static String fromWorkTimePrecedence(String precedence) {
		if (precedence.equals("WEEKEND")) {
			return Lbl.forKey("weekend");
		} else if (precedence.equals("HOLIDAY")) {
			return Lbl.forKey("holiday");
		}

		return null;
	}

	/**
	 * Null and unknown sources both return "".
	 */
	public static String fromItemDeliverySource(ItemDeliverySource source) {
		if (source != null) {
			if (source.equals(ItemDeliverySource.REGULAR_DELIVERY)) {
				return Lbl.forKey("regularDeliveryUC");
			} else if (source.equals(ItemDeliverySource.TRANSACTION_REVERT)) {
				return Lbl.forKey("transactionRevertUC");
			} else if (source.equals(ItemDeliverySource.ITEM_RELEASE_REVERT)) {
				return Lbl.forKey("itemReleaseRevertUC");
			} else if (source.equals(ItemDeliverySource.RETURNED_MATERIALS)) {
				return Lbl.forKey("returnedMaterialsUC");
			} else if (source.equals(ItemDeliverySource.INVENTORY)) {
				return Lbl.forKey("inventoryUC");
			} else if (source.equals(ItemDeliverySource.WAREHOUSE_ITEM_IMPORT)) {
				return Lbl.forKey("warehouseItemImportUC");
			} else if (source.equals(ItemDeliverySource.STOCK_TRANSFER)) {
				return Lbl.forKey("stockTransferUC");
			}
		}

		return "";
	}

	/**
	 * Null returns "", but a type that has no label here returns null.
	 */
	public static String fromWorkTimeType(WorkTimeType type) {
		if (type == null) return "";

		if (type.equals(WorkTimeType.WORK_IN_PROGRESS)) {
			return Lbl.forKey("workInProgress");
		} else if (type.equals(WorkTimeType.VACATION_LEAVE)) {
			return Lbl.forKey("vacationLeave");
		} else if (type.equals(WorkTimeType.SICK_LEAVE)) {
			return Lbl.forKey("sickLeave");
		} else if (type.equals(WorkTimeType.MATERNITY_LEAVE)) {
			return Lbl.forKey("maternityLeave");
		} else if (type.equals(WorkTimeType.HEALTH_CARE_LEAVE)) {
			return Lbl.forKey("healthCareLeave");
		} else if (type.equals(WorkTimeType.WORK_TIME)) {
			return Lbl.forKey("queuedWorkTime");
		} else if (type.equals(WorkTimeType.WORK_TIME_CONFIRMED)) {
			return Lbl.forKey("confirmed");
		} else if (type.equals(WorkTimeType.WORK_TIME_REJECTED)) {
			return Lbl.forKey("rejected");
		} else if (type.equals(WorkTimeType.UNDECIDED_ABSENCE)) {
			return Lbl.forKey("undecidedAbsance");
		} else if (type.equals(WorkTimeType.UNJUSTIFIED_LEAVE)) {
			return Lbl.forKey("unjustifiedAbsance");
		} else if (type.equals(WorkTimeType.CANCELED)) {
			return Lbl.forKey("canceled");
		} else if (type.equals(WorkTimeType.DELETED)) {
			return Lbl.forKey("deleted");
		} else {
			return null;
		}
	}

	/**
	 * The key is the type's getValue() text, with "UC" appended when uppercase is set; a value v
	 * becomes the key vUC. The type must not be null.
	 */
	public static String fromInteractionType(InteractionType interactionType, boolean uppercase) {
		if (uppercase) {
			return Lbl.forKey(interactionType.getValue() + "UC");
		} else {
			return Lbl.forKey(interactionType.getValue());
		}
	}

	/**
	 * Null returns "", and a type outside the four styles returns null.
	 */
	public static String fromTypeOfFreeText(TypeOfFreeText type) {
		if (type == null) return "";
		else if (TypeOfFreeText.REGULAR.equals(type)) {
			return Lbl.forKey("regular");
		} else if (TypeOfFreeText.ITALIC.equals(type)) {
			return Lbl.forKey("italic");
		} else if (TypeOfFreeText.BOLD.equals(type)) {
			return Lbl.forKey("bold");
		} else if (TypeOfFreeText.TITLE.equals(type)) {
			return Lbl.forKey("title");
		} else return null;
	}

	/**
	 * Null returns "", and a status other than open, finished or locked returns null.
	 */
	public static String fromWorkSubOrder(WorkSubOrderStatus status) {
		if (status == null) {
			return "";
		} else if (status.equals(WorkSubOrderStatus.OPEN)) {
			return Lbl.forKey("openUC");
		} else if (status.equals(WorkSubOrderStatus.FINISHED)) {
			return Lbl.forKey("finishedUC");
		} else if (status.equals(WorkSubOrderStatus.LOCKED)) {
			return Lbl.forKey("lockedUC");
		} else return null;
	}

	/**
	 * Uses the same numbering as checkDay in SchedulerSettingsHelper (1 = Sunday through 7 =
	 * Saturday); a number outside 1..7 returns "". The Integer is unboxed by ==, so a null weekday
	 * throws NullPointerException.
	 */
	public static String fromWeekdayCalendar(Integer weekday) {
		if (weekday == 2) {
			return Lbl.forKey("monday");
		} else if (weekday == 3) {
			return Lbl.forKey("tuesday");
		} else if (weekday == 4) {
			return Lbl.forKey("wednesday");
		} else if (weekday == 5) {
			return Lbl.forKey("thursday");
		} else if (weekday == 6) {
			return Lbl.forKey("friday");
		} else if (weekday == 7) {
			return Lbl.forKey("saturday");
		} else if (weekday == 1) {
			return Lbl.forKey("sunday");
		} else return "";
	}

	/**
	 * The null check is needed because a switch on a null enum throws NullPointerException.
	 */
	public static String fromDayOfWeek(DayOfWeek dayOfWeek) {
		if (dayOfWeek == null) return "";
		switch (dayOfWeek) {
			case MONDAY:
				return Lbl.forKey("monday");
			case TUESDAY:
				return Lbl.forKey("tuesday");
			case WEDNESDAY:
				return Lbl.forKey("wednesday");
			case THURSDAY:
				return Lbl.forKey("thursday");
			case FRIDAY:
				return Lbl.forKey("friday");
			case SATURDAY:
				return Lbl.forKey("saturday");
			case SUNDAY:
				return Lbl.forKey("sunday");
		}
		// Reached only if no case matches; all seven days are covered, but a switch statement is
		// not checked for completeness, so the method still needs this return.
		return "";
	}
}
