/*
 * Query type for the reminder settings entity, with one typed path for each persisted property to
 * use in Querydsl predicates and orderings. It has no single entity-valued property, so it keeps
 * no PathInits, and each of its three constructors calls the two-argument super constructor. Each
 * constructor builds a QBaseModel over this path and copies its four base paths into the inherited
 * fields.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.reminder;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QSettingsReminder is a Querydsl query type for SettingsReminder
 */
public class QSettingsReminder extends EntityPathBase<SettingsReminder> {

    private static final long serialVersionUID = -1804937752L;

    /**
     * Default root path that uses the variable name as its alias.
     */
    public static final QSettingsReminder settingsReminder = new QSettingsReminder("settingsReminder");

    /**
     * View of the BaseModel properties on this same path; the inherited fields below are copied
     * from it.
     */
    public final QBaseModel _super;

    /**
     * Collection path over the delivery document reminder settings that point back to this entity;
     * element paths use DIRECT2 inits, so each element's settingsReminder path is created.
     */
    public final ListPath<
            CompanyDeliveryDocumentReminderSettings, QCompanyDeliveryDocumentReminderSettings> companyDeliveryDocumentReminderSettings =
            this.<CompanyDeliveryDocumentReminderSettings, QCompanyDeliveryDocumentReminderSettings>createList(
                    "companyDeliveryDocumentReminderSettings",
                    CompanyDeliveryDocumentReminderSettings.class,
                    QCompanyDeliveryDocumentReminderSettings.class,
                    PathInits.DIRECT2);

    // inherited
    public final DateTimePath<ZonedDateTime> createdAt;

    // inherited
    public final ComparablePath<UUID> guid;

    public final NumberPath<Integer> inactiveSubscribersVisitReminderAfterDays =
            createNumber(
                    "inactiveSubscribersVisitReminderAfterDays",
                    Integer.class);

    public final StringPath inactiveSubscribersVisitReminderContent =
            createString("inactiveSubscribersVisitReminderContent");

    /**
     * UUID path compared by value, for example with eq(id), for the custom field filter id.
     */
    public final ComparablePath<UUID> inactiveSubscribersVisitReminderCustomFieldFilterId =
            createComparable(
                    "inactiveSubscribersVisitReminderCustomFieldFilterId",
                    UUID.class);

    public final StringPath inactiveSubscribersVisitReminderName =
            createString("inactiveSubscribersVisitReminderName");

    /**
     * Integer paths for minute and day counts, so numeric operators such as gt apply.
     */
    public final NumberPath<Integer> remindMeLaterMinutes =
            createNumber(
                    "remindMeLaterMinutes",
                    Integer.class);

    /**
     * Boolean path, usable directly as a predicate through isTrue() or isFalse().
     */
    public final BooleanPath showUnhandledReminders =
            createBoolean("showUnhandledReminders");

    public final NumberPath<Integer> takeoverReminderAfterDays =
            createNumber(
                    "takeoverReminderAfterDays",
                    Integer.class);

    public final StringPath takeoverReminderContent =
            createString("takeoverReminderContent");

    public final StringPath takeoverReminderName =
            createString("takeoverReminderName");

    // inherited
    public final DateTimePath<ZonedDateTime> updatedAt;

    // inherited
    public final NumberPath<Integer> version;

    /**
     * Root path for the given alias. The same body is repeated in the other two constructors
     * because each one must set the final fields itself.
     */
    public QSettingsReminder(final String variable) {
        super(SettingsReminder.class, PathMetadataFactory.forVariable(variable));
        this._super = new QBaseModel(this);
        this.createdAt = _super.createdAt;
        this.guid = _super.guid;
        this.updatedAt = _super.updatedAt;
        this.version = _super.version;
    }

    /**
     * Keeps the wrapped path's runtime type, so a path over a subtype yields a query type of that
     * subtype.
     */
    public QSettingsReminder(final Path<? extends SettingsReminder> path) {
        super(path.getType(), path.getMetadata());
        this._super = new QBaseModel(this);
        this.createdAt = _super.createdAt;
        this.guid = _super.guid;
        this.updatedAt = _super.updatedAt;
        this.version = _super.version;
    }

    /**
     * Fixes the type to SettingsReminder.class and takes the given metadata, for example a
     * property path under a parent entity.
     */
    public QSettingsReminder(final PathMetadata metadata) {
        super(SettingsReminder.class, metadata);
        this._super = new QBaseModel(this);
        this.createdAt = _super.createdAt;
        this.guid = _super.guid;
        this.updatedAt = _super.updatedAt;
        this.version = _super.version;
    }
}
