/*
 * Turns enum values, a few raw strings and month or weekday numbers into display text by mapping
 * each to a label key and resolving that key through Lbl, either for an explicit Language or
 * through Lbl.forKey without one. Most enums get a pair of methods: a keyFrom… or getKeyFor…
 * method holds the if-else mapping, and a from… wrapper feeds that key to Lbl. The class keeps no
 * state, so its methods can be called in any order. Fallbacks differ per method. Many return an
 * empty string for null input and null for a value outside their chain, some return an empty
 * string for both, and keyForMonth and fromRfidLocation hand the raw input back.
 */
package solutions.lunalabs.hermes.utils;

import solutions.lunalabs.hermes.common.Labels;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.enums.AppointmentStatus;
import solutions.lunalabs.hermes.enums.BalanceSheetStatus;
import solutions.lunalabs.hermes.enums.ConDiaryStatus;
import solutions.lunalabs.hermes.enums.ConstructionSiteStatus;
import solutions.lunalabs.hermes.enums.CustomFieldType;
import solutions.lunalabs.hermes.enums.DataEntryType;
import solutions.lunalabs.hermes.enums.EmployeeType;
import solutions.lunalabs.hermes.enums.FilterableEntityString;
import solutions.lunalabs.hermes.enums.Gender;
import solutions.lunalabs.hermes.enums.ImageSize;
import solutions.lunalabs.hermes.enums.InventoryStatus;
import solutions.lunalabs.hermes.enums.InventoryType;
import solutions.lunalabs.hermes.enums.InvoiceOutputType;
import solutions.lunalabs.hermes.enums.Language;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.enums.OfferStatus;
import solutions.lunalabs.hermes.enums.OfferToProjectStatus;
import solutions.lunalabs.hermes.enums.ProcessActionDetailsType;
import solutions.lunalabs.hermes.enums.RfidEvent;
import solutions.lunalabs.hermes.enums.ScreenType;
import solutions.lunalabs.hermes.enums.SmsSource;
import solutions.lunalabs.hermes.enums.StockTransferNoteStatus;
import solutions.lunalabs.hermes.enums.TransactionStatus;
import solutions.lunalabs.hermes.enums.TransactionType;
import solutions.lunalabs.hermes.enums.WorkDiaryStatus;
import solutions.lunalabs.hermes.enums.WorkSubOrderStatus;
import solutions.lunalabs.hermes.enums.WorkTimeCreationType;
import solutions.lunalabs.hermes.enums.WorkTimeType;

/**
 * Holds only static methods and no fields. Several enums share keys such as createdUC, finishedUC
 * and canceledUC, so editing one translation changes the text shown for all of them.
 */
public class StringConvert{
	/**
	 * Calls equals on the constant rather than on status, so a null status fails every test and
	 * falls through to the empty string. A status outside the three checked values does the same.
	 */
	public static String fromConstructionSiteStatus(ConstructionSiteStatus status, Language language){
		if(ConstructionSiteStatus.CREATED.equals(status)){
			return Lbl.forLanguageForKey(language, "createdUC");
		}else if(ConstructionSiteStatus.OPEN.equals(status)){
			return Lbl.forLanguageForKey(language, "openUC");
		}else if(ConstructionSiteStatus.FINISHED.equals(status)){
			return Lbl.forLanguageForKey(language, "finishedUC");
		}

		return "";
	}

	public static String fromStatus(TransactionStatus status, Language language){
		// The plain and ADVANCED_ variants of each stage map to one label, so the text cannot tell
		// them apart. For example, ADVANCED_CANCELED and CANCELED both resolve canceledUC.
		// REVERTED is tested alone.
		if(TransactionStatus.STARTED.equals(status) || TransactionStatus.ADVANCED_STARTED.equals(status)){
			return Lbl.forLanguageForKey(language, "startedUC");
		}else if(TransactionStatus.FINISHED.equals(status) || TransactionStatus.ADVANCED_FINISHED.equals(status)){
			return Lbl.forLanguageForKey(language, "finishedUC");
		}else if(TransactionStatus.CANCELED.equals(status) || TransactionStatus.ADVANCED_CANCELED.equals(status)){
			return Lbl.forLanguageForKey(language, "canceledUC");
		}else if(TransactionStatus.REVERTED.equals(status)){
			return Lbl.forLanguageForKey(language, "revertedUC");
		}

		return "";
	}

	/**
	 * Only STARTED and FINISHED are mapped. Any other value, or null, gives an empty string rather
	 * than a translated placeholder.
	 */
	public static String fromConDiaryStatus(ConDiaryStatus status, Language language){
		if(ConDiaryStatus.STARTED.equals(status)){
			return Lbl.forLanguageForKey(language, "startedUC");
		}else if(ConDiaryStatus.FINISHED.equals(status)){
			return Lbl.forLanguageForKey(language, "finishedUC");
		}

		return "";
	}

	/**
	 * Defaults to Language.SL rather than to the language held by Labels, unlike
	 * fromCustomFieldType(String).
	 */
	public static String fromBoolean(Boolean trueOrFalse){
		return fromBoolean(trueOrFalse, Language.SL);
	}

