/*
 * Querydsl query type for MonthlyActiveUsers. Its paths allow filtering activity marks by user
 * GUID, year, month, day and activation source, for example
 * monthlyActiveUsers.userGuid.eq(g).and(monthlyActiveUsers.month.eq(m)). The inherited paths come
 * from a QBaseModel bound to this same path metadata. The static instance is the default root.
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
 * QMonthlyActiveUsers is a Querydsl query type for MonthlyActiveUsers
 */
@SuppressWarnings("serial")
public class QMonthlyActiveUsers extends EntityPathBase<MonthlyActiveUsers> {

    private static final long serialVersionUID = -460782442L;

    public static final QMonthlyActiveUsers monthlyActiveUsers = new QMonthlyActiveUsers("monthlyActiveUsers");

    public final QBaseModel _super = new QBaseModel(this);

    /**
     * Maps a nullable Boolean, so null rows match neither isTrue() nor isFalse(). Use isNull() to
     * catch them.
     */
    public final BooleanPath activatedByCron = createBoolean("activatedByCron");

    public final StringPath activatedByUserGuid = createString("activatedByUserGuid");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<Integer> day = createNumber("day", Integer.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<Integer> month = createNumber("month", Integer.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath userGuid = createString("userGuid");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * The property name "year" is what queries use, and JPA maps it to mau_year.
     */
    public final NumberPath<Integer> year = createNumber("year", Integer.class);

    /**
     * Builds an independent root aliased by the given variable, needed when two MonthlyActiveUsers
     * aliases appear in one query.
     */
    public QMonthlyActiveUsers(String variable) {
        super(MonthlyActiveUsers.class, PathMetadataFactory.forVariable(variable));
    }

    public QMonthlyActiveUsers(Path<? extends MonthlyActiveUsers> path) {
        super(path.getType(), path.getMetadata());
    }

    public QMonthlyActiveUsers(PathMetadata metadata) {
        super(MonthlyActiveUsers.class, metadata);
    }

}
