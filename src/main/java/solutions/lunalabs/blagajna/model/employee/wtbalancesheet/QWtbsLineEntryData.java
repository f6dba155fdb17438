/*
 * Models one dated entry of a balance-sheet line as typed Querydsl paths: hour values for the day,
 * an org-prefixed twin for each of them, the work-time records it includes and a reference to its
 * parent line. Base fields are copied from the QBaseModel instance, which must be declared above
 * them. Every public constructor forwards to the three-argument constructor, which builds the
 * parent-line path only when the given PathInits call for it.
 */
package solutions.lunalabs.blagajna.model.employee.wtbalancesheet;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import java.math.BigDecimal;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QWtbsLineEntryData is a Querydsl query type for WtbsLineEntryData
 */
public class QWtbsLineEntryData extends EntityPathBase<WtbsLineEntryData> {

    private static final long serialVersionUID = 1640578461L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root alias; a new instance with its own variable name is needed wherever one query
     * touches two separate entries.
     */
    public static final QWtbsLineEntryData wtbsLineEntryData = new QWtbsLineEntryData("wtbsLineEntryData");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Unlike the sheet's numeric start and end values, an entry's day is a LocalDate path, so date
     * comparisons and ordering apply here.
     */
    public final DatePath<java.time.LocalDate> date = createDate("date", java.time.LocalDate.class);

    public final NumberPath<BigDecimal> fromStorage = createNumber("fromStorage", BigDecimal.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<BigDecimal> healthCareLeaveHours = createNumber("healthCareLeaveHours", BigDecimal.class);

    /**
     * Included work-time element paths come from any() or get(i) and are built with DIRECT2 inits,
     * not when this entry path is created.
     */
    public final ListPath<solutions.lunalabs.blagajna.model.employee.WorkTime, solutions.lunalabs.blagajna.model.employee.QWorkTime> includedWorkTimes = this.<solutions.lunalabs.blagajna.model.employee.WorkTime, solutions.lunalabs.blagajna.model.employee.QWorkTime>createList("includedWorkTimes", solutions.lunalabs.blagajna.model.employee.WorkTime.class, solutions.lunalabs.blagajna.model.employee.QWorkTime.class, PathInits.DIRECT2);

    public final NumberPath<BigDecimal> maternityLeaveHours = createNumber("maternityLeaveHours", BigDecimal.class);

    /**
     * Each org-prefixed BigDecimal path has a counterpart of the same name without the prefix, so
     * both stored values of a quantity can be compared in one predicate, for example orgToStorage
     * against toStorage.
     */
    public final NumberPath<BigDecimal> orgFromStorage = createNumber("orgFromStorage", BigDecimal.class);

    public final NumberPath<BigDecimal> orgHealthCareLeaveHours = createNumber("orgHealthCareLeaveHours", BigDecimal.class);

    public final NumberPath<BigDecimal> orgMaternityLeaveHours = createNumber("orgMaternityLeaveHours", BigDecimal.class);

    public final NumberPath<BigDecimal> orgPaidOvertimeHours = createNumber("orgPaidOvertimeHours", BigDecimal.class);

    public final NumberPath<BigDecimal> orgRequiredHoursForTheDay = createNumber("orgRequiredHoursForTheDay", BigDecimal.class);

    public final NumberPath<BigDecimal> orgSickLeaveHours = createNumber("orgSickLeaveHours", BigDecimal.class);

    public final NumberPath<BigDecimal> orgToStorage = createNumber("orgToStorage", BigDecimal.class);

    public final NumberPath<BigDecimal> orgVacationHours = createNumber("orgVacationHours", BigDecimal.class);

    public final NumberPath<BigDecimal> orgWorkedRegularHours = createNumber("orgWorkedRegularHours", BigDecimal.class);

    public final NumberPath<BigDecimal> paidOvertimeHours = createNumber("paidOvertimeHours", BigDecimal.class);

    /**
     * Entries hold a per-day required amount, while line and sheet hold a requiredHours total.
     */
    public final NumberPath<BigDecimal> requiredHoursForTheDay = createNumber("requiredHoursForTheDay", BigDecimal.class);

    public final NumberPath<BigDecimal> sickLeaveHours = createNumber("sickLeaveHours", BigDecimal.class);

    public final NumberPath<BigDecimal> toStorage = createNumber("toStorage", BigDecimal.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<BigDecimal> vacationHours = createNumber("vacationHours", BigDecimal.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<BigDecimal> workedRegularHours = createNumber("workedRegularHours", BigDecimal.class);

    /**
     * Null when the inits do not include wtbsLineData; code that walks up to the sheet must make
     * sure that path was initialized.
     */
    public final QWtbsLineData wtbsLineData;

    public QWtbsLineEntryData(String variable) {
        this(WtbsLineEntryData.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QWtbsLineEntryData(Path<? extends WtbsLineEntryData> path) {
        // Passing a subtype path keeps its class via path.getType(), and PathInits.getFor decides
        // how deep nested references go.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWtbsLineEntryData(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWtbsLineEntryData(PathMetadata metadata, PathInits inits) {
        this(WtbsLineEntryData.class, metadata, inits);
    }

    public QWtbsLineEntryData(Class<? extends WtbsLineEntryData> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Tracing DIRECT2 from the static root: wtbsLineData is built with one remaining level, so
        // its employee and workTimeBalanceSheet exist, but their own references, such as the
        // sheet's finishedBy, are null.
        this.wtbsLineData = inits.isInitialized("wtbsLineData") ? new QWtbsLineData(forProperty("wtbsLineData"), inits.get("wtbsLineData")) : null;
    }

}