	public static String fromBoolean(Boolean trueOrFalse, Language language){
		// Any value for which BooleanUtils.isTrue is false takes the noUC branch, so the result is
		// always one of the two labels and never empty.
		if(BooleanUtils.isTrue(trueOrFalse)){
			return Lbl.forLanguageForKey(language, "yesUC");
		}

		return Lbl.forLanguageForKey(language, "noUC");
	}
	
	/**
	 * Returns the same two keys that fromBoolean resolves, for callers that translate later. Keep
	 * both methods in step if a key is renamed.
	 */
	public static String keyFromBoolean(Boolean trueOrFalse){
		if(BooleanUtils.isTrue(trueOrFalse)){
			return "yesUC";
		}
		
		return "noUC";
	}
	
	// InventoryType
	public static String fromInventoryType(InventoryType type){
		// Returns an empty string before the key lookup, then resolves through Lbl.forKey and
		// leaves the language choice to Lbl.
		if(type == null) return "";
		return Lbl.forKey(getKeyForInventoryType(type));
	}

	/**
	 * Same as the one-argument version, but the caller chooses the language. The parameter order
	 * puts language first, the reverse of fromConstructionSiteStatus.
	 */
	public static String fromInventoryType(Language language, InventoryType type){
		if(type == null) return "";
		return Lbl.forLanguageForKey(language, getKeyForInventoryType(type) );
	}

	/**
	 * Maps REGULAR and IRREGULAR to their keys and returns an empty string for null. An enum value
	 * outside these two yields null, and both public wrappers pass that null on to Lbl as the key.
	 */
	private static String getKeyForInventoryType(InventoryType type){
		if(type == null) return "";

		if(type.equals(InventoryType.REGULAR)){
			return "regularInventory";
		}else if(type.equals(InventoryType.IRREGULAR)){
			return "irregularInventory";
		}

		return null;
	}
	
	// Inventory status
	public static String fromInventoryStatus(InventoryStatus status){
		if(status == null) return "";
		return Lbl.forKey(getKeyForInventoryStatus(status));
	}

	public static String fromInventoryStatus(Language language, InventoryStatus status){
		if(status == null) return "";
		return Lbl.forLanguageForKey(language, getKeyForInventoryStatus(status));
	}

	/**
	 * Four statuses map to generic upper-case keys that other enums also use. For example,
	 * InventoryStatus.FINISHED and ConstructionSiteStatus.FINISHED both end at finishedUC.
	 */
	private static String getKeyForInventoryStatus(InventoryStatus status){
		if(status == null) return "";

		if(status.equals(InventoryStatus.CREATED)){
			return "createdUC";
		}else if(status.equals(InventoryStatus.IN_PROGRESS)){
			return "inProgressUC";
		}else if(status.equals(InventoryStatus.ENDED)){
			return "endedUC";
		}else if(status.equals(InventoryStatus.FINISHED)){
			return "finishedUC";
		}

		return null;
	}
	
	// OfferToProjectStatus
	public static String getKeyForOfferToProjectStatus(OfferToProjectStatus type){
		// Returns only the key and has no from… wrapper next to it, so callers resolve it
		// themselves. Null gives an empty string and an unmapped value gives null.
		if(type == null) return "";

		if(type.equals(OfferToProjectStatus.STARTED)){
			return "startedUC";
		}else if(type.equals(OfferToProjectStatus.FINISHED)){
			return "finishedUC";
		}else if(type.equals(OfferToProjectStatus.CANCELED)){
			return "canceledUC";
		}

		return null;
	}

    /**
     * Passes a null language, which steers the two-argument version onto Lbl.forKey.
     */
    public static String fromProjectStatus(String status) {
        return fromProjectStatus(status, null);
    }

    /**
     * Matches the status by its exact upper-case name, so "open" or " OPEN" fall through to null.
     * A null status also returns null, because the literal is the receiver of equals.
     */
    public static String fromProjectStatus(String status, Language language) {
        if ("CREATED".equals(status)) {
            // A null language selects Lbl.forKey; otherwise the given language is used. The same
            // choice repeats in each branch.
            return language != null ? Lbl.forLanguageForKey(language, "createdUC") : Lbl.forKey("createdUC");
        }
        else if ("OPEN".equals(status)) {
            return language != null ? Lbl.forLanguageForKey(language, "openUC") : Lbl.forKey("openUC");

		}
		else if ("FINISHED".equals(status)){
			return language != null ? Lbl.forLanguageForKey(language, "finishedUC") : Lbl.forKey("finishedUC");
		}
		return null;
	}
	
	// offer status
	public static String fromOfferStatus(OfferStatus status){
		// Relies on keyFromOfferStatus for null handling. A null status becomes the empty key,
		// which is then passed to Lbl.forKey.
		return Lbl.forKey(keyFromOfferStatus(status));
	}

