/*
 * Query type for the delivery document reminder settings entity. Each public field is a typed
 * Querydsl path that builds predicates and orderings over one entity property. Every constructor
 * ends in the three-argument one. That constructor sets up the base paths through a QBaseModel
 * view of this same path, and it creates the settingsReminder path only when the inits ask for it.
 * The static instance serves as the default query root.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.reminder;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.company.Company;
import solutions.lunalabs.blagajna.model.company.QCompany;
import solutions.lunalabs.hermes.enums.DeliveryDocumentReminderCheckForTime;

/**
 * QCompanyDeliveryDocumentReminderSettings is a Querydsl query type for
 * CompanyDeliveryDocumentReminderSettings
 */
public class QCompanyDeliveryDocumentReminderSettings
        extends EntityPathBase<CompanyDeliveryDocumentReminderSettings> {

    private static final long serialVersionUID = 897527054L;

    /**
     * Init rule used directly by the variable-name constructor and as the base for
     * PathInits.getFor in the others; it decides whether settingsReminder below is created or left
     * null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path whose alias is the variable name given here, so queries built from it refer
     * to the entity under that alias.
     */
    public static final QCompanyDeliveryDocumentReminderSettings companyDeliveryDocumentReminderSettings =
            new QCompanyDeliveryDocumentReminderSettings(
                    "companyDeliveryDocumentReminderSettings");

    /**
     * Paths of the BaseModel properties, resolved against this same path; createdAt, guid,
     * updatedAt and version below are copied from it.
     */
    public final QBaseModel _super;

    public final EnumPath<DeliveryDocumentReminderCheckForTime> checkForTime =
            createEnum(
                    "checkForTime",
                    DeliveryDocumentReminderCheckForTime.class);

    /**
     * Collection path over the linked companies; each element path is a QCompany built with
     * DIRECT2 inits, so its own direct entity paths are initialized too.
     */
    public final ListPath<
            Company, QCompany> companies =
            this.<Company, QCompany>createList(
                    "companies",
                    Company.class,
                    QCompany.class,
                    PathInits.DIRECT2);

    // inherited
    public final DateTimePath<ZonedDateTime> createdAt;

    // inherited
    public final ComparablePath<UUID> guid;

    /**
     * Integer paths, so numeric operators such as goe or between can be used on the hour and on
     * the minimum document count.
     */
    public final NumberPath<Integer> hourOfDay = createNumber("hourOfDay", Integer.class);

    public final NumberPath<Integer> minimumDocumentCount =
            createNumber(
                    "minimumDocumentCount",
                    Integer.class);

    /**
     * One boolean path per weekday, Monday through Sunday; a day filter pairs the matching path
     * with isTrue() or eq(true).
     */
    public final BooleanPath sendOnFriday = createBoolean("sendOnFriday");

    public final BooleanPath sendOnMonday = createBoolean("sendOnMonday");

    public final BooleanPath sendOnSaturday = createBoolean("sendOnSaturday");

    public final BooleanPath sendOnSunday = createBoolean("sendOnSunday");

    public final BooleanPath sendOnThursday = createBoolean("sendOnThursday");

    public final BooleanPath sendOnTuesday = createBoolean("sendOnTuesday");

    public final BooleanPath sendOnWednesday = createBoolean("sendOnWednesday");

    /**
     * Nested path to the owning SettingsReminder; it is final and may be null, depending on the
     * inits given to the last constructor.
     */
    public final QSettingsReminder settingsReminder;

    // inherited
    public final DateTimePath<ZonedDateTime> updatedAt;

    // inherited
    public final NumberPath<Integer> version;

    /**
     * Root path for the given alias, which uses INITS directly because a root has no parent to
     * derive inits from.
     */
    public QCompanyDeliveryDocumentReminderSettings(final String variable) {
        this(CompanyDeliveryDocumentReminderSettings.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Wraps an existing path, keeping its runtime type and metadata; the inits are derived from
     * INITS for that metadata.
     */
    public QCompanyDeliveryDocumentReminderSettings(final Path<? extends CompanyDeliveryDocumentReminderSettings> path) {
        this(
                path.getType(),
                path.getMetadata(),
                PathInits.getFor(path.getMetadata(), INITS));
    }

    /**
     * Uses the entity class as the type and derives the inits from INITS for the given metadata.
     */
    public QCompanyDeliveryDocumentReminderSettings(final PathMetadata metadata) {
        this(
                metadata,
                PathInits.getFor(metadata, INITS));
    }

    public QCompanyDeliveryDocumentReminderSettings(
            final PathMetadata metadata,
            final PathInits inits) {
        this(
                CompanyDeliveryDocumentReminderSettings.class,
                metadata,
                inits);
    }

    /**
     * Every other constructor ends here, so any change to field setup belongs in this body.
     */
    public QCompanyDeliveryDocumentReminderSettings(
            final Class<? extends CompanyDeliveryDocumentReminderSettings> type,
            final PathMetadata metadata,
            final PathInits inits) {
        super(type, metadata, inits);
        // _super must be assigned before the four inherited aliases below read from it; reading it
        // earlier would throw NullPointerException.
        this._super = new QBaseModel(this);
        this.createdAt = _super.createdAt;
        this.guid = _super.guid;
        // Created only when the inits mark settingsReminder; otherwise the field is null, and
        // navigating through it, as in settingsReminder.guid, throws NullPointerException.
        this.settingsReminder =
                inits.isInitialized("settingsReminder") ? new QSettingsReminder(forProperty("settingsReminder")) : null;
        this.updatedAt = _super.updatedAt;
        this.version = _super.version;
    }

}
