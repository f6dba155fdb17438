/*
 * Exposes one balance-sheet line as typed Querydsl paths: the same hour totals as the sheet, the
 * employee it belongs to, a back-reference to its sheet and the list of per-day entries. Base
 * fields are copied from the QBaseModel instance, which must be declared first. The constructor
 * chain ends in the three-argument constructor, where PathInits decides whether the employee and
 * sheet paths exist or stay null.
 */
package solutions.lunalabs.blagajna.model.employee.wtbalancesheet;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import java.math.BigDecimal;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QWtbsLineData is a Querydsl query type for WtbsLineData
 */
public class QWtbsLineData extends EntityPathBase<WtbsLineData> {

    private static final long serialVersionUID = 679664809L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default alias; declare a new instance with another variable name when a query needs two
     * independent line aliases.
     */
    public static final QWtbsLineData wtbsLineData = new QWtbsLineData("wtbsLineData");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Null unless the inits cover employee, so deep property access needs suitable PathInits or a
     * join alias.
     */
    public final solutions.lunalabs.blagajna.model.employee.basic.QEmployee employee;

    /**
     * Entry element paths are created on demand with DIRECT2 inits, which is why the sheet, line
     * and entry types can refer to one another without building each other endlessly.
     */
    public final ListPath<WtbsLineEntryData, QWtbsLineEntryData> entries = this.<WtbsLineEntryData, QWtbsLineEntryData>createList("entries", WtbsLineEntryData.class, QWtbsLineEntryData.class, PathInits.DIRECT2);

    public final NumberPath<BigDecimal> fromStorage = createNumber("fromStorage", BigDecimal.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<BigDecimal> healthCareLeaveHours = createNumber("healthCareLeaveHours", BigDecimal.class);

    public final NumberPath<BigDecimal> maternityLeaveHours = createNumber("maternityLeaveHours", BigDecimal.class);

    public final NumberPath<BigDecimal> paidOvertimeHours = createNumber("paidOvertimeHours", BigDecimal.class);

    public final NumberPath<BigDecimal> requiredHours = createNumber("requiredHours", BigDecimal.class);

    public final NumberPath<BigDecimal> sickLeaveHours = createNumber("sickLeaveHours", BigDecimal.class);

    public final NumberPath<BigDecimal> toStorage = createNumber("toStorage", BigDecimal.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<BigDecimal> vacationHours = createNumber("vacationHours", BigDecimal.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<BigDecimal> workedRegularHours = createNumber("workedRegularHours", BigDecimal.class);

    /**
     * Points back to the owning sheet, forming a loop with the sheet's lines list; only the depth
     * limit in PathInits bounds how much of that loop is built eagerly.
     */
    public final QWorkTimeBalanceSheet workTimeBalanceSheet;

    public QWtbsLineData(String variable) {
        this(WtbsLineData.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QWtbsLineData(Path<? extends WtbsLineData> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWtbsLineData(PathMetadata metadata) {
        // Root metadata gets INITS, and nested metadata gets shallower defaults from
        // PathInits.getFor.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWtbsLineData(PathMetadata metadata, PathInits inits) {
        this(WtbsLineData.class, metadata, inits);
    }

    public QWtbsLineData(Class<? extends WtbsLineData> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.employee = inits.isInitialized("employee") ? new solutions.lunalabs.blagajna.model.employee.basic.QEmployee(forProperty("employee"), inits.get("employee")) : null;
        // For the static root with DIRECT2, workTimeBalanceSheet gets one remaining level, so its
        // finishedBy exists, but that QUser's own references are null.
        this.workTimeBalanceSheet = inits.isInitialized("workTimeBalanceSheet") ? new QWorkTimeBalanceSheet(forProperty("workTimeBalanceSheet"), inits.get("workTimeBalanceSheet")) : null;
    }

}