	public static String keyFromOfferStatus(OfferStatus status){
		if(status == null) return "";

		if(status.equals(OfferStatus.STARTED)){
			return "startedUC";
		}else if(status.equals(OfferStatus.FINISHED)){
			return "finishedUC";
		}else if(status.equals(OfferStatus.CONVERTED_TO_PROJECT)){
			// The finished conversion and the conversion in progress have separate keys,
			// convertedUC and convertingUC, and BalanceSheetStatus reuses both.
			return "convertedUC";
		}else if(status.equals(OfferStatus.CONVERTING_TO_PROJECT)){
			return "convertingUC";
		}else if(status.equals(OfferStatus.CANCELED)){
			return "canceledUC";
		}

		return null;
	}
	
	// WorkSubOrderStatus
	public static String fromWorkSubOrderStatus(WorkSubOrderStatus status){
		return Lbl.forKey(keyFromWorkSubOrderStatus(status));
	}

	/**
	 * LOCKED is the only status here with the key lockedUC, which no other mapping in this class
	 * uses. Null gives an empty key and an unmapped status gives null.
	 */
	public static String keyFromWorkSubOrderStatus(WorkSubOrderStatus status){
		if(status == null) return "";

		if(status.equals(WorkSubOrderStatus.OPEN)){
			return "openUC";
		}else if(status.equals(WorkSubOrderStatus.FINISHED)){
			return "finishedUC";
		}else if(status.equals(WorkSubOrderStatus.LOCKED)){
			return "lockedUC";
		}

		return null;
	}
	
	// Balance sheet status
	public static String fromBalanceSheetStatus(BalanceSheetStatus status){
		return Lbl.forKey(from(status));
	}

	/**
	 * Although it shares the name from, this overload returns a key, and fromBalanceSheetStatus
	 * translates it. By contrast, from(TransactionType) and from(AppointmentStatus) return
	 * translated text.
	 */
	public static String from(BalanceSheetStatus status){
		if(status == null) return "";

		if(status.equals(BalanceSheetStatus.OPEN)){
			return "openUC";
		}else if(status.equals(BalanceSheetStatus.FINISHED)){
			return "finishedUC";
		}else if(status.equals(BalanceSheetStatus.CONVERTING)){
			return "convertingUC";
		}else if(status.equals(BalanceSheetStatus.CONVERTED)){
			return "convertedUC";
		}else if(status.equals(BalanceSheetStatus.CANCELED)){
			return "canceledUC";
		}

		return null;
	}
	
	// WorkDiaryStatus
	public static String fromWorkDiaryStatus(WorkDiaryStatus status){
		return Lbl.forKey(keyFromWorkDiaryStatus(status));
	}

	public static String keyFromWorkDiaryStatus(WorkDiaryStatus status){
		if(status == null) return "";

		// Uses identity comparison, which for enum constants gives the same result as equals.
		// Unmatched values reach the null return.
		if(status == WorkDiaryStatus.CREATED) return "createdUC";
		if(status == WorkDiaryStatus.CONFIRMED) return "confirmedUC";
		if(status == WorkDiaryStatus.SIGNED) return "signedUC";

		return null;
	}
	
	// transactionType
	public static String from(TransactionType status){
		// Translates the key from keyFromTransactionType through Lbl.forKey, using Lbl's default
		// handling.
		return Lbl.forKey(keyFromTransactionType(status));
	}

	/**
	 * Same lookup, with allowUntranslated forwarded unchanged to Lbl.forKey.
	 */
	public static String from(TransactionType status, Boolean allowUntranslated){
		return Lbl.forKey(keyFromTransactionType(status), allowUntranslated);
	}
	

	public static String keyFromTransactionType(TransactionType type){
		// Unlike most key methods here, null input gives null rather than an empty string, so both
		// from overloads pass a null key to Lbl for a null type.
		if(type == null) return null;

		if(TransactionType.TRANSACTION.equals(type)){
			// TRANSACTION maps to the key invoice, and ADVANCE_PAYMENT maps to advance.
			return "invoice";
		}else if(TransactionType.ADVANCE_PAYMENT.equals(type)){
			return "advance";
		}else if(TransactionType.CREDIT.equals(type)){
			return "credit";
		}else if(TransactionType.BURDEN.equals(type)){
			return "burden";
		}

		return null;
	}
	
	// WorkTimeType
	public static String keyFromWorkTimeType(WorkTimeType type){
		// Absence types are tested first and the work-time states sit in the nested else. The
		// split does not change the result, because each constant matches exactly one branch.
		if(type == null) return "";

		if(type.equals(WorkTimeType.VACATION_LEAVE)){
			return "vacationLeave";
		}else if(type.equals(WorkTimeType.SICK_LEAVE)){
			return "sickLeave";
		}else if(type.equals(WorkTimeType.MATERNITY_LEAVE)){
			return "maternityLeave";
		}else if(type.equals(WorkTimeType.HEALTH_CARE_LEAVE)){
			return "healthCareLeave";
		}else{
			if(type.equals(WorkTimeType.WORK_TIME)){
				// WORK_TIME maps to queuedWorkTime, while its confirmed and rejected variants map
				// to the plain keys confirmed and rejected.
				return "queuedWorkTime";
			}else if(type.equals(WorkTimeType.WORK_TIME_CONFIRMED)){
				return "confirmed";
			}else if(type.equals(WorkTimeType.WORK_TIME_REJECTED)){
				return "rejected";
			}else if(type.equals(WorkTimeType.UNDECIDED_ABSENCE)){
				return "undecidedAbsance";
			}else if(type.equals(WorkTimeType.UNJUSTIFIED_LEAVE)){
				return "unjustifiedAbsance";
			}else if(type.equals(WorkTimeType.CANCELED)){
				return "canceled";
			}else if(type.equals(WorkTimeType.DELETED)){
				return "deleted";
			}
		}

		return null;
	}
	
