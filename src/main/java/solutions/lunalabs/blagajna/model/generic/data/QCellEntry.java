/*
 * Query paths for CellEntry. It has one relation path per typed value kind (address, boolean,
 * date, number, text, linked entities and others), the type enum, its cellDisplay and rowEntry,
 * and a list of multi-links. Every constructor ends in the five-argument one, which builds each
 * relation path only when the given PathInits cover it and otherwise leaves the field null. The
 * entity cells, cellDisplay and rowEntry receive the nested inits so their own relations can be
 * built. The other typed cells are constructed from metadata alone.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.QAddressCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.QBooleanCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.QComboboxCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.QDateCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.QDateRangeCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.QDateTimeCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.QDecimalCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.QEmailCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.QIntegerCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.QLongCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.QNumberingCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.QPhoneCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.QStringCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.QTextCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.QTimeCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.QTimeRangeCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.QUrlCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.QAssetCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.QCompanyCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.QCustomerCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.QEmployeeCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.QGenericEntityCell;
import solutions.lunalabs.blagajna.model.generic.data.typedcells.entities.QPartnerCell;

/**
 * QCellEntry is a Querydsl query type for CellEntry
 */
public class QCellEntry extends EntityPathBase<CellEntry> {

    private static final long serialVersionUID = 31496754L;

    /**
     * DIRECT2 lets a root instance build every relation here plus one more level inside each. For
     * example, cellEntry.cellDisplay.dataEntity exists, while
     * cellEntry.cellDisplay.dataEntity.numberingSettings is null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root with the variable name cellEntry. Comparing two entries in one query needs a
     * second instance with its own variable name.
     */
    public static final QCellEntry cellEntry = new QCellEntry("cellEntry");

    /**
     * Declared ahead of createdAt, guid, updatedAt and version because their initializers read it,
     * and Java runs them in textual order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final QAddressCell addressValue;

    public final QAssetCell assetValue;

    public final QBooleanCell booleanValue;

    public final QCellDisplay cellDisplay;

    public final QComboboxCell comboboxValue;

    public final QCompanyCell companyValue;

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QCustomerCell customerValue;

    public final QDateRangeCell dateRangeValue;

    public final QDateTimeCell dateTimeValue;

    public final QDateCell dateValue;

    public final QDecimalCell decimalValue;

    public final QEmailCell emailValue;

    public final QEmployeeCell employeeValue;

    public final QGenericEntityCell genericEntityValue;

    /**
     * The DIRECT2 passed here is what element paths taken from this list, for example through
     * any(), use for their own relations.
     */
    public final ListPath<GenericMultiLink, QGenericMultiLink> genericMultiLinks = this.<GenericMultiLink, QGenericMultiLink>createList("genericMultiLinks", GenericMultiLink.class, QGenericMultiLink.class, PathInits.DIRECT2);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final QIntegerCell integerValue;

    public final QLongCell longValue;

    public final QNumberingCell numberingValue;

    public final QPartnerCell partnerValue;

    public final QPhoneCell phoneValue;

    public final QRowEntry rowEntry;

    public final QStringCell stringValue;

    public final QTextCell textValue;

    public final QTimeRangeCell timeRangeValue;

    public final QTimeCell timeValue;

    public final EnumPath<solutions.lunalabs.hermes.enums.DataEntryType> type = createEnum("type", solutions.lunalabs.hermes.enums.DataEntryType.class);

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final QUrlCell urlValue;

    public final NumberPath<Integer> version = _super.version;

