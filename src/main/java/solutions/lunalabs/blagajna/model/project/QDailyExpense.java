/*
 * QueryDSL query model for DailyExpense, with numeric paths for the expense amount and date and a
 * back-reference to its Analytics. Construction runs through the three-argument constructor, where
 * PathInits decides whether the analytics path exists; because QAnalytics in turn may build its
 * project path, a daily-expense root under DIRECT2 reaches analytics and that project.
 */
package solutions.lunalabs.blagajna.model.project;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QDailyExpense extends EntityPathBase<DailyExpense> {

    private static final long serialVersionUID = 1463524099L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Named dailyExpense1 because the instance field dailyExpense already uses that name, and Java
     * forbids two fields of one class sharing a name.
     */
    public static final QDailyExpense dailyExpense1 = new QDailyExpense("dailyExpense1");

    public final QBaseModel _super = new QBaseModel(this);

    public final QAnalytics analytics;

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<Long> dailyExpense = createNumber("dailyExpense", Long.class);

    public final NumberPath<Long> date = createNumber("date", Long.class);

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QDailyExpense(String variable) {
        this(DailyExpense.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QDailyExpense(Path<? extends DailyExpense> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QDailyExpense(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QDailyExpense(PathMetadata metadata, PathInits inits) {
        this(DailyExpense.class, metadata, inits);
    }

    public QDailyExpense(Class<? extends DailyExpense> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Null when inits excludes analytics, for example under a narrower setting handed down
        // from a parent path; a chain such as x.analytics.project then fails with a
        // NullPointerException.
        this.analytics = inits.isInitialized("analytics") ? new QAnalytics(forProperty("analytics"), inits.get("analytics")) : null;
    }

}
