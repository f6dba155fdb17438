/*
 * Query paths for the travel-to-work entries that QEmployment lists as travelDistances. The entry
 * holds a distance, per-day and per-month payment amounts, two flags and a start date, plus the
 * audit and version paths from _super. It has no associations, so every constructor hands its type
 * and metadata straight to EntityPathBase and nothing nested is built.
 */
package solutions.lunalabs.blagajna.model.employee.basic.employment;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import java.time.ZonedDateTime;
import java.util.Date;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QEmploymentTravelDistanceToWork is a Querydsl query type for EmploymentTravelDistanceToWork
 */
public class QEmploymentTravelDistanceToWork extends EntityPathBase<EmploymentTravelDistanceToWork> {

    private static final long serialVersionUID = -856236968L;

    public static final QEmploymentTravelDistanceToWork employmentTravelDistanceToWork = new QEmploymentTravelDistanceToWork("employmentTravelDistanceToWork");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * BooleanPath over a Boolean value. In SQL, isTrue() and isFalse() both skip rows where the
     * column is NULL, so matching "not true" takes isFalse().or(isNull()). The same holds for
     * paymentPerMonthCalculatePerDay.
     */
    public final BooleanPath noTravelPayments = createBoolean("noTravelPayments");

    /**
     * Double path, like paymentPerMonth, so eq needs a Double argument.
     */
    public final NumberPath<Double> paymentPerDay = createNumber("paymentPerDay", Double.class);

    public final NumberPath<Double> paymentPerMonth = createNumber("paymentPerMonth", Double.class);

    public final BooleanPath paymentPerMonthCalculatePerDay = createBoolean("paymentPerMonthCalculatePerDay");

    /**
     * java.util.Date path, so comparisons take Date values, not the ZonedDateTime used by
     * createdAt.
     */
    public final DateTimePath<Date> started = createDateTime("started", Date.class);

    /**
     * Float path, unlike the Double payment paths, so eq needs a Float, e.g. 12.5f rather than
     * 12.5.
     */
    public final NumberPath<Float> travelDistance = createNumber("travelDistance", Float.class);

    // inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QEmploymentTravelDistanceToWork(String variable) {
        super(EmploymentTravelDistanceToWork.class, PathMetadataFactory.forVariable(variable));
    }

    public QEmploymentTravelDistanceToWork(Path<? extends EmploymentTravelDistanceToWork> path) {
        super(path.getType(), path.getMetadata());
    }

    public QEmploymentTravelDistanceToWork(PathMetadata metadata) {
        super(EmploymentTravelDistanceToWork.class, metadata);
    }

}
