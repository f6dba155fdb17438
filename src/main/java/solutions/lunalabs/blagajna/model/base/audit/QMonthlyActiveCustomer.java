/*
 * Querydsl query type for MonthlyActiveCustomer. Its paths let queries filter and group activity
 * marks by customer, subscription flag, year, month, day and activation source. The inherited
 * BaseModel paths are taken from a QBaseModel bound to this path, so one alias covers all fields.
 * The static monthlyActiveCustomer instance serves as the default root, and the three constructors
 * build roots from a name, an existing path or metadata.
 */
package solutions.lunalabs.blagajna.model.base.audit;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QMonthlyActiveCustomer is a Querydsl query type for MonthlyActiveCustomer
 */
@SuppressWarnings("serial")
public class QMonthlyActiveCustomer extends EntityPathBase<MonthlyActiveCustomer> {

    private static final long serialVersionUID = 417584784L;

    public static final QMonthlyActiveCustomer monthlyActiveCustomer = new QMonthlyActiveCustomer("monthlyActiveCustomer");

    public final QBaseModel _super = new QBaseModel(this);

    /**
     * The underlying Boolean can be null. In SQL a null matches neither isTrue() nor isFalse(), so
     * finding marks not set by cron means combining isFalse() with isNull().
     */
    public final BooleanPath activatedByCron = createBoolean("activatedByCron");

    public final StringPath activatedByUserGuid = createString("activatedByUserGuid");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath customerGuid = createString("customerGuid");

    public final NumberPath<Integer> day = createNumber("day", Integer.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final BooleanPath hasSubscription = createBoolean("hasSubscription");

    public final NumberPath<Integer> month = createNumber("month", Integer.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * The path uses the property name "year", which the JPA mapping translates to the mac_year
     * column. The same holds for month and day.
     */
    public final NumberPath<Integer> year = createNumber("year", Integer.class);

    /**
     * Creates a root whose alias is the given variable name, for example to join this entity with
     * itself.
     */
    public QMonthlyActiveCustomer(String variable) {
        super(MonthlyActiveCustomer.class, PathMetadataFactory.forVariable(variable));
    }

    public QMonthlyActiveCustomer(Path<? extends MonthlyActiveCustomer> path) {
        super(path.getType(), path.getMetadata());
    }

    public QMonthlyActiveCustomer(PathMetadata metadata) {
        super(MonthlyActiveCustomer.class, metadata);
    }

}
