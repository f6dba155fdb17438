/*
 * Query paths for the weekly working-time entries that QEmployment exposes as timePerWeeks. There
 * are three Integer measures and a starting-date number beside the audit and version paths from
 * _super. It has no associations, so the constructors take no PathInits and create no nested
 * paths.
 */
package solutions.lunalabs.blagajna.model.employee.basic.employment;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QEmploymentTimePerWeek is a Querydsl query type for EmploymentTimePerWeek
 */
public class QEmploymentTimePerWeek extends EntityPathBase<EmploymentTimePerWeek> {

    private static final long serialVersionUID = 1569691751L;

    public static final QEmploymentTimePerWeek employmentTimePerWeek = new QEmploymentTimePerWeek("employmentTimePerWeek");

    /**
     * Has to precede createdAt, guid, updatedAt and version, which copy its paths while fields
     * initialize in text order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Integer path: eq requires an Integer, so a Long literal such as 5L does not type-check,
     * while goe and loe take any Number.
     */
    public final NumberPath<Integer> daysPerWeek = createNumber("daysPerWeek", Integer.class);

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final NumberPath<Integer> hoursPerWeek = createNumber("hoursPerWeek", Integer.class);

    /**
     * Also Integer-typed, so the same argument rules as daysPerWeek and hoursPerWeek apply.
     */
    public final NumberPath<Integer> paidPartialAbsenceMinutes = createNumber("paidPartialAbsenceMinutes", Integer.class);

    /**
     * Compared as a Long number, not as a date.
     */
    public final NumberPath<Long> startingDate = createNumber("startingDate", Long.class);

    // inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QEmploymentTimePerWeek(String variable) {
        super(EmploymentTimePerWeek.class, PathMetadataFactory.forVariable(variable));
    }

    public QEmploymentTimePerWeek(Path<? extends EmploymentTimePerWeek> path) {
        super(path.getType(), path.getMetadata());
    }

    public QEmploymentTimePerWeek(PathMetadata metadata) {
        super(EmploymentTimePerWeek.class, metadata);
    }

}