	// stock transfer note status
	public static String fromStockTransferNoteStatus(StockTransferNoteStatus status){
		return Lbl.forKey(keyFromStockTransferNoteStatus(status));
	}

	/**
	 * Has no null guard, because status is the receiver of equals. Callers must pass a non-null
	 * value or a NullPointerException is thrown, and fromStockTransferNoteStatus inherits that
	 * precondition.
	 */
	public static String keyFromStockTransferNoteStatus(StockTransferNoteStatus status){
		if(status.equals(StockTransferNoteStatus.CREATED)){
			return "createdUC";
		}else if(status.equals(StockTransferNoteStatus.CONFIRMED)){
			return "confirmedUC";
		}else if(status.equals(StockTransferNoteStatus.CANCELED)){
			return "canceledUC";
		}

		return null;
	}
	
	// EmployeeType
	public static String fromEmployeeType(EmployeeType type){
		// Returns an empty string for null before the lookup. An EmployeeType outside the four
		// mapped values reaches Lbl with a null key.
		if(type == null) return "";
		return Lbl.forKey(getKeyForEmployeeType(type));
	}

	public static String fromEmployeeType(Language language, EmployeeType type){
		if(type == null) return "";
		return Lbl.forLanguageForKey(language, getKeyForEmployeeType(type));
	}

	private static String getKeyForEmployeeType(EmployeeType type){
		if(type == null) return "";

		if(type.equals(EmployeeType.EMPLOYEE)){
			return "employee";
		}else if(type.equals(EmployeeType.STUDENT)){
			return "student";
		}else if(type.equals(EmployeeType.HIRED_LABOR)){
			return "hiredLabor";
		}else if(type.equals(EmployeeType.CONTRACT)){
			return "contract";
		}

		return null;
	}
	
	// WorkTimeCreationType
	public static String fromWorkTimeCreationType(WorkTimeCreationType type){
		if(type == null) return "";
		return Lbl.forKey(keyFromWorkTimeCreationType(type));
	}

	/**
	 * Public, unlike getKeyForGender, so callers can get the key without translating it. Null
	 * gives an empty string and an unmapped type gives null.
	 */
	public static String keyFromWorkTimeCreationType(WorkTimeCreationType type){
		if(type == null) return "";

		if(type.equals(WorkTimeCreationType.START_STOP_INPUT)){
			return "startStopInput";
		}else if(type.equals(WorkTimeCreationType.START_STOP_CARD)){
			return "startStopCard";
		}else if(type.equals(WorkTimeCreationType.MANUAL_INPUT)){
			return "manualInput";
		}

		return null;
	}
	
	// Gender
	public static String fromGender(Gender gender){
		// Gender has only the Lbl.forKey form. No overload takes a Language.
		if(gender == null) return "";
		return Lbl.forKey(getKeyForGender(gender));
	}

	private static String getKeyForGender(Gender gender){
		if(gender == null) return "";

		if(gender.equals(Gender.MALE)){
			return "male";
		}else if(gender.equals(Gender.FEMALE)){
			return "female";
		}else if(gender.equals(Gender.OTHER)){
			return "other";
		}

		return null;
	}

	// SMS source
	public static String key(SmsSource source){
		// Returns only keys and has no translating wrapper. Most sources use keys prefixed
		// smsSource. The queue moves use movedToQueue and movedFromQueue, CONTRACT_CANCELED uses
		// the generic canceled key, and GDPR_LINK uses smsGdprLink.
		if(source == null) return "";

		if(source.equals(SmsSource.SYSTEM_VISIT_SOON)){
			return "smsSourceVisitSoon";
		}else if(source.equals(SmsSource.VISIT_CREATED)){
			return "smsSourceVisitCreated";
		}else if(source.equals(SmsSource.VISIT_MOVED)){
			return "smsSourceVisitMoved";
		}else if(source.equals(SmsSource.VISIT_MOVED_TO_QUEUE)){
			return "movedToQueue";
		}else if(source.equals(SmsSource.VISIT_MOVED_FROM_QUEUE)){
			return "movedFromQueue";
		}else if(source.equals(SmsSource.VISIT_CANCELED)){
			return "smsSourceVisitCanceled";
		}else if(source.equals(SmsSource.TEST_TEMPLATE)){
			return "smsSourceTestTemplate";
		}else if(source.equals(SmsSource.NOTIFICATION)){
			return "smsSourceNotification";
		}else if(source.equals(SmsSource.SUBSCRIPTION_ABOUT_TO_EXPIRE)){
			return "smsSourceSubscriptionAboutToExpire";
		}else if(source.equals(SmsSource.SUBSCRIPTION_EXPIRED)){
			return "smsSourceSubscriptionExpired";
		}else if(source.equals(SmsSource.SUBSCRIPTION_CANCELED)){
			return "smsSourceSubscriptionCanceled";
		}else if(source.equals(SmsSource.MEMBERSHIP_ABOUT_TO_EXPIRE)){
			return "smsSourceMembershipAboutToExpire";
		}else if(source.equals(SmsSource.MEMBERSHIP_EXPIRED)){
			return "smsSourceMembershipExpired";
		}else if(source.equals(SmsSource.MEMBERSHIP_CANCELED)){
			return "smsSourceMembershipCanceled";
		}else if(source.equals(SmsSource.CONTRACT_ABOUT_TO_EXPIRE)){
			return "smsSourceContractAboutToExpire";
		}else if(source.equals(SmsSource.CONTRACT_EXPIRED)){
			return "smsSourceContractExpired";
		}else if(source.equals(SmsSource.CONTRACT_CANCELED)){
			return "canceled";
		}else if(source.equals(SmsSource.GDPR_LINK)){
			return "smsGdprLink";
		}

		return null;
	}
	
