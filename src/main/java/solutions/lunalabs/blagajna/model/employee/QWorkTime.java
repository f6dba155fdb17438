/*
 * Query paths for WorkTime, covering the recorded times, hour totals, change tracking, flags, and
 * references to card, employee, devices and leave type. The one-to-many collections for custom
 * fields, partial absences and supplements are list paths whose elements are created when
 * accessed. The five single references are built in the constructor only when PathInits allows,
 * otherwise they stay null. QPartialAbsence points back here through its workTime reference, and
 * the list path plus the depth limit keep that cycle from recursing during construction.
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
import solutions.lunalabs.blagajna.model.base.QDevice;
import solutions.lunalabs.blagajna.model.company.QActiveCard;
import solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField;
import solutions.lunalabs.blagajna.model.customer.customfields.QObjectCustomField;
import solutions.lunalabs.blagajna.model.employee.basic.QEmployee;
import solutions.lunalabs.hermes.enums.WorkPlanType;
import solutions.lunalabs.hermes.enums.WorkTimeCreationType;
import solutions.lunalabs.hermes.enums.WorkTimeType;

/**
 * QWorkTime is a Querydsl query type for WorkTime
 */
public class QWorkTime extends EntityPathBase<WorkTime> {

    private static final long serialVersionUID = -2040675057L;

    /**
     * With DIRECT2, for example, workTime.employee exists, but employee's own references are null,
     * and deeper navigation needs an explicit join alias.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QWorkTime workTime = new QWorkTime("workTime");

    /**
     * Must precede createdAt, guid, updatedAt and version, whose initializers read from it.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final QActiveCard activeCard;

    public final NumberPath<Long> actualArrivalTime = createNumber("actualArrivalTime", Long.class);

    public final NumberPath<Long> actualDepartureTime = createNumber("actualDepartureTime", Long.class);

    public final StringPath changedByDeviceName = createString("changedByDeviceName");

    public final ComparablePath<java.util.UUID> changedByUserId = createComparable("changedByUserId", java.util.UUID.class);

    public final StringPath changedByUserString = createString("changedByUserString");

    public final StringPath changedOnLocation = createString("changedOnLocation");

    public final StringPath comment = createString("comment");

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<Long> date = createNumber("date", Long.class);

    public final NumberPath<Long> duration = createNumber("duration", Long.class);

    public final QEmployee employee;

    public final QDevice endDevice;

    public final BooleanPath endedWithService = createBoolean("endedWithService");

    public final NumberPath<Long> endTime = createNumber("endTime", Long.class);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final BooleanPath isHoliday = createBoolean("isHoliday");

    public final BooleanPath isWeekend = createBoolean("isWeekend");

    /**
     * Kilometers uses BigDecimal here, so comparisons take BigDecimal operands; QWorkTimeRevision
     * types the same-named property as Float.
     */
    public final NumberPath<java.math.BigDecimal> kilometers = createNumber("kilometers", java.math.BigDecimal.class);

    /**
     * Element paths are created with DIRECT2 only when any() or get(...) is called, so declaring
     * the list costs nothing at construction.
     */
    public final ListPath<ObjectCustomField, QObjectCustomField> objectCustomFields = this.<ObjectCustomField, QObjectCustomField>createList("objectCustomFields", ObjectCustomField.class, QObjectCustomField.class, PathInits.DIRECT2);

    public final NumberPath<Float> overtimeHours = createNumber("overtimeHours", Float.class);

    public final NumberPath<Float> paidAbsencesHours = createNumber("paidAbsencesHours", Float.class);

    /**
     * Each element QPartialAbsence built from here gets a workTime reference back to a WorkTime
     * path, limited by the element's own DIRECT2 depth.
     */
    public final ListPath<PartialAbsence, QPartialAbsence> partialAbsences = this.<PartialAbsence, QPartialAbsence>createList("partialAbsences", PartialAbsence.class, QPartialAbsence.class, PathInits.DIRECT2);

    public final StringPath reasonForChange = createString("reasonForChange");

    public final NumberPath<Float> regularHours = createNumber("regularHours", Float.class);

    public final ComparablePath<java.util.UUID> seriesGuid = createComparable("seriesGuid", java.util.UUID.class);

    /**
     * Separate from endDevice: both are QDevice paths, but on different properties, so a query can
     * filter on the start and end devices independently.
     */
    public final QDevice startDevice;

    public final EnumPath<WorkPlanType> startedFromWorkPlanType = createEnum("startedFromWorkPlanType", WorkPlanType.class);

    public final NumberPath<Long> startTime = createNumber("startTime", Long.class);

    public final ListPath<WorkTimeSupplements, QWorkTimeSupplements> supplements = this.<WorkTimeSupplements, QWorkTimeSupplements>createList("supplements", WorkTimeSupplements.class, QWorkTimeSupplements.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Long> userDefinedArrivalTime = createNumber("userDefinedArrivalTime", Long.class);

    public final NumberPath<Long> userDefinedDepartureTime = createNumber("userDefinedDepartureTime", Long.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final StringPath workLeaveComment = createString("workLeaveComment");

    public final QWorkLeaveType workLeaveType;

    public final NumberPath<Long> workPlanEndTime = createNumber("workPlanEndTime", Long.class);

    public final NumberPath<Long> workPlanStartTime = createNumber("workPlanStartTime", Long.class);

    public final EnumPath<WorkTimeCreationType> workTimeCreationType = createEnum("workTimeCreationType", WorkTimeCreationType.class);

    public final EnumPath<WorkTimeType> workTimeType = createEnum("workTimeType", WorkTimeType.class);

    public QWorkTime(String variable) {
        this(WorkTime.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Copies type and metadata from an existing path and derives the inits from that metadata
     * instead of using INITS unchanged.
     */
    public QWorkTime(Path<? extends WorkTime> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWorkTime(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWorkTime(PathMetadata metadata, PathInits inits) {
        this(WorkTime.class, metadata, inits);
    }

    /**
     * Every other constructor ends here. Each reference is built only if inits.isInitialized names
     * it, and the nested path receives inits.get for that property, so depth shrinks by one per
     * level.
     */
    public QWorkTime(Class<? extends WorkTime> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.activeCard = inits.isInitialized("activeCard") ? new QActiveCard(forProperty("activeCard"), inits.get("activeCard")) : null;
        this.employee = inits.isInitialized("employee") ? new QEmployee(forProperty("employee"), inits.get("employee")) : null;
        this.endDevice = inits.isInitialized("endDevice") ? new QDevice(forProperty("endDevice"), inits.get("endDevice")) : null;
        this.startDevice = inits.isInitialized("startDevice") ? new QDevice(forProperty("startDevice"), inits.get("startDevice")) : null;
        // workLeaveType is built without sub-inits, which is enough because QWorkLeaveType has no
        // references of its own.
        this.workLeaveType = inits.isInitialized("workLeaveType") ? new QWorkLeaveType(forProperty("workLeaveType")) : null;
    }

}