    public QCellEntry(String variable) {
        this(CellEntry.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QCellEntry(Path<? extends CellEntry> path) {
        // Keeps the caller's runtime type. Non-root metadata gets default inits, so every relation
        // field below stays null unless inits are supplied explicitly.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QCellEntry(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QCellEntry(PathMetadata metadata, PathInits inits) {
        this(CellEntry.class, metadata, inits);
    }

    /**
     * All relation fields are final yet may be null. Code that chains through them must know the
     * depth the instance was built with, or it will hit a NullPointerException.
     */
    public QCellEntry(Class<? extends CellEntry> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Typed cells built without inits rely on their own constructor defaults for anything
        // inside them.
        this.addressValue = inits.isInitialized("addressValue") ? new QAddressCell(forProperty("addressValue")) : null;
        // inits.get hands the entity cell the remaining depth, one level less than this instance
        // has.
        this.assetValue = inits.isInitialized("assetValue") ? new QAssetCell(forProperty("assetValue"), inits.get("assetValue")) : null;
        this.booleanValue = inits.isInitialized("booleanValue") ? new QBooleanCell(forProperty("booleanValue")) : null;
        // The depth from inits.get keeps the CellEntry–CellDisplay cycle finite. QCellDisplay
        // builds no QCellEntry here, because its cellEntries list creates element paths only on
        // request.
        this.cellDisplay = inits.isInitialized("cellDisplay") ? new QCellDisplay(forProperty("cellDisplay"), inits.get("cellDisplay")) : null;
        this.comboboxValue = inits.isInitialized("comboboxValue") ? new QComboboxCell(forProperty("comboboxValue")) : null;
        this.companyValue = inits.isInitialized("companyValue") ? new QCompanyCell(forProperty("companyValue"), inits.get("companyValue")) : null;
        this.customerValue = inits.isInitialized("customerValue") ? new QCustomerCell(forProperty("customerValue"), inits.get("customerValue")) : null;
        this.dateRangeValue = inits.isInitialized("dateRangeValue") ? new QDateRangeCell(forProperty("dateRangeValue")) : null;
        this.dateTimeValue = inits.isInitialized("dateTimeValue") ? new QDateTimeCell(forProperty("dateTimeValue")) : null;
        this.dateValue = inits.isInitialized("dateValue") ? new QDateCell(forProperty("dateValue")) : null;
        this.decimalValue = inits.isInitialized("decimalValue") ? new QDecimalCell(forProperty("decimalValue")) : null;
        this.emailValue = inits.isInitialized("emailValue") ? new QEmailCell(forProperty("emailValue")) : null;
        this.employeeValue = inits.isInitialized("employeeValue") ? new QEmployeeCell(forProperty("employeeValue"), inits.get("employeeValue")) : null;
        this.genericEntityValue = inits.isInitialized("genericEntityValue") ? new QGenericEntityCell(forProperty("genericEntityValue"), inits.get("genericEntityValue")) : null;
        this.integerValue = inits.isInitialized("integerValue") ? new QIntegerCell(forProperty("integerValue")) : null;
        this.longValue = inits.isInitialized("longValue") ? new QLongCell(forProperty("longValue")) : null;
        this.numberingValue = inits.isInitialized("numberingValue") ? new QNumberingCell(forProperty("numberingValue")) : null;
        this.partnerValue = inits.isInitialized("partnerValue") ? new QPartnerCell(forProperty("partnerValue"), inits.get("partnerValue")) : null;
        this.phoneValue = inits.isInitialized("phoneValue") ? new QPhoneCell(forProperty("phoneValue")) : null;
        // rowEntry receives the nested inits in the same way as cellDisplay, so its relations
        // follow the same depth rule.
        this.rowEntry = inits.isInitialized("rowEntry") ? new QRowEntry(forProperty("rowEntry"), inits.get("rowEntry")) : null;
        this.stringValue = inits.isInitialized("stringValue") ? new QStringCell(forProperty("stringValue")) : null;
        this.textValue = inits.isInitialized("textValue") ? new QTextCell(forProperty("textValue")) : null;
        this.timeRangeValue = inits.isInitialized("timeRangeValue") ? new QTimeRangeCell(forProperty("timeRangeValue")) : null;
        this.timeValue = inits.isInitialized("timeValue") ? new QTimeCell(forProperty("timeValue")) : null;
        this.urlValue = inits.isInitialized("urlValue") ? new QUrlCell(forProperty("urlValue")) : null;
    }

}
