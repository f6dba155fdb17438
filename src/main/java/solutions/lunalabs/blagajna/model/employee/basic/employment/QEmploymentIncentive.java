/*
 * Query paths for an incentive entry that QEmployment reaches through its incentives list. The
 * entry holds a fixed amount, a percentage and a starting-date number, next to the audit and
 * version paths aliased from _super. With no associations, each constructor just passes the type
 * and path metadata to EntityPathBase.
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
 * QEmploymentIncentive is a Querydsl query type for EmploymentIncentive
 */
public class QEmploymentIncentive extends EntityPathBase<EmploymentIncentive> {

    private static final long serialVersionUID = -1527396498L;

    public static final QEmploymentIncentive employmentIncentive = new QEmploymentIncentive("employmentIncentive");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * Double wrapper path, as is incentivePercents. In SQL a comparison with a NULL value matches
     * no row, so rows without a value here drop out of any filter on this path.
     */
    public final NumberPath<Double> incentiveAmount = createNumber("incentiveAmount", Double.class);

    public final NumberPath<Double> incentivePercents = createNumber("incentivePercents", Double.class);

    /**
     * A Long, so filters compare numbers with numbers, e.g. startingDate.loe(someLong), not with
     * dates.
     */
    public final NumberPath<Long> startingDate = createNumber("startingDate", Long.class);

    // inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QEmploymentIncentive(String variable) {
        super(EmploymentIncentive.class, PathMetadataFactory.forVariable(variable));
    }

    public QEmploymentIncentive(Path<? extends EmploymentIncentive> path) {
        super(path.getType(), path.getMetadata());
    }

    public QEmploymentIncentive(PathMetadata metadata) {
        super(EmploymentIncentive.class, metadata);
    }

}
