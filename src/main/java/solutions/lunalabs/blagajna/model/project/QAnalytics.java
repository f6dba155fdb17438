/*
 * QueryDSL query model for Analytics, exposing its expected-expense totals, its list of daily
 * expenses and its project association as typed paths. Base-model properties are reused from
 * _super rather than recreated. Every constructor ends in the three-argument one, which uses
 * PathInits to decide whether the project path is built, so how far a query can navigate depends
 * on how the chain was started.
 */
package solutions.lunalabs.blagajna.model.project;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QAnalytics extends EntityPathBase<Analytics> {

    private static final long serialVersionUID = -210230526L;

    /**
     * DIRECT2 builds association paths two levels deep from a root, so analytics.project and
     * project's own direct associations exist, while a third hop is null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QAnalytics analytics = new QAnalytics("analytics");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Element models are created by the list path as QDailyExpense when it is navigated, and each
     * element can lead back to analytics.
     */
    public final ListPath<DailyExpense, QDailyExpense> dailyExpenses = this.<DailyExpense, QDailyExpense>createList("dailyExpenses", DailyExpense.class, QDailyExpense.class, PathInits.DIRECT2);

    public final NumberPath<Long> expectedDailyExpense = createNumber("expectedDailyExpense", Long.class);

    public final NumberPath<Long> expectedExpense = createNumber("expectedExpense", Long.class);

    public final NumberPath<Long> expectedMonthlyExpense = createNumber("expectedMonthlyExpense", Long.class);

    public final NumberPath<Long> expectedWeeklyExpense = createNumber("expectedWeeklyExpense", Long.class);

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final QProject project;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QAnalytics(String variable) {
        this(Analytics.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAnalytics(Path<? extends Analytics> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAnalytics(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAnalytics(PathMetadata metadata, PathInits inits) {
        this(Analytics.class, metadata, inits);
    }

    public QAnalytics(Class<? extends Analytics> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Null when inits excludes project; a chained access such as analytics.project.guid then
        // throws a NullPointerException, so deeper paths need a query model started with wider
        // inits.
        this.project = inits.isInitialized("project") ? new QProject(forProperty("project"), inits.get("project")) : null;
    }

}
