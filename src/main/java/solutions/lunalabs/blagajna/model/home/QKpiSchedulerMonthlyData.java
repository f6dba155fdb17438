/*
 * Querydsl query type for the KpiSchedulerMonthlyData entity, covering monthly capacity,
 * attendance, registration, queue and free-space figures plus a parent link and a list of
 * prior-year rows of the same type. Because parentData refers back to this same class, every
 * constructor funnels into the three-argument one, which uses PathInits to decide how deep that
 * self-reference is built. Base-model paths come from _super as in the other query types.
 */
package solutions.lunalabs.blagajna.model.home;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QKpiSchedulerMonthlyData is a Querydsl query type for KpiSchedulerMonthlyData
 */
public class QKpiSchedulerMonthlyData extends EntityPathBase<KpiSchedulerMonthlyData> {

    private static final long serialVersionUID = -1635970464L;

    /**
     * DIRECT2 initialises direct references two levels deep: the root gets a parentData path and
     * that parent gets one too, but one level further parentData is null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QKpiSchedulerMonthlyData kpiSchedulerMonthlyData = new QKpiSchedulerMonthlyData("kpiSchedulerMonthlyData");

    public final QBaseModel _super = new QBaseModel(this);

    public final NumberPath<Integer> attendance = createNumber("attendance", Integer.class);

    public final NumberPath<Integer> capacity = createNumber("capacity", Integer.class);

    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<Integer> freeSpace = createNumber("freeSpace", Integer.class);

    public final ComparablePath<UUID> guid = _super.guid;

    public final NumberPath<Integer> month = createNumber("month", Integer.class);

    public final NumberPath<Integer> monthNumber = createNumber("monthNumber", Integer.class);

    /**
     * Not created eagerly like the other fields; it stays null unless the inits passed to the
     * constructor cover "parentData", so chaining parentData past the initialised depth throws a
     * NullPointerException.
     */
    public final QKpiSchedulerMonthlyData parentData;

    /**
     * Collection path whose elements are typed as QKpiSchedulerMonthlyData, so any() or get(i)
     * yield paths with the same properties; elements are created with DIRECT2 as well.
     */
    public final ListPath<KpiSchedulerMonthlyData, QKpiSchedulerMonthlyData> previousYearsData = this.<KpiSchedulerMonthlyData, QKpiSchedulerMonthlyData>createList("previousYearsData", KpiSchedulerMonthlyData.class, QKpiSchedulerMonthlyData.class, PathInits.DIRECT2);

    public final NumberPath<Integer> queue = createNumber("queue", Integer.class);

    public final NumberPath<Integer> registered = createNumber("registered", Integer.class);

    /**
     * The only Long-typed number path here; comparisons must use long values.
     */
    public final NumberPath<Long> startTime = createNumber("startTime", Long.class);

    public final NumberPath<Integer> uniqueAttendees = createNumber("uniqueAttendees", Integer.class);

    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<Integer> year = createNumber("year", Integer.class);

    public final NumberPath<Integer> yearNumber = createNumber("yearNumber", Integer.class);

    public QKpiSchedulerMonthlyData(String variable) {
        this(KpiSchedulerMonthlyData.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QKpiSchedulerMonthlyData(Path<? extends KpiSchedulerMonthlyData> path) {
        // PathInits.getFor picks the inits from the given metadata, falling back on INITS, so a
        // wrapped path gets a bounded parentData chain.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QKpiSchedulerMonthlyData(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QKpiSchedulerMonthlyData(PathMetadata metadata, PathInits inits) {
        this(KpiSchedulerMonthlyData.class, metadata, inits);
    }

    public QKpiSchedulerMonthlyData(Class<? extends KpiSchedulerMonthlyData> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The inits check stops the recursion: every new instance would otherwise build its own
        // parentData and never terminate. Each level passes on inits.get("parentData"), one level
        // shallower.
        this.parentData = inits.isInitialized("parentData") ? new QKpiSchedulerMonthlyData(forProperty("parentData"), inits.get("parentData")) : null;
    }

}
