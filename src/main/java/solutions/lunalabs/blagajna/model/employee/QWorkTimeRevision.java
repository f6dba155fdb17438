/*
 * Query paths for WorkTimeRevision, a record that mirrors many WorkTime properties and holds
 * related entities as plain UUID properties. It has no single entity references, so there are no
 * PathInits, and its constructors go straight to the two-argument super constructor. The only
 * collection is a list of custom field revisions, whose element types are built on access.
 */
package solutions.lunalabs.blagajna.model.employee;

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
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.hermes.enums.WorkTimeType;

/**
 * QWorkTimeRevision is a Querydsl query type for WorkTimeRevision
 */
public class QWorkTimeRevision extends EntityPathBase<WorkTimeRevision> {

    private static final long serialVersionUID = 656040458L;

    public static final QWorkTimeRevision workTimeRevision = new QWorkTimeRevision("workTimeRevision");

    /**
     * Supplies the inherited identity and audit paths and must stay declared before the fields
     * that copy from it.
     */
    public final QBaseModel _super = new QBaseModel(this);

    /**
     * A UUID property, not a joined path: linking a revision to its card, employee or referenced
     * WorkTime needs an explicit join condition that compares these ids with the other entity's
     * guid.
     */
    public final ComparablePath<java.util.UUID> activeCardId = createComparable("activeCardId", java.util.UUID.class);

    public final StringPath changedByDeviceName = createString("changedByDeviceName");

    public final ComparablePath<java.util.UUID> changedByUserId = createComparable("changedByUserId", java.util.UUID.class);

    public final StringPath changedByUserString = createString("changedByUserString");

    public final StringPath changedOnLocation = createString("changedOnLocation");

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<Long> date = createNumber("date", Long.class);

    public final NumberPath<Long> duration = createNumber("duration", Long.class);

    public final ComparablePath<java.util.UUID> employeeId = createComparable("employeeId", java.util.UUID.class);

    public final NumberPath<Long> endTime = createNumber("endTime", Long.class);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final BooleanPath isHoliday = createBoolean("isHoliday");

    public final BooleanPath isWeekend = createBoolean("isWeekend");

    /**
     * Float here, against BigDecimal on QWorkTime.kilometers, so values compared across the two
     * types need converting to a common numeric type.
     */
    public final NumberPath<Float> kilometers = createNumber("kilometers", Float.class);

    /**
     * Element paths are QObjectCustomFieldRevision instances created with DIRECT2 when any() or
     * get(...) is used; that type has no references, so the depth setting has nothing further to
     * build.
     */
    public final ListPath<ObjectCustomFieldRevision, QObjectCustomFieldRevision> objectCustomFieldRevisions = this.<ObjectCustomFieldRevision, QObjectCustomFieldRevision>createList("objectCustomFieldRevisions", ObjectCustomFieldRevision.class, QObjectCustomFieldRevision.class, PathInits.DIRECT2);

    public final NumberPath<Float> overtimeHours = createNumber("overtimeHours", Float.class);

    public final NumberPath<Float> paidAbsencesHours = createNumber("paidAbsencesHours", Float.class);

    public final StringPath reasonForChange = createString("reasonForChange");

    public final ComparablePath<java.util.UUID> referencedWorkTimeId = createComparable("referencedWorkTimeId", java.util.UUID.class);

    public final NumberPath<Float> regularHours = createNumber("regularHours", Float.class);

    public final NumberPath<Long> startTime = createNumber("startTime", Long.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Long> userDefinedArrivalTime = createNumber("userDefinedArrivalTime", Long.class);

    public final NumberPath<Long> userDefinedDepartureTime = createNumber("userDefinedDepartureTime", Long.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final EnumPath<WorkTimeType> workTimeType = createEnum("workTimeType", WorkTimeType.class);

    /**
     * Registers a root path under the given variable name, which becomes the alias in rendered
     * queries.
     */
    public QWorkTimeRevision(String variable) {
        super(WorkTimeRevision.class, PathMetadataFactory.forVariable(variable));
    }

    public QWorkTimeRevision(Path<? extends WorkTimeRevision> path) {
        super(path.getType(), path.getMetadata());
    }

    public QWorkTimeRevision(PathMetadata metadata) {
        super(WorkTimeRevision.class, metadata);
    }

}