	// DataEntryType
	public static String fromDataEntryType(DataEntryType type){
		return Lbl.forKey(keyFromDataEntryType(type));
	}

	/**
	 * Several keys here, such as text, number, date, time, dateTime, entity, email and address,
	 * also appear in keyFromProcessActionDetailsType or fromCustomFieldType. Renaming a
	 * translation therefore changes those field kinds too.
	 */
	public static String keyFromDataEntryType(DataEntryType type){
		if(type == null) return "";

		if(type.equals(DataEntryType.STRING)){
			// STRING maps to text while TEXT maps to longText, and BOOLEAN maps to checkbox.
			return "text";
		}else if(type.equals(DataEntryType.INTEGER)){
			return "number";
		}else if(type.equals(DataEntryType.BIG_INTEGER)){
			return "bigNumber";
		}else if(type.equals(DataEntryType.BIG_DECIMAL)){
			return "decimalNumber";
		}else if(type.equals(DataEntryType.DATE)){
			return "date";
		}else if(type.equals(DataEntryType.TIME)){
			return "time";
		}else if(type.equals(DataEntryType.DATE_TIME)){
			return "dateTime";
		}else if(type.equals(DataEntryType.BOOLEAN)){
			return "checkbox";
		}else if(type.equals(DataEntryType.PHONE)){
			return "phone";
		}else if(type.equals(DataEntryType.EMAIL)){
			return "email";
		}else if(type.equals(DataEntryType.URL)){
			return "urlLink";
		}else if(type.equals(DataEntryType.TEXT)){
			return "longText";
		}else if(type.equals(DataEntryType.DATE_RANGE)){
			return "dateRange";
		}else if(type.equals(DataEntryType.TIME_RANGE)){
			return "timeRange";
		}else if(type.equals(DataEntryType.ADDRESS)){
			return "address";
		}else if(type.equals(DataEntryType.NUMBERING)){
			return "numbering";
		}else if(type.equals(DataEntryType.COMBOBOX)){
			return "combobox";
		}else if(type.equals(DataEntryType.ENTITY)){
			return "entity";
		}else if(type.equals(DataEntryType.GENERIC_ENTITY)){
			return "genericEntity";
		}

		return null;
	}
	
	// ProcessActionDetailsType
	public static String fromProcessActionDetailsType(ProcessActionDetailsType type){
		return Lbl.forKey(keyFromProcessActionDetailsType(type));
	}

	/**
	 * Null gives an empty key and an unmapped type gives null, which fromProcessActionDetailsType
	 * then passes to Lbl.forKey.
	 */
	public static String keyFromProcessActionDetailsType(ProcessActionDetailsType type){
		if(type == null) return "";
		if(type.equals(ProcessActionDetailsType.SEEKBAR)){
			// SEEKBAR maps to slider, and DROPDOWN maps to selectList, the same key that
			// keyFromScreenType uses for SELECT_LIST.
			return "slider";
		}else if(type.equals(ProcessActionDetailsType.DROPDOWN)){
			return "selectList";
		}else if(type.equals(ProcessActionDetailsType.RADIO)){
			return "radioButtons";
		}else if(type.equals(ProcessActionDetailsType.CHECKBOX)){
			return "checkboxes";
		}else if(type.equals(ProcessActionDetailsType.TEXT_FIELD)){
			return "text";
		}else if(type.equals(ProcessActionDetailsType.NUMBER)){
			return "number";
		}else if(type.equals(ProcessActionDetailsType.DATE_PICKER)){
			return "date";
		}else if(type.equals(ProcessActionDetailsType.DATETIME_PICKER)){
			return "dateTime";
		}else if(type.equals(ProcessActionDetailsType.TIME_PICKER)){
			return "time";
		}else if(type.equals(ProcessActionDetailsType.ENTITY)){
			return "entity";
		}else if(type.equals(ProcessActionDetailsType.PICTURE)){
			return "picture";
		}else if(type.equals(ProcessActionDetailsType.TAKE_PHOTO)){
			return "photo";
		}else if(type.equals(ProcessActionDetailsType.SIGNATURE)){
			return "signature";
		}else if(type.equals(ProcessActionDetailsType.ACQUIRE_GPS)){
			return "captureLocation";
		}else if(type.equals(ProcessActionDetailsType.GPS_NAVIGATION)){
			return "navigation";
		}else if(type.equals(ProcessActionDetailsType.EMAIL)){
			return "email";
		}else if(type.equals(ProcessActionDetailsType.PHONE_NUMBER)){
			return "phoneNumber";
		}else if(type.equals(ProcessActionDetailsType.ADDRESS)){
			return "address";
		}
		return null;
	}
	
