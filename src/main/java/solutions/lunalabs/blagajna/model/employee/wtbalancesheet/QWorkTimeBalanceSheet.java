/*
 * Describes work-time balance sheet entities as typed Querydsl paths, so queries can filter, sort
 * and project their hour totals, period bounds, finished flag and group id without string property
 * names. Base fields (guid, createdAt, updatedAt, version) come from the QBaseModel instance, and
 * the line collection leads to QWtbsLineData paths. All public constructors funnel into the
 * three-argument one, which decides whether the finishedBy user path is built from the PathInits
 * it receives.
 */
package solutions.lunalabs.blagajna.model.employee.wtbalancesheet;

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

import java.math.BigDecimal;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QWorkTimeBalanceSheet is a Querydsl query type for WorkTimeBalanceSheet
 */
public class QWorkTimeBalanceSheet extends EntityPathBase<WorkTimeBalanceSheet> {

    /**
     * EntityPathBase is Serializable, and a fixed value keeps serialized instances compatible when
     * this class changes.
     */
    private static final long serialVersionUID = 947377246L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default alias for simple queries; a query that needs the same entity twice, such as a
     * self-join, must build a second instance with a different variable name.
     */
    public static final QWorkTimeBalanceSheet workTimeBalanceSheet = new QWorkTimeBalanceSheet("workTimeBalanceSheet");

    /**
     * Instance fields initialize in textual order, so _super has to stay above the inherited
     * fields that copy its paths; moved below them, they would read null.
     */
    public final QBaseModel _super = new QBaseModel(this);

    /**
     * Final but set in the constructor, because it depends on the inits argument; it is null when
     * those inits do not cover finishedBy, and dereferencing it then throws NullPointerException.
     */
    public final solutions.lunalabs.blagajna.model.base.QUser finishedBy;

    public final NumberPath<BigDecimal> fromStorage = createNumber("fromStorage", BigDecimal.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * Period bounds are Long number paths, not date paths, so predicates on them compare plain
     * numbers.
     */
    public final NumberPath<Long> endDate = createNumber("endDate", Long.class);

    public final BooleanPath finished = createBoolean("finished");

    public final ComparablePath<java.util.UUID> groupGuid = createComparable("groupGuid", java.util.UUID.class);

    public final NumberPath<BigDecimal> healthCareLeaveHours = createNumber("healthCareLeaveHours", BigDecimal.class);

    /**
     * Element paths for the lines, reached through any() or get(i), are built with DIRECT2 inits.
     */
    public final ListPath<WtbsLineData, QWtbsLineData> lines = this.<WtbsLineData, QWtbsLineData>createList("lines", WtbsLineData.class, QWtbsLineData.class, PathInits.DIRECT2);

    public final NumberPath<BigDecimal> maternityLeaveHours = createNumber("maternityLeaveHours", BigDecimal.class);

    public final NumberPath<BigDecimal> paidOvertimeHours = createNumber("paidOvertimeHours", BigDecimal.class);

    public final NumberPath<BigDecimal> requiredHours = createNumber("requiredHours", BigDecimal.class);

    public final NumberPath<BigDecimal> sickLeaveHours = createNumber("sickLeaveHours", BigDecimal.class);

    public final NumberPath<Long> startDate = createNumber("startDate", Long.class);

    public final NumberPath<BigDecimal> toStorage = createNumber("toStorage", BigDecimal.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<BigDecimal> vacationHours = createNumber("vacationHours", BigDecimal.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<BigDecimal> workedRegularHours = createNumber("workedRegularHours", BigDecimal.class);

    public QWorkTimeBalanceSheet(String variable) {
        this(WorkTimeBalanceSheet.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QWorkTimeBalanceSheet(Path<? extends WorkTimeBalanceSheet> path) {
        // path.getType() keeps a subtype's class, and PathInits.getFor gives a root variable INITS
        // but gives a nested path shallower settings.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWorkTimeBalanceSheet(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWorkTimeBalanceSheet(PathMetadata metadata, PathInits inits) {
        this(WorkTimeBalanceSheet.class, metadata, inits);
    }

    public QWorkTimeBalanceSheet(Class<? extends WorkTimeBalanceSheet> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // From the static root with DIRECT2, finishedBy is built with one level of its own inits,
        // so the QUser gets its direct references but nothing deeper.
        this.finishedBy = inits.isInitialized("finishedBy") ? new solutions.lunalabs.blagajna.model.base.QUser(forProperty("finishedBy"), inits.get("finishedBy")) : null;
    }

}
