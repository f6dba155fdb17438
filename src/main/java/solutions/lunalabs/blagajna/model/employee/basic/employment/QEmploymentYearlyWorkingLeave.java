/*
 * Query paths for the yearly leave entries that QEmployment reaches through yearlyWorkingLeaves.
 * The entry holds a starting-date number and an Integer count of leave hours, along with the audit
 * and version paths from _super. Lacking associations, the constructors pass no PathInits and
 * nothing nested is created.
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
 * QEmploymentYearlyWorkingLeave is a Querydsl query type for EmploymentYearlyWorkingLeave
 */
public class QEmploymentYearlyWorkingLeave extends EntityPathBase<EmploymentYearlyWorkingLeave> {

    private static final long serialVersionUID = 539181837L;

    public static final QEmploymentYearlyWorkingLeave employmentYearlyWorkingLeave = new QEmploymentYearlyWorkingLeave("employmentYearlyWorkingLeave");

    /**
     * Kept above the inherited fields because their initializers read its paths, and
     * initialization follows text order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * Long-typed, so a filter like startingDate.goe(x) takes a number, not a Date.
     */
    public final NumberPath<Long> startingDate = createNumber("startingDate", Long.class);

    // inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Integer path: sum() over it yields an Integer-typed expression, and eq rejects a Long
     * argument such as 40L at compile time.
     */
    public final NumberPath<Integer> workingLeaveHours = createNumber("workingLeaveHours", Integer.class);

    public QEmploymentYearlyWorkingLeave(String variable) {
        super(EmploymentYearlyWorkingLeave.class, PathMetadataFactory.forVariable(variable));
    }

    public QEmploymentYearlyWorkingLeave(Path<? extends EmploymentYearlyWorkingLeave> path) {
        super(path.getType(), path.getMetadata());
    }

    public QEmploymentYearlyWorkingLeave(PathMetadata metadata) {
        super(EmploymentYearlyWorkingLeave.class, metadata);
    }

}