	// Module
	public static String fromModule(Module module){
		return Lbl.forKey(keyFromModule(module));
	}

	/**
	 * POS maps to pointOfSale. Every other mapped module uses the lower camel-case form of its
	 * constant, for example FIXED_ASSETS to fixedAssets and CODE_REGISTER to codeRegister.
	 */
	public static String keyFromModule(Module module){
		if(module == null) return "";

		if(module.equals(Module.HOME)){
			return "home";
		}else if(module.equals(Module.POS)){
			return "pointOfSale";
		}else if(module.equals(Module.OFFERS)){
			return "offers";
		}else if(module.equals(Module.CUSTOMERS)){
			return "customers";
		}else if(module.equals(Module.GROUPS)){
			return "groups";
		}else if(module.equals(Module.LIBRARY)){
			return "library";
		}else if(module.equals(Module.HEPAL)){
			return "hepal";
		}else if(module.equals(Module.SCHEDULER)){
			return "scheduler";
		}else if(module.equals(Module.STOCK)){
			return "stock";
		}else if(module.equals(Module.PROJECTS)){
			return "projects";
		}else if(module.equals(Module.EMPLOYEES)){
			return "employees";
		}else if(module.equals(Module.COMPANIES)){
			return "companies";
		}else if(module.equals(Module.REMINDERS)){
			return "reminders";
		}else if(module.equals(Module.CRM)){
			return "crm";
		}else if(module.equals(Module.PROCESSES)){
			return "processes";
		}else if(module.equals(Module.TRANSPORTATION)){
			return "transportation";
		}else if(module.equals(Module.CODE_REGISTER)){
			return "codeRegister";
		}else if(module.equals(Module.FIXED_ASSETS)){
			return "fixedAssets";
		}

		return null;
	}
	
	// ScreenType
	public static String fromScreenType(ScreenType type){
		return Lbl.forKey(keyFromScreenType(type));
	}

	/**
	 * Five screen types are mapped. Null gives an empty key and any other value gives null.
	 */
	public static String keyFromScreenType(ScreenType type){
		if(type == null) return "";

		if(type.equals(ScreenType.LIST)){
			return "list";
		}else if(type.equals(ScreenType.ADD)){
			return "add";
		}else if(type.equals(ScreenType.EDIT)){
			return "edit";
		}else if(type.equals(ScreenType.OVERVIEW)){
			return "overview";
		}else if(type.equals(ScreenType.SELECT_LIST)){
			return "selectList";
		}

		return null;
	}

	public static String fromLinkedEntityType(LinkedEntityType type){
		return Lbl.forKey(keyFromLinkedEntityType(type));
	}

	/**
	 * ASSET maps to fixedAsset. EMPLOYEE uses the same employee key as EmployeeType.EMPLOYEE.
	 */
	public static String keyFromLinkedEntityType(LinkedEntityType type){
		if(type == null) return "";

		if(type.equals(LinkedEntityType.CUSTOMER)){
			return "customer";
		}else if(type.equals(LinkedEntityType.COMPANY)){
			return "company";
		}else if(type.equals(LinkedEntityType.PARTNER)){
			return "partner";
		}else if(type.equals(LinkedEntityType.EMPLOYEE)){
			return "employee";
		}else if(type.equals(LinkedEntityType.ASSET)){
			return "fixedAsset";
		}

		return null;
	}

	public static String fromImageSize(ImageSize imageSize){
		return Lbl.forKey(keyFromImageSize(imageSize));
	}

	/**
	 * Three sizes are mapped. Null gives an empty key and an unmapped size gives null.
	 */
	public static String keyFromImageSize(ImageSize imageSize){
		if(imageSize == null) return "";

		if(imageSize.equals(ImageSize.SMALL)){
			return "small";
		}else if(imageSize.equals(ImageSize.MEDIUM)){
			return "medium";
		}else if(imageSize.equals(ImageSize.LARGE)){
			return "large";
		}

		return null;
	}
	
	// month and day
	public static String fromMonth(Integer month){
		// Because of keyForMonth's fallback, an out-of-range number is looked up as a key of its
		// own. For example, 13 asks Lbl for the key "13".
		return Lbl.forKey(keyForMonth(month));
	}

	/**
	 * Months run from 1 for January to 12 for December. Each == comparison unboxes the Integer, so
	 * a null month throws NullPointerException. The comparison is numeric, so every month matches
	 * whichever Integer object holds it.
	 */
	public static String keyForMonth(Integer month){
		if(month == 1){
			return "january";
		}else if(month == 2){
			return "february";
		}else if(month == 3){
			return "march";
		}else if(month == 4){
			return "april";
		}else if(month == 5){
			return "may";
		}else if(month == 6){
			return "june";
		}else if(month == 7){
			return "july";
		}else if(month == 8){
			return "august";
		}else if(month == 9){
			return "september";
		}else if(month == 10){
			return "october";
		}else if(month == 11){
			return "november";
		}else if(month == 12){
			return "december";
		}

		// Any other number, such as 0 or 13, comes back as its decimal text.
		return "" + month;
	}

	/**
	 * Weekdays run from 1 for Monday to 7 for Sunday, the java.time.DayOfWeek order rather than
	 * java.util.Calendar's, where 1 is Sunday. Other numbers give an empty string, and a null
	 * weekday throws on unboxing.
	 */
	public static String fromWeekdayNormal(Integer weekday){
		if(weekday == 1){
			return Lbl.forKey("monday");
		}else if(weekday == 2){
			return Lbl.forKey("tuesday");
		}else if(weekday == 3){
			return Lbl.forKey("wednesday");
		}else if(weekday == 4){
			return Lbl.forKey("thursday");
		}else if(weekday == 5){
			return Lbl.forKey("friday");
		}else if(weekday == 6){
			return Lbl.forKey("saturday");
		}else if(weekday == 7){
			return Lbl.forKey("sunday");
		}

		return "";
	}
	
	// FilterableEntityString
	public static String fromFilterableEntityString(FilterableEntityString string){
		return Lbl.forKey(keyFromFilterableEntityString(string));
	}

	/**
	 * Customer, company and employee address fields collapse to the same three keys, so the label
	 * does not say whose city it is. For example, COMPANY_CITY and EMPLOYEE_CITY both give city.
	 */
	public static String keyFromFilterableEntityString(FilterableEntityString string){
		if(string == null) return "";

		if(string.equals(FilterableEntityString.CUSTOMER_CITY)){
			return "city";
		}else if(string.equals(FilterableEntityString.CUSTOMER_POST_CODE)){
			return "postalCode";
		}else if(string.equals(FilterableEntityString.CUSTOMER_COUNTRY)){
			return "country";
		}else if(string.equals(FilterableEntityString.COMPANY_CITY)){
			return "city";
		}else if(string.equals(FilterableEntityString.COMPANY_POST_CODE)){
			return "postalCode";
		}else if(string.equals(FilterableEntityString.COMPANY_COUNTRY)){
			return "country";
		}else if(string.equals(FilterableEntityString.EMPLOYEE_CITY)){
			return "city";
		}else if(string.equals(FilterableEntityString.EMPLOYEE_POST_CODE)){
			return "postalCode";
		}else if(string.equals(FilterableEntityString.EMPLOYEE_COUNTRY)){
			return "country";
		}else if(string.equals(FilterableEntityString.EMPLOYEE_JOB_TITLE)){
			return "jobTitle";
		}else if(string.equals(FilterableEntityString.ASSET_LOCATION)){
			return "location";
		}

		return null;
	}
	
	// InvoiceOutputType
	public static String fromInvoiceOutputType(InvoiceOutputType type){
		// The nested ternaries test PDF, printer and NPZ in turn. Any other type falls to the
		// innermost empty string, and null gets one from the else branch.
		if(type != null){
			return type.equals(InvoiceOutputType.OUTPUT_TYPE_PDF) ? Lbl.forKey("pdfUC") : (type.equals(InvoiceOutputType.OUTPUT_TYPE_PRINTER) ? Lbl.forKey("printerUC") : (type
					.equals(InvoiceOutputType.OUTPUT_TYPE_NPZ) ? Lbl.forKey("noprintzUC") : ""));
		}else{
			return "";
		}
	}
	
	// RFID event
	public static String fromRfidEvent(RfidEvent event){
		// A null event takes the else branch and yields an empty string.
		if(event != null){
			// One nested ternary checks each event in turn and resolves a fixed key for the first
			// match, so an event absent from the chain gets the innermost empty string. A new
			// event needs another condition before that final empty string and one more closing
			// parenthesis.
			return event.equals(RfidEvent.VISIT_NEW) ? Lbl.forKey("newVisit") : (event.equals(RfidEvent.VISIT_LOGGED) ? Lbl.forKey("visitLogged") : (event
					.equals(RfidEvent.VISIT_POPUP) ? Lbl.forKey("visitPopup") : (event.equals(RfidEvent.VISIT_END) ? Lbl.forKey("endVisit") : (event.equals(RfidEvent.VISIT_ENDED) ? Lbl
					.forKey("visitEnded") : (event.equals(RfidEvent.POSTPONED) ? Lbl.forKey("postponed") : (event.equals(RfidEvent.CANCELED) ? Lbl.forKey("canceled") : (event
					.equals(RfidEvent.FAILED) ? Lbl.forKey("failed") : (event.equals(RfidEvent.LIST_SEARCH) ? Lbl.forKey("listSearch") : (event.equals(RfidEvent.LIST_SEARCHED) ? Lbl
					.forKey("listSearched") : (event.equals(RfidEvent.CODE_INPUT) ? Lbl.forKey("codeInput") : (event.equals(RfidEvent.CARD_NOT_EXIST) ? Lbl.forKey("cardDoesNotExist") : (event
					.equals(RfidEvent.QR_CODE_NOT_VALID) ? Lbl.forKey("qrCodeNotValid") : (event.equals(RfidEvent.CARD_INACTIVE) ? Lbl.forKey("inactiveCard") : (event
							.equals(RfidEvent.CARD_NO_CUSTOMER) ? Lbl.forKey("customerNotOnCard") : (event.equals(RfidEvent.DOOR_EVENT) ? Lbl.forKey("doorEvent") : (event
									.equals(RfidEvent.DOOR_OPENED) ? Lbl.forKey("doorOpened") : (event.equals(RfidEvent.DOOR_REMAINED_CLOSED) ? Lbl.forKey("doorRemainedClosed") : (event
											.equals(RfidEvent.SMART_DEVICE_CODE_SCANNED) ? Lbl.forKey("smartDeviceCodeScanned") : (event.equals(RfidEvent.NOT_WORKING_TIME) ? Lbl
											.forKey("notWorkingTime") : (event.equals(RfidEvent.ATTENDANCE_LOGGED) ? Lbl.forKey("attendanceLogged") : (event
													.equals(RfidEvent.NO_SUBSCRIPTION) ? Lbl.forKey("noActiveSubscription") : "")))))))))))))))))))));
		}else{
			return "";
		}
	}

	/**
	 * Matches three exact, case-sensitive reader names. Any other string is returned unchanged and
	 * untranslated, and a null location is returned as null.
	 */
	public static String fromRfidLocation(String location){
		if(location != null){
			return location.equals("Door_reader") ? Lbl.forKey("doorReader") : (location.equals("Pos_reader") ? Lbl.forKey("posReader") : (location.equals("Server") ? Lbl
					.forKey("server")
					: location));
		}else{
			return location;
		}
	}

	/**
	 * Uses the language held by the Labels singleton, whereas fromBoolean(Boolean) defaults to
	 * Language.SL.
	 */
	public static String fromCustomFieldType(String type){
		return fromCustomFieldType(type, Labels.getInstance().getLanguage());
	}

	/**
	 * Compares type against the string each CustomFieldType returns from getLabel, not against its
	 * enum name. A null type throws NullPointerException because it is the receiver of equals, and
	 * a string with no matching branch returns null.
	 */
	public static String fromCustomFieldType(String type, Language language){
		if(type.equals(CustomFieldType.STRING.getLabel())){
			return Lbl.forLanguageForKey(language, "text");
		}else if(type.equals(CustomFieldType.URL.getLabel())){
			return Lbl.forLanguageForKey(language, "urlLink");
		}else if(type.equals(CustomFieldType.INTEGER.getLabel())){
			return Lbl.forLanguageForKey(language, "number");
		}else if(type.equals(CustomFieldType.DOUBLE.getLabel())){
			// DOUBLE resolves the same decimalNumber key that DataEntryType.BIG_DECIMAL uses.
			return Lbl.forLanguageForKey(language, "decimalNumber");
		}else if(type.equals(CustomFieldType.DATE.getLabel())){
			return Lbl.forLanguageForKey(language, "date");
		}else if(type.equals(CustomFieldType.TIME.getLabel())){
			return Lbl.forLanguageForKey(language, "time");
		}else if(type.equals(CustomFieldType.BOOLEAN.getLabel())){
			return Lbl.forLanguageForKey(language, "checkbox");
		}else if(type.equals(CustomFieldType.COMBOBOX.getLabel())){
			return Lbl.forLanguageForKey(language, "combobox");
		}else if(type.equals(CustomFieldType.TEXT.getLabel())){
			return Lbl.forLanguageForKey(language, "longText");
		}

		return null;
	}
	/**
	 * Translates through Lbl.forKey. A null status compares unequal to every constant under ==, so
	 * null and any unmapped status both give an empty string.
	 */
	public static String from(AppointmentStatus status) {
		if(AppointmentStatus.CREATED == status) {
			return Lbl.forKey("createdUC");
		}else if(AppointmentStatus.APPOINTED == status) {
			return Lbl.forKey("appointedUC");
		}else if(AppointmentStatus.CANCELED == status) {
			return Lbl.forKey("canceledUC");
		}
		return "";
	}
	/**
	 * Uses the same three keys as the overload above, resolved for the given language. Keep the
	 * two overloads in step when a status is added.
	 */
	public static String from(AppointmentStatus status, Language language) {
		if(AppointmentStatus.CREATED == status) {
			return Lbl.forLanguageForKey(language, "createdUC");
		}else if(AppointmentStatus.APPOINTED == status) {
			return Lbl.forLanguageForKey(language, "appointedUC");
		}else if(AppointmentStatus.CANCELED == status) {
			return Lbl.forLanguageForKey(language, "canceledUC");
		}
		return "";
	}

}
